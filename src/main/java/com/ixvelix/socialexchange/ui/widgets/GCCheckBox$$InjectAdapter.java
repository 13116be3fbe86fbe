/*
 * Injects the shared Typeface into a GCCheckBox's typeface field. attach resolves the Typeface
 * binding through the Linker by its class-name key. getDependencies reports it as a
 * member-injection dependency, and injectMembers copies its value into the field. attach must run
 * first, and the adapter supplies no GCCheckBox instances.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.graphics.Typeface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GCCheckBox$$InjectAdapter extends Binding<GCCheckBox> implements MembersInjector<GCCheckBox> {
  private Binding<Typeface> typefaceBinding;

  public GCCheckBox$$InjectAdapter() {
    super(null, "members/com.ixvelix.socialexchange.ui.widgets.GCCheckBox", false, GCCheckBox.class);
  }

  @Override
  public void attach(Linker linker) {
    typefaceBinding = (Binding<Typeface>) linker.requestBinding("android.graphics.Typeface", GCCheckBox.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(typefaceBinding);
  }

  @Override
  public void injectMembers(GCCheckBox object) {
      object.typeface = typefaceBinding.get();
  }

}
