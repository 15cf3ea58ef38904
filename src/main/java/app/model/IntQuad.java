/*
 * Extends IntPair to six public int slots, first through sixth, each with a plain getter and
 * setter. After the no-argument constructor every field is zero, and any int is accepted because
 * no setter checks its value.
 */
package app.model;

public class IntQuad extends IntPair {
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;

    public IntQuad() {
    }

    public int getThird() {
        return this.third;
    }

    public int getFourth() {
        return this.fourth;
    }

    public int getFifth() {
        return this.fifth;
    }

    public int getSixth() {
        return this.sixth;
    }

    public void setThird(int value) {
        this.third = value;
    }

    public void setFourth(int value) {
        this.fourth = value;
    }

    public void setFifth(int value) {
        this.fifth = value;
    }

    public void setSixth(int value) {
        this.sixth = value;
    }
}
