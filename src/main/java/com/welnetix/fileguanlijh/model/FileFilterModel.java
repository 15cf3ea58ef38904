/*
 * Holds one filter entry: a FilterMode, a label, a position and Boolean selected and enabled
 * flags. Both flags start false and change only through a constructor that takes them or their
 * setters.
 */
package com.welnetix.fileguanlijh.model;

public class FileFilterModel {
    public enum FilterMode {ALL,DOCUMENT, ADD}
    public FilterMode filterMode;
    public String label;
    public int position;
    public Boolean selected = false;
    public Boolean enabled = false;

    public FileFilterModel() {
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public int getPosition() {
        return position;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getLabel() {
        return label;
    }

    public FilterMode getFilterMode() {
        return filterMode;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * Both flags keep their false defaults.
     */
    public FileFilterModel(FilterMode filterMode, String label, int position) {
        this.filterMode = filterMode;
        this.label = label;
        this.position = position;
    }
    /**
     * Unlike the four-argument FileCategoryModel constructor, the fourth argument here sets
     * enabled, not selected; selected stays false.
     */
    public FileFilterModel(FilterMode filterMode, String label, int position, Boolean enabled) {
        this.filterMode = filterMode;
        this.label = label;
        this.position = position;
        this.enabled = enabled;
    }
    // flag is accepted but not stored
    public FileFilterModel(FilterMode filterMode, String label, int position, Boolean flag, Boolean selected, Boolean enabled) {
        this.filterMode = filterMode;
        this.label = label;
        this.position = position;
        this.selected = selected;
        this.enabled = enabled;
    }
}
