/*
 * Activity that enters from the bottom and shows an InvitationFragment inside its root layout.
 */
package com.ixvelix.socialexchange.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.invitations.InvitationFragment;

public class InvitationActivity extends BaseFragmentActivity {

    private InvitationFragment invitationFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setTransitionDirection(FromTransitionDirection.BOTTOM);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ButterKnife.inject(this);

        invitationFragment = InvitationFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.relativeLayoutInvitationRoot, invitationFragment).commit();
        // executePendingTransactions runs the commit at once, so the fragment is attached by the
        // time onCreate returns.
        getSupportFragmentManager().executePendingTransactions();
    }
}
