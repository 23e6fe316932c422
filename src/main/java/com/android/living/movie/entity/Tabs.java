/*
 * A tab label with its selected flag. DataManager.toTabs selects only the first tab, and
 * setSelected lets callers move the selection.
 */
package com.android.living.movie.entity;

public class Tabs {
    public String text;
    public boolean selected;

    public Tabs(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public String getText() {
        return this.text;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
