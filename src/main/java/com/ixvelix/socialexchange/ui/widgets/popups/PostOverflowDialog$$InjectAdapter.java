package com.ixvelix.socialexchange.ui.widgets.popups;

import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PostOverflowDialog$$InjectAdapter extends Binding<PostOverflowDialog>
		implements Provider<PostOverflowDialog>, MembersInjector<PostOverflowDialog> {
	private Binding<GCEventBus> eventBus;
	private Binding<PostApiService> postApiService;

	public PostOverflowDialog$$InjectAdapter() {
		super("com.ixvelix.socialexchange.ui.widgets.popups.PostOverflowDialog", "members/com.ixvelix.socialexchange.ui.widgets.popups.PostOverflowDialog", false, PostOverflowDialog.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	public void attach(Linker linker) {
		eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", PostOverflowDialog.class, getClass().getClassLoader());
		postApiService = (Binding<PostApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.PostApiService", PostOverflowDialog.class, getClass().getClassLoader());
	}

	/**
	 * Used internally to get dependencies at run time. 
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(eventBus);
		injectMembersBindings.add(postApiService);
	}

	/**
	 * Returns the fully provisioned instance satisfying the contract for
	 * {@code Provider<PostOverflowDialog>}.
	 */
	@Override
	public PostOverflowDialog get() {
		PostOverflowDialog result = new PostOverflowDialog();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects the {@code @Inject} fields of the provided instance.
	 */
	@Override
	public void injectMembers(PostOverflowDialog object) {
		object.eventBus = eventBus.get();
		object.postApiService = postApiService.get();
	}

}
