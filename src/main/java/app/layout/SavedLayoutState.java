package app.layout;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Keeps mode, index and state across a view state save and restore.
 */
public class SavedLayoutState extends View.BaseSavedState {

    public int mode;
    public int index;
    public int state;

    public SavedLayoutState(Parcelable superState) {
        super(superState);
    }

    public int getState() {
        return state;
    }

    public int getMode() {
        return mode;
    }

    public int getIndex() {
        return index;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Reads the three ints in the same order writeToParcel writes them. Reordering one side
     * without the other swaps the values.
     */
    public SavedLayoutState(Parcel in) {
        super(in);
        mode = in.readInt();
        index = in.readInt();
        state = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mode);
        dest.writeInt(index);
        dest.writeInt(state);
    }

    public static final Parcelable.Creator<SavedLayoutState> CREATOR = new Parcelable.Creator<SavedLayoutState>() {
        @Override
        public SavedLayoutState createFromParcel(Parcel in) {
            return new SavedLayoutState(in);
        }

        @Override
        public SavedLayoutState[] newArray(int size) {
            return new SavedLayoutState[size];
        }
    };
}
