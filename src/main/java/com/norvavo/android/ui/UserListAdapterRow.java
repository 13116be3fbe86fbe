package com.norvavo.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavo.android.common.User;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.ui.util.AsyncImageLoader;

import com.google.inject.Inject;

/**
 * A tester's avatar, name and e-mail address in one row.
 */
public class UserListAdapterRow extends LinearLayout implements AsyncImageLoader.Callback {
    @Inject
    AsyncImageLoader imageLoader;

    final ImageView avatar;
    final TextView name;
    final TextView email;
    User user;

    public UserListAdapterRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        avatar = new ImageView(context);
        addView(avatar, new LayoutParams(5 * padding, 5 * padding));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        name = new TextView(context);
        email = new TextView(context);
        texts.addView(name);
        texts.addView(email);
        addView(texts);
        if (!isInEditMode()) {
            AppInjector.injectMembers(this);
        }
    }

    public void setUser(User user) {
        this.user = user;
        name.setText(user.getName());
        email.setText(user.getEmail());
        avatar.setImageBitmap(null);
        imageLoader.loadImage(user.getAvatarUrl(), this);
    }

    /** A late answer for a row that shows another user by now is dropped. */
    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        if (url.equals(user.getAvatarUrl())) {
            avatar.setImageBitmap(bitmap);
        }
    }
}
