/*
 * Serializable description of one tab. It holds an id, a label, text size, and text, fill and
 * stroke colours for both the unselected and clicked states. In CourseHeadTabLayout.changeStatus,
 * a value of -1 leaves the label unchanged.
 */
package com.norvavio.excellentclass.course.view;

import java.io.Serializable;

public class HeadTabBean implements Serializable {
    private static final long serialVersionUID = 44541321L;

    public String id;

    public String tabName;

    public int textColor = -1;

    public int backColor = -1;

    public int textSize = -1;

    /** 描边颜色 */
    public int strokeColor = -1;

    /** 颜色填充 */
    public int solidColor = -1;

    /* 点击后---------------------------------------------------------------*/


    public int clickTextColor = -1;

    /** 描边颜色 */
    public int clickStrokeColor = -1;

    /** 颜色填充 */
    public int clickSolidColor = -1;



    public boolean isClicked=false;

}
