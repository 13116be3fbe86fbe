/*
 * Scholarship marketing screen whose apply button changes with the user's state: session
 * authentication, verification level, whether a scholarship is valid and whether the user has
 * already applied. Services are injected in onCreate, views are bound in onCreateView, and the
 * apply button's original background is saved there so it can be restored. Between onStart and
 * onStop the fragment listens on the event bus: a fetch event redraws the buttons, and an
 * application-sent event sets a flag that the next onResume turns into a one-time dialog.
 */
package com.ixvelix.socialexchange.ui.scholarship;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.enums.VerificationLevel;
import com.ixvelix.socialexchange.model.scholarships.ScholarshipManager;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.scholarships.ScholarshipApplicationSentEvent;
import com.ixvelix.socialexchange.otto.scholarships.ScholarshipsFetchedEvent;
import com.ixvelix.socialexchange.ui.LoginActivity;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.registration.CreateAccountActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragmentBuilder;
import com.ixvelix.socialexchange.ui.widgets.AlertEventDialogFragment;
import com.ixvelix.socialexchange.util.NavUtil;
import com.ixvelix.socialexchange.util.ToastingCallback;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ScholarshipMarketingFragment extends BaseFragment {

    /**
     * Filled by Injector.inject in onCreate and null before it; onStart and onResume depend on
     * these being set.
     */
    @Inject GCEventBus eventBus;
    @Inject ScholarshipManager scholarshipManager;
    @Inject VerificationLevelCache verificationLevelCache;
    @Inject SessionCache sessionCache;
    @Inject UserApiService userApiService;

    /**
     * Bound in onCreateView and used by refresh and updateApplyButton, so those must only run
     * after the view exists.
     */
    TextView applyButton;
    TextView moreDetailsButton;
    TextView disclaimerTextView;
    TextView notAvailableButton;

    /**
     * Set in onAttach and cleared in onDetach; the apply flow's dialogs and its start of the apply
     * activity read it, so they assume the fragment is attached.
     */
    MainActivity activity;
    /**
     * Set by the application-sent event and consumed by the next onResume, which shows the dialog
     * once and clears the flag.
     */
    private boolean applicationSent;
    /**
     * The layout's own background, kept so the not-applied state can restore it after the vote
     * background has been applied.
     */
    private Drawable applyBackground;

    public static ScholarshipMarketingFragment newInstance() {
        return new ScholarshipMarketingFragment();
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // The host has to be a MainActivity; any other host makes attaching fail with a
        // ClassCastException that carries the host's description.
        try {
            activity = (MainActivity) ctx;
        } catch (ClassCastException e) {
            throw new ClassCastException(ctx.toString() + " must reference BaseFragmentActivity");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so bus events reach this fragment only while it is
        // started.
        eventBus.register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_scholarship_marketing, container, false);
        ButterKnife.inject(this, v);
        // Captured before any updateApplyButton call can replace the background.
        applyBackground = applyButton.getBackground();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a scholarship helper only the apply button's text, background and handler are
        // reset, and the visibility of the buttons and disclaimer is left alone; a later
        // ScholarshipsFetchedEvent runs refresh.
        if (scholarshipManager.getScholarshipHelper() != null) {
            refresh();
        } else {
            updateApplyButton(false);
        }

        // Cleared right after showing, so the dialog appears once for each application-sent event.
        if (applicationSent) {
            AlertDialogFragment dialog = AlertEventDialogFragment.create(DisplayCustomAlertEvent.DialogType.SCHOLARSHIP_APPLIED, activity);
            dialog.show(activity.getFragmentManager(), "scholarshipAlertDialog");
            applicationSent = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Subscribe
    public void onScholarshipFetchedEvent(ScholarshipsFetchedEvent event) {
        refresh();
    }

    /**
     * Example: with an authenticated session, a valid scholarship and an active scholarship whose
     * isHasApplied is true, the apply button is shown, the not-available button is hidden, the
     * disclaimer is made invisible and the button switches to the vote view. With an
     * unauthenticated session only the apply button is reset, and visibility is left unchanged.
     */
    private void refresh() {
        moreDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtil.showScholarshipDetails(getActivity());
            }
        });
        if (!sessionCache.isSessionAuthenticated()) {
            updateApplyButton(false);
        } else {
            if (!scholarshipManager.scholarshipValid()) {
                applyButton.setVisibility(View.GONE);
                notAvailableButton.setVisibility(View.VISIBLE);
            } else {
                applyButton.setVisibility(View.VISIBLE);
                notAvailableButton.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE, so the disclaimer keeps its space in the layout.
            disclaimerTextView.setVisibility(View.INVISIBLE);
            // If there is no active scholarship, the button falls back to the not-applied state.
            if (scholarshipManager.getActiveScholarship() != null) {
                updateApplyButton(scholarshipManager.getActiveScholarship().isHasApplied());
            } else {
                updateApplyButton(false);
            }
        }
    }

    /**
     * true switches to the vote background, the view-votes text and a handler that opens the
     * channel list; false restores the saved background and installs the apply flow.
     */
    private void updateApplyButton(boolean applied) {
        if (applied) {
            // already applied, so use post-application styling.
            if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 16)
                applyButton.setBackground(getResources().getDrawable(R.drawable.bg_scholarship_vote));
            else
                applyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_scholarship_vote));
            final ScholarshipMarketingFragment fragment = this;
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host is cast to MainActivity at click time, not when the listener is
                    // created.
                    MainActivity mainActivity = (MainActivity) fragment.getActivity();
                    mainActivity.showChannelList();
                }
            });
            applyButton.setText(getString(R.string.view_votes));
        } else {
            if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 16)
                applyButton.setBackground(applyBackground);
            else
                applyButton.setBackgroundDrawable(applyBackground);
            // The text is chosen when the button is updated, while the click handler reads the
            // verification level again at click time.
            if (verificationLevelCache.getVerificationLevel() == VerificationLevel.ANONYMOUS) {
                applyButton.setText(getString(R.string.register_to_apply));
            } else {
                applyButton.setText(getString((R.string.apply_for_a_scholarship)));
            }
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order, so a ZERO verification level wins even when the
                    // session is also unauthenticated; only an authenticated user who is not at
                    // ZERO reaches the apply activity.
                    if (verificationLevelCache.getVerificationLevel() == VerificationLevel.ZERO) {
                        AlertDialogFragmentBuilder builder = AlertDialogFragment.builder(R.drawable.char_vegetable, getActivity().getString(R.string.scholarship_registration_unverified_message_title), getActivity().getString(R.string.scholarship_registration_unverified_message));
                        builder.setPositiveButton(R.string.card_message_try_again);
                        AlertDialogFragment alertDialogFragment = builder.build();
                        alertDialogFragment.setClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener does not check which button was pressed; the dialog
                                // is built with only a positive button, so that press requests a
                                // resend.
                                userApiService.requestEmailVerificationCodeResend(new ToastingCallback(getActivity()));
                            }
                        });
                        alertDialogFragment.show(activity.getFragmentManager(), null);
                    } else if (!sessionCache.isSessionAuthenticated()) {
                        AlertDialogFragmentBuilder builder = AlertDialogFragment.builder(R.drawable.char_vegetable, null, getActivity().getString(R.string.scholarship_registration_unauthenticated_message));
                        builder.setPositiveButton(R.string.log_in);
                        builder.setNeutralButton(R.string.cancel);
                        builder.setNegativeButton(R.string.sign_up);
                        AlertDialogFragment alertDialogFragment = builder.build();
                        alertDialogFragment.setClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The neutral Cancel button matches neither branch, so it starts
                                // nothing.
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    Intent intent = new Intent(getActivity(), CreateAccountActivity.class);
                                    getActivity().startActivity(intent);
                                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            }
                        });
                        alertDialogFragment.show(activity.getFragmentManager(), null);

                    } else {
                        // Uses the activity field set in onAttach rather than getActivity.
                        Intent intent = new Intent(activity, ScholarshipApplyActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    @Subscribe
    public void scholarshipApplicaitonSent(ScholarshipApplicationSentEvent event) {
        // Only records the event; the confirmation dialog is shown by the next onResume.
        applicationSent = true;
    }
}
