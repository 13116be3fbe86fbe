/*
 * Leaf of the Tree structure: a named TreeItem holding one arbitrary value, which Tree.setValue
 * overwrites in place. valueToJSON renders that value as JSON text, recursing into arrays,
 * collections and nested Tree objects and passing the minify flag down. toJSON and toMinifiedJSON
 * only prefix the quoted name. Parceling stores the name and then the value through
 * Parcel.writeValue.
 */
package com.norvavo.android.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class TreeValue extends TreeItem {
    public static final Parcelable.Creator<TreeValue> CREATOR = new Parcelable.Creator<TreeValue>() {
        @Override
        public final TreeValue createFromParcel(Parcel in) {
            return new TreeValue(in);
        }

        @Override
        public final TreeValue[] newArray(int size) {
            return new TreeValue[size];
        }
    };

    /**
     * The field is package-visible so Tree.setValue can replace the value on an existing leaf
     * without creating a new item.
     */
    Object value = null;

    @SuppressWarnings("unused")
    public TreeValue(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Default constructor.
     * @param name given tree item name.
     * @param value given tree item value.
     */
    public TreeValue(String name, Object value) {
        super(name);
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }

    @Override
    public final String toJSON() {
        String jsonBody = "\"" + name + "\": ";
        jsonBody += valueToJSON(value, false);
        return jsonBody;
    }

    @Override
    public final String toMinifiedJSON() {
        String jsonBody = "\"" + name + "\":";
        jsonBody += valueToJSON(value, true);
        return jsonBody;
    }

    private String valueToJSON(Object value, boolean minify) {
        String valueBody = "";

        if (value == null) {
            valueBody = "null";
        } else if (value instanceof String) {
            // Backslashes are escaped first so the backslashes added for quotes and line breaks
            // are not doubled; for example, a"b becomes "a\"b".
            valueBody = "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace(
                    "\n", "\\n").replace("\r", "\\r") + "\"";
        } else if (value.getClass().isArray() || value instanceof Collection) {
            Collection sourceValues;
            // Primitive and object arrays alike are copied element by element through
            // java.lang.reflect.Array into a list, so both share the collection path below.
            if (value.getClass().isArray()) {
                sourceValues = new ArrayList();
                int length = Array.getLength(value);
                for (int j = 0; j < length; ++j) {
                    sourceValues.add(Array.get(value, j));
                }
            } else {
                sourceValues = (Collection) value;
            }

            StringBuilder sb = new StringBuilder();
            sb.append("[");
            if (!minify) {
                sb.append("\n");
            }

            Iterator it = sourceValues.iterator();
            // The loop counts by size but reads through the iterator. For example, int[]{1,2}
            // minified gives [1,2], while the indented form adds a newline after [ and after each
            // element.
            for (int i = 0; i < sourceValues.size(); ++i) {
                sb.append(valueToJSON(it.next(), minify));

                if (i + 1 < sourceValues.size()) {
                    sb.append(",");
                }

                if (!minify) {
                    sb.append("\n");
                }
            }
            sb.append("]");

            valueBody = sb.toString();
        } else if (value instanceof Tree) {
            Tree tree = (Tree) value;
            if (minify) {
                valueBody = tree.toMinifiedJSON();
            } else {
                valueBody = tree.toJSON();
            }
        } else {
            // Numbers, booleans and any other object fall through to toString unquoted; in
            // minified output the text is also trimmed of surrounding whitespace.
            valueBody = value.toString();
            if (minify) {
                valueBody = valueBody.trim();
            }
        }

        return valueBody;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        dest.writeString(name);
        dest.writeValue(value);
    }

    public final void readFromParcel(Parcel in) {
        name = in.readString();
        // A null class loader makes readValue use the default loader; the read order, name and
        // then value, must match writeToParcel.
        value = in.readValue(null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (super.equals(obj)) {
            if (!(obj instanceof TreeValue)) {
                return false;
            }

            TreeValue otherItem = (TreeValue) obj;
            // When the references differ, equals decides. If this value is null, the other value's
            // equals is called with null, so two null values are equal.
            if (value != otherItem.value) {
                return value == null ?
                       otherItem.value.equals(value)
                       : value.equals(otherItem.value);
            }

            return true;
        }

        return false;
    }
}
