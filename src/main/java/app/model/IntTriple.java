/*
 * Holds three public mutable ints as a DataModel, with a getter and setter for each. Nothing links
 * the fields: each one starts at zero and can be set on its own.
 */
package app.model;

import data.DataModel;

public class IntTriple implements DataModel {
    public int first;
    public int second;
    public int third;

    public IntTriple() {
    }

    public int getSecond() {
        return this.second;
    }

    public int getThird() {
        return this.third;
    }

    public int getFirst() {
        return this.first;
    }

    public void setSecond(int value) {
        this.second = value;
    }

    public void setThird(int value) {
        this.third = value;
    }

    public void setFirst(int value) {
        this.first = value;
    }
}
