/*
 * Binds ChannelSuggestionActivity's language, name, category, rating and description views from
 * the given source and attaches click handlers to five views. The language view opens
 * pickLanguage, cancel finishes the activity, submit calls submit, and the category and rating
 * rows call pickCategory and snapBack. reset clears only the five view fields; the listeners stay
 * on their views.
 */
package com.ixvelix.socialexchange.ui.channel_suggestion;

import com.ixvelix.socialexchange.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the views and click handlers of ChannelSuggestionActivity and releases the views.
 */
public class ChannelSuggestionActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ChannelSuggestionActivity target, Object source)
    {
        View view;
        // The same view is both stored in languageTextView and given a click listener, so its
        // lookup description names both the field and the method.
        view = finder.findRequiredView(source, R.id.channel_suggestion_language, "field 'mLanguageTextView' and method 'onSelectLanguageClick'");
        target.languageTextView = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.pickLanguage();
            }
        });
        target.nameEditText = (EditText) finder.findRequiredView(source, R.id.channel_suggestion_name, "field 'mNameEditText'");
        target.categoryTextView = (TextView) finder.findRequiredView(source, R.id.channel_suggestion_category, "field 'mCategoryTextView'");
        target.ratingTextView = (TextView) finder.findRequiredView(source, R.id.channel_suggestion_rating, "field 'mChannelRatingTextView'");
        target.descriptionEditText = (EditText) finder.findRequiredView(source, R.id.channel_suggestion_description, "field 'mDescriptionEditText'");
        // Cancel, submit and the two row views are found only for their listeners and are kept in
        // no field; a missing id throws with the quoted method description.
        view = finder.findRequiredView(source, R.id.channel_suggestion_cancel, "method 'onCancelClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.finish();
            }
        });
        view = finder.findRequiredView(source, R.id.channel_suggestion_submit, "method 'onSubmitClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.submit();
            }
        });
        view = finder.findRequiredView(source, R.id.channel_suggestion_category_row, "method 'onSelectCategoryClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.pickCategory();
            }
        });
        view = finder.findRequiredView(source, R.id.channel_suggestion_rating_row, "method 'onSelectRatingClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The rating row opens the rating picker through snapBack.
                target.snapBack();
            }
        });
    }

    public static void reset(ChannelSuggestionActivity target)
    {
        target.languageTextView = null;
        target.nameEditText = null;
        target.categoryTextView = null;
        target.ratingTextView = null;
        target.descriptionEditText = null;
    }
}
