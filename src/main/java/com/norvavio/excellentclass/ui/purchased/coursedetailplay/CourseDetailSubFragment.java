/*
 * Shows one tab of a course detail screen as a RecyclerView, chosen by the type argument: type 0
 * shows the chapter's rich-text content and type 1 shows its comments. The fragment observes the
 * activity-scoped CourseDetailDataViewModel. Each non-null detail whose media type is not 1
 * updates the course and chapter ids and rebuilds the list through setDataList, which installs a
 * new adapter each time. For type 1 it also observes a fragment-scoped CourseOtherDataViewModel
 * for comment data. commitComment posts a new comment off the main thread and then reloads that
 * data, which refreshes the list through the same observer.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.dialog.CommentDialog;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.adapter.DataAdapter;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.EmptyCommentBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.RichTextBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel.CourseDetailDataViewModel;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel.CourseOtherDataViewModel;
import com.norvavio.excellentclass.util.PowerThreadPool;
import com.norvavio.excellentclass.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailSubFragment extends Fragment {
    private View mRootView;
    private String mCourseId;
    private String mChapterId;
    /**
     * Starts at -1 so that, without arguments, neither the type 0 nor the type 1 branch runs.
     */
    private int mType = -1;
    private RecyclerView mRecyclerView;
    private CourseDetailDataViewModel mDetailDataViewModel;
    private CourseOtherDataViewModel mOtherDataViewModel;

    /**
     * Packs the ids and tab type into the arguments bundle, which onCreate reads back, so the keys
     * written here must match the keys read there.
     */
    public static CourseDetailSubFragment newInstance(String courseId,
                                                      String chapterId, int type) {
        CourseDetailSubFragment fragment = new CourseDetailSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("chapterId", chapterId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance, and the fields then
        // keep their defaults.
        Bundle args = getArguments();
        if (args != null) {
            mCourseId = args.getString("courseId");
            mChapterId = args.getString("chapterId");
            mType = args.getInt("type");

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_sub_course_detail_layout,
                container, false);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this fragment sees the same course detail LiveData as the
        // activity and as any other fragment that asks that activity for it.
        mDetailDataViewModel = ViewModelProviders.of(getActivity()).get(CourseDetailDataViewModel.class);
        // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed.
        // Each emission overwrites the ids first read from the arguments.
        mDetailDataViewModel.getCourseDetailLiveData().observe(this, (detailBean) -> {
            if (detailBean == null) {
                return;
            }
            if (detailBean.getMediaType() == 1) {
                return;
            }
            mCourseId = detailBean.getCourseId();
            mChapterId = detailBean.getChapterId();
            // Type 0 always produces exactly one row: the content as rich text, or an empty-state
            // image when the detail has no content.
            if (mType == 0) {
                List<BaseBean> datas = new ArrayList<>();
                if (detailBean != null && !TextUtils.isEmpty(detailBean.getContent())) {
                    RichTextBean richTextBean = new RichTextBean();
                    richTextBean.viewType = DataAdapter.VIEW_TYPE_RICH_TEXT;
                    richTextBean.richText = detailBean.getContent();
                    datas.add(richTextBean);
                } else {
                    EmptyCommentBean emptyCommentBean = new EmptyCommentBean();
                    emptyCommentBean.viewType = DataAdapter.VIEW_TYPE_EMPTY_COMMENT;
                    emptyCommentBean.src = R.drawable.icon_no_script;
                    datas.add(emptyCommentBean);
                }

                setDataList(datas, mChapterId);

            } else if (mType == 1) {
                // Scoped to this fragment rather than the activity, so the comment data belongs to
                // this tab alone.
                mOtherDataViewModel = ViewModelProviders.of(this).get(CourseOtherDataViewModel.class);
                // The detail LiveData can emit many times, and each emission reaches this branch.
                // Removing earlier observers first leaves a single comment observer, so one
                // comment update does not rebuild the list several times.
                mOtherDataViewModel.mCommentData.removeObservers(this);
                mOtherDataViewModel.mCommentData.observe(this, (beans) -> {
                    if (beans != null) {
                        List<BaseBean> datas = new ArrayList<>();
                        datas.addAll(beans);
                        setDataList(datas, mChapterId);
                    } else {
                        if (!NetworkUtils.isConnected(getContext())) {
                            List<BaseBean> datas = new ArrayList<>();
                            EmptyCommentBean emptyCommentBean = new EmptyCommentBean();
                            emptyCommentBean.viewType = DataAdapter.VIEW_TYPE_EMPTY_COMMENT;
                            emptyCommentBean.src = R.drawable.no_net;
                            datas.add(emptyCommentBean);
                            setDataList(datas, mChapterId);
                        }
                    }
                });
                // Passes the ids just taken from the detail, so the comments follow whichever
                // chapter the detail now points to.
                mOtherDataViewModel.loadCommentData(mCourseId, mChapterId, true);
            }

        });

    }

    /**
     * Builds a new adapter on every call rather than updating the old one, so the list shows
     * exactly the given rows with the given chapter id.
     */
    private void setDataList(List<BaseBean> datas, String chapterId) {
        DataAdapter dataAdapter = new DataAdapter(getContext(), datas);
        dataAdapter.setChapterId(chapterId);
        mRecyclerView.setAdapter(dataAdapter);
        // Only the comments tab reacts to adapter clicks, and of the four callbacks only
        // onClickConfirmComment does anything here.
        if (mType == 1) {
            dataAdapter.setExClickListener(new DataAdapter.OnAdapterExClickListener() {
                @Override
                public void onClickTotalChapter() {
                }

                @Override
                public void onClickShowHitDialog() {
                }

                @Override
                public void onClickChapterListItem(String chapterId) {
                }

                @Override
                public void onClickConfirmComment() {
                    // A user who is not logged in is sent to the login screen, and no dialog
                    // opens.
                    if (!Utils.isLogin()) {
                        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        final CommentDialog dialog = new CommentDialog();
                        dialog.show(getChildFragmentManager(), "comment");
                        // commitComment runs only when the dialog reports the submitted text
                        // through this listener.
                        dialog.setCommentCommitListener(new CommentDialog.OnCommentCommitListener() {
                            @Override
                            public void commitContent(String content) {
                                commitComment(content);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Posts the comment as JSON on an I/O thread, then switches to the main thread to show a toast
     * and, on success, to reload the comments through the fragment-scoped view model.
     */
    private void commitComment(String content) {
        // Taken on the calling thread while the fragment is attached. The background work and the
        // later toasts use this application context instead of calling getContext again.
        final Context appContext = getContext().getApplicationContext();
        PowerThreadPool.ioThread(() -> {
            JSONObject obj = new JSONObject();
            // Every value is a string: the chapter id goes in under wid, the typed text under
            // restext, and the other values are fixed.
            try {
                obj.put("wid", mChapterId);
                obj.put("zid", "1");
                obj.put("sourceInt", "2");
                obj.put("retype", "1");
                obj.put("restext", content);
                obj.put("score", "5");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
            OkHttpClient client = new OkHttpClient();
            RequestBody reqBody = RequestBody.create(MEDIA_TYPE_JSON, obj.toString());
            // The user id and login token travel in the query string, not in the JSON body.
            String who = Utils.getWpsId(appContext);
            String token = Utils.getLoginToken();
            String url = "https://edu.example/API_V2/comment/post?wpsSid=" + who + "&loginToken=" + token;
            Request request = new Request.Builder()
                    .url(url)
                    .post(reqBody)
                    .build();
            try {
                // execute blocks until the response arrives, which is why the whole method body
                // runs on the I/O thread.
                Response response = client.newCall(request).execute();
                // A status outside the 2xx range shows the failure toast and does not reload the
                // comments.
                if (response.isSuccessful()) {
                    PowerThreadPool.mainThread(() -> {
                        // Reloading with the same ids makes the comment observer rebuild the list,
                        // so the new comment appears.
                        mOtherDataViewModel.loadCommentData(mCourseId, mChapterId, true);
                        Toast.makeText(appContext, "评论成功", Toast.LENGTH_SHORT).show();
                    });
                } else {
                    PowerThreadPool.mainThread(() -> {
                        Toast.makeText(appContext, "失败", Toast.LENGTH_SHORT).show();
                    });
                }
                // Closing the body releases the connection after either outcome.
                response.body().close();
            } catch (IOException e) {
                e.printStackTrace();
                PowerThreadPool.mainThread(() -> {
                    Toast.makeText(appContext, "失败", Toast.LENGTH_SHORT).show();
                });
            }
        });

    }


}
