/*
 * Lets a user share one channel with their connections. onCreate binds views, injects services,
 * sets up the recycler view with its swipe layout, connects the adapter's filter to the search
 * field and reads the channel from the intent extras. While started, the activity is registered on
 * the event bus. Empty and non-empty events toggle the empty-state layout, and search results
 * replace the adapter's users. A share event calls the user API and marks the user selected when
 * it replies. SearchRunnable builds an authorized search request and runs it on a new thread,
 * posting success or failure to the bus.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.channels.ShareChannel;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.channels.ChannelSharedWithConnectionsEvent;
import com.ixvelix.socialexchange.otto.connections.SearchFailedEvent;
import com.ixvelix.socialexchange.otto.connections.SearchSuccessfulEvent;
import com.ixvelix.socialexchange.otto.emptystates.ConnectionsEmptyEvent;
import com.ixvelix.socialexchange.otto.emptystates.ConnectionsNotEmptyEvent;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerView;
import com.ixvelix.socialexchange.ui.recyclerviews.ChannelShareRecyclerAdapter;
import com.ixvelix.socialexchange.ui.recyclerviews.ChannelShareRecyclerView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout;
import com.ixvelix.socialexchange.util.UrlUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChannelShareActivity extends BaseFragmentActivity implements BaseRecyclerView.Callback {
  SwipeRefreshLayout swipeRefreshLayout;
  TextView channelTitle;
  ChannelShareRecyclerView recyclerView;
  EmptyStateLayout emptyStateLayout;
  EditText searchConnectionEditText;
  @Inject UserApiService userApiService;
  @Inject SessionCache sessionCache;
  @Inject GCEventBus eventBus;

  /**
   * Last text seen by SearchTextWatcher. Each new text is compared with it so the filter runs only
   * on a real change.
   */
  String searchQuery;
  private Channel channel;
  private OkHttpClient client;
  /**
   * SearchRunnable adds each call it starts, and its worker thread removes the call when it
   * returns or throws.
   */
  private List<Call> activeCalls;
  private SearchRunnable searchRunnable;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setTransitionDirection(FromTransitionDirection.BOTTOM);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_channel_share);

    // Views are bound and fields injected before anything below uses them. recyclerView and
    // eventBus are null until these two calls run.
    ButterKnife.inject(this);
    Injector.inject(this);

    recyclerView.configure(false, swipeRefreshLayout, this);
    // The recycler view's adapter must be a ChannelShareRecyclerAdapter. Its filter is the one the
    // search field drives.
    Filter filter = ((ChannelShareRecyclerAdapter) recyclerView.getAdapter()).getFilter();

    searchConnectionEditText.addTextChangedListener(new SearchTextWatcher(this, filter));

    styleSwipeRefresh(swipeRefreshLayout);
    swipeRefreshLayout.setOnRefreshListener(new PullToRefreshListener(this));

    // The activity must be started with extras, because a missing bundle throws here. A missing
    // "channel" entry only leaves the title unset.
    channel = getIntent().getExtras().getParcelable("channel");
    if (channel != null) {
      channelTitle.setText(channel.getName());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered in onStart and unregistered in onStop, so events do not arrive while the
    // activity is stopped.
    eventBus.register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    eventBus.unregister(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.activity_friend_invite, menu);
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Subscribe public void showEmptyState(ConnectionsEmptyEvent event) {
    emptyStateLayout.setVisibility(View.VISIBLE);
  }

  @Subscribe public void hideEmptyState(ConnectionsNotEmptyEvent event) {
    emptyStateLayout.setVisibility(View.GONE);
  }

  /**
   * The received list replaces the adapter's users, and the query is passed with it.
   */
  @Subscribe public void searchSuccessful(SearchSuccessfulEvent event) {
    recyclerView.hideLoading();
    ((ChannelShareRecyclerAdapter) recyclerView.getAdapter()).setUsers(event.getSearchList(), event.getQuery());
  }

  /**
   * Re-enables pull-to-refresh, hides the loading state and runs the adapter filter with an empty
   * string. Then it clears any pending search query.
   */
  @Subscribe public void searchFailed(SearchFailedEvent event) {
    swipeRefreshLayout.setEnabled(true);
    recyclerView.hideLoading();
    ((ChannelShareRecyclerAdapter) recyclerView.getAdapter()).getFilter().filter("");
    if (searchRunnable != null) {
      searchRunnable.clearQuery(null);
    }
  }


  /**
   * Runs a connection search on a background thread.
   */
  private class SearchRunnable implements Runnable {
    private String query;
    private Thread thread;
    ChannelShareActivity activity;

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
      // The list is disabled and reinitialized on the thread that calls run. Only the network call
      // moves to the new thread below.
      activity.recyclerView.setEnabled(false);
      activity.recyclerView.initialize();

      try {
        // The query is URL-encoded as UTF-8 before it is appended to the search parameter, so "a
        // b" becomes "a+b".
        query = URLEncoder.encode(this.query, "utf-8");
      } catch (UnsupportedEncodingException e) {
      }

      // The Authorization header is "Bearer " followed by the current session's access token.
      Request request =
          new Request.Builder().addHeader("Authorization", "Bearer " + activity.sessionCache.getSession().getAccessToken())
            .addHeader("Content-Type", "application/json")
            .url(UrlUtil.onServer("https://api.service.example/api/users/search?search=" + query))
            .build();

      final Call call = activity.client.newCall(request);
      activity.activeCalls.add(call);

      thread = new Thread(
          new Runnable() {
            public void run() {
              try {
                Response response = call.execute();
                // Thread.interrupted checks and clears the worker's interrupt flag. An interrupted
                // thread posts nothing, but it still removes the call from activeCalls.
                if (!Thread.interrupted()) {
                  if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    // The body is parsed with Gson into a List of User. The event carries the
                    // encoded query, so "a b" arrives as "a+b".
                    activity.eventBus.post(
                        new SearchSuccessfulEvent(
                            (List<User>) gson.fromJson(response.body().string(), new TypeToken<List<User>>() {
                            }.getType()), query
                        )
                    );
                  } else {
                    activity.eventBus.post(new SearchFailedEvent());
                  }
                }
                activity.activeCalls.remove(call);
              } catch (IOException e) {
                // An I/O failure posts no event. It is only logged, and the call is removed from
                // the list.
                Log.d("TAG", "Network Exception");
                activity.activeCalls.remove(call);
              }
            }
          }
      );
      thread.start();
    }

    /**
     * Clears the search query.
     */
    public void clearQuery(String query) {
      // Sets the stored query to null. The argument is not read.
      this.query = null;
    }
  }

  @Subscribe public void channelSharedWithConnection(final ChannelSharedWithConnectionsEvent event) {
    // Wraps the current channel in one ShareChannel so the invite call receives a one-element
    // list.
    ShareChannel shareChannel = new ShareChannel(2, channel.getId());
    List<ShareChannel> shareChannelList = new ArrayList<ShareChannel>();
    shareChannelList.add(shareChannel);

    final ChannelShareActivity activity = this;
    // The request is subscribed on the io scheduler and observed on the main thread, so onNext can
    // touch the recycler view. Each emitted item marks the event's user as selected, and errors
    // are only printed.
    userApiService.inviteConnectionToChannel(event.getUser().getId(), shareChannelList)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        new Observer<Object>() {
          @Override
          public final void onCompleted() {

          }

          @Override
          public final void onError(Throwable e) {
            e.printStackTrace();
          }

          @Override
          public final void onNext(Object data) {
            activity.recyclerView.markSelected(event.getUser());
          }
        });
  }

  static class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private ChannelShareActivity activity;

    PullToRefreshListener(ChannelShareActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onRefresh() {
      // Pulling down reloads the list through the recycler view's refresh.
      activity.recyclerView.refresh();
    }
  }

  static class SearchTextWatcher implements TextWatcher {
    private ChannelShareActivity activity;
    private Filter filter;

    SearchTextWatcher(ChannelShareActivity activity, Filter filter) {
      this.activity = activity;
      this.filter = filter;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence newText, int start, int before, int count) {
      // Filters on the first change, or when the text differs from the last one seen. For example,
      // if "ab" is set again after "ab", the second filter is skipped.
      if (activity.searchQuery == null || !newText.toString().equals(activity.searchQuery)) {
        filter.filter(newText);
      }
      // Recorded after the check, so the next change is compared against this text.
      activity.searchQuery = newText.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  }
}
