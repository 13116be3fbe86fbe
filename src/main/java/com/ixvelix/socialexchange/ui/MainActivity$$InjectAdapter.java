/*
 * Supplies MainActivity instances to the Dagger object graph and fills the injectable fields of an
 * existing instance. attach resolves one binding per dependency through the linker,
 * getDependencies reports those bindings so the graph can check and link them, and injectMembers
 * reads a value from each and assigns it to the matching MainActivity field before handing over to
 * the base activity's member injection. attach must run before injectMembers or get, because until
 * then every binding field is null.
 */
package com.ixvelix.socialexchange.ui;

import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl;
import com.ixvelix.socialexchange.db.DBController;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.SessionManager;
import com.ixvelix.socialexchange.model.scholarships.ScholarshipManager;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MainActivity$$InjectAdapter extends Binding<MainActivity>
implements MembersInjector<MainActivity>, Provider<MainActivity> {
  /**
   * One binding per injected MainActivity field, named after that field; each is filled in attach
   * and read in injectMembers.
   */
  private Binding<GcmRegistrar> gcmRegistrar;
  private Binding<DBController> dbController;
  private Binding<NotificationApiServiceImpl> notificationApiServiceImpl;
  private Binding<NotificationApiService> notificationApiService;
  private Binding<UserApiService> userApiService;
  private Binding<GCEventBus> eventBus;
  private Binding<ScholarshipManager> scholarshipManager;
  private Binding<SessionCache> sessionCache;
  private Binding<CurrentUserWrapper> currentUserWrapper;
  private Binding<SessionManager> sessionManager;
  /**
   * Member-injection binding for BaseFragmentActivity, so that fields declared on the base class
   * get injected as well.
   */
  private Binding<BaseFragmentActivity> supertype;

  /**
   * The first key is the plain class name used when an instance is provided, and the "members/"
   * key is used when only fields are injected; false marks the binding as not a singleton, so each
   * get builds a new activity.
   */
  public MainActivity$$InjectAdapter() {
    super("com.ixvelix.socialexchange.ui.MainActivity", "members/com.ixvelix.socialexchange.ui.MainActivity", false, MainActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified name of the field's declared type, MainActivity.class is
    // passed as the requester, and the adapter's own class loader is used to load the type.
    gcmRegistrar = (Binding<GcmRegistrar>) linker.requestBinding("com.ixvelix.socialexchange.util.gcm.GcmRegistrar", MainActivity.class, getClass().getClassLoader());
    dbController = (Binding<DBController>) linker.requestBinding("com.ixvelix.socialexchange.db.DBController", MainActivity.class, getClass().getClassLoader());
    notificationApiServiceImpl = (Binding<NotificationApiServiceImpl>) linker.requestBinding("com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl", MainActivity.class, getClass().getClassLoader());
    notificationApiService = (Binding<NotificationApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService", MainActivity.class, getClass().getClassLoader());
    userApiService = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", MainActivity.class, getClass().getClassLoader());
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", MainActivity.class, getClass().getClassLoader());
    scholarshipManager = (Binding<ScholarshipManager>) linker.requestBinding("com.ixvelix.socialexchange.model.scholarships.ScholarshipManager", MainActivity.class, getClass().getClassLoader());
    sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", MainActivity.class, getClass().getClassLoader());
    currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", MainActivity.class, getClass().getClassLoader());
    sessionManager = (Binding<SessionManager>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionManager", MainActivity.class, getClass().getClassLoader());
    // The base class is requested by its "members/" key, so only its field injection is linked and
    // not a way to construct it.
    supertype = (Binding<BaseFragmentActivity>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragmentActivity", MainActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members-injection set rather than the get set, because all of
    // them are consumed by injectMembers.
    injectMembersBindings.add(gcmRegistrar);
    injectMembersBindings.add(dbController);
    injectMembersBindings.add(notificationApiServiceImpl);
    injectMembersBindings.add(notificationApiService);
    injectMembersBindings.add(userApiService);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(scholarshipManager);
    injectMembersBindings.add(sessionCache);
    injectMembersBindings.add(currentUserWrapper);
    injectMembersBindings.add(sessionManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MainActivity get() {
    // Builds through the no-argument constructor and then injects fields, so the instance is fully
    // populated before it is returned.
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainActivity object) {
    // Subclass fields are assigned first and base-class fields last; each binding is asked for its
    // value at the moment of injection.
    object.gcmRegistrar = gcmRegistrar.get();
    object.dbController = dbController.get();
    object.notificationApiServiceImpl = notificationApiServiceImpl.get();
    object.notificationApiService = notificationApiService.get();
    object.userApiService = userApiService.get();
    object.eventBus = eventBus.get();
    object.scholarshipManager = scholarshipManager.get();
    object.sessionCache = sessionCache.get();
    object.currentUserWrapper = currentUserWrapper.get();
    object.sessionManager = sessionManager.get();
    supertype.injectMembers(object);
  }

}
