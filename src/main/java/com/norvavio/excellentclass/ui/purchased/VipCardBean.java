package com.norvavio.excellentclass.ui.purchased;

/**
 * The VIP card row (view type 5) at the top of the first page of my courses.
 */
public class VipCardBean implements CourseMultipleType {

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getItemType() {
        return 5;
    }
}
