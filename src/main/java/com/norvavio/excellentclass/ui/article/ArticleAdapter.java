/*
 * Adapter for a RecyclerView that shows an article page: a title, text and image content rows, a
 * comment header carrying the comment count, comment rows with nested replies, and an
 * empty-comment placeholder. Each row's getItemType picks its holder. addNewComment and
 * addReplyComment change the shared data list in place. They then send payload notifications, and
 * the payload branch of onBindViewHolder uses these to update one text or append one reply row
 * instead of rebinding the whole item. The topic list and one shared LayoutParams are adapter
 * state read by the holders during binding, and an optional callback receives reply-button taps.
 */
package com.norvavio.excellentclass.ui.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.ItemArticleDetailCommentLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemArticleDetailCommentTitleLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemArticleDetailContentImgLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemArticleDetailContentLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemArticleDetailTitleLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemEmptyCommentBinding;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerAdapter;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.tanzhigroup.GroupPersonCenterActivity;
import com.norvavio.excellentclass.ui.article.bean.ArticleCommentPayLoad;
import com.norvavio.excellentclass.ui.article.bean.ArticleContent;
import com.norvavio.excellentclass.ui.article.bean.ArticleTitle;
import com.norvavio.excellentclass.ui.article.bean.ArticleTopic;
import com.norvavio.excellentclass.ui.article.view.FolderTextView;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.EmptyCommentBean;
import com.norvavio.excellentclass.util.ImageUtils;
import com.norvavio.excellentclass.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArticleAdapter extends BaseRecyclerAdapter<CourseMultipleType> {
    /**
     * Adapter-owned list that setTopicList refills; every text-content bind hands this same list
     * to its link view, so a new topic list shows on the next bind.
     */
    private List<ArticleTopic> topicList = new ArrayList<>();
    /**
     * A single LayoutParams instance is reused for every reply row added, both in full binds and
     * in payload appends.
     */
    private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Optional; while null, taps on a comment's reply button do nothing.
     */
    private IArticleOperationCallback articleOperationCallback;

    public ArticleAdapter(Context context) {
        super(context);
        // Gives each reply line a 3dp gap below it, converted to pixels once for this context.
        params.bottomMargin = Utils.dpToPx(3,context);
    }

    public void setArticleOperationCallback(IArticleOperationCallback articleOperationCallback) {
        this.articleOperationCallback = articleOperationCallback;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder<CourseMultipleType> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Row types 2 to 6 each get their own layout; any other type, including the 7 that
        // addNewComment looks for, falls through to the empty-comment holder.
        if (viewType == 2) {
            ItemArticleDetailTitleLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_article_detail_title_layout, parent, false);
            return new ArticleTitleHolder(binding);
        } else if (viewType == 3) {
            ItemArticleDetailContentLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_article_detail_content_layout, parent, false);
            return new ArticleContentTextHolder(binding);
        } else if (viewType == 4) {
            ItemArticleDetailContentImgLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_article_detail_content_img_layout, parent, false);
            return new ArticleContentImgHolder(binding);
        }else if (viewType==5){
            ItemArticleDetailCommentLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_article_detail_comment_layout, parent, false);
            return new ArticleCommentContentHolder(binding);
        }else if (viewType==6){
            ItemArticleDetailCommentTitleLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_article_detail_comment_title_layout, parent, false);
            return new ArticleCommentTitleHolder(binding);
        }else{
            ItemEmptyCommentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_empty_comment, parent, false);
            return new ArticleCommentEmptyHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder<CourseMultipleType> holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind; a non-empty one comes from a notifyItemChanged
        // call with a payload and asks for a partial update.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, so if several updates are merged into one pass, only
            // one of them is applied here.
            if (holder.getItemViewType()==5) {
                ArticleCommentContentHolder holder1 = (ArticleCommentContentHolder) holder;
                ArticleCommentPayLoad payLoad = (ArticleCommentPayLoad) payloads.get(0);
                // Type 1 appends a single reply line to the rows already shown. Other payload
                // types leave the view unchanged.
                if (payLoad.getType() == 1) {
                    CourseDetailCommentBean commentBean = payLoad.getCommentBean();
                    if (commentBean!=null){
                        holder1.binding.llArticleCommentReply.setVisibility(View.VISIBLE);
                        TextView tv = holder1.createTextView(context,commentBean.getUserName() + ":  " + commentBean.getRestext());
                        holder1.binding.llArticleCommentReply.addView(tv,params);
                    }
                }
            }else if (holder.getItemViewType()==6){
                ArticleCommentTitleHolder holder1 = (ArticleCommentTitleHolder) holder;
                // increaseCommentCount passes the header bean itself as the payload. A count of 4,
                // for example, shows as "（4条）", the same text a full bind produces.
                CourseDetailPlayVideoTitleBean titleBean = (CourseDetailPlayVideoTitleBean) payloads.get(0);
                holder1.binding.tvArticleCommentCount.setText("（" + titleBean.commentCount + "条）");
                holder1.binding.executePendingBindings();
            }
                else {
                // Payloads for any other row type are left to the base adapter.
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is the view type, so the data list decides which holder each row
        // gets.
        return getDatas().get(position).getItemType();
    }

    /**
     * Returns the index where the comment was inserted, or -1 when the bean is null or the list
     * has no comment header.
     */
    public int addNewComment(CourseDetailCommentBean bean){
        if (bean==null){
            return -1;
        }
        // findPosition gives -1 when no placeholder exists. Only a placeholder found after index 0
        // is removed.
        int emptyCommentPosition = findPosition(7);
        if (emptyCommentPosition>0){
            getDatas().remove(emptyCommentPosition);
            notifyItemRemoved(emptyCommentPosition);
        }
        // The header is looked up after the removal, so its index matches the shortened list. For
        // example, with the header at 3 and the placeholder at 4, the placeholder is removed, the
        // header stays at 3 and the comment goes in at 4.
        int commentTitlePosition = findPosition(6);
        if (commentTitlePosition<0){
            return -1;
        }
        // The count is raised before the insert. The header sits above the insertion point, so its
        // index does not shift.
        increaseCommentCount(commentTitlePosition);
        int targetPosition = commentTitlePosition+1;
        if (targetPosition<0){
            return targetPosition;
        }
        // The newest comment goes directly under the header, above older comments.
        getDatas().add(targetPosition,bean);
        notifyItemInserted(targetPosition);
        notifyItemRangeChanged(targetPosition,1);
        return targetPosition;
    }

    /**
     * Changes the header bean in place and sends it as the payload, so the type-6 payload branch
     * rewrites only the count text.
     */
    private void increaseCommentCount(int targetPosition) {
        CourseDetailPlayVideoTitleBean titleBean = (CourseDetailPlayVideoTitleBean) getDatas().get(targetPosition);
        titleBean.commentCount++;
        notifyItemChanged(targetPosition,titleBean);
    }

    /**
     * replyId names the parent comment. If the parent or the header is missing, the method returns
     * before changing the count or the data.
     */
    public void addReplyComment(CourseDetailCommentBean commentBean) {
        int commentId = commentBean.replyId;
        int commentPosition = findCommentPositionById(commentId);
        if (commentPosition<0){
            return;
        }
        int titlePosition = findPosition(6);
        if (titlePosition<0){
            return;
        }
        increaseCommentCount(titlePosition);
        ArticleCommentPayLoad payLoad = new ArticleCommentPayLoad();
        payLoad.setType(1);
        payLoad.setCommentBean(commentBean);
        // The reply is added to the parent's stored list so that a later full bind also shows it.
        // The type-1 payload lets the current view append only this one line.
        CourseDetailCommentBean bean = (CourseDetailCommentBean) getDatas().get(commentPosition);
        if (bean.getReplyList()==null){
            bean.setReplyList(new ArrayList<>());
        }
        bean.getReplyList().add(commentBean);
        notifyItemChanged(commentPosition,payLoad);
    }

    /**
     * Scans only type-5 rows and returns the first whose id matches, or -1 when none does.
     */
    public int findCommentPositionById(int id){
        for (int i = 0, size = getDatas().size(); i < size; i++) {
            CourseMultipleType cb = getDatas().get(i);
            if (cb.getItemType()==5){
                CourseDetailCommentBean bean = (CourseDetailCommentBean) cb;
                if (bean.getId()==id){
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * Returns the first index whose item type equals the argument, or -1. Both comment methods
     * rely on -1 to mean absent.
     */
    public int findPosition(int type){
        for (int i = 0, s = getItemCount(); i < s; i++) {
            if (getDatas().get(i).getItemType() == type) {
                return i;
            }
        }
        return -1;
    }

    private class ArticleTitleHolder extends BaseRecyclerHolder<CourseMultipleType> {
        private ItemArticleDetailTitleLayoutBinding binding;

        public ArticleTitleHolder(ItemArticleDetailTitleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseMultipleType cb) {
            // A type-2 row must hold an ArticleTitle, or this cast throws.
            ArticleTitle at = (ArticleTitle) cb;
            binding.setTitle(at.title);
            binding.executePendingBindings();
        }
    }

    public void setTopicList(List<ArticleTopic> topicList) {
        this.topicList.clear();
        this.topicList.addAll(topicList);
    }


    private class ArticleContentTextHolder extends BaseRecyclerHolder<CourseMultipleType> {
        private ItemArticleDetailContentLayoutBinding binding;

        public ArticleContentTextHolder(ItemArticleDetailContentLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseMultipleType cb) {
            ArticleContent at = (ArticleContent) cb;
            // The topic list is passed on every bind because views are recycled between rows.
            binding.tvArticleContentLink.setTopicList(topicList);
            binding.setContent(at.getContent());
            binding.executePendingBindings();
        }
    }

    private class ArticleContentImgHolder extends BaseRecyclerHolder<CourseMultipleType> {
        private ItemArticleDetailContentImgLayoutBinding binding;

        public ArticleContentImgHolder(ItemArticleDetailContentImgLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseMultipleType cb) {
            // Image rows use the same ArticleContent type as text rows, but their content string
            // is the image address. The address is passed to ImageUtils.appendUrl with the view's
            // maximum width before Glide loads it.
            ArticleContent at = (ArticleContent) cb;
            int w = at.getImageWidth();
            int h = at.getImageHigh();
            int maxW = ImageUtils.getImageViewMaxWidth(context);
            String imgUrl = ImageUtils.appendUrl(at.getContent(), maxW);
            // The view gets the image's reported width and height before Glide starts loading.
            binding.ivArticleContentImg.setImageSize(w, h);
            GlideApp.with(binding.ivArticleContentImg)
                    .load(imgUrl)
                    .placeholder(R.color.image_placeholder)
                    .into(binding.ivArticleContentImg);
        }
    }

    private class ArticleCommentContentHolder extends BaseRecyclerHolder<CourseMultipleType>
    {
        ItemArticleDetailCommentLayoutBinding binding;

        public ArticleCommentContentHolder(ItemArticleDetailCommentLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(@NonNull final int position, @NonNull CourseMultipleType cb) {
            final CourseDetailCommentBean commentBean = (CourseDetailCommentBean) cb;
            //绑定头像
            if (!TextUtils.isEmpty(commentBean.getPic())) {
                GlideApp
                        .with(context)
                        .load(commentBean.getPic())
                        .placeholder(R.drawable.icon_user_default)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.ivArticleCommentHead)
                ;
            }
            binding.tvArticleCommentTitle.setText(commentBean.getUserName());
            // The folded or expanded state is kept on the bean, so a recycled or rebound row shows
            // the same state.
            binding.tvArticleCommentContent.setContentText(commentBean.getRestext(),commentBean.expand);
            //用户中心
            View.OnClickListener onClickListener =v-> startUserCenter(commentBean.getUserId());
            binding.ivArticleCommentHead.setOnClickListener(onClickListener);
            binding.tvArticleCommentTitle.setOnClickListener(onClickListener);
            //点击全文 和 收起
            binding.tvArticleCommentContent.setExpandListener(new FolderTextView.OnExpandListener() {
                @Override
                public void onExpand() {
                    commentBean.expand = true;
                    // getAdapterPosition is used instead of the bound position, because inserts
                    // above this row, such as those from addNewComment, can move it after binding.
                    notifyItemChanged(getAdapterPosition());
                }
                @Override
                public void onCollapse() {
                    commentBean.expand = false;
                    notifyItemChanged(getAdapterPosition());
                }
            });
            // Shows restime as a date and time using the device's default time zone.
            binding.tvArticleCommentTime.setText(formatTime(commentBean.getRestime()));
            List<CourseDetailCommentBean> bList = commentBean.getReplyList();
            if (bList != null && !bList.isEmpty()) {
                binding.llArticleCommentReply.setVisibility(View.VISIBLE);
                // Old reply lines are cleared before rebuilding. A reused holder may still hold
                // another comment's replies or lines added by the payload path.
                binding.llArticleCommentReply.removeAllViews();
                for (int i = 0, s = bList.size(); i < s; i++) {
                    TextView view = createTextView(itemView.getContext(),bList.get(i).getUserName() + ": " + bList.get(i).getRestext());
                    binding.llArticleCommentReply.addView(view,params);
                }
            } else {
                binding.llArticleCommentReply.setVisibility(View.GONE);
            }

            // The id is captured at bind time, so a tap always reports the comment this row last
            // showed.
            final int commentId = commentBean.getId();
            binding.btnArticleCommentReply.setOnClickListener(v->{
                if (articleOperationCallback!=null){
                    articleOperationCallback.replyComment(commentId);
                }
            });
        }

        /**
         * The context parameter is used only for the size conversion; the TextView itself is built
         * with the item view's context. Text is dark grey, 13.44 converted through Utils.dpToSp,
         * with 1.2 line spacing.
         */
        private TextView createTextView(Context context, String text) {
            TextView tv = new TextView(itemView.getContext());
            tv.setText(text);
            tv.setTextColor(Color.parseColor("#FF333333"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.dpToSp(13.44f, context));
            tv.setLineSpacing(0.0f, 1.2f);
            return tv;
        }
    }

    private String formatTime(long timestamp) {
        // A new formatter is made on each call. The output looks like "2020.01.02   03:04", with
        // three spaces before the time.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd   HH:mm");
        return dateFormat.format(new Date(timestamp));
    }

    private void startUserCenter(String userId){
        Intent intent = new Intent(context, GroupPersonCenterActivity.class);
        // An Intent extra is read back only by the exact key string, so the receiver must use
        // "useId" as written here.
        intent.putExtra("useId",userId);
        context.startActivity(intent);
    }

    private class ArticleCommentTitleHolder extends BaseRecyclerHolder<CourseMultipleType> {
        ItemArticleDetailCommentTitleLayoutBinding binding;

        public ArticleCommentTitleHolder(ItemArticleDetailCommentTitleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseMultipleType cb) {
            CourseDetailPlayVideoTitleBean titleBean = (CourseDetailPlayVideoTitleBean) cb;
            // Uses the same count text as the type-6 payload branch, so full binds and partial
            // updates look the same.
            binding.tvArticleCommentCount.setText("（" + titleBean.commentCount + "条）");
            binding.executePendingBindings();
        }
    }


    private class ArticleCommentEmptyHolder extends BaseRecyclerHolder<CourseMultipleType> {
        ItemEmptyCommentBinding binding;

        public ArticleCommentEmptyHolder(ItemEmptyCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseMultipleType cb) {
            EmptyCommentBean commentBean = (EmptyCommentBean) cb;
            // Shows the drawable resource id stored in the placeholder bean.
            binding.ivEmpty.setImageResource(commentBean.src);
        }
    }
}
