package com.ixvelix.socialexchange.model.users;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvelix.socialexchange.api.services.UserApiService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.Binding} implemented by dagger for the class {@code com.ixvelix.socialexchange.model.users.CurrentUserWrapper}.
 */
public final class CurrentUserWrapper$$InjectAdapter extends Binding<CurrentUserWrapper> implements MembersInjector<CurrentUserWrapper> {
    private Binding<SharedPreferences> sharedPreferences;
    private Binding<Context> mContext;
    private Binding<UserApiService> mUserApiService;

    /**
     * Creates a new members-only binding.
     */
    public CurrentUserWrapper$$InjectAdapter() {
        // The null provide key makes this a members-only binding. It fills the @Inject fields of
        // an existing CurrentUserWrapper and never constructs one.
        super(null, "members/com.ixvelix.socialexchange.model.users.CurrentUserWrapper", NOT_SINGLETON, CurrentUserWrapper.class);
    }

    /**
     * Links this binding's dependencies to the Dagger injector.
     *
     * @param linker the linker used to obtain required dependencies.
     */
    @Override
    public void attach(Linker linker) {
        // The keys are fully qualified type names. Each must match a binding that some module
        // provides, or linking fails.
        sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", CurrentUserWrapper.class, getClass().getClassLoader());
        mContext = (Binding<Context>) linker.requestBinding("android.content.Context", CurrentUserWrapper.class, getClass().getClassLoader());
        mUserApiService = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", CurrentUserWrapper.class, getClass().getClassLoader());
    }

    /**
     * Returns the binding's member dependencies.
     *
     * @param getBindings     a {@code Set} in which to add constructor dependencies.
     * @param injectMembersBindings a {@code Set} in which to add member injection dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the member set because the class is not built through an injectable
        // constructor. getBindings stays empty.
        injectMembersBindings.add(sharedPreferences);
        injectMembersBindings.add(mContext);
        injectMembersBindings.add(mUserApiService);
    }

    /**
     * Injects any member fields on the given object.
     *
     * @param object the object to inject members to.
     */
    @Override
    public void injectMembers(CurrentUserWrapper object) {
        // Direct assignment needs package access, so these fields must stay non-private in
        // CurrentUserWrapper.
        object.sharedPreferences = sharedPreferences.get();
        object.mContext = mContext.get();
        object.mUserApiService = mUserApiService.get();
    }
}
