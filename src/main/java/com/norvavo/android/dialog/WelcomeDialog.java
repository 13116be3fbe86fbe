/*
 * Shows a server-supplied splash message once per distinct hash, remembering the last shown hash
 * and text in private SharedPreferences. setMessage() compares hashes and calls showMessage(),
 * which stores the text and calls show(). show() wires the confirm button to dismiss, puts the
 * text into the content view and runs fixTextView to swap link spans for ones that open in a new
 * task. saveState and restoreState carry the displayed text through the base class's state bundle.
 */
package com.norvavo.android.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.protocol.model.SplashMessage;
import com.norvavo.android.ui.WelcomeScreenView;

public class WelcomeDialog extends ApplauseDialog implements View.OnClickListener {

    public static final String APPLAUSE_SPLASH = "ApplauseSplash";
    public static final String APPLAUSE_SPLASH_HASH = "ApplauseSplashHash";
    public static final String APPLAUSE_SPLASH_MESSAGE = "ApplauseSplashMessage";
    final SharedPreferences sharedPreferences;
    private String message;
    public static final String WELCOME_TEXT = "welcome_text";

    TextView splashTextView;

    public WelcomeDialog(final Context context) {
        super(context, R.layout.applause_welcome_screen);
        // One preferences file, named by APPLAUSE_SPLASH, holds both the hash key and the message
        // key.
        sharedPreferences = context.getSharedPreferences(APPLAUSE_SPLASH, Context.MODE_PRIVATE);
    }


    private TextView getTV() {
        return (TextView) findViewById(R.id.applause_welcome_screen_content);
    }

    @Override
    public void show() {
        super.show();

        WelcomeScreenView view = (WelcomeScreenView) findViewById(R.id.applause_welcome_screen_container);
        view.getConfirmButton().setOnClickListener(this);

        splashTextView = getTV();
        // show() reads the message field, so showMessage assigns it before calling show().
        splashTextView.setText(new SpannableStringBuilder(message));

        fixTextView(splashTextView);
    }

    @Override
    public void onClick(final View v) {
        dismiss();
    }

    public void setMessage(final SplashMessage message) {
        final String hash = sharedPreferences.getString(APPLAUSE_SPLASH_HASH, null);

        // Nothing stored yet gives a null hash, which never equals the incoming one; for example
        // stored "a1" and incoming "b2" with text shows it and stores "b2", and a later call with
        // "b2" does nothing.
        if (!message.hash.equals(hash)) {
            // An empty message stores nothing, so the same hash is checked again on the next call.
            if (!TextUtils.isEmpty(message.message)) {
                showMessage(message.message);
                sharedPreferences.edit().putString(APPLAUSE_SPLASH_HASH, message.hash).apply();
                sharedPreferences.edit().putString(APPLAUSE_SPLASH_MESSAGE, message.message).apply();
            }
        }
    }

    public void showMessage(final String message) {
        this.message = message;
        show();
    }

    @Override
    protected Bundle saveState() {
        final Bundle state = super.saveState();
        // splashTextView is assigned in show(), so saving and restoring depend on show() having
        // run.
        state.putString(WELCOME_TEXT, splashTextView.getText().toString());
        return state;
    }

    @Override
    protected void restoreState(final Bundle state) {
        // The text is set before the base restore runs.
        splashTextView.setText(state.getString(WELCOME_TEXT));
        super.restoreState(state);
    }

    /**
     * Replaces the URL spans of the text with spans that open links in a new task.
     */
    static boolean fixTextView(final TextView tv) {
        // Only a SpannableString is rewritten; any other text type is left alone and the method
        // returns false.
        final boolean hasSpannable = tv.getText() instanceof SpannableString;

        if (hasSpannable) {
            final SpannableString current = (SpannableString) tv.getText();
            final URLSpan[] spans = current.getSpans(0, current.length(), URLSpan.class);

            for (final URLSpan span : spans) {
                final int start = current.getSpanStart(span);
                final int end = current.getSpanEnd(span);

                // Each URLSpan is replaced over the same start and end with flags 0, keeping its
                // URL.
                current.removeSpan(span);
                current.setSpan(new NewTaskURLSpan(span.getURL()), start, end, 0);
            }
        }
        return hasSpannable;
    }

    static class NewTaskURLSpan extends URLSpan {
        public NewTaskURLSpan(final String url) {
            super(url);
        }

        @Override
        public void onClick(final View widget) {
            try {
                final String url = getURL();
                final Uri uri = Uri.parse(url);
                final Context context = widget.getContext();

                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_NEW_TASK lets the link start from whatever context the widget
                // carries, and the package name under Browser.EXTRA_APPLICATION_ID identifies the
                // caller to the browser.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                context.startActivity(intent);
            } catch (final ActivityNotFoundException e) {

            }
        }
    }

}
