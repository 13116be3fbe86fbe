package com.ixvelix.socialexchange.ui.recyclerviews;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the @Inject fields of ConnectionsRecyclerAdapter and of its supertype.
 */
public final class ConnectionsRecyclerAdapter$$InjectAdapter extends Binding<ConnectionsRecyclerAdapter>
		implements
			MembersInjector<ConnectionsRecyclerAdapter> {
	private Binding<com.ixvelix.socialexchange.ui.util.GCEventBus> eventBus;
	private Binding<com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerAdapter> supertype;

	public ConnectionsRecyclerAdapter$$InjectAdapter() {
		// A null provide key makes this binding a members injector for ConnectionsRecyclerAdapter
		// only. It cannot supply instances.
		super(null, "members/com.ixvelix.socialexchange.ui.recyclerviews.ConnectionsRecyclerAdapter", false,
				ConnectionsRecyclerAdapter.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		eventBus = (Binding<com.ixvelix.socialexchange.ui.util.GCEventBus>) linker.requestBinding(
				"com.ixvelix.socialexchange.ui.util.GCEventBus", ConnectionsRecyclerAdapter.class,
				getClass().getClassLoader());
		// The "members/" key requests the field injector of BaseRecyclerAdapter, not an instance
		// provider.
		supertype = (Binding<com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerAdapter>) linker
				.requestBinding(
						"members/com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerAdapter",
						ConnectionsRecyclerAdapter.class, getClass().getClassLoader(), false,
						true);
	}

	/**
	 * Adds the bindings for the instance's dependencies.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Both are member-injection dependencies. None is needed to construct the adapter.
		injectMembersBindings.add(eventBus);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Injects any member fields annotated with dependencies.
	 */
	@Override
	public void injectMembers(ConnectionsRecyclerAdapter object) {
		// The adapter's own field is set first. Then the supertype's fields are filled through its
		// members binding.
		object.eventBus = eventBus.get();
		supertype.injectMembers(object);
	}
}
