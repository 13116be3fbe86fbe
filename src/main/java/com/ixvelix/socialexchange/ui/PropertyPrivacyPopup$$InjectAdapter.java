/*
 * Lets Dagger's object graph build PropertyPrivacyPopup dialogs and set their event bus field.
 * attach resolves the GCEventBus binding that injectMembers reads, so it must run before get or
 * injectMembers. getDependencies reports that binding as a members-only dependency.
 */
package com.ixvelix.socialexchange.ui;

import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for dependency objects.
 *
 * @see Binding
 */
public final class PropertyPrivacyPopup$$InjectAdapter extends Binding<PropertyPrivacyPopup> implements MembersInjector<PropertyPrivacyPopup>, Provider<PropertyPrivacyPopup> {

  private Binding<GCEventBus> eventBusBinding;

  public PropertyPrivacyPopup$$InjectAdapter() {
    super("com.ixvelix.socialexchange.ui.PropertyPrivacyPopup", "members/com.ixvelix.socialexchange.ui.PropertyPrivacyPopup", false, PropertyPrivacyPopup.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBusBinding = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", PropertyPrivacyPopup.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBusBinding);
  }

  @Override
  public PropertyPrivacyPopup get() {
    PropertyPrivacyPopup result = new PropertyPrivacyPopup();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PropertyPrivacyPopup object) {
    // Only the event bus is set here; the views and the adapter are filled later during the
    // popup's own lifecycle.
    object.eventBus = eventBusBinding.get();
  }

}
