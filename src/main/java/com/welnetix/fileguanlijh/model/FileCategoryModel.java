/*
 * Holds one entry of a category list: an enum category, a display label, a position and Boolean
 * selected and enabled flags. Both flags start false and change only through a constructor that
 * takes them or their setters.
 */
package com.welnetix.fileguanlijh.model;

public class FileCategoryModel {
    /**
     * Each constant carries a string value; RECENT_FILE and ADD both carry the empty string, so
     * value alone cannot tell those two apart.
     */
    public enum FileCategory {ALL("all"),VIDEO("video"), AUDIO("audio"), IMAGE("image"),DOCUMENTS("all document"), RECENT_FILE(""), ADD("");
        public final String value;

        FileCategory(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
    public FileCategory category;
    public String label;
    public int position;
    /**
     * The flags are boxed Booleans, so besides the false default a setter or constructor can store
     * null.
     */
    public Boolean selected = false;
    public Boolean enabled = false;

    public FileCategoryModel() {
    }

    public Boolean getSelected() {
        return selected;
    }

    public int getPosition() {
        return position;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public FileCategory getCategory() {
        return category;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Leaves selected and enabled at their false defaults.
     */
    public FileCategoryModel(FileCategory category, String label, int position) {
        this.category = category;
        this.label = label;
        this.position = position;
    }
    /**
     * Sets selected only; enabled stays false.
     */
    public FileCategoryModel(FileCategory category, String label, int position, Boolean selected) {
        this.category = category;
        this.label = label;
        this.position = position;
        this.selected = selected;
    }
    // flag is accepted but not stored
    public FileCategoryModel(FileCategory category, String label, int position, Boolean selected, Boolean flag, Boolean enabled) {
        this.category = category;
        this.label = label;
        this.position = position;
        this.selected = selected;
        this.enabled = enabled;
    }
}
