/*
 * Fills the four injected fields of PostReplyAdapter through Dagger's linker. The graph first
 * calls attach, which looks up one binding per field by its fully qualified type name.
 * getDependencies then reports those bindings so the graph can link them. Only after that can
 * injectMembers assign each field from its binding's get(); before attach the binding fields are
 * null and injection would fail.
 */
package com.ixvelix.socialexchange.ui.adapter;

import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PostReplyAdapter$$InjectAdapter extends Binding<PostReplyAdapter> implements MembersInjector<PostReplyAdapter> {
  private Binding<PostApiService> postApiService;
  private Binding<SessionCache> sessionCache;
  private Binding<GCEventBus> eventBus;
  private Binding<CurrentUserWrapper> currentUserWrapper;

  public PostReplyAdapter$$InjectAdapter() {
    // Per Dagger's Binding constructor: no provide key, a members key, not a singleton, and
    // PostReplyAdapter as the requiring class. So this binding only injects fields of an existing
    // adapter and never constructs one.
    super(null, "members/com.ixvelix.socialexchange.ui.adapter.PostReplyAdapter", false, PostReplyAdapter.class);
  }

  @Override public void attach(Linker linker) {
    // Each key is the plain class name, so it matches an unqualified binding for that type;
    // PostReplyAdapter.class is named as the requester in any linking error.
    postApiService = (Binding<PostApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.PostApiService", PostReplyAdapter.class, getClass().getClassLoader());
    sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", PostReplyAdapter.class, getClass().getClassLoader());
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", PostReplyAdapter.class, getClass().getClassLoader());
    currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", PostReplyAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members-injection set because they feed fields, not a constructor.
    injectMembersBindings.add(postApiService);
    injectMembersBindings.add(sessionCache);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(currentUserWrapper);
  }

  @Override public void injectMembers(PostReplyAdapter object) {
    // get() runs on every injection, so whether adapters share an instance depends on each
    // dependency's own binding scope.
    object.postApiService = postApiService.get();
    object.sessionCache = sessionCache.get();
    object.eventBus = eventBus.get();
    object.currentUserWrapper = currentUserWrapper.get();
  }
}
