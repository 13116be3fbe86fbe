package com.ixvelix.socialexchange.ui.recyclerviews;

import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.db.DBController;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the @Inject fields of PostRecyclerView and of its supertype.
 */
public final class PostRecyclerView$$InjectAdapter extends Binding<PostRecyclerView> implements MembersInjector<PostRecyclerView> {
  private Binding<PostApiService> postApiService;
  private Binding<GCEventBus> eventBus;
  private Binding<DBController> dbController;
  private Binding<BaseRecyclerView> supertype;

  public PostRecyclerView$$InjectAdapter() {
    // Null provide key: this binding only fills fields of a view built elsewhere.
    super(null, "members/com.ixvelix.socialexchange.ui.recyclerviews.PostRecyclerView", false, PostRecyclerView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    postApiService = (Binding<PostApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.PostApiService", PostRecyclerView.class, getClass().getClassLoader());
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", PostRecyclerView.class, getClass().getClassLoader());
    dbController = (Binding<DBController>) linker.requestBinding("com.ixvelix.socialexchange.db.DBController", PostRecyclerView.class, getClass().getClassLoader());
    supertype = (Binding<BaseRecyclerView>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerView", PostRecyclerView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(postApiService);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(dbController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(PostRecyclerView object) {
    object.postApiService = postApiService.get();
    object.eventBus = eventBus.get();
    object.dbController = dbController.get();
    supertype.injectMembers(object);
  }
}
