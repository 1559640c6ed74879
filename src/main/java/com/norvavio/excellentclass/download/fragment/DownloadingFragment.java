/*
 * Shows the downloads still in progress, as read from the database, and lets the user start or
 * pause one or all of them, or pick rows to delete in edit mode. onCreate starts and binds
 * DownloadServices. Once the binder arrives, setData posts a delayed, de-duplicated message whose
 * handling in refreshData reloads the list, the header button, the empty view and the adapter.
 * Each bound row gives its bean a fresh OnDownloadListener and registers it with the binder. The
 * service then reports progress and state changes through it, which update the row in place or
 * call setData for a full reload.
 */
package com.norvavio.excellentclass.download.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavio.excellentclass.MyDownloadsActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.dialog.MemoryUnavailableAlertDialog;
import com.norvavio.excellentclass.dialog.NoWifiDialog;
import com.norvavio.excellentclass.download.DownloadServices;
import com.norvavio.excellentclass.download.OnDownloadListener;
import com.norvavio.excellentclass.download.bean.DownloadingBean;
import com.norvavio.excellentclass.util.MemorySpaceUtils;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.widget.DownloadProgressView;

import java.util.ArrayList;

/**
 * Implements Handler.Callback so that the delayed refresh message sent by setData is handled by
 * handleMessage on the main thread.
 */
public class DownloadingFragment extends BaseDownloadFragment implements Handler.Callback {


    private ListView listView;
    /**
     * refreshData replaces this reference with the database rows. Each bean also carries UI state:
     * ischeck, status, progress and onDownloadListener. The adapter reads the field directly, so
     * it sees a new list on the next notify.
     */
    private ArrayList<DownloadingBean> list = new ArrayList<>();
    private MyAdapter myAdapter;

    private View viewAllStartPause;
    private TextView btnAllStart;
    private ImageView ivAllStart;
    private View mView;
    private View deleteArea;
    private View topView;
    private View noDataView;

    /**
     * Decides whether rows show a checkbox or a progress view, and whether the delete area is
     * visible.
     */
    private boolean isEdit = false;
    private Button btnEdit;
    private Button btnAllSelect;
    private Button btnDelete;
    private Handler handler;
    /**
     * The only message code handleMessage acts on, and the key setData uses to tell whether a
     * refresh is already pending.
     */
    private static final int REFRESH_DATA_WHAT = 0x2a21;
    private DownloadServices.DownloadBinder downloadBinder;
    /**
     * One dialog instance serves both start-all and single-row starts; each caller sets its own
     * confirm action right after showing it.
     */
    private NoWifiDialog mNoWifiDialog=new NoWifiDialog();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The handler is created in onCreate, and this hint can arrive before that. Without the
        // null check, setData would dereference a null handler.
        if (isVisibleToUser && handler != null) {
            setData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated, while every listener
        // below is attached again each time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_downloading, null, true);
        }
        noDataView = mView.findViewById(R.id.no_item_area);

