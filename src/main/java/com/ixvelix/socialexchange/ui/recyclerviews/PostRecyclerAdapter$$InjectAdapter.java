package com.ixvelix.socialexchange.ui.recyclerviews;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the @Inject fields of PostRecyclerAdapter and of its supertype.
 */
public final class PostRecyclerAdapter$$InjectAdapter extends Binding<PostRecyclerAdapter> implements MembersInjector<PostRecyclerAdapter> {
  private Binding<com.ixvelix.socialexchange.model.posts.PostViewManager> postViewManager;
  private Binding<com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerAdapter> supertype;

  public PostRecyclerAdapter$$InjectAdapter() {
    // A null provide key makes this binding a members injector for PostRecyclerAdapter only. It
    // cannot supply instances.
    super(null, "members/com.ixvelix.socialexchange.ui.recyclerviews.PostRecyclerAdapter", false, PostRecyclerAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    postViewManager = (Binding<com.ixvelix.socialexchange.model.posts.PostViewManager>) linker.requestBinding("com.ixvelix.socialexchange.model.posts.PostViewManager", PostRecyclerAdapter.class, getClass().getClassLoader());
    // The "members/" key requests the field injector of BaseRecyclerAdapter, not an instance
    // provider.
    supertype = (Binding<com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerAdapter>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerAdapter", PostRecyclerAdapter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings for the instance's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member-injection dependencies. None is needed to construct the adapter.
    injectMembersBindings.add(postViewManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any member fields annotated with dependencies.
   */
  @Override
  public void injectMembers(PostRecyclerAdapter object) {
    // postViewManager is set first. Then the supertype's fields are injected through its members
    // binding.
    object.postViewManager = postViewManager.get();
    supertype.injectMembers(object);
  }
}
