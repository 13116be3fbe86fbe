package com.norvavo.android.ui.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import com.google.inject.Inject;

/**
 * The icon font, from the application's assets.
 */
public class FontAwesome {
    private final Typeface typeface;

    @Inject
    FontAwesome(AssetManager assets) {
        typeface = Typeface.createFromAsset(assets, "fonts/fontawesome.ttf");
    }

    public void apply(TextView view) {
        view.setTypeface(typeface);
    }
}
