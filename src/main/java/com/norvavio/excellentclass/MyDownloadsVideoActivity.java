/*
 * Lists the finished downloads of one course, read from the local database by the course id passed
 * in the intent. A row tap opens the video for offline play, and edit mode lets the user check
 * rows and delete them. setData reloads the shared list field and toggles the empty and list
 * views. The adapter reads that field on every call, so each reload is followed by
 * notifyDataSetChanged. Deleting removes the database row and the download and, for items with
 * mediaType 2, stops the media session if it is playing that item.
 */
package com.norvavio.excellentclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.DownloadManage;
import com.norvavio.excellentclass.download.bean.DownloadFinishVideoBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.CourseDetailPlayActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.Utils;

import java.io.File;
import java.util.ArrayList;

public class MyDownloadsVideoActivity extends BaseActivity {
	/**
	 * Edit mode shows the row checkboxes and the delete bar; the adapter reads this flag on each
	 * bind.
	 */
	private boolean isEdit;
	private ListView listView;
	private Button btnDelete, btnEdit, btnAllSelect;

	/**
	 * Replaced whole by setData, not edited in place; the selection lives in each bean's isCheck
	 * flag, so it goes with the beans that setData replaces.
	 */
	private ArrayList<DownloadFinishVideoBean> list = new ArrayList<>();
	private MyAdapter myAdapter;
	private View noDateView, topView;
	private View deleteArea;

