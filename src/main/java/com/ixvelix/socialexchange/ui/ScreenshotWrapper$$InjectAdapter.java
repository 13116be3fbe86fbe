/*
 * Dagger binding that creates and fills ScreenshotWrapper objects. attach asks the linker for the
 * Context binding, and getDependencies reports it as needed only for member injection. get builds
 * an instance and injects it, and injectMembers copies the current Context into the object's
 * field. attach must run before get or injectMembers, since both read the context binding.
 */
package com.ixvelix.socialexchange.ui;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ScreenshotWrapper$$InjectAdapter extends Binding<ScreenshotWrapper> implements Provider<ScreenshotWrapper>, MembersInjector<ScreenshotWrapper> {
  private Binding<Context> context;

  public ScreenshotWrapper$$InjectAdapter() {
    super("com.ixvelix.socialexchange.ui.ScreenshotWrapper", "members/com.ixvelix.socialexchange.ui.ScreenshotWrapper", false, ScreenshotWrapper.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", ScreenshotWrapper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
  }

  @Override
  public ScreenshotWrapper get() {
    ScreenshotWrapper result = new ScreenshotWrapper();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScreenshotWrapper object) {
    object.context = context.get();
  }

}
