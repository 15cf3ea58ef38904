/*
 * Holds a single mutable int as a DataModel; the public field and the getter and setter read and
 * write the same value.
 */
package app.model;

import data.DataModel;

public class IntBox implements DataModel {
    public int value;

    public IntBox() {
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
