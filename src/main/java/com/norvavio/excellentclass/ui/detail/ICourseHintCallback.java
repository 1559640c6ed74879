/*
 * Callback the course list adapters use to ask their host to prompt the user to buy the course.
 * CourseListFragment implements it by showing its buy dialog.
 */
package com.norvavio.excellentclass.ui.detail;

public interface ICourseHintCallback {
    void onHintToBuy();
}
