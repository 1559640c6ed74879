package com.norvavio.excellentclass.ui.freezone.bean;

import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

import java.util.List;

/**
 * One free column of the free zone (Gson from "freeColumns"), shown as row type 10 with the titles
 * of its latest operations.
 */
public class FreeZoneColumnData implements CourseMultipleType {
    private int columnId;
    private String title;
    private List<FreeColumnOperation> freeColumnOperations;

    public int getColumnId() {
        return columnId;
    }

    public String getTitle() {
        return title;
    }

    public List<FreeColumnOperation> getFreeColumnOperations() {
        return freeColumnOperations;
    }

    @Override
    public int getItemType() {
        return 10;
    }

    public static class FreeColumnOperation {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
