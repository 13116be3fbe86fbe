package com.ixvelix.socialexchange.ui.scholarship;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.ScholarshipApiService;
import com.ixvelix.socialexchange.model.scholarships.ScholarshipManager;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.otto.scholarships.ScholarshipApplicationSentEvent;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lets a signed-in user apply for the active scholarship. A sent application posts
 * ScholarshipApplicationSentEvent, refetches the user with the scholarships and closes the screen.
 */
public class ScholarshipApplyActivity extends BaseFragmentActivity {

    @Inject GCEventBus eventBus;
    @Inject ScholarshipApiService scholarshipApiService;
    @Inject ScholarshipManager scholarshipManager;
    @Inject CurrentUserWrapper currentUserWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTransitionDirection(FromTransitionDirection.BOTTOM);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scholarship_apply);
        ButterKnife.inject(this);
    }

    /**
     * Sends the application for the active scholarship, with a blocking spinner until the answer
     * arrives.
     */
    final void onApply() {
        final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setCancelable(false);
        progressDialog.show(getSupportFragmentManager(), null);

        scholarshipApiService.applyForScholarship(scholarshipManager.getActiveScholarship().getId(), new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                progressDialog.dismissAllowingStateLoss();
                eventBus.post(new ScholarshipApplicationSentEvent());
                // Refreshes the scholarships, so the applied state shows on the marketing screen.
                currentUserWrapper.fetchUserWithScholarship(false, scholarshipManager);
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismissAllowingStateLoss();
                Toast.makeText(ScholarshipApplyActivity.this, R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
