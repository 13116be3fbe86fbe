/*
 * Dagger binding that member-injects ShareButton. attach fetches the Typeface binding from the
 * linker, getDependencies adds it to the members set, and injectMembers assigns the bound Typeface
 * to the button's typeface field. attach must have run first, or typefaceBinding is still null.
 * The provide key is null because instances come from layout inflation, not from this binding.
 */
package com.ixvelix.socialexchange.ui.widgets.fontawesome;

import android.graphics.Typeface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ShareButton$$InjectAdapter extends Binding<ShareButton>
    implements MembersInjector<ShareButton> {
  private Binding<Typeface> typefaceBinding;

  @Override
public final void injectMembers(ShareButton object) {
    object.typeface = typefaceBinding.get();
  }

  // Explicit default constructor.
  public ShareButton$$InjectAdapter() {
    super(null, "members/com.ixvelix.socialexchange.ui.widgets.fontawesome.ShareButton", 
						false, ShareButton.class);
  }

  @Override
public final void attach(Linker linker) {
    typefaceBinding = (Binding<Typeface>) linker.requestBinding("android.graphics.Typeface", ShareButton.class, 
					getClass().getClassLoader());
  }

  @Override
public final void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(typefaceBinding);
  }
}
