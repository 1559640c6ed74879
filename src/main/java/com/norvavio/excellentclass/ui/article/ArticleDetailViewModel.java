/*
 * Backs an article detail screen by fetching an article, its praise state and its comments over
 * HTTP, then publishing each result through its own MutableLiveData. getArticleDetail chains into
 * loadCommentData, so the row list holds, in this order, an optional title row, the content rows,
 * a comment header, and then either the comments or an empty placeholder. Follow and praise post
 * to their streams only when the server answers code 1; delete posts true on code 1 and false on
 * any failure. commitComment sends a JSON body from a pool task, sends the parsed comment to the
 * commit or reply stream by type, and shows toasts on the main thread. Results go out through
 * postValue, which accepts calls from any thread.
 */
package com.norvavio.excellentclass.ui.article;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.article.bean.ArticleDetailData;
import com.norvavio.excellentclass.ui.article.bean.ArticleTitle;
import com.norvavio.excellentclass.ui.article.bean.PraiseBean;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.EmptyCommentBean;
import com.norvavio.excellentclass.util.PowerThreadPool;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailViewModel extends AndroidViewModel {
    /**
     * Rows for the list: title, content, comment header and comments. Null is posted when the
     * detail request fails, or when its data is missing or cannot be parsed.
     */
    private MutableLiveData<List<CourseMultipleType>> listMutableLiveData = new MutableLiveData<>();
    /**
     * Receives a newly posted top-level comment (type 1) from commitComment.
     */
    private MutableLiveData<CourseDetailCommentBean> commitCommentLiveData = new MutableLiveData<>();
    /**
     * Receives a newly posted reply (type 2), with replyId set to the id of the comment it
     * answers.
     */
    private MutableLiveData<CourseDetailCommentBean> replyCommentLiveData = new MutableLiveData<>();
    /**
     * Parsed article detail, posted before the comment request starts.
     */
    private MutableLiveData<ArticleDetailData> detailDataMutableLiveData = new MutableLiveData<>();
    /**
     * True when the server answers the delete with code 1, false on every other outcome.
     */
    private MutableLiveData<Boolean> deleteLiveData = new MutableLiveData<>();
    /**
     * Praise flag and count, first set from the detail load and replaced after each successful
     * praise toggle.
     */
    private MutableLiveData<PraiseBean> praiseLiveData = new MutableLiveData<>();
    /**
     * True after a successful follow (status 1), false after a successful request with any other
     * status.
     */
    private MutableLiveData<Boolean> followLiveData = new MutableLiveData<>();
    /**
     * One static client used by every instance for comment posts, so all of them share its
     * connection pool.
     */
    private static final OkHttpClient commentClient = new OkHttpClient();

    public ArticleDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ArticleDetailData> getDetailDataMutableLiveData() {
        return detailDataMutableLiveData;
    }

    public MutableLiveData<Boolean> getDeleteLiveData() {
        return deleteLiveData;
    }

    public MutableLiveData<List<CourseMultipleType>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    public MutableLiveData<CourseDetailCommentBean> getReplyCommentLiveData() {
        return replyCommentLiveData;
    }

    public MutableLiveData<CourseDetailCommentBean> getCommitCommentLiveData() {
        return commitCommentLiveData;
    }

    public MutableLiveData<Boolean> getFollowLiveData() {
        return followLiveData;
    }

    public MutableLiveData<PraiseBean> getPraiseLiveData() {
        return praiseLiveData;
    }

    /**
     * 获取文章详情
     */
    public void getArticleDetail(final String id) {
        // Copied into a new HashMap before articleId is added, so the map returned by
        // createCommonParams is not modified here.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("articleId", id);
        OkHttpUtils.get()
                .url("http://api.example/contact/article/detail")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure posts null rows and leaves the detail and praise
                        // streams unchanged.
                        getListMutableLiveData().postValue(null);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only the data object is used; if it is missing, the else branch
                            // posts null rows.
                            object = object.optJSONObject("data");
                            if (object != null) {
                                ArticleDetailData data = new Gson().fromJson(object.toString(), ArticleDetailData.class);
                                if (data != null) {
                                    // Detail and praise are posted before the comment request
                                    // starts, so observers receive them ahead of the row list.
                                    getDetailDataMutableLiveData().postValue(data);
                                    PraiseBean bean = new PraiseBean();
                                    // Only an isPraise of exactly 1 reads as praised.
                                    bean.setPraise(data.getIsPraise() == 1);
                                    bean.setPraiseCount(data.getPraiseCount());
                                    getPraiseLiveData().postValue(bean);
                                    final List<CourseMultipleType> totalList = new ArrayList<>();

                                    // A title row is added only for a non-empty title, so when
                                    // present it is always the first row.
                                    if (!TextUtils.isEmpty(data.getTitle())) {
                                        totalList.add(createTitle(data));
                                    }

                                    if (data.getContentList() != null && !data.getContentList().isEmpty()) {
                                        totalList.addAll(data.getContentList());
                                    }

                                    // With no title and no content nothing more is posted, not
                                    // even null, and comments are not fetched.
                                    if (totalList.isEmpty()) {
                                        return;
                                    }

                                    // Passes totalList on; the comment callback appends to it and
                                    // posts it as the row list.
                                    loadCommentData(totalList, id);
                                }
                            } else {
                                getListMutableLiveData().postValue(null);
                            }
                        } catch (Exception e) {
                            // Any parse error, including one raised by Gson, posts null rows.
                            getListMutableLiveData().postValue(null);
                        }
                    }
                });
    }

    /**
     * Wraps the article title in the row object placed at the top of the list.
     */
    private ArticleTitle createTitle(ArticleDetailData data) {
        ArticleTitle title = new ArticleTitle();
        title.title = data.getTitle();
        return title;
    }

    /**
     * Formats epoch milliseconds in the default time zone, with two spaces between the date and
     * the time.
     */
    private String formatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
        return format.format(new Date(time));
    }

    /**
     * 点击关注、取消关注
     */
    public void doFollowAction(final int follow, String userId) {
        // The requested state is sent as text in status, for example "1" for follow.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("userId", userId);
        params.put("status", String.valueOf(follow));
        OkHttpUtils.post()
                .url("http://api.example/contact/user/follow")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored, so nothing is posted and observers keep the last
                    // follow state.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.optInt("code");
                            // Only code 1 counts as success; other codes and unparseable bodies
                            // post nothing.
                            if (code == 1) {
                                getFollowLiveData().postValue(follow == 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 点赞、取消点赞
     */
    public void doPraiseAction(int praise, String articleId, int praiseCount) {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("articleId", articleId);
        // Like follow, the requested state is sent as text in status.
        params.put("status", String.valueOf(praise));
        OkHttpUtils.post()
                .url("http://api.example/contact/article/praise")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // Failures post nothing, so observers keep the last praise state.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.optInt("code");
                            // The new count is worked out from the caller's praiseCount, not read
                            // from the response. For example, with praiseCount 10, praise 1 posts
                            // 11 and praise 0 posts 9.
                            if (code == 1) {
                                PraiseBean bean = new PraiseBean();
                                bean.setPraise(praise == 1);
                                if (praise == 1) {
                                    bean.setPraiseCount(praiseCount + 1);
                                } else {
                                    bean.setPraiseCount(praiseCount - 1);
                                }
                                getPraiseLiveData().postValue(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 提交评论
     *
     * @param type    评论类型 1评论 2回复
     */
    public void commitComment(final String content, final String wid, final int type, final int commentId) {
        // The request below uses the blocking execute(), so the whole body runs inside the task
        // handed to PowerThreadPool.ioThread.
        PowerThreadPool.ioThread(() -> {
            JSONObject params = new JSONObject();
            try {
                // Every comment carries fixed zid, sourceInt and score values; retype carries the
                // type as text.
                params.put("wid", wid);
                params.put("zid", "11");
                params.put("sourceInt", "2");
                params.put("retype", String.valueOf(type));
                params.put("restext", content);
                params.put("score", "5");
                // Only replies carry commentId and fid; a top-level comment leaves them out.
                if (type == 2) {
                    //回复类型
                    params.put("commentId", String.valueOf(commentId));
                    params.put("fid", "0");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            OkHttpClient client = commentClient;
            RequestBody requestBody = RequestBody.create(JSON, params.toString());
            // The session id and login token go in the query string, not in the JSON body.
            String url = "https://api.example/API_V2/comment/post?wpsSid=" + Utils.getWpsId(getApplication()) + "&loginToken=" + Utils.getLoginToken();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            // try-with-resources closes the response and its body on every path, including the
            // failure branches.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    try {
                        String responseStr = response.body().string();
                        JSONObject object = new JSONObject(responseStr);
                        object = object.optJSONObject("data");
                        // If data is absent, object is null and toString throws, so the catch
                        // below shows the failure toast.
                        CourseDetailCommentBean bean = new Gson().fromJson(object.toString(), CourseDetailCommentBean.class);
                        if (bean != null) {
                            // Types other than 1 or 2 post nothing and show no toast.
                            if (type == 1) {
                                getCommitCommentLiveData().postValue(bean);
                            } else if (type == 2) {
                                // Records which comment this reply belongs to, using the caller's
                                // commentId.
                                bean.replyId = commentId;
                                getReplyCommentLiveData().postValue(bean);
                            }
                            // Toasts are shown on the main thread, so they are handed there from
                            // this worker task.
                            PowerThreadPool.mainThread(() -> {
                                if (type == 1) {
                                    Toast.makeText(getApplication(), "评论成功", Toast.LENGTH_SHORT).show();
                                } else if (type == 2) {
                                    Toast.makeText(getApplication(), "回复成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        PowerThreadPool.mainThread(() -> {
                            Toast.makeText(getApplication(), "失败", Toast.LENGTH_SHORT).show();
                        });
                    }
                } else {
                    // A status outside 200–299 shows the failure toast and posts nothing.
                    PowerThreadPool.mainThread(() -> {
                        Toast.makeText(getApplication(), "失败", Toast.LENGTH_SHORT).show();
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException from the call, such as a network failure, ends in the same
                // failure toast.
                PowerThreadPool.mainThread(() -> {
                    Toast.makeText(getApplication(), "失败", Toast.LENGTH_SHORT).show();
                });
            }
        });

    }

    /**
     * 加载评论数据
     */
    private void loadCommentData(final List<CourseMultipleType> totalList, String articleId) {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));

        // The article id fills both courseId and wid.
        params.put("courseId", articleId);
        params.put("wpsSid", Utils.getWpsId(getApplication()));
        params.put("wid", articleId);
        params.put("pageNo", "1");
        // A single request for up to 500 comments from page 1; any comments beyond that are not
        // fetched.
        params.put("pageSize", "500");
        params.put("zid", "11");

        OkHttpUtils.get().url("http://api.example/API_V2/comment/list/v2")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the list still gets a zero-count header and an empty
                        // placeholder, so the posted rows always end with a comment section.
                        CourseDetailPlayVideoTitleBean courseDetailPlayVideoTitleBean = new CourseDetailPlayVideoTitleBean();
                        courseDetailPlayVideoTitleBean.title = "精选留言";
                        courseDetailPlayVideoTitleBean.commentCount = 0;
                        courseDetailPlayVideoTitleBean.subTitle = "（" + courseDetailPlayVideoTitleBean.commentCount + "条）";
                        courseDetailPlayVideoTitleBean.isComment = true;
                        courseDetailPlayVideoTitleBean.viewType = 0;
                        EmptyCommentBean emptyCommentBean = new EmptyCommentBean();
                        emptyCommentBean.viewType = 4;
                        emptyCommentBean.src = R.drawable.icon_empty_comment;
                        totalList.add(courseDetailPlayVideoTitleBean);
                        totalList.add(emptyCommentBean);
                        getListMutableLiveData().postValue(totalList);
                    }

                    @Override
                    public void onResponse(String response) {
                        List<CourseMultipleType> topCommentDataList = new ArrayList<>();
                        CourseDetailPlayVideoTitleBean bean = new CourseDetailPlayVideoTitleBean();
                        bean.title = "精选留言";
                        // Built from the still-empty list, so the subtitle shows a zero count
                        // until a parsed count replaces it below.
                        bean.subTitle = "（" + topCommentDataList.size() + "条）";
                        bean.isComment = true;
                        bean.viewType = 0;

                        try {
                            JSONObject object = new JSONObject(response);
                            Gson gson = new Gson();
                            // Counts each comment plus its replies. For example, two top comments,
                            // one of them with 3 replies, plus one ordinary comment with none give
                            // 2 + 3 + 1 = 6.
                            int commentCount = 0;
                            // A missing data object throws here and lands in the catch, leaving
                            // the list empty so the placeholder is shown.
                            JSONArray top = object.optJSONObject("data").optJSONArray("top");
                            if (top != null && top.length() > 0) {

                                for (int i = 0; i < top.length(); i++) {
                                    commentCount++;
                                    CourseDetailCommentBean commentBean = gson.fromJson(top.optString(i), CourseDetailCommentBean.class);
                                    if (commentBean.getReplyList() != null && !commentBean.getReplyList().isEmpty()) {
                                        commentCount += commentBean.getReplyList().size();
                                    }
                                    // Pinned comments are flagged isTop and placed before the
                                    // ordinary ones.
                                    commentBean.viewType = 2;
                                    commentBean.isTop = true;
                                    topCommentDataList.add(commentBean);
                                }

                            }

                            List<CourseMultipleType> otherCommentList = new ArrayList<>();
                            JSONArray others = object.optJSONObject("data").optJSONArray("list");
                            if (others != null && others.length() > 0) {
                                for (int i = 0; i < others.length(); i++) {
                                    commentCount++;
                                    CourseDetailCommentBean commentBean = gson.fromJson(others.optString(i), CourseDetailCommentBean.class);
                                    if (commentBean.getReplyList() != null && !commentBean.getReplyList().isEmpty()) {
                                        commentCount += commentBean.getReplyList().size();
                                    }
                                    commentBean.viewType = 2;
                                    otherCommentList.add(commentBean);
                                }
                            }

                            // Ordinary comments follow the pinned ones in server order.
                            topCommentDataList.addAll(otherCommentList);

                            bean.commentCount = commentCount;
                            bean.subTitle = "（" + commentCount + "条）";

                        } catch (Exception e) {
                            // If parsing stops partway, comments already added are kept and the
                            // header keeps its zero count.
                            e.printStackTrace();
                        }
                        // With no comments, an empty-state row with its drawable is added, so the
                        // header is never the last row.
                        if (topCommentDataList.size() == 0) {
                            EmptyCommentBean emptyCommentBean = new EmptyCommentBean();
                            emptyCommentBean.viewType = 4;
                            emptyCommentBean.src = R.drawable.icon_empty_comment;
                            topCommentDataList.add(emptyCommentBean);
                        }
                        // The header goes in at index 0 only after the emptiness check, so it does
                        // not count toward that check.
                        topCommentDataList.add(0, bean);
                        // Appended after the title and content rows, then the whole list is posted
                        // once.
                        totalList.addAll(topCommentDataList);
                        getListMutableLiveData().postValue(totalList);
                    }
                });
    }

    /**
     * 删除文章
     */
    public void deleteArticle(String articleId) {
        // The common params are copied before articleId is added, as in the other requests.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("articleId", articleId);
        OkHttpUtils.post()
                .url("http://api.example/contact/article/delete")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure, a code other than 1 and an unparseable reply all post
                        // false.
                        getDeleteLiveData().postValue(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.optInt("code");
                            if (code == 1) {
                                getDeleteLiveData().postValue(true);
                            } else {
                                getDeleteLiveData().postValue(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getDeleteLiveData().postValue(false);
                        }
                    }
                });
    }

}
