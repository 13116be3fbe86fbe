/*
 * A frame layout that shows one centered white TextView, whose label comes from the
 * BaseComposerButton styleable attribute and whose typeface is injected. Every constructor funnels
 * into init, which reads the attribute, injects, then builds and adds the text view; getTextView
 * exposes that view for later changes.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;

import javax.inject.Inject;

public class BaseComposerButton extends FrameLayout {

    @Inject Typeface    typeface;

    private String      text;
    private TextView    textView;

    public BaseComposerButton(Context context, AttributeSet attr) {
        super(context, attr);
        init(attr);
    }

    public BaseComposerButton(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(attr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseComposerButton(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        init(attr);
    }

    private void init(AttributeSet attr) {
        TypedArray a    = getContext().obtainStyledAttributes(attr, R.styleable.BaseComposerButton);
        // Index 0 is the first attribute of the BaseComposerButton styleable; when it is unset,
        // getString returns null and the label stays blank.
        text            = a.getString(0);
        a.recycle();

        // Injection must come before setTypeface, or typeface would still be null here.
        Injector.inject(this);
        textView = new TextView(getContext());
        textView.setTypeface(typeface);
        textView.setText(text);
        textView.setTextColor(0xffffffff);
        textView.setGravity(Gravity.CENTER);

        addView(textView);
    }

    public final TextView getTextView() {
        return textView;
    }

}
