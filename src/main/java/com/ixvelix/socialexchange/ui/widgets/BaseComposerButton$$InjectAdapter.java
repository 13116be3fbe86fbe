/*
 * Dagger members-injection binding that fills BaseComposerButton's typeface field from the
 * Typeface binding resolved in attach. With a null provide key it never constructs a button and
 * only injects one that already exists.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.graphics.Typeface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseComposerButton$$InjectAdapter extends Binding<BaseComposerButton> implements MembersInjector<BaseComposerButton> {
  private Binding<Typeface> typeface;

  public BaseComposerButton$$InjectAdapter() {
    super(null, "members/com.ixvelix.socialexchange.ui.widgets.BaseComposerButton", NOT_SINGLETON, BaseComposerButton.class);
  }

  @Override
  public void attach(Linker linker) {
    typeface = (Binding<Typeface>) linker.requestBinding("android.graphics.Typeface", BaseComposerButton.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(typeface);
  }

  @Override
  public void injectMembers(BaseComposerButton object) {
    // The value is fetched when injection runs, during the button's init.
    object.typeface = typeface.get();
  }
}
