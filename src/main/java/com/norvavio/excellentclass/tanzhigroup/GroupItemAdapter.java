/*
 * Feeds a RecyclerView with two card kinds chosen by each item's type. Type 1 is a personal-center
 * header; every other type is an article card. setData replaces the adapter's own list.
 * onCreateViewHolder and onBindViewHolder then build and fill a holder per position. Article cards
 * hold a nested ImageAdapter grid and handle clicks that open the article, the author's page, the
 * comments or the login screen. A praise tap updates the item optimistically and then posts it to
 * the server. undoPraise reverses the change when the request fails or is refused, and redraws the
 * whole list.
 */
package com.norvavio.excellentclass.tanzhigroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.norvavio.excellentclass.FollowActivity;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.databinding.GroupItemFragmentLayoutBinding;
import com.norvavio.excellentclass.databinding.GroupItemPersonCenterLayoutBinding;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.article.ArticleDetailActivity;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupItemAdapter extends RecyclerView.Adapter<BaseRecyclerHolder<GroupItemBean>> {

    /**
     * The adapter's own copy of the items. getList hands out this live list, and position lookups
     * read from it.
     */
    private ArrayList<GroupItemBean> list = new ArrayList<>();
    private Context mContext;
    /**
     * One decoration instance is shared by every nested image grid. It is removed before being
     * added on each bind, so a recycled holder never stacks the spacing twice.
     */
    private SpacesItemDecoration mSpacesItemDecoration;

    public GroupItemAdapter(Activity context) {
        mContext = context;
        // 5 dp of spacing between grid images, converted to pixels once.
        int dp2px = Utils.dip2px(context, 5);
        mSpacesItemDecoration = new SpacesItemDecoration(dp2px);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<GroupItemBean> list) {
        // Null or empty input is ignored, so the list cannot be emptied this way and the previous
        // items stay on screen.
        if (list == null || list.size() == 0) {
            return;
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }



    @Override
    public int getItemViewType(int position) {
        // The item's type becomes the view type checked in onCreateViewHolder, where 1 selects the
        // personal-center card.
        return getList().get(position).getItemType();
    }

    public List<GroupItemBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder<GroupItemBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 1) {
            GroupItemPersonCenterLayoutBinding groupItemFragmentLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.group_item_person_center_layout, parent, false);
            return new PersonCenterCardHolder(groupItemFragmentLayoutBinding);
        } else {
            GroupItemFragmentLayoutBinding groupItemFragmentLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.group_item_fragment_layout, parent, false);
            return new NormalCardHolder(groupItemFragmentLayoutBinding);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder<GroupItemBean> holder, int position) {
        // Each holder binds itself; the position is passed along unchanged.
        holder.onBind(position, getList().get(position));
    }

    class NormalCardHolder extends BaseRecyclerHolder<GroupItemBean> {

        GroupItemFragmentLayoutBinding groupItemFragmentLayoutBinding;

        public NormalCardHolder(GroupItemFragmentLayoutBinding groupItemFragmentLayoutBinding) {
            super(groupItemFragmentLayoutBinding.getRoot());
            this.groupItemFragmentLayoutBinding = groupItemFragmentLayoutBinding;
        }

        @Override
        public void onBind(@NonNull int position, @NonNull GroupItemBean model) {
            // The avatar is loaded circle-cropped, and the default user icon shows if loading
            // fails.
            GlideApp.with(mContext).load(model.getUserPic()).error(R.drawable.icon_user_default).apply(RequestOptions.circleCropTransform()).into(groupItemFragmentLayoutBinding.useIv);
            groupItemFragmentLayoutBinding.useName.setText(model.getNickName());




            // Every branch sets visibility explicitly because holders are recycled. A label left
            // visible by an earlier item would otherwise stay. Type 2 shows the VIP label, 1 the V
            // label, and anything else hides it.
            if (model.getUserType() == 2){
                groupItemFragmentLayoutBinding.identitySignLl.setVisibility(View.VISIBLE);
                groupItemFragmentLayoutBinding.identitySignIcon.setImageResource(R.drawable.vip_label_icon);
            }else if (model.getUserType() == 1){
                groupItemFragmentLayoutBinding.identitySignLl.setVisibility(View.VISIBLE);
                groupItemFragmentLayoutBinding.identitySignIcon.setImageResource(R.drawable.v_label_icon);
            }else {
                groupItemFragmentLayoutBinding.identitySignLl.setVisibility(View.GONE);
            }
            if (Utils.isNull2(model.getTitle())) {
                groupItemFragmentLayoutBinding.articleTitleTv.setVisibility(View.GONE);
            } else {
                groupItemFragmentLayoutBinding.articleTitleTv.setVisibility(View.VISIBLE);
                groupItemFragmentLayoutBinding.articleTitleTv.setText(model.getTitle());
            }
            if (Utils.isNull2(model.getContent())) {
                groupItemFragmentLayoutBinding.articleContantTv.setVisibility(View.GONE);
            } else {
                groupItemFragmentLayoutBinding.articleContantTv.setVisibility(View.VISIBLE);
                groupItemFragmentLayoutBinding.articleContantTv.setText(model.getContent());
                // Content without a title is drawn in a different color from content under a
                // title.
                if (Utils.isNull2(model.getTitle())) {
                    groupItemFragmentLayoutBinding.articleContantTv.setTextColor(mContext.getResources().getColor(R.color.pay_style_tv_unsele_bg));
                } else {
                    groupItemFragmentLayoutBinding.articleContantTv.setTextColor(mContext.getResources().getColor(R.color.group_item_contant_color));
                }
            }
            // createDate is divided by 1000 before formatting, e.g. 90000 becomes 90.
            groupItemFragmentLayoutBinding.articlePublicationTimeTv.setText(Utils.convertTimeToFormat(model.getCreateDate() / 1000));
            if (model.getImgaeList() != null && model.getImgaeList().size() > 0) {
                groupItemFragmentLayoutBinding.imageRecyclerRv.setVisibility(View.VISIBLE);
                // A fresh three-column layout manager and ImageAdapter are attached on every bind,
                // so the grid always reflects the current item.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                groupItemFragmentLayoutBinding.imageRecyclerRv.setLayoutManager(gridLayoutManager);
                groupItemFragmentLayoutBinding.imageRecyclerRv.removeItemDecoration(mSpacesItemDecoration);
                groupItemFragmentLayoutBinding.imageRecyclerRv.addItemDecoration(mSpacesItemDecoration);
                groupItemFragmentLayoutBinding.imageRecyclerRv.setNestedScrollingEnabled(false);
                ImageAdapter imageAdapter = new ImageAdapter(mContext);
                groupItemFragmentLayoutBinding.imageRecyclerRv.setAdapter(imageAdapter);

                imageAdapter.setOnImageItemClickListener(new OnImageItemClickListener() {
                    @Override
                    public void onClick(int imagePosition) {
                        // A tap on any image opens the article; the image index is not used.
                        ArticleDetailActivity.jump(mContext, model.getId());
                    }
                });
                imageAdapter.setData(model.getImgaeList());

                // Returning false leaves the touch unconsumed, so the grid still scrolls and its
                // children still get clicks. ACTION_UP also opens the article for taps between
                // images.
                groupItemFragmentLayoutBinding.imageRecyclerRv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            ArticleDetailActivity.jump(mContext, model.getId());
                        }
                        return false;
                    }
                });
            } else {
                // No images: clear the recycled grid's views and hide it.
                groupItemFragmentLayoutBinding.imageRecyclerRv.removeAllViews();
                groupItemFragmentLayoutBinding.imageRecyclerRv.setVisibility(View.GONE);
            }
            // Counts of 100000 or more are shown as "10w+" (see conver).
            groupItemFragmentLayoutBinding.browseTv.setText(conver(model.getPv()));
            groupItemFragmentLayoutBinding.messageTv.setText(conver(model.getCommentCount()));
            groupItemFragmentLayoutBinding.zanTv.setText(conver(model.getPraiseCount()));
            setPariseTextViewColor(groupItemFragmentLayoutBinding.zanTv, model.isPraise());
            groupItemFragmentLayoutBinding.zanIv.setImageResource(model.isPraise() ? R.drawable.group_has_zan_icon : R.drawable.group_zan_icon);
            groupItemFragmentLayoutBinding.zanLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The network is checked before login, so an offline user sees the network
                    // toast even when logged out.
                    if (Utils.isNetConnectNoMsg(mContext)) {
                        if (Utils.isLogin()) {
                            // praiseArticle must run before the toggle below. It reads isPraise to
                            // choose the status it sends, so it has to see the state from before
                            // the tap.
                            praiseArticle(model, mContext);
                            model.setPraise(!model.isPraise());
                            // The count moves by one in the new direction and never goes below 0,
                            // e.g. un-praising at 0 leaves 0.
                            model.setPraiseCount(model.isPraise() ? model.getPraiseCount() + 1 : (model.getPraiseCount() - 1 >= 0 ? model.getPraiseCount() - 1 : 0));
                            groupItemFragmentLayoutBinding.zanIv.setImageResource(model.isPraise() ? R.drawable.group_has_zan_icon : R.drawable.group_zan_icon);
                            groupItemFragmentLayoutBinding.zanTv.setText(conver(model.getPraiseCount()));
                            setPariseTextViewColor(groupItemFragmentLayoutBinding.zanTv, model.isPraise());
                        } else {
                            Toast.makeText(mContext, "请先登录！", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else {
                        Toast.makeText(mContext, "网络状态不佳，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            View.OnClickListener rootClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArticleDetailActivity.jump(mContext, model.getId());
                }
            };
            groupItemFragmentLayoutBinding.getRoot().setOnClickListener(rootClickListener);

            groupItemFragmentLayoutBinding.useIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside GroupPersonCenterActivity the avatar does nothing, so the same page
                    // is not stacked on itself. The user id goes under the extra key "useId".
                    if (!(mContext instanceof GroupPersonCenterActivity)) {
                        Intent intent = new Intent(mContext, GroupPersonCenterActivity.class);
                        intent.putExtra("useId", model.getUserId());
                        mContext.startActivity(intent);
                    }
                }
            });
            groupItemFragmentLayoutBinding.messageLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArticleDetailActivity.jump(mContext, model.getId(),true);
                }
            });

        }
    }

    /**
     * Binds the personal-center header entirely from getPersonCenterHeadBean, so an item of type 1
     * needs that bean to be non-null.
     */
    class PersonCenterCardHolder extends BaseRecyclerHolder<GroupItemBean> {

        private GroupItemPersonCenterLayoutBinding groupItemFragmentLayoutBinding;

        public PersonCenterCardHolder(GroupItemPersonCenterLayoutBinding groupItemFragmentLayoutBinding) {
            super(groupItemFragmentLayoutBinding.getRoot());
            this.groupItemFragmentLayoutBinding = groupItemFragmentLayoutBinding;
        }

        @Override
        public void onBind(@NonNull int position, @NonNull GroupItemBean model) {

            GlideApp.with(mContext).load(model.getPersonCenterHeadBean().getUserPic()).error(R.drawable.icon_user_default).apply(RequestOptions.circleCropTransform()).into(groupItemFragmentLayoutBinding.useImageIv);
            groupItemFragmentLayoutBinding.useNickTv.setText(model.getPersonCenterHeadBean().getNickName());

            if (model.getPersonCenterHeadBean().getType() == 2) {//VIP
                Drawable drawable_right = mContext.getResources().getDrawable(R.drawable.group_crown_icon);
                // setCompoundDrawables draws a drawable at its bounds, so the bounds are set to
                // its own minimum size before attaching it.
                drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
                groupItemFragmentLayoutBinding.useNickTv.setCompoundDrawablePadding(Utils.dp2px(7));
                groupItemFragmentLayoutBinding.useNickTv.setCompoundDrawables(null, null, drawable_right, null);
            } else if (model.getPersonCenterHeadBean().getType() == 1) {//V
                Drawable drawable_right = mContext.getResources().getDrawable(R.drawable.group_renzheng_icon);
                drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
                groupItemFragmentLayoutBinding.useNickTv.setCompoundDrawablePadding(Utils.dp2px(7));
                groupItemFragmentLayoutBinding.useNickTv.setCompoundDrawables(null, null, drawable_right, null);
            } else {//普通用户
                // Clearing the drawables stops a recycled header from keeping a badge from an
                // earlier user.
                groupItemFragmentLayoutBinding.useNickTv.setCompoundDrawables(null, null, null, null);
            }


            // Learning time is stored in seconds and shown in minutes after dividing by 60.
            groupItemFragmentLayoutBinding.useLearnTv.setText("已经累计学习" + model.getPersonCenterHeadBean().getLearnSeconds() / 60 + "分钟");
            groupItemFragmentLayoutBinding.followCountTv.setText("" + model.getPersonCenterHeadBean().getFollowCount());
            groupItemFragmentLayoutBinding.funCountTv.setText("" + model.getPersonCenterHeadBean().getFansCount());
            groupItemFragmentLayoutBinding.zanCountTv.setText("" + model.getPersonCenterHeadBean().getPraiseCount());
            // The second argument tells FollowActivity which list to open: 0 for fans, 1 for
            // follows, 2 for praises.
            startFollowActivity(groupItemFragmentLayoutBinding.funLl, 0, model.getPersonCenterHeadBean().getUserId());
            startFollowActivity(groupItemFragmentLayoutBinding.followLl, 1, model.getPersonCenterHeadBean().getUserId());
            startFollowActivity(groupItemFragmentLayoutBinding.zanLl, 2, model.getPersonCenterHeadBean().getUserId());
        }

        /**
         * Only installs a click listener; FollowActivity opens when the view is tapped.
         */
        private void startFollowActivity(View view, final int position, final String userId) {

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FollowActivity.startActivity(mContext, userId, position);
                }
            });

        }
    }

    /**
     * Nested adapter for an article's image URLs, one ImageView per URL. A click on an image is
     * reported to the listener together with the image's position.
     */
    class ImageAdapter extends RecyclerView.Adapter<BaseRecyclerHolder<String>> {


        private Context mContext;
        private ArrayList<String> list = new ArrayList<>();
        private OnImageItemClickListener listener;

        public ImageAdapter(Context mContext) {
            this.mContext = mContext;
        }

        public void setData(List<String> list) {
            // As in the outer setData, null or empty input leaves the current images as they are.
            if (list == null || list.size() == 0) {
                return;
            }
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public BaseRecyclerHolder<String> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // The layout's root must be an ImageView or this cast throws. With a null parent, the
            // root's XML layout params are not applied.
            ImageView imageView = (ImageView) View.inflate(mContext, R.layout.group_image_item_layout, null);
            return new ImageHolder(imageView);
        }


        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerHolder<String> holder, int position) {
            holder.onBind(position, list.get(position));
        }


        @Override
        public int getItemCount() {
            return list.size();
        }


        public void setOnImageItemClickListener(OnImageItemClickListener listener) {
            this.listener = listener;
        }

        class ImageHolder extends BaseRecyclerHolder<String> {
            private ImageView mImageView;

            public ImageHolder(ImageView mImageView) {
                super(mImageView);
                this.mImageView = mImageView;
            }

            @Override
            public void onBind(@NonNull final int position, @NonNull String model) {
                GlideApp.with(mContext).load(model).into(mImageView);
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is optional; without one a tap on an image does nothing.
                        if (listener != null) {
                            listener.onClick(position);
                        }


                    }
                });
            }
        }
    }


    public interface OnImageItemClickListener {
        void onClick(int imagePosition);
    }

    /**
     * Below 100000 the exact number is shown, e.g. 99999 gives "99999", while 100000 and above
     * give "10w+". Negative values fall in the first branch and are printed as they are.
     */
    private String conver(int number) {
        if (number < 100000) {
            return number + "";
        }

        return "10w+";


    }

    private void praiseArticle(GroupItemBean groupItemBean, Context context) {
        // The common parameters are copied into a new map, so adding articleId and status here
        // leaves the source map untouched.
        Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(context));

        params.put("articleId", groupItemBean.getId());
        // 当前已点赞时发送 2（取消），否则发送 1（点赞）
        params.put("status", groupItemBean.isPraise() ? "2" : "1");

        OkHttpUtils
                .post()
                .url("http://api.example/contact/article/praise")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request reverses the optimistic toggle.
                        undoPraise(groupItemBean);
                    }

                    @Override
                    public void onResponse(String response) {
                        // A refusal (any code but 1) is undone like a failed request.
                        try {
                            // A reply that is not valid JSON is treated the same as a refusal and
                            // is also undone.
                            if (new JSONObject(response).optInt("code") != 1) {
                                undoPraise(groupItemBean);
                            }
                        } catch (JSONException e) {
                            undoPraise(groupItemBean);
                        }
                    }
                });

    }

    /**
     * Flips the praise state back and moves the count by one the other way, e.g. a count of 6
     * after praising returns to 5. The count never drops below 0. The item's position is unknown,
     * so the whole list is redrawn.
     */
    private void undoPraise(GroupItemBean groupItemBean) {
        boolean praised = !groupItemBean.isPraise();
        groupItemBean.setPraise(praised);
        groupItemBean.setPraiseCount(praised ? groupItemBean.getPraiseCount() + 1 : Math.max(groupItemBean.getPraiseCount() - 1, 0));
        notifyDataSetChanged();
    }


    private void setPariseTextViewColor(TextView textView, boolean isPariseTextViewColor) {
        // The praise count's text color follows the praise state; the icon is set separately by
        // the callers.
        if (isPariseTextViewColor) {
            textView.setTextColor(mContext.getResources().getColor(R.color.group_zan_text_color));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.group_unzan_text_color));

        }
    }

}
