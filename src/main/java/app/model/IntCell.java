/*
 * Adds one more mutable int, extra, to the two ints it inherits from IntPairSwap.
 */
package app.model;

public class IntCell extends IntPairSwap {
    public int extra;

    public IntCell() {
    }

    public int getExtra() {
        return this.extra;
    }

    public void setExtra(int value) {
        this.extra = value;
    }
}
