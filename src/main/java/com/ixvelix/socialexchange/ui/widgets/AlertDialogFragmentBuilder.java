/*
 * Collects an image resource, a title, a message and optional button label ids, then build packs
 * them under the argument keys that AlertDialogFragment.onCreate reads and attaches them to a new
 * fragment. Button ids left at zero stay zero in the Bundle, which the fragment treats as its
 * defaults.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.os.Bundle;

public class AlertDialogFragmentBuilder {

    private final int image;

    private final String title, error;
    private int positiveButton, negativeButton, neutralButton;

    /**
     * Package-private: callers reach it through AlertDialogFragment.builder or a subclass.
     */
    AlertDialogFragmentBuilder(int image, String title, String error) {
        this.image = image;
        this.title = title;
        this.error = error;
    }

    public final AlertDialogFragmentBuilder setPositiveButton(int title) {
        this.positiveButton = title;
        return this;
    }

    public final AlertDialogFragmentBuilder setNegativeButton(int title) {
        this.negativeButton = title;
        return this;
    }

    public final AlertDialogFragmentBuilder setNeutralButton(int title) {
        this.neutralButton = title;
        return this;
    }

    public final AlertDialogFragment build() {
        Bundle args = new Bundle();
        args.putInt("image", image);
        args.putString("title", title);
        args.putString("error", error);
        args.putInt("positiveButton", positiveButton);
        args.putInt("negativeButton", negativeButton);
        args.putInt("neutralButton", neutralButton);

        AlertDialogFragment fragment = createFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Subclasses override this to choose the fragment type; the arguments are attached to whatever
     * it returns.
     */
    protected AlertDialogFragment createFragment() {
        return new AlertEventDialogFragment();
    }

}
