package com.draronor.bikiniphotosuit.vq1;

/**
 * One sticker of the picker: its drawable name and whether it is selected.
 */
public class StickerData {
    private final String name;
    /**
     * Changed by the picker to toggle the selection. The name is fixed once the object is built.
     */
    private boolean selected;

    public StickerData(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
