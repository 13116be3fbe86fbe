/*
 * Carries a reaction as its type string, taken from a ReactionType, and can be passed in a Parcel.
 * The reactionType field is transient, so Java serialization and Gson's default settings skip it.
 * It travels only through the Parcel, as an enum ordinal.
 */
package com.ixvelix.socialexchange.model.posts;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvelix.socialexchange.model.enums.ReactionType;

public class Reaction implements Parcelable {
    private String type;
    private transient ReactionType reactionType;

    public Reaction(ReactionType type) {
        // Only the string form of the type is stored here, and reactionType stays null.
        this.type = type.getType();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // A null reactionType is written as -1, otherwise as its ordinal. The ordinal follows the
        // order in which ReactionType declares its constants, so the writer and the reader must
        // use the same enum.
        dest.writeInt(reactionType == null ? -1 : reactionType.ordinal());
    }

    private Reaction(Parcel in) {
        this.type = in.readString();
        int reactionTypeOrdinal = in.readInt();
        this.reactionType = reactionTypeOrdinal == -1 ? null : ReactionType.values()[reactionTypeOrdinal];
    }

    public static final Parcelable.Creator<Reaction> CREATOR = new Parcelable.Creator<Reaction>() {
        public final Reaction createFromParcel(Parcel source) {
            return new Reaction(source);
        }

        public final Reaction[] newArray(int size) {
            return new Reaction[size];
        }
    };
}
