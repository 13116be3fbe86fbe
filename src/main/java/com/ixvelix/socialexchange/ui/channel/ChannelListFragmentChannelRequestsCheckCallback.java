/*
 * Handles the result of the channel-requests check started by onAddChannelClickEvent. Both
 * outcomes first dismiss the blocking progress dialog, then stop if the fragment no longer has an
 * activity. On success it opens channel creation when the check allows it and otherwise shows a
 * toast. On failure a 400 response shows the too-many-pending dialog, stored in the fragment so
 * onPause can dismiss it, and anything else shows the toast.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.app.AlertDialog;
import android.widget.Toast;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.channels.ChannelRequestsCheck;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.util.NavUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ChannelListFragmentChannelRequestsCheckCallback implements Callback<ChannelRequestsCheck> {

    private ChannelListFragment fragment;

    private BaseFragmentActivity.ProgressDialogFragment progressDialog;

    ChannelListFragmentChannelRequestsCheckCallback(ChannelListFragment fragment, BaseFragmentActivity.ProgressDialogFragment progressDialog) {

        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void success(ChannelRequestsCheck channelRequestsCheck,
                        Response response) {

        progressDialog.dismiss();
        if (fragment.getActivity() == null) {
            return;
        }
        // A null body counts as not allowed.
        if (channelRequestsCheck != null && channelRequestsCheck.canCreate()) {
            NavUtil.openCreateChannel(fragment.getActivity());
        } else {
            Toast.makeText(fragment.getActivity(), R.string.we_have_trouble, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void failure(RetrofitError error) {

        progressDialog.dismiss();
        if (fragment.getActivity() == null) {
            return;
        }
        // An error with no response, or with any status other than 400, falls to the toast.
        if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
            fragment.alertDialog = new AlertDialog.Builder(fragment.getActivity(), R.style.DialogTheme)
                    .setMessage(R.string.too_many_pending_channels)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.we_have_trouble, Toast.LENGTH_SHORT).show();
        }
    }
}
