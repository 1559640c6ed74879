/*
 * Loads one course's schedule from the server and shows it either as a flat list or as chapters
 * with sections. onInitView reads the "id" argument and builds a buy dialog. Each onResume
 * schedules loadData one second later, and onPause cancels it if it has not run yet. loadData
 * parses the response on an IO thread and checks whether any item has type 1. Back on the main
 * thread it tells the host activity whether a trial exists, then fills the RecyclerView with the
 * matching adapter. Adapters report locked items through onHintToBuy, which opens the dialog; its
 * button leads to login or payment.
 */
package com.norvavio.excellentclass.ui.detail;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.dialog.HintToBuyDialog;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.mvpsupport.BaseModel;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;
import com.norvavio.excellentclass.ui.detail.adapter.CourseListExpandAdapter;
import com.norvavio.excellentclass.ui.detail.adapter.CourseListNormalAdapter;
import com.norvavio.excellentclass.ui.detail.model.Chapter;
import com.norvavio.excellentclass.ui.detail.model.CourseListData;
import com.norvavio.excellentclass.ui.detail.model.CourseListItemBean;
import com.norvavio.excellentclass.ui.detail.model.Section;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Fragment that display course lists,
 * load data from server.
 */
public class CourseListFragment extends MvpSupportFragment implements ICourseHintCallback {
    private static final String TAG = "CourseListFragment";
    private RecyclerView recyclerView;
    /**
     * Created in onInitView because onResume posts the delayed load through it and onPause clears
     * it.
     */
    private Handler handler;
    /**
     * A single dialog instance is reused for every buy prompt; onHintToBuy checks isAdded before
     * showing it.
     */
    private HintToBuyDialog hintToBuyDialog;
    /**
     * Sent as the courseId request parameter and passed to Utils.startPay when the user chooses to
     * buy.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * Loading is started from onResume instead, so the list is fetched again every time the
     * fragment resumes.
     */
    @Override
    protected void onLoadRemoteData() {

    }

