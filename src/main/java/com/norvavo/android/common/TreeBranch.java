/*
 * Inner node of the Tree structure: a named TreeItem that owns an ordered list of child items,
 * each a value or a further branch. It serializes itself recursively to JSON, indented or
 * minified, by calling toJSON or toMinifiedJSON on each child. It travels through a Parcel as its
 * name followed by the child list.
 */
package com.norvavo.android.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Represents tree branch.
 */
class TreeBranch extends TreeItem {
    public static final Parcelable.Creator<TreeBranch> CREATOR = new Parcelable.Creator<TreeBranch>() {
        @Override
        public final TreeBranch createFromParcel(Parcel in) {
            return new TreeBranch(in);
        }

        @Override
        public final TreeBranch[] newArray(int size) {
            return new TreeBranch[size];
        }
    };

    /**
     * getItems returns this list itself, so Tree's path methods add to and clear children here
     * directly.
     */
    private final List<TreeItem> items = new ArrayList<TreeItem>();

    public TreeBranch() {
    }

    public TreeBranch(String name) {
        super(name);
    }

    public TreeBranch(String name, Collection<TreeItem> items) {
        super(name);
        this.items.addAll(items);
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public TreeBranch(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Gets current branch items collection.
     * @return instance of the items collection.
     */
    public List<TreeItem> getItems() {
        return this.items;
    }

    @Override
    public String toJSON() {
        StringBuilder sb = new StringBuilder();

        // The indented form puts the children on separate lines with commas between them; for
        // example, branch "a" with values x=1 and y=2 gives the quoted name, then {, then each
        // child on its own line, then }.
        sb.append("\"" + name + "\": ");
        sb.append("{\n");
        for (int i = 0; i < items.size(); ++i) {
            sb.append(items.get(i).toJSON());

            if (i + 1 < items.size()) {
                sb.append(",");
            }

            sb.append("\n");
        }
        sb.append("}");

        return sb.toString();
    }

    @Override
    public String toMinifiedJSON() {
        StringBuilder sb = new StringBuilder();

        // The minified form of the same branch is "a":{"x":1,"y":2}, with no spaces or line
        // breaks.
        sb.append("\"" + name + "\":");
        sb.append("{");
        for (int i = 0; i < items.size(); ++i) {
            sb.append(items.get(i).toMinifiedJSON());

            if (i + 1 < items.size()) {
                sb.append(",");
            }
        }
        sb.append("}");

        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The write order, name and then list, must match the read order in readFromParcel.
        dest.writeString(name);
        dest.writeList(items);
    }

    @SuppressWarnings("unchecked")
    public final void readFromParcel(Parcel in) {
        name = in.readString();
        // The class loader lets Parcel rebuild TreeValue and TreeBranch children through their
        // CREATOR fields.
        in.readList(items, TreeItem.class.getClassLoader());
    }

    @Override
    public boolean equals(Object obj) {
        // Names must match first through TreeItem.equals; children are then compared by count and
        // containment. Order is ignored, and membership is checked in one direction only, so
        // duplicates are not counted.
        if (!super.equals(obj)) {
            return false;
        }

        if (!(obj instanceof TreeBranch)) {
            return false;
        }

        TreeBranch otherItem = (TreeBranch) obj;
        if (items.size() != otherItem.items.size()) {
            return false;
        }

        for (TreeItem item : items) {
            boolean res = otherItem.items.contains(item);
            if (!res) {
                return false;
            }
        }

        return true;
    }
}
