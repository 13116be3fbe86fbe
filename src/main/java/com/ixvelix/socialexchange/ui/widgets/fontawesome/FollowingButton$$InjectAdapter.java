/*
 * Dagger members-injection binding for FollowingButton. attach resolves the Typeface binding
 * through the linker, getDependencies lists it under members bindings, and injectMembers writes
 * its value into the button's typeface field. Calling injectMembers before attach would
 * dereference a null binding. The null provide key means this binding only fills fields of buttons
 * created elsewhere.
 */
package com.ixvelix.socialexchange.ui.widgets.fontawesome;

import android.graphics.Typeface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FollowingButton$$InjectAdapter extends Binding<FollowingButton>
    implements MembersInjector<FollowingButton> {
  private Binding<Typeface> typefaceBinding;

  @Override
public final void injectMembers(FollowingButton object) {
    object.typeface = typefaceBinding.get();
  }

  // Explicit default constructor.
  public FollowingButton$$InjectAdapter() {
    super(null, "members/com.ixvelix.socialexchange.ui.widgets.fontawesome.FollowingButton", 
						false, FollowingButton.class);
  }

  @Override
public final void attach(Linker linker) {
    typefaceBinding = (Binding<Typeface>) linker.requestBinding("android.graphics.Typeface", FollowingButton.class, 
					getClass().getClassLoader());
  }

  @Override
public final void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(typefaceBinding);
  }
}
