/*
 * Asynchronous lookup: implementations fetch details for an audio id, album and type, then report
 * a result or a Throwable to the listener.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

/**
 * @desc 音频数据源
 */

public interface AudioDataSource<T> {

    void getAudioDetailInfo(String audioId, String audioAlbumId,
                            String audioType, OnAudioInfoListener<T> audioInfoListener);

    interface OnAudioInfoListener<T> {
        void onComplete(T t);

        void onFailed(Throwable e);
    }
}
