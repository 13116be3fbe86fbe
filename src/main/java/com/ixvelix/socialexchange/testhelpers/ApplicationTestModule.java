/*
 * Supplies fixed auth objects to the graph: one shared SessionCache that is cleared before it is
 * first handed out, and a new Session with hard-coded constructor values each time one is
 * injected.
 */
package com.ixvelix.socialexchange.testhelpers;

import com.ixvelix.socialexchange.model.auth.Session;
import com.ixvelix.socialexchange.model.auth.SessionCache;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * With overrides set, these providers take precedence over bindings of the same type from other
 * modules in the graph.
 */
@Module(overrides = true, library = true)
public class ApplicationTestModule {
   @Provides @Singleton
   SessionCache provideSessionHelper() {
      SessionCache sessionCache = new SessionCache();
      sessionCache.clearSessionCache();
      return sessionCache;
   }

   @Provides
   Session provideSession() {
      Session session = new Session("accessToken123", 3600, "refreshToken123", "scope123", "tokenType123");
      return session;
   }
}
