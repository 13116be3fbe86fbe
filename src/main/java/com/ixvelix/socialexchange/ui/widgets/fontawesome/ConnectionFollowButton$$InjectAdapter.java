/*
 * Dagger members-injection binding for ConnectionFollowButton. attach asks the linker for the
 * Typeface binding, getDependencies reports it as a members dependency, and injectMembers copies
 * its current value into the button's package-private typeface field. attach must run before
 * injectMembers, because typefaceBinding stays null until then. The provide key passed to the
 * superclass is null because the class implements only MembersInjector and never constructs
 * buttons itself.
 */
package com.ixvelix.socialexchange.ui.widgets.fontawesome;

import android.graphics.Typeface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ConnectionFollowButton$$InjectAdapter extends Binding<ConnectionFollowButton>
    implements MembersInjector<ConnectionFollowButton> {
  private Binding<Typeface> typefaceBinding;

  @Override
public final void injectMembers(ConnectionFollowButton object) {
    object.typeface = typefaceBinding.get();
  }

  // Explicit default constructor.
  public ConnectionFollowButton$$InjectAdapter() {
    super(null, "members/com.ixvelix.socialexchange.ui.widgets.fontawesome.ConnectionFollowButton", 
						false, ConnectionFollowButton.class);
  }

  @Override
public final void attach(Linker linker) {
    typefaceBinding = (Binding<Typeface>) linker.requestBinding("android.graphics.Typeface", ConnectionFollowButton.class, 
					getClass().getClassLoader());
  }

  @Override
public final void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(typefaceBinding);
  }
}
