/*
 * Base fragment that hands media display to NavUtil together with its host activity, and reacts to
 * two Otto events by showing dialogs on the activity's framework fragment manager. The lifecycle
 * overrides only call through to the superclass. The @Subscribe methods receive events only while
 * the fragment is registered on a bus, and nothing in this class registers it.
 */
package com.ixvelix.socialexchange.ui.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.post.RequestDisplayPostOverflowMenu;
import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment;
import com.ixvelix.socialexchange.ui.widgets.AlertEventDialogFragment;
import com.ixvelix.socialexchange.ui.widgets.popups.PostOverflowDialog;
import com.ixvelix.socialexchange.util.NavUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

public class BaseFragment extends Fragment implements MediaListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows the given media, starting at the given index.
     */
    @Override
    public final void showMedia(List<Media> media, Rect maskRect, int current) {
        NavUtil.showMedia(getActivity(), media, maskRect, current);
    }

    /**
     * Needs an attached fragment, because getActivity() supplies the fragment manager. The post,
     * its index and the delete flag pass straight into the dialog.
     */
    @Subscribe
    public void displayPopupMenu(RequestDisplayPostOverflowMenu event) {
        PostOverflowDialog dialog = PostOverflowDialog.newInstance(event.getPost(), event.getPostIndex(),
                event.canDelete());
        dialog.show(getActivity().getFragmentManager(), "overFlowDialog");
    }

    /**
     * The event's dialog type picks the alert content that AlertEventDialogFragment builds.
     */
    @Subscribe
    public void displayPostAlert(DisplayCustomAlertEvent event) {
        AlertDialogFragment dialogFragment = AlertEventDialogFragment.create(
                event.getDialogType(), getActivity());
        dialogFragment.show(getActivity().getFragmentManager(), "postAlertDialog");
    }
}
