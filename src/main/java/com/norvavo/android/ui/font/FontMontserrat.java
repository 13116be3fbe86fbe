package com.norvavo.android.ui.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import com.google.inject.Inject;

/**
 * The text font of the library's forms, from the application's assets.
 */
public class FontMontserrat {
    private final Typeface typeface;

    @Inject
    FontMontserrat(AssetManager assets) {
        typeface = Typeface.createFromAsset(assets, "fonts/Montserrat-Regular.ttf");
    }

    public void apply(TextView view) {
        view.setTypeface(typeface);
    }
}
