/*
 * Has the same shape as IntPair, with two public mutable ints and plain accessors. It implements
 * DataModel directly instead of extending IntPair.
 */
package app.model;

import data.DataModel;

public class IntPairReversed implements DataModel {
    public int first;
    public int second;

    public IntPairReversed() {
    }

    public int getFirst() {
        return this.first;
    }

    public int getSecond() {
        return this.second;
    }

    public void setFirst(int value) {
        this.first = value;
    }

    public void setSecond(int value) {
        this.second = value;
    }
}
