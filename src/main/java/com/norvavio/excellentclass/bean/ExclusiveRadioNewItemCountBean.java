package com.norvavio.excellentclass.bean;

/**
 * The "updated N" row of the exclusive radio list.
 */
public class ExclusiveRadioNewItemCountBean extends ExclusiveRadioBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
