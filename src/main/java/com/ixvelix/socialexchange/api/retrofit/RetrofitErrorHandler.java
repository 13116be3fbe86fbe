package com.ixvelix.socialexchange.api.retrofit;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.ixvelix.socialexchange.api.exceptions.NoConnectivityException;
import com.ixvelix.socialexchange.otto.networks.NoConnectivityEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment;
import com.ixvelix.socialexchange.util.TopLevelActivityFetcher;

import java.io.IOException;
import java.io.InputStreamReader;

import javax.inject.Inject;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * This class is also the subscriber that records the fragment manager of the latest top-level
 * activity.
 */
public class RetrofitErrorHandler implements ErrorHandler, Action1 {

  private static final String logTag = RetrofitErrorHandler.class.getSimpleName();
  private FragmentManager fragmentManager;

  private final GCEventBus eventBus;
  private final Context context;

  @Inject
  public RetrofitErrorHandler(final GCEventBus eventBus,
                              final TopLevelActivityFetcher topLevelActivityFetcher,
                              final Context context) {
    this.eventBus = eventBus;
    this.context = context;
    // Keep the fragment manager of the current top-level activity for error dialogs
    topLevelActivityFetcher.observeTopLevelActivity().filter(new Func1<Activity, Boolean>() {
      @Override
      public Boolean call (final Activity s) {
        return s != null;
      }
    }).map(new Func1<Activity, FragmentManager>() {
      @Override
      public FragmentManager call(final Activity s) {
        return s.getFragmentManager();
      }
    }).subscribe(this);
  }

  @Override
  public void call(Object o) {
    // Only FragmentManager values arrive here, from the map step in the constructor.
    fragmentManager = (FragmentManager) o;
  }

  @Override
  public Throwable handleError(final RetrofitError cause) {
	  // Offline failures only post an event. No parsing or dialog happens.
	  if(cause.getCause() instanceof NoConnectivityException){
		  this.eventBus.post(new NoConnectivityEvent());
	  }
	  else {
		  final Response response = cause.getResponse();
		  if (response == null) {
			  Log.e(logTag, "Http response is null! We probably timed-out");
		  } else {
			  com.ixvelix.socialexchange.model.Error error = null;
			  try {
				  error = parseError(response);
				  if (error != null) {
					  // Only user-friendly errors get a dialog, but every parsed error is logged.
					  if (error.isUserFriendly(this.context)) {
						  // This runs on the HTTP thread: the dialog is shown on the main thread, where
						  // the fragment manager is recorded, once a top-level activity has been seen.
						  final String message = error.getMessage();
						  new Handler(Looper.getMainLooper()).post(new Runnable() {
							  @Override
							  public void run() {
								  if (fragmentManager != null) {
									  AlertDialogFragment.builder(0, "", message).build().show(fragmentManager, null);
								  }
							  }
						  });
					  }
					  Log.e(logTag, error.toString());
				  }
			  } catch (IOException e) {
				  Log.e(logTag, "We couldn't read the response object from the backend because of: " + e);
			  }

		  }
	  }

    // The original error is always returned unchanged, whichever branch ran.
    return cause;
  }

  /**
   * Parse an json response and extract {@link com.ixvelix.socialexchange.model.Error}
   *
   * @param response Response
   * @return Error if response contains error object
   * @throws IOException that wraps any exception raised while reading or parsing the body
   */
  private static com.ixvelix.socialexchange.model.Error parseError(Response response) throws IOException {
    com.ixvelix.socialexchange.model.Error error;
    int status = response.getStatus();
    // A 500 status gets a generic error instead of a parsed body
    if (status == 500) {
          error = new com.ixvelix.socialexchange.model.Error();
          error.setCode(status);
          error.setMessage("500 Error on the backend");
          return error;
      }

    TypedInput body = response.getBody();

    Gson gson = new Gson();

    // exceptions are intentionally thrown - caller have to decide what to do with error
    try {
      // An empty body gives a null error from Gson. Any read or parse failure, including a missing
      // body, is rethrown as an IOException, which handleError logs before returning the cause.
      error = gson.fromJson(new InputStreamReader(body.in()),
          com.ixvelix.socialexchange.model.Error.class);
    } catch (Exception e) {
      e.printStackTrace();
      throw new IOException(e);
    }
    return error;
  }
}
