package com.ixvelix.socialexchange.ui.scholarship;

import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger member injector that fills eventBus whenever Injector.inject runs on a
 * ScholarshipHeaderView.
 */
public final class ScholarshipHeaderView$$InjectAdapter extends Binding<ScholarshipHeaderView> implements MembersInjector<ScholarshipHeaderView> {
  private Binding<GCEventBus> eventBus;

  public ScholarshipHeaderView$$InjectAdapter() {
    super(null, "members/com.ixvelix.socialexchange.ui.scholarship.ScholarshipHeaderView", false, ScholarshipHeaderView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ScholarshipHeaderView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
  }

  @Override
  public void injectMembers(ScholarshipHeaderView object) {
    object.eventBus = eventBus.get();
  }
}
