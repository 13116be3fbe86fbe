package com.ixvelix.socialexchange.dagger;

import dagger.ObjectGraph;

public class Injector {
    private static ObjectGraph graph = null;

    public static void init(Object... modules) {
        if (graph == null) {
            graph = ObjectGraph.b(modules);
        } else {
            graph = graph.a(modules);
        }

        graph.a();
    }

    /**
     * init must have run first. Before that, graph is null and this call throws
     * NullPointerException.
     */
    public static final void inject(Object injectable) {
        graph.a(injectable);
    }
}
