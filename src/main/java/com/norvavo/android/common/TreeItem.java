package com.norvavo.android.common;

import android.os.Parcelable;

abstract class TreeItem implements Parcelable {
    protected String name = null;

    protected TreeItem() {
    }

    /**
     * Default constructor.
     * @param name name of the current tree item.
     */
    public TreeItem(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TreeItem)) {
            return false;
        }

        TreeItem otherItem = (TreeItem) obj;
        if (name != otherItem.name) {
            return name.equals(otherItem.name);
        }

        return true;
    }

    /**
     * Converts tree item to json representation.
     * @return json representation.
     */
    public abstract String toJSON();

    /**
     * Converts tree item to minified json representation.
     * @return minified json representation.
     */
    public abstract String toMinifiedJSON();
}
