/*
 * Supplies NotificationActivity to the dependency graph. attach resolves one binding for each
 * injected field and one members binding for BaseFragmentActivity, and getDependencies reports all
 * four as members-injection dependencies. injectMembers copies each resolved value into the
 * activity's package-visible fields, then hands the same object to the superclass binding. get
 * builds a new instance with the no-argument constructor and runs that same injection. attach must
 * run before get or injectMembers, since the binding fields are null until it does.
 */
package com.ixvelix.socialexchange.ui.notifications;

import com.ixvelix.socialexchange.model.notifications.NotificationStatusManager;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing the graph edge between a constructor and its dependency.
 */
public final class NotificationActivity$$InjectAdapter extends Binding<NotificationActivity>
    implements MembersInjector<NotificationActivity>, Provider<NotificationActivity> {
  private Binding<GCEventBus> eventBus;
  private Binding<NotificationStatusManager> notificationStatusManager;
  private Binding<CurrentUserWrapper> currentUserWrapper;
  /**
   * Obtained under the members/ key, so it fills the superclass's own injected fields rather than
   * creating a BaseFragmentActivity.
   */
  private Binding<BaseFragmentActivity> supertype;

  public NotificationActivity$$InjectAdapter() {
    // The first key is for provision and the second for members injection. The false argument
    // marks the binding as not a singleton, so every get builds a new activity.
    super("com.ixvelix.socialexchange.ui.notifications.NotificationActivity", "members/com.ixvelix.socialexchange.ui.notifications.NotificationActivity", false, NotificationActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", NotificationActivity.class, getClass().getClassLoader());
    notificationStatusManager = (Binding<NotificationStatusManager>) linker.requestBinding("com.ixvelix.socialexchange.model.notifications.NotificationStatusManager", NotificationActivity.class, getClass().getClassLoader());
    currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", NotificationActivity.class, getClass().getClassLoader());
    // The first trailing flag, false, lets this lookup succeed even if BaseFragmentActivity has no
    // injected fields of its own.
    supertype = (Binding<BaseFragmentActivity>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragmentActivity", NotificationActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(notificationStatusManager);
    injectMembersBindings.add(currentUserWrapper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NotificationActivity get() {
    NotificationActivity result = new NotificationActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationActivity object) {
    object.eventBus = eventBus.get();
    object.notificationStatusManager = notificationStatusManager.get();
    object.currentUserWrapper = currentUserWrapper.get();
    // The superclass fields are filled last, after this class's three fields have been set.
    supertype.injectMembers(object);
  }

}
