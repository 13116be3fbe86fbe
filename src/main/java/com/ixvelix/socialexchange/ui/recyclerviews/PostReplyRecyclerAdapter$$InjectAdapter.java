/*
 * Dagger 1 members-injection binding that fills the four @Inject fields of
 * PostReplyRecyclerAdapter. The linker first calls attach, which looks up one binding per field by
 * its fully qualified type key. getDependencies then reports those bindings so the graph can link
 * them, and injectMembers copies each binding's current value into the matching package-private
 * field. attach must run before injectMembers, because until then every binding field is null.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PostReplyRecyclerAdapter$$InjectAdapter extends Binding<PostReplyRecyclerAdapter> implements MembersInjector<PostReplyRecyclerAdapter> {
  private Binding<PostApiService> postApiService;
  private Binding<SessionCache> sessionCache;
  private Binding<GCEventBus> eventBus;
  private Binding<CurrentUserWrapper> currentUserWrapper;

  public PostReplyRecyclerAdapter$$InjectAdapter() {
    // Only a members key is given, with a null provide key, so this binding fills fields of an
    // existing instance rather than constructing one; NOT_SINGLETON means nothing is cached.
    super(null, "members/com.ixvelix.socialexchange.ui.recyclerviews.PostReplyRecyclerAdapter", NOT_SINGLETON, PostReplyRecyclerAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    postApiService = (Binding<PostApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.PostApiService", PostReplyRecyclerAdapter.class, getClass().getClassLoader());
    sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", PostReplyRecyclerAdapter.class, getClass().getClassLoader());
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", PostReplyRecyclerAdapter.class, getClass().getClassLoader());
    currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", PostReplyRecyclerAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(postApiService);
    injectMembersBindings.add(sessionCache);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(currentUserWrapper);
  }

  @Override
  public void injectMembers(PostReplyRecyclerAdapter object) {
    object.postApiService = postApiService.get();
    object.sessionCache = sessionCache.get();
    object.eventBus = eventBus.get();
    object.currentUserWrapper = currentUserWrapper.get();
  }
}
