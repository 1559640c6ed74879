/*
 * String constants naming two media types, plus the source-retained AudioType annotation that
 * limits annotated String values to those constants during lint checks; the private constructor
 * prevents instantiation.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AudioTypeConst {

    /**
     * 课程音频
     */
    public static final String AUDIO_COURSE_TYPE = "audio_course_type";

    /**
     * 未定义的媒体类型
     */
    public static final String AUDIO_NONE_TYPE = "audio_none_type";

    private AudioTypeConst(){}


    @StringDef({AUDIO_COURSE_TYPE, AUDIO_NONE_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AudioType{}
}
