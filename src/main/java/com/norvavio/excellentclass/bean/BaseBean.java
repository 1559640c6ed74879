/*
 * Plain model with three public int fields for view type, adapter position and block type, each
 * defaulting to 0.
 */
package com.norvavio.excellentclass.bean;

public class BaseBean {
    /**
     * 当前数据的类型
     */
    public int viewType;

    /**
     * adapter中的位置
     */
    public int position;

    /**
     * 当前的板块类型
     */
    public int blockType;
}
