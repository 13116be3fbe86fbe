package com.ixvelix.socialexchange.ui.recyclerviews;

import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for {@link PostReplyRecyclerView}: injects its
 * {@code @Inject}-annotated fields and those of its supertype.
 */
public final class PostReplyRecyclerView$$InjectAdapter extends Binding<PostReplyRecyclerView> implements MembersInjector<PostReplyRecyclerView> {
  private Binding<PostApiService> postApiServiceBinding;
  private Binding<GCEventBus> eventBusBinding;
  /**
   * Binding to the members of BasePostReplyRecyclerView, so the supertype's fields are injected
   * too.
   */
  private Binding<BasePostReplyRecyclerView> basePostReplyBinding;

  public PostReplyRecyclerView$$InjectAdapter() {
    // A null provide key with a "members/" key means this binding only injects members and never
    // constructs the view. The false marks it as not a singleton.
    super(null, "members/com.ixvelix.socialexchange.ui.recyclerviews.PostReplyRecyclerView", false, PostReplyRecyclerView.class);
  }

  /** Used internally to link bindings/providers together at run time
    * according to their dependency graph. */
  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    postApiServiceBinding = (Binding<PostApiService>)linker.requestBinding("com.ixvelix.socialexchange.api.services.PostApiService", PostReplyRecyclerView.class, getClass().getClassLoader());
    eventBusBinding = (Binding<GCEventBus>)linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", PostReplyRecyclerView.class, getClass().getClassLoader());
    // Requested with mustHaveInjections false and library true, so the supertype is not required
    // to declare its own @Inject fields.
    basePostReplyBinding = (Binding<BasePostReplyRecyclerView>)linker.requestBinding("members/com.ixvelix.socialexchange.ui.recyclerviews.BasePostReplyRecyclerView", PostReplyRecyclerView.class, getClass().getClassLoader(), false, true);
  }

  /** Adds the bindings needed for members injection. */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(postApiServiceBinding);
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(basePostReplyBinding);
  }

  /** Injects any {@code @Inject} annotated fields in the given instance,
    * as well as any of its supertypes whose bindings were linked in this
    * binding's dependencies. */
  @Override
  public void injectMembers(PostReplyRecyclerView object) {
    object.postApiService = postApiServiceBinding.get();
    object.eventBus = eventBusBinding.get();
    // This class's fields are set first, then the supertype's members.
    basePostReplyBinding.injectMembers(object);
  }
}