        // Asks the main screen, by broadcast, to switch to tab position 0 and then closes the host
        // activity; the extra key "postion" is used as it stands.
        mView.findViewById(R.id.btn_random_see).setOnClickListener(v -> {
            Intent broadcast = new Intent("wps_select_main_tab");
            broadcast.putExtra("postion", 0);
            getActivity().sendBroadcast(broadcast);
            getActivity().finish();
        });
        listView = (ListView) mView.findViewById(R.id.list);
        topView = mView.findViewById(R.id.top_area);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        viewAllStartPause = mView.findViewById(R.id.view_all_start_pause);
        btnAllStart = (TextView) mView.findViewById(R.id.all_start_pause);
        ivAllStart = (ImageView) mView.findViewById(R.id.status_icon);
        viewAllStartPause.setOnClickListener(v -> {
            // The button's own label holds the mode. If it reads all_start, every listed item is
            // started; otherwise all are paused. Starting first checks free storage, then Wi-Fi.
            if (getString(R.string.all_start).equals(btnAllStart.getText().toString())) {
                if (!MemorySpaceUtils.haveEnoughSpace()) {
                    new MemoryUnavailableAlertDialog().show(getChildFragmentManager(), "");
                    return;
                }
                if (Utils.isWifiConnected(WpsApp.getApplication())) {
                    for (DownloadingBean bean : list) {
                        downloadBinder.start(bean.videoUrl, bean.courseId, bean.title, bean.des, bean.imageUrl, bean.videoId, bean.videoTitle, bean.videoLength, bean.mediaType, bean.order, bean.content, bean.expirationDate, bean.onDownloadListener);

                    }
                    btnAllStart.setText(R.string.all_pause);

                    ivAllStart.setImageResource(R.drawable.all_pause);
                }else {
                    // Without Wi-Fi, nothing starts until the user confirms in the dialog; only
                    // then is each item started and the label switched to all_pause.
                    mNoWifiDialog.show(getChildFragmentManager(), "");
                    mNoWifiDialog.setOnConfirmClickListener(() -> {
                        for (DownloadingBean bean : list) {
                            downloadBinder.start(bean.videoUrl, bean.courseId, bean.title, bean.des, bean.imageUrl, bean.videoId, bean.videoTitle, bean.videoLength, bean.mediaType, bean.order, bean.content, bean.expirationDate, bean.onDownloadListener);
                        }
                        btnAllStart.setText(R.string.all_pause);
                        ivAllStart.setImageResource(R.drawable.all_pause);
                    });
                }
            } else {
                downloadBinder.pauseAll();
                for (DownloadingBean bean : list) {
                    downloadBinder.pause(bean.videoUrl);
                }
                btnAllStart.setText(R.string.all_start);
                ivAllStart.setImageResource(R.drawable.all_play);
            }
        });
        btnEdit = (Button) mView.findViewById(R.id.btn_edit);
        btnEdit.setOnClickListener(v -> {
            // Leaving edit mode clears every selection, so the delete label below falls back to a
            // count of 0 and the dimmed colour.
            isEdit = !isEdit;
            setEditMode(isEdit);
            if (isEdit) {
                deleteArea.setVisibility(View.VISIBLE);
                btnEdit.setText(R.string.finish);
            } else {
                deleteArea.setVisibility(View.GONE);
                btnEdit.setText(R.string.edit);
                for (DownloadingBean bean : list) {
                    bean.ischeck = false;
                }
            }
            // The dimmed colour marks an empty selection; the label embeds the count, so 3 checked
            // rows give delete_all formatted with 3.
            if (getSelectNum() == 0)
                btnDelete.setTextColor(getResources().getColor(R.color.delete_color_50));
            else
                btnDelete.setTextColor(getResources().getColor(R.color.delete_color));
            btnDelete.setText(getString(R.string.delete_all, getSelectNum()));
        });

