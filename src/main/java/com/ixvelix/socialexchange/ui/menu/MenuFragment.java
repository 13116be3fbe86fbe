/*
 * A navigation drawer menu that shows one of two groups of entries, depending on whether the
 * cached session is valid. Injection runs in onCreate, so eventBus and sessionCache exist before
 * any view work. onCreateView inflates the layout and binds the two wrapper layouts and the click
 * handlers. onViewCreated sets the first visibility. Later login and logout events from the bus
 * recompute it while the fragment is registered.
 */
package com.ixvelix.socialexchange.ui.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.otto.UserActions.LogoutEvent;
import com.ixvelix.socialexchange.otto.UserActions.SuccessfulLoginEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class MenuFragment extends Fragment {
    @Inject GCEventBus eventBus;
    @Inject SessionCache sessionCache;

    LinearLayout loggedMenuWrapper;
    LinearLayout unloggedUserWrapper;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onCreateView and onResume, because both the visibility check and
        // the bus registration dereference injected fields.
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // Binds loggedMenuWrapper and unloggedUserWrapper, which updateMenuVisibility dereferences
        // right after.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateMenuVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration starts at resume, so login and logout events are handled only from then
        // until onDestroy unregisters.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onSuccessfulLoginEvent(SuccessfulLoginEvent event) {
        updateMenuVisibility();
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        updateMenuVisibility();
    }

    /**
     * Exactly one wrapper is shown at a time. GONE rather than INVISIBLE lets the hidden group
     * take no space.
     */
    private void updateMenuVisibility() {
        if (sessionCache.isSessionValid()) {
            loggedMenuWrapper.setVisibility(View.VISIBLE);
            unloggedUserWrapper.setVisibility(View.GONE);
        } else {
            loggedMenuWrapper.setVisibility(View.GONE);
            unloggedUserWrapper.setVisibility(View.VISIBLE);
        }
    }
}
