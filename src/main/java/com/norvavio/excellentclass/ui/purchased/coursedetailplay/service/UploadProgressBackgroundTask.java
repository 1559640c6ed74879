/*
 * Uploads stored listening progress in the background. doInBackground walks every row returned by
 * DBManage.getAllLatestMedia and passes audio course rows to uploadProgress. uploadProgress posts
 * the position and learned seconds to the server, deletes the stored row once a response arrives,
 * and writes the progress back to the local chapter tables.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UploadProgressBackgroundTask extends AsyncTask<Void, Void, Void> {
	private Context context;

	public UploadProgressBackgroundTask(Context ctx) {
		context = ctx;
	}

	@Override
	protected Void doInBackground(Void... voids) {
		Cursor cursor = null;
		try {
			cursor = DBManage.getInstance().getAllLatestMedia();

			if (cursor != null) {
				// Only rows whose audioType is "audio_course_type" are uploaded, with type 1;
				// other types are skipped. An exception ends the whole loop, and the cursor is
				// still closed in finally.
				while (cursor.moveToNext()) {
					String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
					String chapterId = cursor.getString(cursor.getColumnIndex("chapterId"));
					long progress = cursor.getLong(cursor.getColumnIndex("progress"));
					int learnSecond = cursor.getInt(cursor.getColumnIndex("learnSeconds"));
					String audioType = cursor.getString(cursor.getColumnIndex("audioType"));

					switch (audioType) {
						case "audio_course_type": {
							uploadProgress(courseId, chapterId, progress, learnSecond, 1);

							break;
						}
					}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return null;
	}

	/**
	 * Returns without doing anything when offline, when not logged in, or when either id is empty.
	 */
	void uploadProgress(final String courseId, final String chapterId, final long progress, int learnSeconds, int type) {
		// 网络不可用
		if (!Utils.isNetConnect(context)) {
			return;
		}
		if (!Utils.isLogin()) {
			return;
		}
		// cursor值为空
		if (Utils.isStrEmpty(courseId)) {
			return;
		}

		// cursor值为空
		if (Utils.isStrEmpty(chapterId)) {
			return;
		}

		// Looked up once and used both in the request and in the local saves below.
		final int isFinish = DBManage.getInstance().checkChapterIsFinish(courseId, chapterId);

		// post参数
		Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(context));
		params.put("chapterId", chapterId);
		params.put("isFinished", String.valueOf(isFinish));
		// Progress is stored in milliseconds and sent as whole seconds, so 125400 becomes "125".
		params.put("seconds", String.valueOf(progress / 1000));
		params.put("learnSeconds", String.valueOf(learnSeconds));
		params.put("wpsSid", Utils.getWpsId(context));
		params.put("type", String.valueOf(type));

		//将该进度上传至服务器
		OkHttpUtils.post().url("https://edu-api.example/API_V2/course/record").params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(String response) {
				//上传成功后删除这条记录
				DBManage.getInstance().deleteLatestMediaById(courseId, chapterId);
			}
		});

		//更新专辑 数据库中的信息
		CoursePlayBean coursePlayInfo = DBManage.getInstance().getCoursePlayInfo(courseId, chapterId);
		// saveChapterProgress may run twice: first with the play info's canTry, then with the
		// chapter list's canTry, or with 1 when no chapter list row exists.
		if (coursePlayInfo != null) {
			DBManage.getInstance().saveChapterProgress(courseId, chapterId,
					(int) progress, coursePlayInfo.getCanTry(), isFinish);
		}
		ChapterList chapterList = DBManage.getInstance().getChapterListById(courseId, chapterId);
		if (chapterList != null) {
			DBManage.getInstance().saveChapterProgress(courseId, chapterId,
					(int) progress, chapterList.getCanTry(), isFinish);
		} else {
			DBManage.getInstance().saveChapterProgress(courseId, chapterId,
					(int) progress, 1, isFinish);
		}
	}
}