        btnAllSelect = (Button) mView.findViewById(R.id.check_all);
        btnAllSelect.setOnClickListener(v -> checkAll());
        btnDelete = (Button) mView.findViewById(R.id.delete);
        // Sets the delete button's initial look. deleteArea is looked up a few lines later, but
        // the edit listener above only uses it on a click, after onCreateView has returned.
        if (getSelectNum() == 0)
            btnDelete.setTextColor(getResources().getColor(R.color.delete_color_50));
        else
            btnDelete.setTextColor(getResources().getColor(R.color.delete_color));
        btnDelete.setText(getString(R.string.delete_all, getSelectNum()));
        btnDelete.setOnClickListener(v -> {
            delete();
            deleteArea.setVisibility(View.GONE);
        });
        deleteArea = mView.findViewById(R.id.delete_area);
        // Makes a reused view match the current edit flag after recreation.
        if (isEdit) {
            deleteArea.setVisibility(View.VISIBLE);
        } else {
            deleteArea.setVisibility(View.GONE);
        }
        return mView;
    }

    @Override
    public void setEditMode(boolean isEdit) {
        // Redrawing makes getView swap the checkbox and progress view on every visible row.
        this.isEdit = isEdit;
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void delete() {
        for (DownloadingBean bean : list) {
            if (bean.ischeck) {
                DBManage.getInstance().deleteDownloadingVideo(bean.courseId, bean.videoId);
                if (downloadBinder != null) {
                    downloadBinder.cancel(bean.videoUrl);
                }
            }
        }
        setStoreSizeView();
        isEdit = false;
        btnEdit.setText(R.string.edit);
        setData();
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkAll() {
        for (DownloadingBean bean : list) {
            bean.ischeck = true;
        }
        if (getSelectNum() == 0)
            btnDelete.setTextColor(getResources().getColor(R.color.delete_color_50));
        else
            btnDelete.setTextColor(getResources().getColor(R.color.delete_color));
        btnDelete.setText(getString(R.string.delete_all, getSelectNum()));
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets Handler fall through to its own handleMessage, which a plain
        // Handler leaves empty.
        switch (msg.what) {
            case REFRESH_DATA_WHAT:
                refreshData();
                break;
        }
        return false;
    }

    /**
     * Binds rows straight from the fragment's list field, using the position as the id.
     */
    class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public DownloadingBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.downloading_item, null);
            }

            DownloadProgressView viewDownload = (DownloadProgressView) view.findViewById(R.id.download_progress);
            DownloadingBean bean = list.get(position);
            CheckBox box = (CheckBox) view.findViewById(R.id.checkbox);


            TextView tvTitle = (TextView) view.findViewById(R.id.title);
            tvTitle.setText(bean.videoTitle);

            TextView tvDuration = (TextView) view.findViewById(R.id.course_num);
            tvDuration.setText(getString(R.string.video_length, Utils.formatLongToTimeStr(bean.videoLength)));

            TextView tvDownloadStatus = (TextView) view.findViewById(R.id.download_status);
            // status: 2 downloading, 3 paused, 4 waiting, 5 failed
            switch (bean.status) {
                case 4:
                    tvDownloadStatus.setTextColor(getResources().getColor(R.color.download_state_color));
                    tvDownloadStatus.setText(R.string.waiting_progress);
                    viewDownload.setProgress(1);
                    viewDownload.setState(1);
                    break;
                case 2:
                    tvDownloadStatus.setText(getString(R.string.downloading_progress, bean.progress));
                    tvDownloadStatus.setTextColor(getResources().getColor(R.color.download_state_color));
                    // progress is a percentage, and dividing by 100f gives the fraction the view
                    // takes, so 45 becomes 0.45f.
                    viewDownload.setProgress(bean.progress / 100f);
                    viewDownload.setState(4);
                    break;
                case 3:
                    tvDownloadStatus.setTextColor(getResources().getColor(R.color.download_state_pause_color));
                    tvDownloadStatus.setText(getString(R.string.pausing_progress, bean.progress));
                    viewDownload.setProgress(bean.progress / 100f);
                    viewDownload.setState(2);
                    break;
                case 5:
                    tvDownloadStatus.setTextColor(getResources().getColor(R.color.download_state_color));
                    tvDownloadStatus.setText(R.string.fail_progress);
                    viewDownload.setProgress(0);
                    viewDownload.setState(0);
                    break;
            }

            // In edit mode the checkbox takes the place of the progress view.
            if (isEdit) {
                box.setVisibility(View.VISIBLE);
                viewDownload.setVisibility(View.GONE);
            } else {
                box.setVisibility(View.GONE);
                viewDownload.setVisibility(View.VISIBLE);
            }
            box.setChecked(bean.ischeck);

            // Updates only the bean and the delete label, not the adapter, so the other rows are
            // not redrawn.
            box.setOnClickListener(v -> {
                bean.ischeck = ((CheckBox) v).isChecked();
                if (getSelectNum() == 0)
                    btnDelete.setTextColor(getResources().getColor(R.color.delete_color_50));
                else
                    btnDelete.setTextColor(getResources().getColor(R.color.delete_color));
                btnDelete.setText(getString(R.string.delete_all, getSelectNum()));
            });

            // A new listener is built at each bind and captures this row's views and bean. Rows
            // are recycled, so each callback first checks that the reported URL belongs to this
            // bean. State changes call setData to rebuild the list.
            bean.onDownloadListener = new OnDownloadListener() {

                @Override
                public void onWait(String url) {
                    // Once the fragment is detached, getResources and getString would throw, so
                    // every callback returns early.
                    if (!isAdded()) return;
                    if (!url.equals(bean.videoUrl)) return;
                    if (viewDownload != null)
                        viewDownload.setState(1);
                    tvDownloadStatus.setTextColor(getResources().getColor(R.color.download_state_color));
                    tvDownloadStatus.setText(R.string.waiting_progress);
                    bean.status = 4;
                    // The reload waits a further 500 ms here, on top of setData's own 500 ms
                    // delay.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setData();
                        }
                    }, 500);

                }

                @Override
                public void onStart(String url) {
                    if (!isAdded()) return;
                    if (!url.equals(bean.videoUrl)) return;
                    if (viewDownload != null) {
                        tvDownloadStatus.setTextColor(getResources().getColor(R.color.download_state_color));
                        viewDownload.setState(4);
                        viewDownload.setProgress(0);
                    }
                    bean.status = 2;
                    setData();
                }

                @Override
                public void onSuccess(String url, String saveFilePath) {
                    if (!isAdded()) return;
                    setData();
                }

                @Override
                public void onProgress(String url, int progress) {
                    if (!isAdded()) return;
                    if (!url.equals(bean.videoUrl)) return;
                    // The recycled row may now show another bean. The title check stops progress
                    // from one item being painted onto a different row.
                    if (!tvTitle.getText().toString().equals(bean.videoTitle)) {
                        return;
                    }
                    if (viewDownload != null)
                        viewDownload.setProgress(progress / 100f);
                    if (tvDownloadStatus != null) {
                        tvDownloadStatus.setTextColor(getResources().getColor(R.color.download_state_color));
                        tvDownloadStatus.setText(getString(R.string.downloading_progress, progress));
                    }
                    // Storing the progress lets a later rebind or the pause text show the latest
                    // percentage.
                    bean.progress = progress;
                    bean.status = 2;
                }

                @Override
                public void onFail(String url) {
                    if (!isAdded()) return;
                    if (!url.equals(bean.videoUrl)) return;
                    bean.status = 5;
                    if (tvDownloadStatus != null) {
                        tvDownloadStatus.setTextColor(getResources().getColor(R.color.download_state_color));
                        tvDownloadStatus.setText(R.string.fail_progress);
                    }
                    setData();
                }

                @Override
                public void onPause(String url) {
                    if (!isAdded()) return;
                    if (!url.equals(bean.videoUrl)) return;
                    if (viewDownload != null)
                        viewDownload.setState(2);
                    tvDownloadStatus.setTextColor(getResources().getColor(R.color.download_state_pause_color));
                    tvDownloadStatus.setText(getString(R.string.pausing_progress, bean.progress));
                    bean.status = 3;
                    setData();
                }

                @Override
                public void onCancel(String url) {
                    if (!isAdded()) return;
                    if (!url.equals(bean.videoUrl)) return;
                    // Status 1 has no display case above, but a row click treats it as startable.
                    bean.status = 1;
                    setData();
                }
            };

            // In edit mode the click toggles the checkbox through performClick, so its listener
            // updates the selection. Otherwise statuses 1, 3, 4, 5 and -1 start the item, after
            // the storage and Wi-Fi checks, status 2 pauses it, and any other value does nothing.
            view.setOnClickListener(view1 -> {
                if (isEdit) {
                    box.performClick();
                } else {
                    switch (bean.status) {
                        case 1:
                        case 3:
                        case 4:
                        case 5:
                        case -1:
                            if (!MemorySpaceUtils.haveEnoughSpace()) {
                                new MemoryUnavailableAlertDialog().show(getChildFragmentManager(), "");
                                return;
                            }
                            if (Utils.isWifiConnected(WpsApp.getApplication())) {
                                downloadBinder.start(bean.videoUrl, bean.courseId, bean.title, bean.des, bean.imageUrl, bean.videoId, bean.videoTitle, bean.videoLength, bean.mediaType, bean.order, bean.content, bean.expirationDate, bean.onDownloadListener);
                            } else {
                                mNoWifiDialog.show(getChildFragmentManager(), "");
                                mNoWifiDialog.setOnConfirmClickListener(() -> downloadBinder.start(bean.videoUrl, bean.courseId, bean.title, bean.des, bean.imageUrl, bean.videoId, bean.videoTitle, bean.videoLength, bean.mediaType, bean.order, bean.content, bean.expirationDate, bean.onDownloadListener));
                            }
                            break;
                        case 2:
                            downloadBinder.pause(bean.videoUrl);
                            break;
                    }

                }
            });
            // Registers this row's new listener with the service for the bean's URL at each bind,
            // so callbacks reach the current views; this is skipped until the service is bound.
            if (downloadBinder != null) {
                downloadBinder.setOnDownloadListener(bean.videoUrl, bean.courseId, bean.title, bean.des, bean.imageUrl, bean.videoId, bean.videoTitle, bean.videoLength, bean.expirationDate, bean.onDownloadListener);
            }
            return view;
        }
    }

    /**
     * Counts checked beans; with 2 of 5 rows ticked it returns 2.
     */
    private int getSelectNum() {
        int total = 0;
        for (DownloadingBean bean : list) {
            if (bean.ischeck)
                total++;
        }
        return total;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting the service keeps it running apart from this binding, and binding supplies the
        // binder through connection. The connection callback is posted to the main thread, so
        // handler is set before onServiceConnected runs.
        Intent intent = new Intent(getActivity(), DownloadServices.class);
        getActivity().startService(intent);
        getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        handler = new Handler(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the binding made in onCreate; the started service itself is not stopped here.
        getActivity().unbindService(connection);
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Stores the binder and schedules the first reload. After one second, items whose
            // stored status is downloading (2) or waiting (4) are started again. By then the 500
            // ms refresh has replaced the list with the database rows, so the loop sees them
            // rather than the initial empty list.
            downloadBinder = (DownloadServices.DownloadBinder) iBinder;
            setData();
            handler.postDelayed(() -> {

                for (DownloadingBean bean : list) {
                    if (bean.status == 2 || bean.status == 4) {
                        downloadBinder.start(bean.videoUrl, bean.courseId, bean.title, bean.des, bean.imageUrl, bean.videoId, bean.videoTitle, bean.videoLength, bean.mediaType, bean.order, bean.content, bean.expirationDate, bean.onDownloadListener);
                    }
                }
                if (myAdapter != null) {
                    myAdapter.notifyDataSetChanged();
                }
            }, 1000);
        }


        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }

    };

    /**
     * Coalesces refreshes: a reload is queued only if none is pending. For example, onStart and
     * onPause arriving 200 ms apart produce one reload 500 ms after the first call.
     */
    private void setData() {
        if (!handler.hasMessages(REFRESH_DATA_WHAT)) {
            handler.sendEmptyMessageDelayed(REFRESH_DATA_WHAT, 500);
        }
    }

    private void refreshData() {
        // No reload happens before the service is bound. onServiceConnected calls setData itself,
        // so the list is still loaded once the binder arrives.
        if (downloadBinder == null) {
            return;
        }
        list = DBManage.getInstance().getDownloadingList();
        // The header shows all_pause when at least one item is downloading; otherwise it shows
        // all_start, which is also the label the start-all click compares against.
        if (isHaveStart()) {
            btnAllStart.setText(R.string.all_pause);
            ivAllStart.setImageResource(R.drawable.all_pause);
        } else {
            btnAllStart.setText(R.string.all_start);
            ivAllStart.setImageResource(R.drawable.all_play);
        }
        // An empty list shows the no-data area and hides both the list and the header row.
        if (list.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
        }
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        setStoreSizeView();
    }

    /**
     * Returns true on the first bean with status 2; waiting (4) or paused items do not count.
     */
    private boolean isHaveStart() {
        boolean isStart = false;
        for (DownloadingBean bean : list) {
            if (bean.status == 2) {
                isStart = true;
                break;
            }
        }
        return isStart;
    }

    /**
     * Updates the storage display only when hosted by MyDownloadsActivity; under any other host it
     * does nothing.
     */
    private void setStoreSizeView() {
        if (getActivity() instanceof MyDownloadsActivity) {
            ((MyDownloadsActivity)getActivity()).setStoreSizeView();
        }
    }
}
