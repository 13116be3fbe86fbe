/*
 * Base FrameLayout for post reaction rows, holding the count view, the bound post id and an active
 * flag. Every constructor calls init, which subclasses override to find their child views, so init
 * runs before any subclass field initializer. Count changes go through setCount, which updates the
 * count view and requests a relayout and a redraw.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvelix.socialexchange.model.posts.Post;

public class BaseReactionView extends FrameLayout {

    /**
     * Set by subclass init; the count helpers fail if a subclass leaves it null.
     */
    protected VoteCountView countView;
    protected int postId;

    public BaseReactionView(Context context) {
        super(context);
        init();
    }

    public BaseReactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseReactionView(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
        init();
    }

    public BaseReactionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init(){
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bindPost(Post post){
        postId = post.getId();
    }

    protected final void incrementCount() {
        setCount(countView.getCount()+1);
    }

    protected final void decrementCount() {
        // No lower bound: a count of 0 becomes -1.
        setCount(countView.getCount()-1);
    }

    public final void setCount(int count) {
        countView.setCount(count);
        countView.requestLayout();
        countView.invalidate();
    }

    /**
     * False by default, so subclasses refuse taps until setActive(true) is called.
     */
    private boolean active;

    public void setActive(boolean active){
        this.active = active;
    }

    public final boolean isActive(){
        return active;
    }
}
