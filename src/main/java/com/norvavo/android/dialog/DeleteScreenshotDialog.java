package com.norvavo.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.norvavo.android.R;

/**
 * Asks whether to delete a screenshot; No closes it, Yes runs the positive listener.
 */
public class DeleteScreenshotDialog extends Dialog {

    public DeleteScreenshotDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.applause_delete_screenshot);
        findViewById(R.id.applause_delete_screenshot_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setPositiveButtonListener(View.OnClickListener listener) {
        findViewById(R.id.applause_delete_screenshot_yes).setOnClickListener(listener);
    }
}
