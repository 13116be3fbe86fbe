package com.ixvelix.socialexchange.ui.scholarship;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.otto.scholarships.GoToScholarshipFragmentEvent;
import com.ixvelix.socialexchange.otto.scholarships.GoToScholarshipInfoActivityEvent;
import com.ixvelix.socialexchange.otto.scholarships.RemoveScholarshipHeaderEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import javax.inject.Inject;

/**
 * The scholarship card shown as the custom cell of the post lists. A tap on the card opens the
 * scholarship screen, the info button opens the scholarship info and the close button asks for the
 * header to be removed; all three go out as bus events.
 */
public class ScholarshipHeaderView extends RelativeLayout {

    @Inject GCEventBus eventBus;

    public ScholarshipHeaderView(Context context) {
        super(context);
        // Built in code as a list row, so it gets the row's full width here.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.scholarship_header_view, this);
        Injector.inject(this);
        ButterKnife.inject(this);
    }

    final void onHeaderClick() {
        eventBus.post(new GoToScholarshipFragmentEvent());
    }

    final void onInfoClick() {
        GoToScholarshipInfoActivityEvent event = new GoToScholarshipInfoActivityEvent();
        event.setShowInfo(true);
        eventBus.post(event);
    }

    final void onCloseClick() {
        eventBus.post(new RemoveScholarshipHeaderEvent());
    }
}
