/*
 * Pairs an operation image with a url, each with a plain getter and setter and no checks; both
 * fields start null.
 */
package com.norvavio.excellentclass.course.firstpagebean;

public class OperationImageVo {
    private String operationImage;

    public String getOperationImage() {
        return operationImage;
    }

    public void setOperationImage(String operationImage) {
        this.operationImage = operationImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;
}
