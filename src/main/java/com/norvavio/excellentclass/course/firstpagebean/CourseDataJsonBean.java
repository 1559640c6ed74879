/*
 * Pairs a row type with a Data object that has a slot for each kind of row content. Gson fills
 * only the slots present in the JSON and leaves the rest null, so a reader must null-check the
 * slot it needs.
 */
package com.norvavio.excellentclass.course.firstpagebean;

import java.util.List;

/**
 * One row of the older home feed (CourseRecyclerViewAdapter): its type and the data of that row.
 */
public class CourseDataJsonBean {
    /**
     * There is no default, so a missing type parses as 0.
     */
    private int type;
    private Data data;

    public int getType() {
        return type;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<OperationImageVo> bannerList;
        /**
         * Gson matches this field to the JSON key of the same spelling, so renaming it stops it
         * from being filled.
         */
        private CategroryBean categroryBean;
        private List<ColumnsCourses> columnsCourses;
        private List<RadioListBean> radioList;
        private OperationImageVo operationImageVo;

        public List<OperationImageVo> getBannerList() {
            return bannerList;
        }

        public CategroryBean getCategroryBean() {
            return categroryBean;
        }

        public List<ColumnsCourses> getColumnsCourses() {
            return columnsCourses;
        }

        public List<RadioListBean> getRadioList() {
            return radioList;
        }

        public OperationImageVo getOperationImageVo() {
            return operationImageVo;
        }
    }
}
