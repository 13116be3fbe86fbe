/*
 * Holds a Context field that Dagger fills when the constructor calls Injector.inject.
 */
package com.ixvelix.socialexchange.ui;

import android.content.Context;

import com.ixvelix.socialexchange.dagger.Injector;

import javax.inject.Inject;

public class ScreenshotWrapper {

    @Inject
    Context context;

    public ScreenshotWrapper(){
        Injector.inject(this);
    }

}
