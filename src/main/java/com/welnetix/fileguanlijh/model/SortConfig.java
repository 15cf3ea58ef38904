/*
 * Pairs a SortOrder with the SortField to sort by, both stored exactly as passed to the
 * constructor, with no defaults.
 */
package com.welnetix.fileguanlijh.model;

public class SortConfig {
    public enum SortOrder {DESC, ASC}
    public enum SortField {NAME, LAST_MODIFIED, SIZE, TYPE}

    public SortOrder order;
    public SortField field;

    public SortField getField() {
        return field;
    }

    public SortOrder getOrder() {
        return order;
    }

    public SortConfig(SortOrder order, SortField field) {
        this.order = order;
        this.field = field;
    }
}
