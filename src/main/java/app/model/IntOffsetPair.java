/*
 * Extends IntPair to four mutable int slots by adding third and fourth as public fields. Each
 * field has a plain getter and setter, and none of them checks its input.
 */
package app.model;

public class IntOffsetPair extends IntPair {
    public int third;
    public int fourth;

    public IntOffsetPair() {
    }

    public int getThird() {
        return this.third;
    }

    public int getFourth() {
        return this.fourth;
    }


    public void setThird(int value) {
        this.third = value;
    }

    public void setFourth(int value) {
        this.fourth = value;
    }
}
