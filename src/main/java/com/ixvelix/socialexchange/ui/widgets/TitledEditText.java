/*
 * A vertical layout that pairs a title label with an edit field. When built from XML, the title
 * and hint come from the TitledEditText styleable attributes. Every constructor inflates the
 * layout into itself and binds both views, and the attribute constructors then apply the hint and
 * title. getEditText gives callers the field itself.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class TitledEditText extends LinearLayout {

    TextView titleView;

    EditText editText;

    public TitledEditText(final Context context) {
        super(context);
        init(context);
    }

    public TitledEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // initAttributes calls init first, so both views exist before the attribute values are
        // applied.
        initAttributes(context, attrs);
    }

    public TitledEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void init(final Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as the root attaches the layout's children directly to this view,
        // which ButterKnife then searches.
        inflate(context, R.layout.gc_view_titled_edit_text, this);

        ButterKnife.inject(this);
    }

    private void initAttributes(final Context context, final AttributeSet attrs) {
        init(context);

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TitledEditText, 0, 0);


        // Index 1 holds the hint, index 0 the title.
        final String hintText = attributes.getString(1);
        final String titleText = attributes.getString(0);


        // Recycled once both strings have been read; the strings remain usable afterwards.
        attributes.recycle();

        // An attribute left unset comes back as null from getString, which leaves the hint or
        // title empty.
        editText.setHint(hintText);
        titleView.setText(titleText);
    }

    public final EditText getEditText() {
        return editText;
    }
}
