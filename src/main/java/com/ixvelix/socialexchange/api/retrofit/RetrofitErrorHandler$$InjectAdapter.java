/*
 * Dagger binding that constructs RetrofitErrorHandler by hand. attach must run first: it requests
 * the event bus, top-level activity fetcher and Context bindings from the linker by their fully
 * qualified type names. getDependencies reports those three bindings so the graph can check them,
 * and get passes their current values to the constructor.
 */
package com.ixvelix.socialexchange.api.retrofit;

import android.content.Context;

import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.TopLevelActivityFetcher;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link RetrofitErrorHandler}.
 */
public final class RetrofitErrorHandler$$InjectAdapter extends Binding<RetrofitErrorHandler> implements Provider<RetrofitErrorHandler> {
  
  private Binding<GCEventBus> eventBusBinding;
  private Binding<TopLevelActivityFetcher> fetcherBinding;
  private Binding<Context> contextBinding;

  public RetrofitErrorHandler$$InjectAdapter() {
    super("com.ixvelix.socialexchange.api.retrofit.RetrofitErrorHandler", "members/com.ixvelix.socialexchange.api.retrofit.RetrofitErrorHandler", false, RetrofitErrorHandler.class);
  }

  @Override
  public final void attach (Linker linker) {
    eventBusBinding = (Binding<GCEventBus >) linker.requestBinding ("com.ixvelix.socialexchange.ui.util.GCEventBus", RetrofitErrorHandler.class, getClass ().getClassLoader ());
    fetcherBinding = (Binding<TopLevelActivityFetcher >) linker.requestBinding ("com.ixvelix.socialexchange.util.TopLevelActivityFetcher", RetrofitErrorHandler.class, getClass ().getClassLoader ());
    contextBinding = (Binding<Context >) linker.requestBinding ("android.content.Context", RetrofitErrorHandler.class, getClass ().getClassLoader ());
  }

  @Override
  public final void getDependencies (Set getBindings, Set injectMembersBindings) {
    getBindings.add (eventBusBinding);
    getBindings.add (fetcherBinding);
    getBindings.add (contextBinding);
  }

  @Override
  public final RetrofitErrorHandler get () {
    // Arguments follow the constructor order: event bus, activity fetcher, context. A new handler
    // is built on each call, and because its constructor subscribes to the activity stream, every
    // instance adds its own subscription.
    RetrofitErrorHandler result = new RetrofitErrorHandler (eventBusBinding.get (), fetcherBinding.get (), contextBinding.get ());
    return result;
  }}
