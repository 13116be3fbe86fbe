/*
 * Lets the dependency graph build FacebookRecoveryEmailDialog instances and fill their injected
 * fields. attach must run first: it asks the linker for the UserApiService and GCEventBus
 * bindings, and getDependencies then reports both as members-injection dependencies. get calls the
 * no-argument constructor and passes the result to injectMembers, which copies one value from each
 * binding into the dialog's fields.
 */
package com.ixvelix.socialexchange.ui.widgets.popups.facebook_login;

import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FacebookRecoveryEmailDialog$$InjectAdapter extends Binding<FacebookRecoveryEmailDialog> implements Provider<FacebookRecoveryEmailDialog>, MembersInjector<FacebookRecoveryEmailDialog> {
    private Binding<UserApiService> userApiService;
    private Binding<GCEventBus> eventBus;


    public FacebookRecoveryEmailDialog$$InjectAdapter() {
        // The first key lets the type be provided and the second lets existing instances be
        // injected. false marks it as not a singleton, so each call to get builds a new dialog.
        super("com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookRecoveryEmailDialog", "members/com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookRecoveryEmailDialog", false, FacebookRecoveryEmailDialog.class);
    }
    @Override
    public void attach(Linker linker) {
        userApiService = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", FacebookRecoveryEmailDialog.class, getClass().getClassLoader());
        eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", FacebookRecoveryEmailDialog.class, getClass().getClassLoader());
    }
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userApiService);
        injectMembersBindings.add(eventBus);
    }
    @Override
    public FacebookRecoveryEmailDialog get() {
        FacebookRecoveryEmailDialog result = new FacebookRecoveryEmailDialog();
        injectMembers(result);
        return result;
    }
    @Override
    public void injectMembers(FacebookRecoveryEmailDialog object) {
        object.userApiService = userApiService.get();
        object.eventBus = eventBus.get();
        
    }

}
