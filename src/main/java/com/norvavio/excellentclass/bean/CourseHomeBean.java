package com.norvavio.excellentclass.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson target of the course home reply: {data:[{type, title, moreUrl, moreRedirectType,
 * operationVoList:[...]}]}. One DataBean is one row of the home list; its type picks the row.
 */
public class CourseHomeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private String title;
        private String moreUrl;
        private int moreRedirectType;
        private List<OperationVoListBean> operationVoList;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getMoreUrl() {
            return moreUrl;
        }

        public int getMoreRedirectType() {
            return moreRedirectType;
        }

        public List<OperationVoListBean> getOperationVoList() {
            return operationVoList;
        }

        /**
         * One tile or card of a row. Serializable because a whole list goes into an intent extra.
         */
        public static class OperationVoListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String imageUrl;
            private int redirectType;
            private String redirectUrl;
            private String title;
            private String recommendWord;
            private String priceStr;
            private String subscribeCountStr;

            public String getImageUrl() {
                return imageUrl;
            }

            public int getRedirectType() {
                return redirectType;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getRecommendWord() {
                return recommendWord;
            }

            public String getPriceStr() {
                return priceStr;
            }

            public String getSubscribeCountStr() {
                return subscribeCountStr;
            }
        }
    }
}
