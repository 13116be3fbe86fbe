package com.ixvelix.socialexchange.ui.widgets.popups;

import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects eventBus and postApiService into PostFlaggingDialog. The false flag marks the binding as
 * not a singleton, so every get() builds a new dialog.
 */
public final class PostFlaggingDialog$$InjectAdapter extends Binding<PostFlaggingDialog>
		implements Provider<PostFlaggingDialog>, MembersInjector<PostFlaggingDialog> {
	private Binding<GCEventBus> eventBus;
	private Binding<PostApiService> postApiService;

	public PostFlaggingDialog$$InjectAdapter() {
		super("com.ixvelix.socialexchange.ui.widgets.popups.PostFlaggingDialog", "members/com.ixvelix.socialexchange.ui.widgets.popups.PostFlaggingDialog", false, PostFlaggingDialog.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	public void attach(Linker linker) {
		// The keys are fully qualified type names and must match the keys under which these types
		// are provided.
		eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", PostFlaggingDialog.class, getClass().getClassLoader());
		postApiService = (Binding<PostApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.PostApiService", PostFlaggingDialog.class, getClass().getClassLoader());
	}

	/**
	 * Used internally to get dependencies at run time. 
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Only members-injection dependencies are listed, because the dialog is built with its
		// no-arg constructor.
		injectMembersBindings.add(eventBus);
		injectMembersBindings.add(postApiService);
	}

	/**
	 * Returns the fully provisioned instance satisfying the contract for
	 * {@code Provider<PostFlaggingDialog>}.
	 */
	@Override
	public PostFlaggingDialog get() {
		PostFlaggingDialog result = new PostFlaggingDialog();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects the {@code @Inject} fields of the provided instance.
	 */
	@Override
	public void injectMembers(PostFlaggingDialog object) {
		// Both bindings stay null until attach has run, so injection must follow linking.
		object.eventBus = eventBus.get();
		object.postApiService = postApiService.get();
	}

}
