/*
 * Login dialog that lists the users from the identify response and logs in as the one tapped,
 * without a password. setIdentifyResponse keeps the users and builds the list adapter, and show
 * attaches it. If the configured default user matches a listed email, show logs in as that user at
 * once. While a login runs, a progress row for the chosen user replaces the list. That user and
 * the list's scroll position go into saved state, so the progress view returns on restore.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.common.User;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.ui.UserListAdapterRow;
import com.norvavo.android.ui.UsersListAdapter;
import com.norvavo.android.ui.util.AsyncImageLoader;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick login dialog with user list.
 */
@SuppressLint("ViewConstructor")
public class QuickLoginDialog extends LoginDialog implements AdapterView.OnItemClickListener {

  List<com.norvavo.android.common.User> users = new ArrayList<com.norvavo.android.common.User>();

  @Inject
  AsyncImageLoader imageLoader;

  ListView usersList;

  LinearLayout progressContainer;

  TextView subheaderTextView;

  com.norvavo.android.common.User progressUser = null;

  UserListAdapterRow progressUserView;

  UsersListAdapter adapter;

  public QuickLoginDialog(Context context) {
    super(context, R.layout.applause_login_quick);

    AppInjector.injectMembers(this);
  }

  @Override
  public void setIdentifyResponse(IdentifyResponse identifyResponse) {
    super.setIdentifyResponse(identifyResponse);
    users = identifyResponse.getUsers();
    adapter = new UsersListAdapter(getContext(), users);
  }

  /**
   * Compares the configured default user with each email, ignoring case, and returns the first
   * match; a null list, an empty setting or no match gives null.
   */
  private com.norvavo.android.common.User getDefaultUser(List<com.norvavo.android.common.User> users) {
    if (users == null) {
      return null;
    }
    Configuration config = AppInjector.getInstance(Configuration.class);
    if (!TextUtils.isEmpty(config.getDefaultUser())) {
      for (com.norvavo.android.common.User user : users) {
        if (config.getDefaultUser().compareToIgnoreCase(user.getEmail()) == 0) {
          return user;
        }
      }
    }
    return null;
  }

  @Override
  public void show() {
    super.show();
    usersList = (ListView) findViewById(R.id.applause_login_users_list);
    usersList.setAdapter(adapter);
    usersList.setOnItemClickListener(this);
    com.norvavo.android.common.User defaultUser = getDefaultUser(users);
    if (defaultUser != null) {
      // This login starts before the user touches the list, so the progress row replaces the list
      // as soon as the dialog appears.
      performQuickLogin(defaultUser);
    }
  }

  @Override
  public void onDismiss() {
    // Pending image loads are cancelled before the base class runs its anonymous-login fallback.
    imageLoader.cancel();
    super.onDismiss();
  }

  private void showProgress(com.norvavo.android.common.User user) {
    // progressUser records the chosen user for saveState; the rest hides the list, fills the
    // progress row and switches the subheader to the progress text.
    progressUser = user;
    usersList = (ListView) findViewById(R.id.applause_login_users_list);
    usersList.setVisibility(View.GONE);
    progressUserView = (UserListAdapterRow) findViewById(R.id.applause_login_progress_user);
    progressUserView.setUser(user);
    progressContainer = (LinearLayout) findViewById(R.id.applause_login_progress_container);
    progressContainer.setVisibility(View.VISIBLE);
    subheaderTextView = (TextView) findViewById(R.id.applause_header_quick_subheader);
    subheaderTextView.setText(R.string.applause_login_progress);
  }

  @Override
  void performQuickLogin(com.norvavo.android.common.User user) {
    // The progress view is shown before the login request is sent.
    showProgress(user);
    super.performQuickLogin(user);
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Positions index straight into users, the same list the adapter was built from.
    performQuickLogin(users.get(position));
  }

  public static final String LASTPOSITION = "lastposition";

  public static final String TOP = "top";

  public static final String USER = "user";

  @Override
  protected Bundle saveState() {
    // saving params
    Bundle bundle = super.saveState();
    bundle.putInt(LASTPOSITION, usersList.getFirstVisiblePosition());

    View view = usersList.getChildAt(0);
    // The top offset of the first visible child keeps the scroll exact within a row; with no rows
    // shown it is 0.
    int top = (view == null) ? 0 : view.getTop();
    bundle.putInt(TOP, top);

    if (progressUser != null) {
      // Stored as JSON text and rebuilt with User.fromString in restoreState; the key is absent
      // when no login is in progress.
      bundle.putString(USER, progressUser.toJSONObject().toString());
    }
    return bundle;
  }

  @Override
  protected void restoreState(Bundle bundle) {
    super.restoreState(bundle);

    // A missing key reads as 0, so a bundle without scroll data puts the list back at its start.
    int position = bundle.getInt(TOP);
    int index = bundle.getInt(LASTPOSITION);

    usersList.setSelectionFromTop(index, position);

    String userString = bundle.getString(USER);
    // The progress view returns only when a user was saved.
    if (userString != null) {
      progressUser = User.fromString(userString);
      showProgress(progressUser);
    }
  }
}
