package com.ixvelix.socialexchange.ui.widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.listeners.RemoveFilterTagListener;

/**
 * A removable tag: a label and a remove control. Tapping the control hands this tag to the remove
 * listener, which takes it out of its parent.
 */
public class FilterTag extends LinearLayout {

    RemoveFilterTagListener listener;

    private final TextView labelTextView;

    public FilterTag(Context context) {
        super(context);
        inflate(context, R.layout.filter_tag, this);
        labelTextView = (TextView) findViewById(R.id.filter_tag_label);
        View removeView = findViewById(R.id.filter_tag_remove);
        removeView.setOnClickListener(new FilterTagClickListener(this));
    }

    public void setLabel(String label) {
        labelTextView.setText(label);
    }

    public void setRemoveListener(RemoveFilterTagListener listener) {
        this.listener = listener;
    }
}
