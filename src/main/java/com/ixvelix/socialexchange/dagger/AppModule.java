/*
 * Holds the running application and hands the graph three things: the application itself, its
 * activity fetcher and a newly built event bus.
 */
package com.ixvelix.socialexchange.dagger;

import com.ixvelix.socialexchange.SocialExchangeApplication;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.TopLevelActivityFetcher;

import javax.inject.Singleton;

public class AppModule {

    private final SocialExchangeApplication application;

    public AppModule(SocialExchangeApplication application) {
        this.application = application;
    }

    @Singleton
    SocialExchangeApplication getApplication() {
        return application;
    }

    @Singleton
    TopLevelActivityFetcher getTopLevelActivityFetcher(SocialExchangeApplication application) {
        // Uses the application argument resolved by the graph, which is the same object as the
        // field.
        return application.getActivityFetcher();
    }

    @Singleton
    GCEventBus getEventBus() {
        // Each call builds a new bus; whether it is shared depends on the binding's singleton
        // flag.
        return new GCEventBus();
    }
}
