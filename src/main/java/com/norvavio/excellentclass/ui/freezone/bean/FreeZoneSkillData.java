package com.norvavio.excellentclass.ui.freezone.bean;

import com.norvavio.excellentclass.ui.search.bean.FreeSkillCourseBean;

/**
 * The free skill video of the free zone: the same freeVideoList entry as the search's
 * FreeSkillCourseBean, shown as row type 9.
 */
public class FreeZoneSkillData extends FreeSkillCourseBean {

    public String getImageM() {
        return imageM;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 9;
    }
}
