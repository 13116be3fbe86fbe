package com.norvavo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norvavo.android.R;

/**
 * The welcome message's frame, with the button that confirms it was read.
 */
public class WelcomeScreenView extends LinearLayout {

    public WelcomeScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getConfirmButton() {
        return findViewById(R.id.applause_welcome_screen_confirm);
    }
}
