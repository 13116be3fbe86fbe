/*
 * Binds the three row views of the post_reputation_list_item layout into a PostReputation's
 * fields, and clears them again in reset.
 */
package com.ixvelix.socialexchange.model.users;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class PostReputation$$ViewInjector {
    /**
     * Each lookup is required, and the quoted field name describes the view in ButterKnife's error
     * when the id is missing from source.
     */
    public static void inject(ButterKnife.Finder finder, final PostReputation target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.category_tv, "field 'categoryTextView'");
        target.categoryTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.points_tv, "field 'pointsTextView'");
        target.pointsTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.divider = view;
    }

    /**
     * Drops the view references so the target no longer holds the row views.
     */
    public static void reset(PostReputation target) {
        target.categoryTextView = null;
        target.pointsTextView = null;
        target.divider = null;
    }
}
