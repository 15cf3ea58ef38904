/*
 * Keeps a map of named Bundles inside a saved view state, so several parts can store state under
 * their own keys. writeToParcel writes the parent state, then the entry count, all keys as a
 * string array, and all bundles as a typed array. The Parcel constructor reads them back in that
 * order and pairs keys with bundles by index.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
    /**
     * The map reference cannot change, but entries can be added or removed after construction.
     */
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<>();
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // The count sizes both arrays beforehand; readStringArray and readTypedArray fill the
        // given arrays, so their lengths must match what was written.
        int size = parcel.readInt();
        String[] keys = new String[size];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[size];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        // Key i is paired with bundle i, which holds because both arrays were written by index
        // from the same map.
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++)
            this.states.put(keys[i], bundles[i]);

    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        int size = this.states.size();
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            bundles[i] = this.states.valueAt(i);
        }
        parcel.writeStringArray(keys);
        // Flags 0 write each Bundle with no extra parcelable write flags.
        parcel.writeTypedArray(bundles, 0);
    }

    @Override
    public String toString() {
        // Identifies the instance by its identity hash in hex, followed by the map's own string
        // form.
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    /**
     * A ClassLoaderCreator lets the framework pass a class loader; the one-argument form passes
     * null to the constructor instead.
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
