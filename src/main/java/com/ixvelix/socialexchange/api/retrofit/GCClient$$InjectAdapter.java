/*
 * Dagger binding that constructs GCClient by hand. attach must run before get: it asks the linker
 * for the NetworkUtil and OkClient bindings by their class-name keys, getDependencies reports
 * those same two bindings so the graph can check them, and get builds a GCClient from their
 * current values.
 */
package com.ixvelix.socialexchange.api.retrofit;

import com.ixvelix.socialexchange.util.NetworkUtil;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit.client.OkClient;

/**
 * A binding for {@link GCClient}.
 */
public final class GCClient$$InjectAdapter extends Binding<GCClient> implements Provider<GCClient> {
  
  private Binding<NetworkUtil> networkUtilBinding;
  private Binding<OkClient> okClientBinding;

  public GCClient$$InjectAdapter() {
    super("com.ixvelix.socialexchange.api.retrofit.GCClient", "members/com.ixvelix.socialexchange.api.retrofit.GCClient", false, GCClient.class);
  }

@Override
public final void attach (Linker linker) {
networkUtilBinding = (Binding<NetworkUtil >) linker.requestBinding ("com.ixvelix.socialexchange.util.NetworkUtil", GCClient.class, getClass ().getClassLoader ());
okClientBinding = (Binding<OkClient >) linker.requestBinding ("retrofit.client.OkClient", GCClient.class, getClass ().getClassLoader ());
}

@Override
public final void getDependencies (Set getBindings, Set injectMembersBindings) {
getBindings.add (networkUtilBinding);
getBindings.add (okClientBinding);
}

@Override
public final GCClient get () {
  // Arguments follow the constructor order, network utility then client; each call returns a new
  // GCClient rather than a shared one.
  GCClient result = new GCClient (networkUtilBinding.get (), okClientBinding.get ());
return result;
}}
