package com.norvavio.excellentclass.bean;

import java.io.Serializable;

/**
 * 分享弹窗的一些文本内容
 *
 */

public class ShareBean implements Serializable {
    /**
     * 标题
     */
    public String title;
    /**
     * 正文内容
     */
    public String content;
    /**
     * 分享跳转的url
     */
    public String shareUrl;

    /**
     * 分享图片url
     */
    public String imageUrl;
}
