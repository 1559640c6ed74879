/*
 * Shows one article's detail screen. The article id from the launching intent drives a ViewModel
 * load, and LiveData observers push the detail, list, praise, follow, comment and delete results
 * into the data-bound layout and the adapter. Clicks on follow, praise, the operation menu and the
 * comment box's send action go back through the ViewModel, and each checks login first. Reply
 * state (isReply, commentId) is set by the adapter's replyComment callback and cleared by
 * resetFlag. A login broadcast triggers a full reload.
 */
package com.norvavio.excellentclass.ui.article;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.EditArticleActivity;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.comui.SoftKeyBoardListener;
import com.norvavio.excellentclass.databinding.ActivityArticleDetailLayoutBinding;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.tanzhigroup.GroupPersonCenterActivity;
import com.norvavio.excellentclass.ui.article.bean.ArticleDetailData;
import com.norvavio.excellentclass.ui.article.bean.PraiseBean;
import com.norvavio.excellentclass.ui.article.view.ArticlePopWindow;
import com.norvavio.excellentclass.util.ControlSoftInput;
import com.norvavio.excellentclass.util.Utils;

public class ArticleDetailActivity extends BaseActivity implements IArticleOperationCallback {


    private ActivityArticleDetailLayoutBinding binding;
    private ArticleDetailViewModel viewModel;
    /**
     * True while the next sent comment is a reply; sendComment turns it into type 2, and false
     * into type 1.
     */
    private boolean isReply = false;
    /**
     * Id of the comment being replied to; -1 when not replying, which is the value resetFlag
     * restores.
     */
    private int commentId = -1;
    /**
     * Latest praise state from the ViewModel; praise clicks are ignored until it is non-null.
     */
    private PraiseBean mPraiseData;
    private ArticleAdapter articleAdapter;
    private String articleId;
    private LoginReceiver receiver;
    private ArticleDetailData mDetailData;
    /**
     * Gson form of the latest detail, handed to the edit screen; it stays null until the first
     * detail arrives.
     */
    private String resultJson;
    /**
     * Read from the intent; while true, every non-empty list result scrolls to the comment
     * position, reloads included.
     */
    private boolean selectToComment = false;
    private Handler handler;

    /**
     * Opens the detail without scrolling to the comments.
     */
    public static void jump(Context context, String articleID) {
        jump(context, articleID, false);
    }

