/*
 * Hosts the account creation screen: it sets up the toolbar, shows who sent an invitation when the
 * intent carries one, reads the Facebook login extras, and places a RegisterJoinFragment in the
 * content area. When an invitation id is given, the inviting user is fetched and their photo and a
 * clickable name are shown; otherwise both views are hidden. The extras also decide what the up
 * button does and what the two getters return. showCreateAccountDialog and hideCreateAccountDialog
 * toggle a progress overlay that holds a message and a loading icon.
 */
package com.ixvelix.socialexchange.ui.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.LoginRegisterWithFacebook;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.ui.LoginActivity;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;
import com.ixvelix.socialexchange.util.NavUtil;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreateAccountActivity extends BaseFragmentActivity
{
	@InjectView(R.id.profile_photo) GCProfilePhoto profilePhoto;
	
	@InjectView(R.id.invitation) TextView invitationTextView;

	@InjectView(R.id.create_account_dialog) RelativeLayout createAccountDialog;

    @InjectView(R.id.toolbar) Toolbar toolbar;
	
	/**
	 * Fetches the inviting user in onCreate and is usable only after Injector.inject has run.
	 */
	@Inject UserApiService userApiService8;

    private BaseFragment fragment;

    private LoginRegisterWithFacebook facebookRegister;

    private boolean facebookLogin;

    private boolean loginExtra;

    private boolean facebookRegisterInvalidEmail = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		this.setTransitionDirection(FromTransitionDirection.LEFT);

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_create_account);

		// Views must be bound here before the toolbar and overlay are used below, and services
		// injected before the invitation request is made.
		ButterKnife.inject(this);

		Injector.inject(this);
		
		// The progress overlay starts hidden until showCreateAccountDialog is called.
		this.createAccountDialog.setVisibility(View.GONE);

        this.toolbar.setTitle(R.string.create_account);
        this.toolbar.setTitleTextColor(this.getResources().getColor(R.color.gc_white));
        this.setSupportActionBar(this.toolbar);

        //ActionBar
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle extras = this.getIntent().getExtras();

		String invitation = null;

		if (extras != null && extras.containsKey("invitation"))
		{
			invitation = extras.getString("invitation");

			this.userApiService8.getUser(invitation, new Callback<User>()
			{
				@Override
				public void success(final User user, final Response response)
				{
					// An avatar URL that is null or empty shows the placeholder image instead of
					// the user's photo.
					if (user.getAvatarUrl(CreateAccountActivity.this) != null && !user.getAvatarUrl(CreateAccountActivity.this).isEmpty())
					{
						profilePhoto.setUser(user);
					}
					else
					{
						profilePhoto.loadPlaceholderImage();
					}
					
					StringBuilder invitationString = new StringBuilder("");
					
					ClickableSpan myClickableSpan = new ClickableSpan()
					{
						@Override
						public void onClick(View widget)
						{
							NavUtil.openUserProfile(CreateAccountActivity.this, user.getId());
						}
						
						@Override
						public void updateDrawState(TextPaint ds)
						{
							ds.setUnderlineText(false);
							
							ds.setColor(CreateAccountActivity.this.getResources().getColor(R.color.gc_violet));
						}
					};
					
					invitationString.append(user.getDisplayName());
					
					// Length of the display name alone, used as the end of the span; e.g. for a
					// 3-character name only characters 0 to 2 become the link, not the text
					// appended after it.
					int nameLength = invitationString.length();
					
					invitationString.append(" ").append(CreateAccountActivity.this.getString(R.string.invited_to_join_gc));
					
					SpannableString spannableString = new SpannableString(invitationString.toString());
					
					spannableString.setSpan(myClickableSpan, 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					invitationTextView.setText(spannableString);
					
					// Without LinkMovementMethod the ClickableSpan would not receive taps.
					invitationTextView.setMovementMethod(LinkMovementMethod.getInstance());
				}
				
				@Override
				public void failure(RetrofitError error)
				{
					// A failed lookup is only logged; the photo and invitation views keep what the
					// layout gives them.
					Log.d("CreateAccountActivity", error.getMessage());
				}
			});
		}
		else
		{
			this.profilePhoto.setVisibility(View.GONE);

			this.invitationTextView.setVisibility(View.GONE);
		}

        if (extras != null && extras.containsKey("login_facebook"))
        {
            facebookLogin = true;
            // The Facebook data sits in a nested Bundle under login_facebook with the key
            // facebook_register; that Bundle is read without a null check.
            this.facebookRegister = (LoginRegisterWithFacebook) extras.getBundle("login_facebook").getSerializable("facebook_register");
            // Becomes false when the extra is absent.
            facebookRegisterInvalidEmail = extras.getBoolean("facebook_register_invalid_email");
        }

        if(extras != null && extras.containsKey("login"))
        {
            loginExtra = true;
        }
		//creating the right fragment
		this.fragment = RegisterJoinFragment.newInstance(invitation != null, facebookLogin);

		// replace swaps out any fragment already in R.id.content, using the slide animations.
		this.getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.fragment_slide_in, R.anim.fragment_slide_out)
				.replace(
				R.id.content, this.fragment).commit();
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return true;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        Toast.makeText(this, "OPA LELE", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Only when the activity was opened with the login extra does the up button start
                // LoginActivity with register set to true.
                if(loginExtra)
                {
                    Intent returnLoginScreen = new Intent(this, LoginActivity.class);
                    returnLoginScreen.putExtra("register", true);
                    startActivity(returnLoginScreen);
                }
                break;
        }
        // Every selected item, not only home, finishes this activity.
        this.finish();
        return super.onOptionsItemSelected(item);
    }

	/**
	 * Show the create account dialog overlay and set the text to the specified message
	 *
	 * @param text the message to show
	 */
	public final void showCreateAccountDialog(String text)
	{
		this.createAccountDialog.setVisibility(View.VISIBLE);
		
		TextView messageTextView = ((TextView)this.createAccountDialog.findViewById(R.id.textView_registration_process_message));
		
		messageTextView.setText(text);
		
		CustomLoadingIcon loadingIcon = (CustomLoadingIcon)this.createAccountDialog.findViewById(R.id.gc_custom_loading_icon);
		
		// Mode 2 is set here before starting the icon and again in hideCreateAccountDialog before
		// stopping it.
		loadingIcon.setLoadingMode(2);
		
		loadingIcon.startLoading();
	}

	/**
	 * Hide the create account dialog
	 */
	public final void hideCreateAccountDialog()
	{
		// stop the loading icon
		CustomLoadingIcon loadingIcon = (CustomLoadingIcon)createAccountDialog.findViewById(R.id.gc_custom_loading_icon);

		loadingIcon.setLoadingMode(2);

		// The icon is stopped before the overlay is hidden.
		loadingIcon.stopLoading();

		// hide the dialog
		this.createAccountDialog.setVisibility(View.GONE);
	}

    /**
     * Null unless the intent carried a login_facebook extra.
     */
    public final LoginRegisterWithFacebook getFacebookRegister()
    {
        return facebookRegister;
    }

    /**
     * False unless set from the facebook_register_invalid_email extra.
     */
    public final boolean isFacebookRegisterInvalidEmail()
    {
        return facebookRegisterInvalidEmail;
    }
}
