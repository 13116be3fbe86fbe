package com.norvavo.android.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents tree data structures.
 */
public class Tree implements Parcelable {
    public static final String PATH_SEPARATOR = "/";

    public static final Parcelable.Creator<Tree> CREATOR = new Parcelable.Creator<Tree>() {
        @Override
        public final Tree createFromParcel(Parcel in) {
            return new Tree(in);
        }

        @Override
        public final Tree[] newArray(int size) {
            return new Tree[size];
        }
    };

    private static final String TAG = Tree.class.getName();

    private final List<TreeItem> items = new ArrayList<TreeItem>();

    public Tree() {
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public Tree(Parcel in) {
        readFromParcel(in);
    }

    public List<TreeItem> getItems() {
        return this.items;
    }

    /**
     * Tries to generate Tree from json object.
     *
     * @param json given json which needs to be parsed.
     * @return Tree items list.
     */
    public static Tree fromJSONObject(JSONObject json) {
        if (json == null) {
            return null;
        }

        Tree tree = new Tree();
        try {
            JSONArray keys = json.names();
            if (keys != null) {
                for (int i = 0; i < keys.length(); ++i) {
                    String key = keys.getString(i);
                    Object value = json.get(key);
                    if (value instanceof JSONObject) {
                        tree.attachTree(key, fromJSONObject((JSONObject) value));
                    } else {
                        tree.setValue(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            return null;
        }

        return tree;
    }

    /**
     * Tries to generate Tree from json string.
     *
     * @param jsonString given json string.
     * @return Tree instance if parsing is successful, or null.
     */
    public static Tree fromJSON(String jsonString) {
        Tree tree = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            tree = fromJSONObject(json);
        } catch (JSONException e) {
            /* Ignore */
        }

        return tree;
    }

    private TreeItem findItem(List<TreeItem> itemList, String name) {
        if (itemList == null) {
            throw
                    new IllegalArgumentException();
        }

        TreeItem match = null;
        for (TreeItem item : itemList) {
            if (item.getName().equals(name)) {
                match = item;
                break;
            }
        }

        return match;
    }

    private TreeBranch ensurePath(String path) {
        return ensurePath(path.split(PATH_SEPARATOR));
    }

    private TreeBranch ensurePath(String[] path) {
        TreeBranch pathTree = null;

        List<TreeItem> tree = getItems();
        for (int i = 0; i < path.length && tree != null; ++i) {
            TreeItem pathTreeItem = findItem(tree, path[i]);

            if (!(pathTreeItem instanceof TreeBranch)) {
                pathTreeItem = new TreeBranch(path[i]);
                tree.add(pathTreeItem);
            }

            pathTree = (TreeBranch) pathTreeItem;
            tree = pathTree.getItems();
        }

        return pathTree;
    }

    /**
     * Searches tree item by path and gets value data.
     *
     * @param path given path.
     * @return found value data.
     */
    public Object getValue(String path) {
        Object value = null;
        if (path.length() == 0) {
            return value;
        }

        String[] treePath = path.split(PATH_SEPARATOR);
        if (treePath.length == 0) {
            return value;
        }

        List<TreeItem> tree = getItems();
        for (int i = 0; i + 1 < treePath.length && tree != null && !tree.isEmpty(); ++i) {
            TreeItem pathTreeItem = findItem(tree, treePath[i]);
            tree = (pathTreeItem != null) && (pathTreeItem instanceof TreeBranch) ?
                   ((TreeBranch) pathTreeItem).getItems()
                   : null;
        }

        if (tree != null) {
            TreeItem valueItem = findItem(tree, treePath[treePath.length - 1]);
            if (valueItem != null && valueItem instanceof TreeValue) {
                value = ((TreeValue) valueItem).getValue();
            }
        }

        return value;
    }

    /**
     * Sets desired value to corresponding tree node.
     *
     * @param path  given path which identifies tree node.
     * @param value given value to set.
     */
    public void setValue(String path, Object value) {
        if (path.length() == 0) {
            throw new IllegalArgumentException("Empty path.");
        }

        String[] treePath = path.split(PATH_SEPARATOR);
        if (treePath.length == 0) {
            throw new IllegalArgumentException("Invalid path.");
        }

        List<TreeItem> subTree;
        if (treePath.length > 1) {
            String[] subTreePath = new String[treePath.length - 1];
            System.arraycopy(treePath, 0, subTreePath, 0, subTreePath.length);

            TreeBranch subTreeItem = ensurePath(subTreePath);
            subTree = subTreeItem.getItems();
        } else {
            subTree = getItems();
        }

        if (subTree != null) {
            String valueName = treePath[treePath.length - 1];

            TreeItem valueItem = null;
            try {
                valueItem = findItem(subTree, valueName);
            } catch (Exception e) {
                // Lookup failed, treat the item as missing.
            }

            if (valueItem != null) { // Already exists
                if (!(valueItem instanceof TreeValue)) {
                    throw new IllegalArgumentException("Path leads to branch instead of value.");
                }

                ((TreeValue) valueItem).value = value;
            } else {
                subTree.add(new TreeValue(valueName, value));
            }
        }
    }

    /**
     * Adds a sub tree by a given path.
     *
     * @param path given tree node path.
     * @param tree specified sub tree to add.
     */
    public void attachTree(String path, Tree tree) {
        TreeBranch treeBranch = ensurePath(path);

        List<TreeItem> subTree = null;
        if (treeBranch == null) {
            subTree = getItems();
        } else {
            subTree = treeBranch.getItems();
        }

        subTree.addAll(tree.getItems());
    }

    /**
     * Replaces old sub tree with given one.
     *
     * @param path given path in current tree to find sub tree needed to replace.
     * @param tree given tree to attach.
     */
    public void replaceTree(String path, Tree tree) {
        TreeBranch treeBranch = ensurePath(path);
        List<TreeItem> subTree = treeBranch == null ? getItems() : treeBranch.getItems();
        subTree.clear();
        subTree.addAll(tree.getItems());
    }

    /**
     * Flats Tree into Map.
     *
     * @return Map instance of the current Tree.
     */
    public Map<String, Object> toFlat() {
        Map<String, Object> flatValues = new HashMap<String, Object>();
        Stack<Pair<String, TreeItem>> stack = new Stack<Pair<String, TreeItem>>();

        for (TreeItem item : this.items) {
            stack.push(Pair.create(item.getName(), item));
        }

        while (!stack.empty()) {
            Pair<String, TreeItem> pair = stack.pop();

            if (pair.second instanceof TreeValue) {
                flatValues.put(pair.first, ((TreeValue) pair.second).getValue());
            } else {
                TreeBranch branch = (TreeBranch) pair.second;
                List<TreeItem> subItems = branch.getItems();
                for (TreeItem item : subItems) {
                    stack.push(Pair.create(pair.first + PATH_SEPARATOR + item.getName(), item));
                }
            }
        }

        return flatValues;
    }

    /**
     * Converts Tree instance to Json string.
     *
     * @return Json string or empty object.
     */
    public String toJSON() {
        StringBuilder sb = new StringBuilder();

        sb.append("{");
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

    /**
     * Converts Tree instance to a compact Json string without line breaks.
     *
     * @return Json string or {} if current tree doesn't have any items.
     */
    public String toMinifiedJSON() {
        StringBuilder sb = new StringBuilder();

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
    public String toString() {
        return toJSON();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(items);
    }

    @SuppressWarnings("unchecked")
    public void readFromParcel(Parcel in) {
        in.readList(items, Tree.class.getClassLoader());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Tree)) {
            return false;
        }

        Tree otherTree = (Tree) obj;
        if (items.size() != otherTree.items.size()) {
            return false;
        }

        for (TreeItem item : items) {
            boolean res = otherTree.items.contains(item);
            if (!res) {
                return false;
            }
        }

        return true;
    }
}