	private String courseId;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_downloads_video);
        String title = getIntent().getStringExtra("title");
        courseId = getIntent().getStringExtra("courseId");
        setTitle(title);
		findViewById(R.id.btn_random_see).setVisibility(View.GONE);
		listView = findViewById(R.id.list);
		noDateView = findViewById(R.id.no_item_area);
		topView = findViewById(R.id.top_area);
		// setData must run after the three views above are found, since it sets their visibility.
		setData();
		myAdapter = new MyAdapter();
		listView.setAdapter(myAdapter);
		btnEdit = findViewById(R.id.btn_edit);
		// The listener uses deleteArea and btnDelete, which are assigned further down; that works
		// because clicks only arrive after onCreate returns.
		btnEdit.setOnClickListener(view -> {
			isEdit = !isEdit;
			setEditMode(isEdit);
			if (isEdit) {
				deleteArea.setVisibility(View.VISIBLE);
				btnEdit.setText(R.string.finish);
			} else {
				deleteArea.setVisibility(View.GONE);
				btnEdit.setText(R.string.edit);
				// Leaving edit mode clears every check, so the count shown on the delete button
				// falls back to 0.
				for (DownloadFinishVideoBean bean : list) {
					bean.isCheck = false;
				}
				btnDelete.setTextColor(getResources().getColor(R.color.delete_color_50));
				btnDelete.setText(getString(R.string.delete_all, getSelectNum()));
			}
		});
		btnAllSelect = findViewById(R.id.check_all);
		btnAllSelect.setOnClickListener(v -> checkAll());
		btnDelete = findViewById(R.id.delete);
		if (getSelectNum() == 0) {
			btnDelete.setTextColor(getResources().getColor(R.color.delete_color_50));
		} else {
			btnDelete.setTextColor(getResources().getColor(R.color.delete_color));
		}
		btnDelete.setText(getString(R.string.delete_all, getSelectNum()));
		btnDelete.setOnClickListener(view -> {
			delete();
			deleteArea.setVisibility(View.GONE);
		});
		deleteArea = findViewById(R.id.delete_area);
		if (isEdit) {
			deleteArea.setVisibility(View.VISIBLE);
		} else {
			deleteArea.setVisibility(View.GONE);
		}
	}

	public void setEditMode(boolean isEdit) {
		this.isEdit = isEdit;
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * Each checked item has its database row and its download removed, and is checked against
	 * current playback. Edit mode is then left and the list is reloaded from the database, so
	 * deleted rows vanish.
	 */
	public void delete() {
		for (DownloadFinishVideoBean bean : list) {
			if (bean.isCheck) {
                DBManage.getInstance().deleteDownloadFinishVideo(bean.courseId, bean.videoId);
                DownloadManage.getInstance().delete(bean.videoUrl);
                checkCurrentIsPlaying(bean);
            }
		}
		// isEdit is set directly rather than through setEditMode; the notifyDataSetChanged at the
		// end rebinds the rows so their checkboxes hide.
		isEdit = false;
		btnEdit.setText(R.string.edit);
		setData();
		btnDelete.setTextColor(getResources().getColor(R.color.delete_color_50));
		btnDelete.setText(getString(R.string.delete_all, getSelectNum()));
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * Stops the media session when the deleted item is the one it is playing. Each guard returns
	 * early: no bean, a mediaType other than 2, a session that is not prepared, or no controller
	 * or metadata.
	 */
	private void checkCurrentIsPlaying(@Nullable DownloadFinishVideoBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.mediaType != 2) {//不是音频播放记录，直接返回
            return;
        }
        MediaSessionConnection mediaSessionConnection = WpsApp.getApplication().getSessionConnection();
        if (!MediaSessionConnection.checkPrepared(mediaSessionConnection)) {//没有currentMetadata，返回
            return;
        }
        MediaControllerCompat mediaController = mediaSessionConnection.getMediaController();
        if (mediaController == null) {
            return;
        }
        MediaMetadataCompat metadata = mediaController.getMetadata();
        if (metadata == null) {
            return;
        }
        String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // The bean's videoId is compared with the session's media ID. On a match, playback stops,
        // a broadcast with this action is sent, and all recent data is cleared from the database.
        if (bean.videoId.equals(mediaId)) {
            mediaController.getTransportControls().stop();
            Intent intent = new Intent();
            intent.setAction("wps_audio_back_playing_action");
            sendBroadcast(intent);
            DBManage.getInstance().deleteAllRecentData();
        }
    }

	/**
	 * Marks every row checked; the count-based colour branch still runs, so an empty list keeps
	 * the dimmed delete button.
	 */
	public void checkAll() {
		for (DownloadFinishVideoBean bean : list) {
			bean.isCheck = true;
		}
		if (getSelectNum() == 0) {
			btnDelete.setTextColor(getResources().getColor(R.color.delete_color_50));
		} else {
			btnDelete.setTextColor(getResources().getColor(R.color.delete_color));
		}
		btnDelete.setText(getString(R.string.delete_all, getSelectNum()));
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * Counts the checked beans in the current list; an empty list gives 0.
	 */
	private int getSelectNum() {
		int num = 0;
		for (DownloadFinishVideoBean bean : list) {
			if (bean.isCheck) {
				num++;
			}
		}
		return num;
	}

	/**
	 * An empty result shows the no-data view and hides the header and the list.
	 */
	private void setData() {
		list = DBManage.getInstance().getDownloadFinishVideos(courseId);
		if (list.size() == 0) {
			noDateView.setVisibility(View.VISIBLE);
			topView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		} else {
			noDateView.setVisibility(View.GONE);
			topView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on each resume, so the rows and their study status match the database whenever
		// the screen returns.
		setData();
		myAdapter.notifyDataSetChanged();
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public DownloadFinishVideoBean getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.downloads_video_item, null);
			}
			DownloadFinishVideoBean bean = list.get(position);
			TextView title = convertView.findViewById(R.id.title);
			title.setText(bean.title);
			TextView studyStatus = convertView.findViewById(R.id.study_status);

			switch (bean.studyStatus) {
				case 0://未学习
					studyStatus.setText(R.string.no_study);
					studyStatus.setTextColor(getResources().getColor(R.color.my_download_no_study_color));
					break;
				case 1://已经学习
					studyStatus.setText(R.string.already_study);
					studyStatus.setTextColor(getResources().getColor(R.color.my_download_already_study_color));
					break;
				case 2://正在学习中
					// Status 2 shows progress as studied length over total length, both formatted
					// by Utils.formatLongToTimeStr.
					studyStatus.setText(getString(R.string.study_progress, Utils.formatLongToTimeStr(bean.studyCourseLength), Utils.formatLongToTimeStr(bean.courseLength)));
					studyStatus.setTextColor(getResources().getColor(R.color.my_download_studying_color));
					break;
			}
			CheckBox checkBox = convertView.findViewById(R.id.checkbox);
			if (isEdit) {
				checkBox.setVisibility(View.VISIBLE);
			} else {
				checkBox.setVisibility(View.GONE);
			}
			// The checked state is restored from the bean, because a recycled row may still show
			// the previous item's state.
			checkBox.setChecked(bean.isCheck);
			checkBox.setOnClickListener(v -> {
				// Copies the box state into the bean, then refreshes the delete button: dimmed
				// colour at 0 selected, full colour otherwise, with the count in its text.
				bean.isCheck = checkBox.isChecked();
				if (getSelectNum() == 0) {
					btnDelete.setTextColor(getResources().getColor(R.color.delete_color_50));
				} else {
					btnDelete.setTextColor(getResources().getColor(R.color.delete_color));
				}
				btnDelete.setText(getString(R.string.delete_all, getSelectNum()));
			});
			convertView.setOnClickListener(v -> {
				if (isEdit) {
					// In edit mode a row tap goes through performClick, which toggles the box and
					// runs its listener above.
					checkBox.performClick();
				} else {
					// The download is looked up under Const.DOWNLOAD_PATH, using the MD5 of the
					// video URL as the file name.
					File existFile = new File(Const.DOWNLOAD_PATH, MD5Calculator.calculateMD5(bean.videoUrl));
					if (existFile.exists()) {
					    Gson gson = new Gson();
						// The whole bean is passed to the player as JSON offline data.
						String offlineData = gson.toJson(bean);
						CourseDetailPlayActivity.startToPlayerActivity(MyDownloadsVideoActivity.this,
                                courseId,
                                bean.videoId,
                                offlineData);
					} else {
						// If the file is gone, the stale database row is removed and the list is
						// reloaded.
						DBManage.getInstance().deleteDownloadFinishVideo(bean.courseId, bean.videoId);
						setData();
						myAdapter.notifyDataSetChanged();
						Toast.makeText(WpsApp.getApplication(), "该视频文件已经被删除", Toast.LENGTH_LONG).show();
					}
				}
			});
			return convertView;
		}
	}
}
