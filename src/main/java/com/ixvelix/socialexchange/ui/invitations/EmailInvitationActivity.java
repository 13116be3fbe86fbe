/*
 * Screen where the user types email addresses and sends invitations to them.
 * EmailInvitationEditTextValidator watches the text field and calls onEmailInputValid or
 * onEmailInputInvalid, which store the address list and validity flag and invalidate the menu.
 * onPrepareOptionsMenu then tints the send label to match. Choosing send builds an EmailInvitation
 * with the current user's referral link, hides the content behind a progress bar and subscribes to
 * the API call, whose result reaches InvitationRequestSubscriber on the main thread. The
 * subscription is kept so onDestroy can cancel a pending request.
 */
package com.ixvelix.socialexchange.ui.invitations;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.GlobalConstants;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.EmailInvitation;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment;
import com.ixvelix.socialexchange.ui.widgets.TitledEditText;
import com.ixvelix.socialexchange.ui.widgets.popups.InvitationSuccessDialogFragment;
import com.ixvelix.socialexchange.util.ViewUtil;

import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import retrofit.client.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class EmailInvitationActivity extends BaseFragmentActivity implements
    EmailInputValidListener {

  Toolbar toolbar;

  TitledEditText emailAddressesEditText;

  ProgressBar progressBar;

  View contentView;

  @Inject
  UserApiService userApiService;

  @Inject
  CurrentUserWrapper currentUserWrapper;

  /**
   * Latest address list from the validator; it is reset to null whenever the input turns invalid.
   */
  private List<CharSequence> emails;
  private boolean emailsValid = false;
  private Subscription invitationSubscription;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    this.setTransitionDirection(FromTransitionDirection.LEFT);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invites_email);

    // Views must be bound after setContentView and before emailAddressesEditText and toolbar are
    // used below.
    ButterKnife.inject(this);

    Injector.inject(this);

    setTitle(getString(R.string.title_activity_invites_email));

    EditText emailsEditText = emailAddressesEditText.getEditText();
    // The validator registers as a text watcher, so every edit to the field triggers one of the
    // two callbacks on this activity.
    new EmailInvitationEditTextValidator(emailsEditText, this).startValidating();

toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
setSupportActionBar(toolbar);
getSupportActionBar().setHomeButtonEnabled(true);
  }

  @Override
  public void onDestroy() {
    // Stops delivery of a pending response so the subscriber does not touch the views of a
    // destroyed activity.
    if (invitationSubscription != null) {
      invitationSubscription.unsubscribe();
    }
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.organizer, menu);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // The send label is grey while the input is invalid and gets the positive colour once every
    // token is a valid address.
    if (emailsValid) {
      setToolbarTextColor(getResources().getColor(R.color.button_positive_text));
    } else {
      setToolbarTextColor(getResources().getColor(R.color.gray_text_color_light));
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {
      case R.id.action_send:
        // The user id is appended to the referrer base URL, which gives a per-user link sent with
        // the invitations.
        String totalInvitee = currentUserWrapper.getCurrentUser().getId();
        String url = GlobalConstants.Urls.homeReferrerUrl + totalInvitee;
        EmailInvitation invitation = new EmailInvitation(emails, url);
        InvitationRequestSubscriber subscriber = new InvitationRequestSubscriber(this);
        // The content stays hidden until the subscriber calls showContent or showErrorDialog.
        contentView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        invitationSubscription = userApiService
            .sendEmailInvitation(invitation)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onEmailInputValid(List<CharSequence> emails) {
    emailsValid = true;
    this.emails = emails;
    // Forces onPrepareOptionsMenu to run again so the send label colour follows the new state.
    invalidateOptionsMenu();
  }

  @Override
  public final void onEmailInputInvalid() {
    emailsValid = false;
    emails = null;
    invalidateOptionsMenu();
  }

  private void setToolbarTextColor(int color) {
    // Matches the send item by its visible text, because the toolbar's menu views are searched as
    // plain TextViews.
    for (TextView textView : ViewUtil.findChildrenOfType(toolbar, TextView.class)) {
      if (textView.getText().equals(getString(R.string.action_send))) {
        textView.setTextColor(color);
      }
    }
  }

  private void showContent() {
    contentView.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.INVISIBLE);
  }

  private void showErrorDialog() {
    showContent();
    AlertDialogFragment.builder(
        R.drawable.ic_dialog_alert,
        getString(R.string.dialog_title_server_error),
        getString(R.string.dialog_message_server_error)
        ).build().show(getFragmentManager(), null);
  }

  /**
   * Holds the activity passed in and calls its private helpers to end the progress state.
   */
  private class InvitationRequestSubscriber extends Subscriber<Response> {

    private EmailInvitationActivity activity;

    public InvitationRequestSubscriber(EmailInvitationActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onCompleted() {
    }

    /**
     * Network and conversion failures arrive here and are reported with the generic server error
     * dialog.
     */
    @Override
    public final void onError(Throwable e) {
      activity.showErrorDialog();
    }

    @Override
    public final void onNext(Response response) {
      // Only 201 Created counts as success; any other status, such as 200, shows the server error
      // dialog.
      if (response.getStatus() == HttpURLConnection.HTTP_CREATED) {
        activity.showContent();
        new InvitationSuccessDialogFragment()
        .show(activity.getFragmentManager(), null);
      } else {
        Throwable t = new Throwable();
        activity.showErrorDialog();
      }
    }
  }
}
