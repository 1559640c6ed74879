/*
 * BaseBean subtype that carries one rich-text string in a public field.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;

public class RichTextBean extends BaseBean {

    public String richText;

}
