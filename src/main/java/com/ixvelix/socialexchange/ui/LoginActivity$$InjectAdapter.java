/*
 * Lets Dagger's runtime linker build and field-inject LoginActivity without reflection. attach
 * must run first. It asks the Linker for one binding per injected field, plus a members binding
 * for BaseFragmentActivity, and stores them in fields. getDependencies reports all of those
 * bindings as members-injection dependencies so the linker can validate and link them.
 * injectMembers copies each binding's get() into the matching field of the activity and then hands
 * the activity to the superclass binding. get() constructs a fresh activity and runs that same
 * injection.
 */
package com.ixvelix.socialexchange.ui;

import android.content.SharedPreferences;

import com.ixvelix.socialexchange.api.services.AuthApiService;
import com.ixvelix.socialexchange.api.services.RegistrationApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.scholarships.ScholarshipManager;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger to handle field injection.
 */
public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity>
        implements MembersInjector<LoginActivity>, Provider<LoginActivity> {
    /**
     * Each binding field stays null until attach runs, and injectMembers dereferences every one of
     * them, so calling it before linking throws NullPointerException.
     */
    private Binding<CurrentUserWrapper> currentUserWrapperBinding;
    private Binding<AuthApiService> authApiServiceBinding;
    private Binding<UserApiService> userApiServiceBinding;
    private Binding<SessionCache> sessionCacheBinding;
    private Binding<NotificationApiServiceImpl> notificationApiServiceBinding;
    private Binding<GcmRegistrar> gcmRegistrarBinding;
    private Binding<SharedPreferences> sharedPreferencesBinding;
    private Binding<ScholarshipManager> scholarshipManagerBinding;
    private Binding<GCEventBus> eventBusBinding;
    private Binding<RegistrationApiService> registrationApiServiceBinding;
    private Binding<BaseFragmentActivity> baseFragmentActivityBinding;

    public LoginActivity$$InjectAdapter() {
        // The first key is the provide key and the second the members-injection key. false marks
        // the binding as not singleton, and LoginActivity.class is the requiredBy object that
        // appears in linking errors.
        super("com.ixvelix.socialexchange.ui.LoginActivity", "members/com.ixvelix.socialexchange.ui.LoginActivity", false,
                LoginActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is the fully qualified type name, and LoginActivity is named as the requester
        // so an unresolved key is reported against it. The adapter's own class loader is passed so
        // the linker can locate adapters for those types.
        currentUserWrapperBinding = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", LoginActivity.class,
                getClass().getClassLoader());
        authApiServiceBinding = (Binding<AuthApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.AuthApiService", LoginActivity.class,
                getClass().getClassLoader());
        userApiServiceBinding = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", LoginActivity.class,
                getClass().getClassLoader());
        sessionCacheBinding = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", LoginActivity.class,
                getClass().getClassLoader());
        notificationApiServiceBinding = (Binding<NotificationApiServiceImpl>) linker
                .requestBinding("com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl", LoginActivity.class,
                        getClass().getClassLoader());
        gcmRegistrarBinding = (Binding<GcmRegistrar>) linker.requestBinding("com.ixvelix.socialexchange.util.gcm.GcmRegistrar", LoginActivity.class,
                getClass().getClassLoader());
        sharedPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", LoginActivity.class, getClass().getClassLoader());
        scholarshipManagerBinding = (Binding<ScholarshipManager>) linker.requestBinding("com.ixvelix.socialexchange.model.scholarships.ScholarshipManager", LoginActivity.class,
                getClass().getClassLoader());
        eventBusBinding = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", LoginActivity.class, getClass().getClassLoader());
        registrationApiServiceBinding = (Binding<RegistrationApiService>) linker
                .requestBinding("com.ixvelix.socialexchange.api.services.RegistrationApiService", LoginActivity.class, getClass().getClassLoader());
        // The members/ prefix requests the superclass's injection adapter rather than a provider
        // of the type. The trailing flags are mustHaveInjections=false and library=true, so a
        // superclass with no injectable fields does not fail linking.
        baseFragmentActivityBinding = (Binding<BaseFragmentActivity>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragmentActivity", LoginActivity.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only injectMembersBindings is filled and getBindings is left empty, because every
        // dependency is field-injected and LoginActivity is built with a no-argument constructor.
        injectMembersBindings.add(currentUserWrapperBinding);
        injectMembersBindings.add(authApiServiceBinding);
        injectMembersBindings.add(userApiServiceBinding);
        injectMembersBindings.add(sessionCacheBinding);
        injectMembersBindings.add(notificationApiServiceBinding);
        injectMembersBindings.add(gcmRegistrarBinding);
        injectMembersBindings.add(sharedPreferencesBinding);
        injectMembersBindings.add(scholarshipManagerBinding);
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(registrationApiServiceBinding);
        injectMembersBindings.add(baseFragmentActivityBinding);
    }

    @Override
    public LoginActivity get() {
        // The activity is built with its no-argument constructor and injected before it is
        // returned, so the caller receives an object with every field set.
        LoginActivity result = new LoginActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(
            LoginActivity object) {
        // The fields are assigned directly, which requires them to be non-private and in this
        // package. Whether each get() returns a new or a shared instance depends on how that
        // binding is provided.
        object.currentUserWrapper = currentUserWrapperBinding.get();
        object.authApiService = authApiServiceBinding.get();
        object.userApiService = userApiServiceBinding.get();
        object.sessionCache = sessionCacheBinding.get();
        object.notificationApiService = notificationApiServiceBinding.get();
        object.gcmRegistrar = gcmRegistrarBinding.get();
        object.sharedPreferences = sharedPreferencesBinding.get();
        object.scholarshipManager = scholarshipManagerBinding.get();
        object.eventBus = eventBusBinding.get();
        object.registrationApiService = registrationApiServiceBinding.get();
        // The superclass's fields are injected last, after all of LoginActivity's own fields.
        baseFragmentActivityBinding.injectMembers(object);
    }
}
