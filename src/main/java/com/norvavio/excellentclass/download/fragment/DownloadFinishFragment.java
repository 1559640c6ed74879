/*
 * Lists finished-download courses read from DBManage and opens an unexpired course's video list on
 * tap. In edit mode the user ticks courses and deletes them after a confirm dialog. setData
 * replaces the list field on view creation, resume, becoming visible and after a delete, and the
 * adapter reads that field directly, so rows and counts follow the latest load. Each course's
 * isCheck flag is the only selection state; getSelectNum counts it to dim or colour the delete
 * button and show the number. Deleting a course that is currently playing also stops playback.
 */
package com.norvavio.excellentclass.download.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvavio.excellentclass.MyDownloadsActivity;
import com.norvavio.excellentclass.MyDownloadsVideoActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.dialog.DeleteConfirmDialog;
import com.norvavio.excellentclass.download.bean.DownloadFinishCourseBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.Utils;

import java.util.ArrayList;

public class DownloadFinishFragment extends BaseDownloadFragment {
    private View noDataArea;
    private View topView;
    private Button btnEdit;
    private Button btnAllSelect;
    private Button btnDelete;
    private View deleteArea;
    private boolean isEdit;
    /**
     * One dialog is reused for every delete; its confirm listener is set again on each click.
     */
    private DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView; setData then returns early because myAdapter
        // is still null.
        if(isVisibleToUser) {
            setData();
        }
    }

    /**
     * setData swaps in a new list rather than filling this one, so the adapter must be notified
     * after each load.
     */
    private ArrayList<DownloadFinishCourseBean> list = new ArrayList<>();

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public DownloadFinishCourseBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their old views, so every text, visibility and checked state
            // below is set again for each position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.download_finished_item, null);
            }
            DownloadFinishCourseBean temp = list.get(position);
            ImageView icon = convertView.findViewById(R.id.image);
            // Covers have 5 dp rounded corners and fall back to course_icon if loading fails.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(Utils.dp2px(5))).error(R.drawable.course_icon);
            Glide.with(WpsApp.getApplication()).load(temp.imageUrl).apply(requestOptions).into(icon);
            TextView title = convertView.findViewById(R.id.title);
            title.setText(temp.title);
            TextView des = convertView.findViewById(R.id.des);
            des.setText(temp.des);
            TextView courseNum = convertView.findViewById(R.id.course_num);
            courseNum.setText(getString(R.string.video_num, temp.courseNum));
            View right = convertView.findViewById(R.id.right);
            CheckBox checkBox = convertView.findViewById(R.id.checkbox);
            // Edit mode swaps the row's right-hand part for the checkbox.
            if(isEdit) {
                checkBox.setVisibility(View.VISIBLE);
                right.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.GONE);
                right.setVisibility(View.VISIBLE);
            }
            checkBox.setChecked(temp.isCheck);
            // Writes the tick into the bean, then recounts; e.g. two ticked rows give a coloured
            // button labelled with 2, and none gives a dimmed one.
            checkBox.setOnClickListener(v -> {
                temp.isCheck = checkBox.isChecked();
                if(getSelectNum() == 0) {
                    btnDelete.setTextColor(getResources().getColor(R.color.delete_color_50));
                } else {
                    btnDelete.setTextColor(getResources().getColor(R.color.delete_color));
                }
                btnDelete.setText(getString(R.string.delete_all, getSelectNum()));
            });
            convertView.setOnClickListener(v -> {
                if(isEdit) {
                    // Tapping the row in edit mode goes through the checkbox's own listener, so
                    // both paths update the bean and the button the same way.
                    checkBox.performClick();
                }else{
                    //过期就不能进
                    if (temp.expirationDate < System.currentTimeMillis()) {
                        Toast.makeText(getContext(), R.string.offline_course_expiration_date, Toast.LENGTH_LONG).show();
                        return;
                    }
                    //课程列表
                    Intent intent = new Intent(getContext(), MyDownloadsVideoActivity.class);
                    intent.putExtra("title", temp.title);
                    intent.putExtra("courseId", temp.courseId);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    private View mView;
    private MyAdapter myAdapter;
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation so the layout is inflated once, while the
        // lookups below run every time.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_download_finish, null, true);
        }
        noDataArea = mView.findViewById(R.id.no_item_area);
        listView = mView.findViewById(R.id.list);
        topView = mView.findViewById(R.id.top_area);

        View btnRandomSee = mView.findViewById(R.id.btn_random_see);
        btnRandomSee.setOnClickListener(v -> {
            // Sends the wps_select_main_tab broadcast with position 0, then finishes the host
            // activity.
            Intent intent = new Intent("wps_select_main_tab");
            intent.putExtra("postion", 0);
            getActivity().sendBroadcast(intent);
            getActivity().finish();
        });

        myAdapter = new MyAdapter();
        // setData returns early while myAdapter is null, so the adapter is created first; the
        // views it toggles were found above.
        setData();
        listView.setAdapter(myAdapter);

        btnEdit = mView.findViewById(R.id.btn_edit);
        btnEdit.setOnClickListener(v -> {
            // Toggles edit mode; leaving it clears every tick so hidden checkboxes keep no
            // selection.
            isEdit = !isEdit;
            setEditMode(isEdit);
            if (isEdit) {
                deleteArea.setVisibility(View.VISIBLE);
                btnEdit.setText(R.string.finish);
            } else {
                deleteArea.setVisibility(View.GONE);
                btnEdit.setText(R.string.edit);
                for (DownloadFinishCourseBean temp : list) {
                    temp.isCheck = false;
                }
            }
            // Nothing is ticked on entering or leaving edit mode, also after a delete reloaded the
            // list, so the button is dimmed with a count of zero.
            btnDelete.setTextColor(getResources().getColor(R.color.delete_color_50));
            btnDelete.setText(getString(R.string.delete_all, getSelectNum()));
        });

        btnAllSelect = mView.findViewById(R.id.check_all);
        btnAllSelect.setOnClickListener(v -> checkAll());

        btnDelete = mView.findViewById(R.id.delete);
        // Styles the delete button for the current tick count, dimmed at zero.
        if(getSelectNum() == 0) {
            btnDelete.setTextColor(getResources().getColor(R.color.delete_color_50));
        } else {
            btnDelete.setTextColor(getResources().getColor(R.color.delete_color));
        }
        btnDelete.setText(getString(R.string.delete_all, getSelectNum()));
        btnDelete.setOnClickListener(v -> {
            deleteConfirmDialog.show(getChildFragmentManager(), "");
            // On confirm, deletes the ticked courses and hides the delete bar; delete() resets the
            // edit button itself.
            deleteConfirmDialog.setOnConfirmClickListener(() -> {
                delete();
                deleteArea.setVisibility(View.GONE);
            });
        });

        // Found after the edit button's listener that uses it, which is safe because that listener
        // only runs on a later click; visibility is restored from isEdit when the view is rebuilt.
        deleteArea = mView.findViewById(R.id.delete_area);
        if (isEdit) {
            deleteArea.setVisibility(View.VISIBLE);
        } else {
            deleteArea.setVisibility(View.GONE);
        }

        return mView;
    }

    @Override
    public void setEditMode(boolean edit) {
        // Only sets the flag and redraws rows; the delete bar and button text are left to callers.
        isEdit = edit;
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void delete() {
        // The count is taken before the database rows go and setData reloads the list.
        Toast.makeText(WpsApp.getApplication(), "已经删除" + getSelectNum() + "个", Toast.LENGTH_LONG).show();
        // The in-memory list is only read here, so removing database rows during the loop does not
        // disturb iteration.
        for (DownloadFinishCourseBean listItem : list) {
            if (listItem.isCheck) {
                DBManage.getInstance().deleteDownloadFinishCourse(listItem.courseId);
                checkCurrentIsPlaying(listItem);
            }
        }
        // Only a MyDownloadsActivity host is told to refresh its storage size view.
        if(getActivity() instanceof MyDownloadsActivity) {
            ((MyDownloadsActivity)getActivity()).setStoreSizeView();
        }
        // Leaves edit mode directly; setData's reload drops the deleted rows and redraws them
        // without checkboxes.
        isEdit = false;
        btnEdit.setText(R.string.edit);
        setData();
    }

    /**
     * Returns quietly when any piece is missing: null bean, unprepared session, no controller or
     * no metadata. Otherwise it maps the playing media id to a course id and, if it matches this
     * course, stops playback, broadcasts wps_audio_back_playing_action and clears recent data.
     */
    private void checkCurrentIsPlaying(DownloadFinishCourseBean bean) {
        if (bean == null) {
            return;
        }
        MediaSessionConnection mediaSessionConnection = WpsApp.getApplication().getSessionConnection();
        if(!MediaSessionConnection.checkPrepared(mediaSessionConnection)) {
            return;
        }
        MediaControllerCompat mediaControllerCompat = mediaSessionConnection.getMediaController();
        if(mediaControllerCompat == null) {
            return;
        }
        MediaMetadataCompat mediaMetadataCompat = mediaControllerCompat.getMetadata();
        if (mediaMetadataCompat == null) {
            return;
        }
        String videoId = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        String courseId = DBManage.getInstance().getCourseIdFromChapterList(videoId);
        // An empty course id for the playing media means no match, so playback continues.
        if(!Utils.isStrEmpty(courseId) && bean.courseId.equals(courseId)) {
            mediaControllerCompat.getTransportControls().stop();
            Intent intent = new Intent();
            intent.setAction("wps_audio_back_playing_action");
            getContext().sendBroadcast(intent);
            DBManage.getInstance().deleteAllRecentData();
        }
    }

    @Override
    public void checkAll() {
        // Ticks every row, so the count equals the list size and the button is dimmed only when
        // the list is empty.
        for (DownloadFinishCourseBean listItem : list) {
            listItem.isCheck = true;
        }
        if(getSelectNum() == 0) {
            btnDelete.setTextColor(getResources().getColor(R.color.delete_color_50));
        } else {
            btnDelete.setTextColor(getResources().getColor(R.color.delete_color));
        }
        btnDelete.setText(getString(R.string.delete_all, getSelectNum()));
        myAdapter.notifyDataSetChanged();
    }


    /**
     * Counts ticked rows by a full pass over the current list.
     */
    private int getSelectNum() {
        int num = 0;
        for (DownloadFinishCourseBean listItem : list) {
            if (listItem.isCheck) {
                num++;
            }
        }
        return num;
    }

    private void setData() {
        if (myAdapter == null) {
            return;
        }
        list = DBManage.getInstance().getDownloadFinishCourse();
        // An empty result shows the no-data area and hides both the list and the top bar.
        if (list.size() == 0) {
            noDataArea.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
        } else {
            noDataArea.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
        }
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return so courses changed while this screen was away are shown.
        setData();
    }

}
