/*
 * Fetches one page of the user's purchased courses over HTTP, parses the JSON with Gson on an io
 * thread and delivers a mixed list of row types to the view on the main thread. organizeData
 * builds that list from the response and the local login state, and checkCanLoadMore then counts
 * its purchased-course rows to switch load-more and refresh on or off. A failure at the network
 * stage or the parse stage sends updateList(null) and shows a toast.
 */
package com.norvavio.excellentclass.ui.purchased;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PurchasedCoursePresenter extends BasePresenter<PurchasedCourseContract.View>
        implements PurchasedCourseContract {

    private PurchasedViewModel viewModel;

    public PurchasedCoursePresenter(PurchasedCourseContract.View view, Fragment fragment) {
        super(view);
        // The ViewModel is taken from the fragment's own ViewModel store, so it lives as long as
        // that fragment.
        viewModel = ViewModelProviders.of(fragment).get(PurchasedViewModel.class);
    }

    @Override
    public void loadPurchasedData(final int pageNo, final int pageSize, String wpsSid) {
        Map<String, String> params = new HashMap<>();
        // The common parameters go in first, so the page fields and wpsSid put afterwards replace
        // any entries with the same names.
        params.putAll(Utils.createCommonParams(WpsApp.getApplication()));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("wpsSid", wpsSid);

        OkHttpUtils.get().url("https://api.example/API_V2/app/my/course")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The view may have been detached by the time the callback runs, so it is
                        // checked first. The toast uses the application context, so it still shows
                        // without a view.
                        if (getView() != null) {
                            getView().updateList(null);
                        }
                        Toast.makeText(WpsApp.getApplication(), "数据加载失败", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Gson parsing and list building run on an io thread. The resulting list
                        // is observed on the main thread, where the view is updated.
                        Observable.create(new ObservableOnSubscribe<List<CourseMultipleType>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<CourseMultipleType>> emitter) throws Exception {
                                try {
                                    Gson gson = new Gson();

                                    PurchasedCourseBean courseBean = gson.fromJson(response,
                                            PurchasedCourseBean.class);

                                    // In RxJava 2 a null passed to onNext is turned into a
                                    // NullPointerException sent to onError. So a response without
                                    // data ends in updateList(null) and the failure toast.
                                    emitter.onNext(organizeData(pageNo, courseBean));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any Gson parse error or exception thrown by organizeData
                                    // reaches onError below and ends as updateList(null) with the
                                    // failure toast.
                                    emitter.onError(e);
                                }
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<List<CourseMultipleType>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(List<CourseMultipleType> list) {
                                        if (getView() != null) {
                                            getView().updateList(list);
                                            // Runs after updateList, so the load-more and refresh
                                            // flags are applied to a list that is already shown.
                                            checkCanLoadMore(pageNo, pageSize, list);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (getView() != null) {
                                            getView().updateList(null);
                                        }
                                        Toast.makeText(WpsApp.getApplication(), "数据加载失败",
                                                Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                });
    }

    /**
     * Runs the same organize-and-deliver pipeline for a bean that has already been parsed. On
     * error it shows the exception's message using the view's context instead of calling
     * updateList(null).
     */
    private void ansycProcessData(final int pageNo, int pageSize,
                                  final PurchasedCourseBean courseBean) {
        Observable.create(new ObservableOnSubscribe<List<CourseMultipleType>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CourseMultipleType>> emitter) throws
                    Exception {
                try {
                    emitter.onNext(organizeData(pageNo, courseBean));
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseMultipleType>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CourseMultipleType> list) {
                        getView().updateList(list);
                        checkCanLoadMore(pageNo, pageSize, list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getView().getContext(), e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void checkCanLoadMore(final int pageNo, final int pageSize,
                                  List<CourseMultipleType> list) {
        // No scheduler is set, so the count and the view calls run synchronously on the calling
        // thread. Only rows of type 2 are counted, so the VIP card, placeholder and title rows
        // never count towards a page.
        Observable.fromIterable(list)
                // 2: purchased course item
                .filter(courseMultipleType -> courseMultipleType.getItemType() == 2)
                .collect(ArrayList<CourseMultipleType>::new, (list1, courseMultipleType)
                        -> list1.add(courseMultipleType))
                .subscribe(new SingleObserver<ArrayList<CourseMultipleType>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ArrayList<CourseMultipleType> list) {
                        // With pageSize 10, a page with 10 purchased rows enables load-more, and a
                        // page with 7 disables it.
                        if (list.size() == 0 || list.size() < pageSize) {//没有更多数据
                            getView().setLoadMore(false);
                        } else {//还有更多数据
                            getView().setLoadMore(true);
                        }
                        // Page 1 with no purchased rows covers both the no-course and the
                        // not-logged-in cases.
                        if (pageNo == 1 && list.size() == 0) {//没课程数据/没登陆，不允许下拉刷新
                            getView().setRefreshable(false);
                        } else {
                            getView().setRefreshable(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Returns null when the response has no data. Otherwise it builds the rows, using size to
     * count only purchased courses. For example, a logged-in non-VIP user on page 1 with 4 courses
     * and 3 hot courses gets the VIP card, 4 courses, the title row and 3 hot courses, which is 9
     * rows in all.
     */
    private List<CourseMultipleType> organizeData(int pageNo, PurchasedCourseBean bean) {
        if (bean.data == null) {
            return null;
        }

        int size = 0;
        List<CourseMultipleType> list = new ArrayList<>();
        // Login state is read locally through Utils rather than from the response, so a logged-out
        // user gets only the no-login row plus any page-1 hot courses.
        if (Utils.isLogin()) {
            if (pageNo == 1) {
                if (bean.data.isVip == 0) {//不是VIP用户
                    VipCardBean vipCardBean = new VipCardBean();
                    vipCardBean.setUrl(bean.data.vipCardUrl);
                    list.add(vipCardBean);
                }
            }
            if (bean.data.myCoursePageVo != null && bean.data.myCoursePageVo.list != null &&
                    bean.data.myCoursePageVo.list.size() > 0) {
                size = bean.data.myCoursePageVo.list.size();
                list.addAll(bean.data.myCoursePageVo.list);
            } else {
                if (pageNo == 1) {
                    // The no-course row is only added on page 1, so an empty later page yields an
                    // empty list.
                    list.add(makeNoCourseData());
                }
            }
        } else {//没登陆
            list.add(makeNoLoginData());
        }

        //加载下一页时/单页课程数据满10条 只返回我的课程中的数据
        if (size >= 10) {
            return list;
        }

        // Hot courses, headed by a title row, are only appended on page 1, so they never repeat on
        // later pages.
        if (pageNo == 1 && size < 10) {
            if (bean.data.hotCourses != null && bean.data.hotCourses.size() > 0) {
                list.add(makeTitleHolder());
                list.addAll(bean.data.hotCourses);
            }
        }
        return list;
    }

    /**
     * 无课程数据类型
     */
    private CourseMultipleType makeNoCourseData() {
        // These placeholder rows carry only a type number and no data: 1 for no courses, 0 for not
        // logged in, and 4 for the title row.
        return new CourseMultipleType() {
            @Override
            public int getItemType() {
                return 1;
            }
        };
    }

    /**
     * 没登陆时类型
     */
    private CourseMultipleType makeNoLoginData() {
        return new CourseMultipleType() {
            @Override
            public int getItemType() {
                return 0;
            }
        };
    }

    /**
     * 标题栏类型
     */
    private CourseMultipleType makeTitleHolder() {
        return new CourseMultipleType() {
            @Override
            public int getItemType() {
                return 4;
            }
        };
    }
}
