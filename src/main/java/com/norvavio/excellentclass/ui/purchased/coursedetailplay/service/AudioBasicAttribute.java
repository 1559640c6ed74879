package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

/**
 * Describes one playable item: media and album ids, source URL, display texts, saved progress and
 * duration, a try-listening flag that is 0 or 1, and the previous and next media ids used for
 * skipping.
 */
public interface AudioBasicAttribute {

    /**
     * 获取媒体ID
     *
     * @return
     */
    String getMediaId();

    /**
     * 媒体的URL
     *
     * @return
     */
    String getMediaUrl();

    /**
     * 专辑ID
     *
     * @return
     */
    String getAlbumId();

    /**
     * 媒体类型
     *
     * @return
     */
    int getMediaType();

    /**
     * 获取显示的多媒体类型（课程音频，课程图文）
     *
     * @return
     */
    String getAudioType();

    /**
     * 获取课程播放进度
     *
     * @return
     */
    long getPlayProgress();

    /**
     * 获取媒体的总时长
     *
     * @return 总时长
     */
    long getDuration();

    /**
     * 获取课程名（专辑名）
     *
     * @return
     */
    String getDisplayTitle();

    /**
     * 获取媒体的描述，课时名称
     *
     * @return 副标题
     */
    String getDisplaySubTitle();

    /**
     * 媒体的描述
     *
     * @return
     */
    String getDisplayDescription();

    /**
     * 获取Icon链接对应的uri
     *
     * @return
     */
    String getDisplayIconUri();

    /**
     * 获取艺术家的名称(多媒体创作者名称）
     *
     * @return
     */
    String getArtistName();

    /**
     * 媒体是否可以试听
     *@return  0 非试听 1 试听
     */
    int getCanTry();

    /**
     * 获取前一首和后一首
     *
     * @return
     */
    String getPrevMediaId();
    String getNextMediaId();

}
