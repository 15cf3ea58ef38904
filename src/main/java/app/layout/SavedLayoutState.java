/*
 * Extends the view saved state with three int positions that are written after the parent state
 * and read back in the same order. The Parcelable CREATOR rebuilds an instance from a parcel
 * through the Parcel constructor, so writeToParcel and that constructor must keep the same field
 * order.
 */
package app.layout;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Keeps the selected, selecting and last-selected positions across a view state save and restore.
 */
public class SavedLayoutState extends View.BaseSavedState {

    public int selectedPosition;
    public int selectingPosition;
    public int lastSelectedPosition;

    /**
     * Used when saving: the parent state is wrapped and all three positions start at 0 until set.
     */
    public SavedLayoutState(Parcelable superState) {
        super(superState);
    }

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectingPosition() {
        return selectingPosition;
    }

    public void setLastSelectedPosition(int lastSelectedPosition) {
        this.lastSelectedPosition = lastSelectedPosition;
    }

    public void setSelectingPosition(int selectingPosition) {
        this.selectingPosition = selectingPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * super(in) reads the parent state first. The three reads must follow writeToParcel's order
     * (selected, selecting, last), or the values come back swapped.
     */
    public SavedLayoutState(Parcel in) {
        super(in);
        selectedPosition = in.readInt();
        selectingPosition = in.readInt();
        lastSelectedPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent state goes first so the Parcel constructor's super(in) finds it where it
        // expects.
        super.writeToParcel(dest, flags);
        dest.writeInt(selectedPosition);
        dest.writeInt(selectingPosition);
        dest.writeInt(lastSelectedPosition);
    }

    /**
     * Android looks up this static CREATOR field by name to restore the state from a parcel.
     */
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
