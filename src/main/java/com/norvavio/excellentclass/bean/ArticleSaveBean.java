/*
 * Plain data holder pairing an article id with its text content, both kept as strings.
 */
package com.norvavio.excellentclass.bean;

public class ArticleSaveBean {

    /**
     * id : 20
     */

    public String id;
    public String content;
}
