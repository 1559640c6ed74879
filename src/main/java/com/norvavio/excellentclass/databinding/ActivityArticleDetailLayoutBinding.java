/*
 * Declares the typed handle for the article detail screen layout. It holds the views that the
 * layout exposes by id and the two data objects bound into it. Its static factories inflate the
 * layout or attach to a view already inflated from it, and each ends in the data binding library,
 * which returns the concrete subclass, so callers only see this abstract type. Setting detailData
 * or praiseData goes through the abstract setters, which record the change and schedule a rebind;
 * the getters only read back what was last set.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.article.bean.ArticleDetailData;
import com.norvavio.excellentclass.ui.article.bean.PraiseBean;

public abstract class ActivityArticleDetailLayoutBinding extends ViewDataBinding {
    /**
     * Filled once by the constructor and final, so each field stays tied to the same inflated view
     * for the life of this binding.
     */
    @NonNull
    public final LinearLayout btnArticlePraise;
    @NonNull
    public final TextView btnAuthorFollow;
    @NonNull
    public final EditText etArticleComment;
    @NonNull
    public final ImageView ivAuthorHead;
    @NonNull
    public final ImageView ivUserType;
    @NonNull
    public final RelativeLayout loading;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final TextView tvNickName;
    /**
     * Bindable data, written only through the setters below; null is allowed, and the bound views
     * then show their default values.
     */
    @Bindable
    protected ArticleDetailData mDetailData;
    @Bindable
    protected PraiseBean mPraiseData;

    /**
     * _localFieldCount goes to the base class; the subclass casts the views first and passes them
     * in the order declared here.
     */
    protected ActivityArticleDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout btnArticlePraise, TextView btnAuthorFollow, EditText etArticleComment
            , ImageView ivAuthorHead, ImageView ivUserType, RelativeLayout loading, RecyclerView recyclerView
            , LinearLayout titleLayout, TextView tvNickName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnArticlePraise = btnArticlePraise;
        this.btnAuthorFollow = btnAuthorFollow;
        this.etArticleComment = etArticleComment;
        this.ivAuthorHead = ivAuthorHead;
        this.ivUserType = ivUserType;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        this.tvNickName = tvNickName;
    }

    public abstract void setDetailData(@Nullable ArticleDetailData detailData);

    @Nullable
    public PraiseBean getPraiseData() {
        return mPraiseData;
    }

    public abstract void setPraiseData(@Nullable PraiseBean praiseData);

    @Nullable
    public ArticleDetailData getDetailData() {
        return mDetailData;
    }

    /**
     * Uses the default binding component; attachToRoot true adds the inflated root view to root,
     * as LayoutInflater does.
     */
    @NonNull
    public static ActivityArticleDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityArticleDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityArticleDetailLayoutBinding) ViewDataBinding.<ActivityArticleDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_article_detail_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityArticleDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityArticleDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityArticleDetailLayoutBinding) ViewDataBinding.<ActivityArticleDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_article_detail_layout, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_article_detail_layout instead of inflating a new
     * one.
     */
    public static ActivityArticleDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityArticleDetailLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityArticleDetailLayoutBinding) bind(bindingComponent, view, R.layout.activity_article_detail_layout);
    }
}
