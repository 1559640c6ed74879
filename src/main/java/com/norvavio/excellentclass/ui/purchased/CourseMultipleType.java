/*
 * Lets each list item report the view type number the purchased-course adapter uses to pick its
 * row layout and holder.
 */
package com.norvavio.excellentclass.ui.purchased;

public interface CourseMultipleType {

    int getItemType();

}
