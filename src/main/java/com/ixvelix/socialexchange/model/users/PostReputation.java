/*
 * A Gson-mapped reputation total for one category, built from category_id, category_name and
 * total_points. It can be parcelled and can build its own list row view. getView inflates the row,
 * lets ButterKnife fill the transient view fields and then sets their text and size.
 */
package com.ixvelix.socialexchange.model.users;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.util.ViewUtil;

import java.text.NumberFormat;
import java.util.Locale;

public class PostReputation implements Parcelable {
    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("total_points")
    private int points;

    /**
     * Transient, so Gson skips these fields. They are not parcelled either, and they point at the
     * row from the latest getView call.
     */
    transient TextView categoryTextView;
    transient TextView pointsTextView;
    transient View divider;

    public PostReputation() {
        // Prazno
    }

    public PostReputation(int categoryId, String categoryName, int points) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.points = points;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * Formats the points with US grouping, so 12345 becomes "12,345", followed by a space and the
     * points string resource.
     */
    public String getPointsDisplay(Context context) {
        return NumberFormat.getNumberInstance(Locale.US).format(points) + " " + context.getString(R.string.points);
    }

    /**
     * Returns a row for a LinearLayout list. The divider is removed only when isLast is true.
     */
    public View getView(LayoutInflater inflater, boolean isLast) {
        // Inflating with a null parent discards the layout params from the XML, so they are set
        // explicitly below.
        RelativeLayout contentView = (RelativeLayout) inflater.inflate(R.layout.post_reputation_list_item, null);
        // Fills categoryTextView, pointsTextView and divider through PostReputation$$ViewInjector.
        // They must be set before the setText calls.
        ButterKnife.inject(this, contentView);

        categoryTextView.setText(categoryName);
        pointsTextView.setText(getPointsDisplay(contentView.getContext()));

        // The row fills the parent's width and is a fixed 50 dp tall, converted to pixels for the
        // inflater's context.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ViewUtil.dpToPx(inflater.getContext(), 50));
        contentView.setLayoutParams(layoutParams);

        if (isLast) {
            contentView.removeView(divider);
        }

        return contentView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is categoryId, categoryName, points, and the private Parcel constructor
        // must read them in that same order.
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeInt(this.points);
    }

    private PostReputation(Parcel in) {
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
        this.points = in.readInt();
    }

    public static final Parcelable.Creator<PostReputation> CREATOR = new Parcelable.Creator<PostReputation>() {
        public PostReputation createFromParcel(Parcel source) {
            return new PostReputation(source);
        }

        public PostReputation[] newArray(int size) {
            return new PostReputation[size];
        }
    };
}