    @Override
    protected void onInitView() {
        handler = new Handler();
        recyclerView =  rootView.findViewById(R.id.course_list_recycler_View);
        // The fragment must be created with arguments that hold "id"; getArguments() returning
        // null here throws.
        id = getArguments().getString("id");
        hintToBuyDialog = new HintToBuyDialog();
        // The dialog is dismissed first. checkLogin returns true after opening LoginActivity,
        // which stops the payment; only logged-in users reach Utils.startPay.
        hintToBuyDialog.setOnHintToBuyClickListener(new HintToBuyDialog.OnHintToBuyClickListener() {
            @Override
            public void onClick() {
                hintToBuyDialog.dismiss();
                if(checkLogin()) {
                    return;
                }
                Utils.startPay(getActivity(), id, "" + 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 1000 ms delay means a pause within one second of resuming cancels the load entirely,
        // and no request is sent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null token removes every pending runnable on this handler, including a loadData that
        // has not fired yet.
        handler.removeCallbacksAndMessages(null);
    }

    private void loadData() {
        // The common parameters are copied into a new HashMap, so the keys added below do not
        // change the map that Utils returned.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
        params.put("courseId", id);
        params.put("wpsSid", Utils.getWpsId(getContext()));
        params.put("position", String.valueOf(0));
        OkHttpUtils.get().url("http://courses.example/API_V2/course/schedule").params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // The response can arrive after the fragment is detached; a null context skips the
                // toast instead of crashing.
                if (getContext() != null)
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(final String response) {
                try {
                    // Shared between the parsing step and onSuccess. onSuccess reads it only after
                    // the chain has finished filling it.
                    final BaseModel<CourseListData> listData = new BaseModel<>();
                    Observable.create(new ObservableOnSubscribe<BaseModel<CourseListData>>() {

                        @Override
                        public void subscribe(ObservableEmitter<BaseModel<CourseListData>> e) throws Exception {
                            // optInt and optString yield 0 and "" for missing keys. If "data" is
                            // missing, dataObject is null and toString() throws, and RxJava routes
                            // that to onError below.
                            JSONObject jsonObject = new JSONObject(response);
                            listData.code = jsonObject.optInt("code");
                            listData.msg = jsonObject.optString("msg");
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            Gson gson = new Gson();
                            listData.data = gson.fromJson(dataObject.toString(), CourseListData.class);
                            e.onNext(listData);
                            e.onComplete();
                        }
                    }).flatMap(new Function<BaseModel<CourseListData>, ObservableSource<CourseListItemBean>>() {
                        @Override
                        public ObservableSource<CourseListItemBean> apply(BaseModel<CourseListData> courseListDataBaseModel) throws Exception {
                            // A null chapterList makes fromIterable throw, which reaches onError.
                            // An empty list makes any() emit false, and inflateSingleChapterList
                            // then returns without setting an adapter.
                            return Observable.fromIterable(courseListDataBaseModel.data.chapterList);
                        }
                    }).any(new Predicate<CourseListItemBean>() {
                        @Override
                        public boolean test(CourseListItemBean courseListItemBean) throws Exception {
                            //只要有一个Type = 1.即为多章节模式
                            return courseListItemBean.getType() == 1;
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // Runs before the list is built, so the host's trial tab is updated
                            // even when the inflate methods return early.
                            checkHasTryContent(listData.data.chapterList);
                            if (aBoolean) { //有章节的模式
                                inflateMultipleChapterList(listData.data);
                            } else { //单章节
                                inflateSingleChapterList(listData.data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getContext() != null)
                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception tr) {
                    tr.printStackTrace();
                    Toast.makeText(getContext(), tr.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });



    }

    /**
     * Emits true if any item has canTry 1, and reports that to CourseDetailActivity together with
     * the first item's media type. A null or empty list returns without calling the activity, so
     * its tab keeps its previous state. No schedulers are set, so this runs on the caller's
     * thread, here the main thread.
     */
    private void checkHasTryContent(final List<CourseListItemBean> chapterList) {
        if (chapterList == null
                || chapterList.size() == 0)
            return;
        Observable.fromIterable(chapterList).any(new Predicate<CourseListItemBean>() {
            @Override
            public boolean test(CourseListItemBean courseListItemBean) throws Exception {
                return courseListItemBean.getCanTry() == 1;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean b) throws Exception {
                // Hosts other than CourseDetailActivity are ignored.
                if (getActivity() instanceof CourseDetailActivity) {
                    if (b)
                        ((CourseDetailActivity) getActivity()).showTabTryView(true
                                , chapterList.get(0).getMediaType());
                    else {
                        ((CourseDetailActivity) getActivity()).showTabTryView(false
                                , chapterList.get(0).getMediaType());
                    }
                }
            }
        });
    }

    /**
     * 创建单章节课程列表
     * @param data 服务器返回的数据
     */
    private void inflateSingleChapterList(CourseListData data) {
        // Null data or an empty list leaves whatever adapter the RecyclerView already had.
        if (data == null)
            return;

        if (data.chapterList == null
                || data.chapterList.size() == 0) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        //Normal list doesn't need to group.
        CourseListNormalAdapter normalAdapter = new CourseListNormalAdapter(data.chapterList);
        normalAdapter.setHintCallback(this);

        // Only an isBuy of exactly 1 counts as purchased; any other value shows trial labels and
        // the buy prompt.
        normalAdapter.setBuy(data.isBuy == 1);
        normalAdapter.setCourseId(data.courseId);
        recyclerView.setAdapter(normalAdapter);
    }


    /**
     * 创建多段课程列表
     * @param data 服务器返回的数据.
     */
    private void inflateMultipleChapterList(CourseListData data) {
        if (data == null)
            return;

        if (data.chapterList == null
                || data.chapterList.size() == 0) {
            return;
        }

        // Walks the flat server list. A type-1 item starts a new Chapter, and every other item
        // becomes a Section of the latest chapter. Example: [A(1), b, c, D(1), e] gives A{b, c}
        // and D{e}. Items before the first type-1 item have no chapter and are dropped.
        List<Chapter> list = new ArrayList<>();
        Chapter chapter = null;
        for (int i = 0; i < data.chapterList.size(); i++) {
            CourseListItemBean item = data.chapterList.get(i);
            if (item.getType() == 1) {
                List<Section> sectionList = new ArrayList<>();
                chapter = new Chapter(item.getName()
                        , item.getCanTry(), item.getMediaType(), sectionList);
                // Stores i, the item's index in the server list; A and D in the example get 0 and
                // 3.
                chapter.setFlatPos(i);
                list.add(chapter);
            } else {
                if (chapter != null) {
                    Section section = new Section(
                            item.getId(),
                            item.getName(),
                            item.getCanTry(),
                            data.isBuy,
                            item.getMediaType(),
                            item.getIsFinished(),
                            item.getLearnLength(),
                            item.getVideoLength(),
                            item.getLiveState(),
                            item.getUrl(),
                            item.getPublishDate(),
                            item.getIsPublished()
                    );
                    chapter.getItems().add(section);
                }
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        CourseListExpandAdapter expandAdapter = new CourseListExpandAdapter(list);
        expandAdapter.setHintCallback(this);
        expandAdapter.setCourseId(data.courseId);
        recyclerView.setAdapter(expandAdapter);
        // Runs after setAdapter, passing each chapter's stored server-list index to toggleGroup.
        for (Chapter c : list) {
            expandAdapter.toggleGroup(c.getFlatPos());
        }
    }

    /**
     * Called by the list adapters for locked items. The isAdded check stops the same dialog
     * instance from being added again while it is already showing.
     */
    @Override
    public void onHintToBuy() {
        if (hintToBuyDialog != null) {
            if (!hintToBuyDialog.isAdded()) {
                hintToBuyDialog.show(getChildFragmentManager(), "hint_list");
            }
        }
    }

    /**
     * Returns true when the user is not logged in, after opening LoginActivity. Callers treat true
     * as "stop here".
     */
    public boolean checkLogin() {
        if (!Utils.isLogin()) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }


}
