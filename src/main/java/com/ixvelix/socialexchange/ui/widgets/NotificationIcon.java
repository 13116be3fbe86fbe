/*
 * A compound view that inflates the notification_icon layout into itself and shows a count badge
 * over it. Each of the three constructors runs initViews, so the badge views are always found
 * before setCount can be called. A count of zero or less hides the badge, counts from 1 to 99 show
 * the number, and 100 or more show "+". For example, 150 shows "+".
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelix.socialexchange.R;

public class NotificationIcon extends RelativeLayout {
    private TextView badgeText;
    private View badgeView;

    public NotificationIcon(Context context) {
        super(context);
        initViews();
    }

    public NotificationIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NotificationIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the layout's children to this view, so the
        // findViewById calls below search those children.
        inflate(getContext(), R.layout.notification_icon, this);
        badgeText = (TextView) findViewById(R.id.badge_text);
        badgeView = findViewById(R.id.badge_view_wrapper);
    }

    /**
     * Both the text and its wrapper are hidden or shown together, so an empty badge never appears.
     */
    public final void setCount(int count) {
        badgeText.setText(String.valueOf(count));

        if (count <= 0) {
            badgeText.setVisibility(View.GONE);
            badgeView.setVisibility(View.GONE);
        } else {
            if (count < 100) {
                badgeText.setText(String.valueOf(count));
            } else {
                badgeText.setText("+");
            }
            badgeText.setVisibility(View.VISIBLE);
            badgeView.setVisibility(View.VISIBLE);
        }
    }
}
