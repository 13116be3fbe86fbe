/*
 * Binds LoginActivity's views and click handlers once its layout is set. inject looks up each
 * required view by id, writes four of them into the activity's fields, and attaches listeners to
 * four buttons. Those listeners call back into the activity or start the Facebook login and
 * account-creation flows. reset nulls the four view fields again and leaves the listeners on their
 * views.
 */
package com.ixvelix.socialexchange.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.registration.CreateAccountActivity;

import java.util.Arrays;
import java.util.Collection;

/**
 * A class for Butterknife to inject views.
 *
 * This is generated code, edit this at your own peril!
 */
public class LoginActivity$$ViewInjector {
    /**
     * findRequiredView throws if the id is absent from source, and the quoted text names the field
     * or method in that error. target is final so the anonymous listeners can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        target.usernameField = (EditText) finder.findRequiredView(source, R.id.login_username, "field 'username'");
        target.passwordField = (EditText) finder.findRequiredView(source, R.id.login_password, "field 'password'");
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.login_toolbar, "field 'toolbar'");
        target.agreementTextView = (TextView) finder.findRequiredView(source, R.id.login_agreement_text, "field 'agreementTextView'");
        View view;
        // The login button only triggers Saripaar validation, and the request itself starts in
        // onValidationSucceeded. target.validator must therefore exist before the first click;
        // onCreate creates it.
        view = finder.findRequiredView(source, R.id.login_button, "method 'login'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(
                            View p0) {
                        target.validator.validate();
                    }
                });
        view = finder.findRequiredView(source, R.id.login_facebook_button, "method 'loginWithFacebook'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(
                            View p0) {
                        // Any current Facebook token is logged out first, so each tap starts a
                        // fresh login that asks for these three read permissions. The result comes
                        // back through LoginActivity.onActivityResult to the callback registered
                        // there.
                        Collection<String> permissions = Arrays.asList("public_profile", "email", "user_birthday");
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut();
                        }
                        LoginManager.getInstance().logInWithReadPermissions(target, permissions);
                    }
                });
        view = finder.findRequiredView(source, R.id.login_create_account_button, "method 'createAccount'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(
                            View p0) {
                        // Sets the boolean extra login to true, as the Facebook fallback paths in
                        // LoginActivity also do. This screen then finishes, which leaves it off
                        // the back stack.
                        Intent intent = new Intent(target, CreateAccountActivity.class);
                        intent.putExtra("login", true);
                        target.startActivity(intent);
                        target.finish();
                    }
                });
        view = finder.findRequiredView(source, R.id.login_forgot_password, "method 'forgotPassword'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(
                            View p0) {
                        target.showForgotPasswordDialog();
                    }
                });
    }

    /**
     * Only the four view fields are cleared. validator and the click listeners are left as they
     * are.
     */
    public static void reset(LoginActivity target) {
        target.usernameField = null;
        target.passwordField = null;
        target.toolbar = null;
        target.agreementTextView = null;
    }
}
