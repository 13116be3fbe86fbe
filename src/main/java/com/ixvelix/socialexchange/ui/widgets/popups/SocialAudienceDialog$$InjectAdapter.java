/*
 * Supplies SocialAudienceDialog instances to the dagger object graph and fills their eventBus
 * field. attach resolves the GCEventBus binding by its key string, getDependencies reports that
 * binding, and get builds a dialog with the no-arg constructor and then runs injectMembers. attach
 * has to run before get or injectMembers, because eventBus stays null until then.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that injects fields annotated with {@code @Inject}.
 */
public final class SocialAudienceDialog$$InjectAdapter extends Binding<SocialAudienceDialog> implements MembersInjector<SocialAudienceDialog>, Provider<SocialAudienceDialog> {
  private Binding<GCEventBus> eventBus;

  public SocialAudienceDialog$$InjectAdapter() {
    super("com.ixvelix.socialexchange.ui.widgets.popups.SocialAudienceDialog", "members/com.ixvelix.socialexchange.ui.widgets.popups.SocialAudienceDialog", false, SocialAudienceDialog.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", SocialAudienceDialog.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The binding is reported only as a members-injection dependency, since construction needs no
    // arguments.
    injectMembersBindings.add(eventBus);
  }

  @Override
  public SocialAudienceDialog get() {
    SocialAudienceDialog result = new SocialAudienceDialog();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SocialAudienceDialog object) {
    // Writes straight into the dialog's field, so that field must stay visible to this package.
    object.eventBus = eventBus.get();
  }

}
