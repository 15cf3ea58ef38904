package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * Saved view state that carries extra named Bundles next to the superclass state, one Bundle per
 * string key.
 */
public class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable prefBundle) {
        super(prefBundle);
        this.states = new SimpleArrayMap<>();
    }

    /**
     * Reads in exactly the order writeToParcel writes: superclass state, count, keys, then
     * bundles. Keys and bundles pair up by array index, so both arrays must have the same length.
     */
    public ExtendableSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        int size = parcel.readInt();
        String[] as = new String[size];
        parcel.readStringArray(as);
        Bundle[] abnd = new Bundle[size];
        parcel.readTypedArray(abnd, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        for (int i2 = 0; i2 < size; i2++)
            this.states.put(as[i2], abnd[i2]);

    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        int i2 = this.states.size();
        parcel.writeInt(i2);
        String[] as = new String[i2];
        Bundle[] abnd = new Bundle[i2];
        for (int i3 = 0; i3 < i2; i3++) {
            as[i3] = this.states.keyAt(i3);
            abnd[i3] = this.states.valueAt(i3);
        }
        parcel.writeStringArray(as);
        parcel.writeTypedArray(abnd, 0);
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    /**
     * The class-loader variant passes the restoring loader on to the superclass state. The plain
     * variant passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        public ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
            return new ExtendableSavedState(parcel, loader);
        }

        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
}
