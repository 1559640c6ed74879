/*
 * Single callback carrying a chapter group id and its new open or closed flag.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

public interface OnChapterClickListener {
    // 打开和关闭分组
    void onClick(String curGroupId, boolean isOpen);
}
