package com.norvavio.excellentclass.bean;

/**
 * A row of the exclusive radio list; the item type picks the row: 1 count, 2 chapter, 3 head.
 */
public class ExclusiveRadioBean {
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
