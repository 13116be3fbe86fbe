/*
 * Supplies SelectPostComposerDialog with its session cache, current-user wrapper and event bus
 * through Dagger bindings. attach requests one binding per dependency, getDependencies reports
 * them as member-injection dependencies, and injectMembers copies each binding's value into the
 * dialog's field; get builds a new dialog and injects it in one step.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as the provider of new dialogs and as the member injector for dialogs that already
 * exist.
 */
public final class SelectPostComposerDialog$$InjectAdapter extends Binding<SelectPostComposerDialog>
		implements Provider<SelectPostComposerDialog>, MembersInjector<SelectPostComposerDialog> {
	private Binding<SessionCache> sessionCache;
	private Binding<CurrentUserWrapper> currentUser;
	private Binding<GCEventBus> eventBus;

	public SelectPostComposerDialog$$InjectAdapter() {
		super("com.ixvelix.socialexchange.ui.widgets.popups.SelectPostComposerDialog", "members/com.ixvelix.socialexchange.ui.widgets.popups.SelectPostComposerDialog", false, SelectPostComposerDialog.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	public void attach(Linker linker) {
		// Each key is the dependency's fully qualified class name; the dialog class is passed as
		// the requester, and the adapter's own class loader resolves the type.
		sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", SelectPostComposerDialog.class, getClass().getClassLoader());
		currentUser = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", SelectPostComposerDialog.class, getClass().getClassLoader());
		eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", SelectPostComposerDialog.class, getClass().getClassLoader());
	}

	/**
	 * Used internally to get dependencies at run time. 
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Only the second set is filled because the dialog is built with its no-argument
		// constructor; all three dependencies are field injections.
		injectMembersBindings.add(sessionCache);
		injectMembersBindings.add(currentUser);
		injectMembersBindings.add(eventBus);
	}

	/**
	 * Returns the fully provisioned instance satisfying the contract for
	 * {@code Provider<SelectPostComposerDialog>}.
	 */
	@Override
	public SelectPostComposerDialog get() {
		SelectPostComposerDialog result = new SelectPostComposerDialog();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects the {@code @Inject} fields of the provided instance.
	 */
	@Override
	public void injectMembers(SelectPostComposerDialog object) {
		// attach must have run first, or these binding fields are still null.
		object.sessionCache = sessionCache.get();
		object.currentUser = currentUser.get();
		object.eventBus = eventBus.get();
	}

}