    /**
     * Both extras are read back by parseIntent under the same keys, so a key changed here must
     * change there too.
     */
    public static void jump(Context context, String articleID, boolean selectToComment) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", articleID);
        intent.putExtra("selectToComment", selectToComment);
        context.startActivity(intent);
    }

    @Override
    protected boolean isNeedPadding() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_article_detail_layout);
        setTitle("详情");
        parseIntent(getIntent());
        // Without an id there is nothing to load, so the screen closes before the ViewModel and
        // receiver are set up; that is why onDestroy checks receiver for null.
        if (TextUtils.isEmpty(articleId)) {
            finish();
            return;
        }
        handler = new Handler();
        //操作按钮处理
        View imageView = new ButtonBuilder(this).setIcon(R.drawable.icon_operation)
                .setOnItemClickListener(v -> {
                    ArticlePopWindow window = new ArticlePopWindow(ArticleDetailActivity.this);
                    window.showAsDropDown(v);
                    // The menu acts only for logged-in users; otherwise the login screen opens and
                    // the chosen item is dropped.
                    window.setItemClickListener(popItem -> {
                        //判断是否登录
                        if (!Utils.isLogin()) {
                            LoginActivity.jump(ArticleDetailActivity.this);
                            return;
                        }
                        //判断是什么操作
                        switch (popItem.getId()) {
                            case R.id.btn_article_delete:
                                //删除操作
                                viewModel.deleteArticle(articleId);
                                break;
                            case R.id.btn_article_modify:
                                EditArticleActivity.startActivity(ArticleDetailActivity.this, articleId, resultJson);
                                break;
                        }
                    });
                }).build();
        //默认不显示
        imageView.setVisibility(View.GONE);
        // Hidden until a detail shows that the article belongs to the current user.
        addRightTools(imageView);

        viewModel = ViewModelProviders.of(this).get(ArticleDetailViewModel.class);


        loadRemoteData();

        // A null detail is ignored, which keeps the previous binding on screen.
        viewModel.getDetailDataMutableLiveData().observe(this, mDetailData -> {
            if (mDetailData == null) {
                return;
            }
            this.mDetailData = mDetailData;
            binding.setDetailData(this.mDetailData);
            Gson gson = new Gson();
            resultJson = gson.toJson(mDetailData);

            //话题数据处理一下
            if (mDetailData.getTopicList() != null && !mDetailData.getTopicList().isEmpty()) {
                articleAdapter.setTopicList(mDetailData.getTopicList());
            }

            //处理布局逻辑,如果是自己的文章显示修改，否则显示关注
            if (mDetailData.getUserId().equals(Utils.getUserId())) {
                //自己的，显示修改，隐藏关注
                imageView.setVisibility(View.VISIBLE);
                binding.btnAuthorFollow.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
                binding.btnAuthorFollow.setVisibility(View.VISIBLE);
            }


            //显示头像
            if (!TextUtils.isEmpty(mDetailData.getUserPic())) {
                GlideApp.with(ArticleDetailActivity.this)
                        .load(mDetailData.getUserPic())
                        .placeholder(R.drawable.icon_user_default)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.ivAuthorHead);
            }

            //个人中心界面跳转
            View.OnClickListener listener = v -> {
                // The listener captures this detail's author id, so it is rebuilt for each new
                // detail.
                startUserCenter(mDetailData.getUserId());
            };
            binding.ivAuthorHead.setOnClickListener(listener);
            binding.titleLayout.setOnClickListener(listener);

        });

        viewModel.getListMutableLiveData().observe(this, articleListBeans -> {
            // The loading view hides on any list result; null or empty lists leave the adapter
            // unchanged.
            binding.loading.setVisibility(View.GONE);
            if (articleListBeans == null) {
                return;
            }
            if (articleListBeans.isEmpty()) {
                return;
            }
            articleAdapter.setData(articleListBeans);

            //如果是跳转评论的,滚到评论
            if (!selectToComment) {
                return;
            }
            // Scrolls only when the adapter reports a position for 6 that is not negative.
            int position = articleAdapter.findPosition(6);
            if (position < 0) {
                return;
            }
            scrollToSpecificPosition(position);
        });

        viewModel.getPraiseLiveData().observe(this, praiseBean -> {
            mPraiseData = praiseBean;
            binding.setPraiseData(mPraiseData);
        });

        viewModel.getFollowLiveData().observe(this, isFollowed -> {
            if (mDetailData == null) {
                return;
            }
            // The result is folded into the cached detail as 1 or 0, the same encoding the follow
            // button reads back with getIsFollowed() == 1.
            mDetailData.setIsFollowed(isFollowed ? 1 : 0);
            binding.setDetailData(mDetailData);
        });

        viewModel.getCommitCommentLiveData().observe(this, commentDetailListBean -> {
            // The new comment is added, and then the list scrolls to the position for 6 so it
            // comes into view.
            articleAdapter.addNewComment(commentDetailListBean);
            int position = articleAdapter.findPosition(6);
            if (position < 0) {
                return;
            }
            scrollToSpecificPosition(position);

        });

        viewModel.getReplyCommentLiveData().observe(this, replyBean -> {
            articleAdapter.addReplyComment(replyBean);
        });

        viewModel.getDeleteLiveData().observe(this, isDelete -> {
            // On success the screen closes; finish also clears the reply state.
            if (isDelete) {
                Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                //直接退出
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        });


        articleAdapter = new ArticleAdapter(this);
        articleAdapter.setArticleOperationCallback(this);
        binding.recyclerView.setAdapter(articleAdapter);

        // Touching the list while the keyboard is open hides it and drops any pending reply and
        // typed text. Returning false lets the list still scroll.
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardOpen) {
                    ControlSoftInput.hideSoftInput(getBaseContext(), binding.etArticleComment);
                    resetFlag();
                }
                return false;
            }
        });
        binding.btnAuthorFollow.setOnClickListener(v -> {
            //没有mDetailData数据时不处理点击事件
            if (mDetailData == null) {
                return;
            }
            // Passes the current follow state; onFollowAction inverts it.
            onFollowAction(mDetailData.getIsFollowed() == 1, mDetailData.getUserId());
        });

        binding.btnArticlePraise.setOnClickListener(v -> {
            if (!Utils.isLogin()) {
                LoginActivity.jump(ArticleDetailActivity.this);
                return;
            }
            if (mPraiseData == null) {
                return;
            }
            // Sends 1 to praise when the article is not yet praised and 0 to undo, together with
            // the current count.
            viewModel.doPraiseAction(!mPraiseData.isPraise() ? 1 : 0, articleId, mPraiseData.getPraiseCount());
        });


        binding.etArticleComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts a comment; other actions return false and
                // get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                    return true;
                }
                return false;
            }
        });

        //监听软键盘收起，直接重置发送状态
        new SoftKeyBoardListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // Opening sets keyboardOpen for the list touch handler; closing resets the reply state
            // and clears the text, so a reply target never outlives the keyboard.
            @Override
            public void keyBoardShow(int height) {
                keyboardOpen = true;
            }

            @Override
            public void keyBoardHide(int height) {
                resetFlag();
            }
        });

        receiver = new LoginReceiver();
        IntentFilter filter = new IntentFilter();
        // The action must match the string that LoginReceiver checks.
        filter.addAction("wps_course_login_success");
        registerReceiver(receiver, filter);
    }

    /**
     * Scrolling waits 500 ms after the data is set, and scrollToPositionWithOffset with offset 0
     * then pins the item to the top edge. The cast assumes the list uses a LinearLayoutManager.
     */
    private void scrollToSpecificPosition(int position) {
        handler.postDelayed(() -> {
            binding.recyclerView.getLayoutManager().scrollToPosition(position);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver stays null when onCreate ended early for a missing id.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Clears any pending reply, shows the loading view and asks the ViewModel for the article. It
     * is called on create and again after a login broadcast.
     */
    private void loadRemoteData() {
        //数据初始化处理
        resetFlag();
        //显示加载
        binding.loading.setVisibility(View.VISIBLE);
        viewModel.getArticleDetail(articleId);
    }

    private void parseIntent(Intent intent) {
        articleId = intent.getStringExtra("articleId");
        selectToComment = intent.getBooleanExtra("selectToComment", false);
    }

    private void sendComment() {
        // Trimmed first, so whitespace-only input counts as empty and gets the prompt.
        String content = binding.etArticleComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getApplicationContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // A logged-out user is sent to login, and the typed text is kept for the return.
        if (!Utils.isLogin()) {
            Toast.makeText(getApplicationContext(), "请登录", Toast.LENGTH_SHORT).show();
            LoginActivity.jump(ArticleDetailActivity.this);
            return;
        }
        // Type 2 with a real commentId replies to that comment; type 1 with -1 posts a new
        // top-level comment.
        viewModel.commitComment(content, articleId, isReply ? 2 : 1, commentId);
        ControlSoftInput.hideSoftInput(ArticleDetailActivity.this);
        //防止关闭软键盘无法重置isreply这个数置
        resetFlag();
    }

    /**
     * 软键盘是否打开
     */
    private boolean keyboardOpen = false;

    /**
     * Returns the input to plain-comment mode by clearing keyboardOpen, isReply and commentId and
     * emptying the text. It runs on load, send, keyboard hide, list touch, back and finish.
     */
    private void resetFlag() {
        keyboardOpen = false;
        isReply = false;
        commentId = -1;
        binding.etArticleComment.setText("");
    }

    /**
     * Called by the adapter through IArticleOperationCallback; the next send goes out as a reply
     * to this comment until resetFlag runs.
     */
    @Override
    public void replyComment(int commentId) {
        isReply = true;
        this.commentId = commentId;
        binding.etArticleComment.requestFocus();
        ControlSoftInput.showSoftInput(ArticleDetailActivity.this, binding.etArticleComment);
    }

    private void onFollowAction(boolean isFollowed, String userId) {
        if (!Utils.isLogin()) {
            LoginActivity.jump(ArticleDetailActivity.this);
            return;
        }
        // Sends 1 to follow when not yet followed and 0 to unfollow; the new state comes back
        // through the follow LiveData.
        viewModel.doFollowAction(!isFollowed ? 1 : 0, userId);
    }

    @Override
    public void onBackPressed() {
        resetFlag();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Clearing here covers every exit path, including the finish after a successful delete.
        resetFlag();
        super.finish();
    }

    //跳转个人中心
    private void startUserCenter(String userId) {
        Intent intent = new Intent(this, GroupPersonCenterActivity.class);
        intent.putExtra("useId", userId);
        startActivity(intent);
    }

    private class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A login made on another screen reloads the article, which refreshes ownership,
            // praise and follow state for the new user.
            if ("wps_course_login_success".equals(intent.getAction())) {
                loadRemoteData();
            }

        }
    }
}
