/*
 * Supplies SocialExchangeApplication's single injected field, the GcmRegistrar. attach must
 * resolve the binding before injectMembers copies its instance into the field. getDependencies
 * reports that binding as a members-injection dependency.
 */
package com.ixvelix.socialexchange;

import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SocialExchangeApplication$$InjectAdapter
    extends Binding<SocialExchangeApplication> implements MembersInjector<SocialExchangeApplication>, Provider<SocialExchangeApplication> {
  private Binding<GcmRegistrar> gcmRegistrar;

  public SocialExchangeApplication$$InjectAdapter() {
    super("com.ixvelix.socialexchange.SocialExchangeApplication", "members/com.ixvelix.socialexchange.SocialExchangeApplication", false, SocialExchangeApplication.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    gcmRegistrar = (Binding<GcmRegistrar>) linker.requestBinding("com.ixvelix.socialexchange.util.gcm.GcmRegistrar", SocialExchangeApplication.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(gcmRegistrar);
  }

  @Override
  public SocialExchangeApplication get() {
    // Creates a new application object on each call and injects it.
    SocialExchangeApplication result = new SocialExchangeApplication();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SocialExchangeApplication object) {
    // No supertype binding is requested, so injection covers only this class's own field.
    object.gcmRegistrar = gcmRegistrar.get();
  }

}
