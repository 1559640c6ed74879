/*
 * Gson target for the hot-search data object: hot keyword items plus selected keywords, whose
 * first entry SearchPresenter uses as the hint.
 */
package com.norvavio.excellentclass.ui.search.bean;

import java.util.List;

public class HotSearchBean {
    public List<HotItem> list;
    public List<String> selectedKeyword;

    public static class HotItem{
        public String keyword;
        public long createDate;
        public int searchCount;
        public String id;
        public int number;
    }
}
