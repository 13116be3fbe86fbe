/*
 * Holds one object graph for the whole process. init creates it or extends it with more modules,
 * and inject then fills an object's fields from it. Calling inject before init fails on the null
 * graph.
 */
package com.ixvelix.socialexchange.dagger;

import dagger.ObjectGraph;

public class Injector {
    private static ObjectGraph graph = null;

    public static void init(Object... modules) {
        if (graph == null) {
            graph = ObjectGraph.create(modules);
        } else {
            graph = graph.plus(modules);
        }

        graph.injectStatics();
    }

    public static final void inject(Object injectable) {
        graph.inject(injectable);
    }
}
