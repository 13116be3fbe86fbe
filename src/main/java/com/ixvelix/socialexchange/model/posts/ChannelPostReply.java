/*
 * A reply in a channel post thread, linked to its parent reply and its child replies, with a
 * nesting level. It also holds list display state: its own position, its parent's position,
 * whether its children are showing and whether more replies should be shown. All fields start at
 * 0, false or null until set.
 */
package com.ixvelix.socialexchange.model.posts;

import java.util.List;

public class ChannelPostReply extends Post {
    private int level;
    private ChannelPostReply parent;
    private List<ChannelPostReply> children;

    private int position;
    private boolean childrenShowing;
    private int parentPosition;
    private boolean showMoreReplies;

    public ChannelPostReply() {
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ChannelPostReply getParent() {
        return parent;
    }

    public void setParent(ChannelPostReply parent) {
        this.parent = parent;
    }

    public List<ChannelPostReply> getChildren() {
        return children;
    }

    public void setChildren(List<ChannelPostReply> children) {
        // The parent of each child is not set here, so callers must link both directions
        // themselves. children stays null until this is called.
        this.children = children;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isChildrenShowing() {
        return childrenShowing;
    }

    public void setChildrenShowing(boolean childrenShowing) {
        this.childrenShowing = childrenShowing;
    }

    public boolean shouldShowMoreReplies() {
        return showMoreReplies;
    }

    public void setShowMoreReplies(boolean showMoreReplies) {
        this.showMoreReplies = showMoreReplies;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
