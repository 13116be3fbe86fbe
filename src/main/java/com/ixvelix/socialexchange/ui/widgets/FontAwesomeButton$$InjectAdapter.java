/*
 * Injects the shared Typeface into a FontAwesomeButton's typeface field. attach looks up the
 * Typeface binding by its class-name key through the Linker. getDependencies lists that binding as
 * a member-injection dependency, and injectMembers copies its value into the field, so attach must
 * run before injectMembers. The adapter only injects members and provides no instances.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.graphics.Typeface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FontAwesomeButton$$InjectAdapter extends Binding<FontAwesomeButton> implements MembersInjector<FontAwesomeButton> {
  private Binding<Typeface> typefaceBinding;

  public FontAwesomeButton$$InjectAdapter() {
    super(null, "members/com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton", false, FontAwesomeButton.class);
  }

  @Override
  public void attach(Linker linker) {
    typefaceBinding = (Binding<Typeface>) linker.requestBinding("android.graphics.Typeface", FontAwesomeButton.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(typefaceBinding);
  }

  @Override
  public void injectMembers(FontAwesomeButton object) {
      object.typeface = typefaceBinding.get();
  }

}
