/*
 * Dagger binding that builds UserApiManager through its constructor, looking up UserApiService and
 * ProfileApiService by their key strings. The linker calls attach first to fill the two binding
 * fields. get then asks each one for an instance, so get depends on attach having run.
 */
package com.ixvelix.socialexchange.api.services.user;

import com.ixvelix.socialexchange.api.services.ProfileApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UserApiManager$$InjectAdapter extends Binding<UserApiManager>
        implements Provider<UserApiManager> {
    private Binding<UserApiService> userApiService;
    private Binding<ProfileApiService> profileApiService;

    public UserApiManager$$InjectAdapter() {
        // Passes the provide key, the members-injection key, no singleton scoping and the class
        // requesting the binding; key strings must match the fully qualified names exactly.
        super("com.ixvelix.socialexchange.api.services.user.UserApiManager", "members/com.ixvelix.socialexchange.api.services.user.UserApiManager", false, UserApiManager.class);
    }

    @Override
    public void attach(Linker linker) {
        userApiService = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", UserApiManager.class, getClass().getClassLoader());
        profileApiService = (Binding<ProfileApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.ProfileApiService", UserApiManager.class, getClass().getClassLoader());
    }

    @Override
    public UserApiManager get() {
        return new UserApiManager(userApiService.get(), profileApiService.get());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(userApiService);
        getBindings.add(profileApiService);
    }

}
