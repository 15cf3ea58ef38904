/*
 * Two public mutable ints behind a DataModel, with the accessors declared before the fields;
 * IntCell builds on it. The setters store any int without validation.
 */
package app.model;

import data.DataModel;

public class IntPairSwap implements DataModel {
    public IntPairSwap() {
    }

    public int getSecond() {
        return this.second;
    }

    public int getFirst() {
        return this.first;
    }

    public void setSecond(int value) {
        this.second = value;
    }

    public void setFirst(int value) {
        this.first = value;
    }

    public int first;
    public int second;
}
