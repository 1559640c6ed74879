/*
 * Implements the article detail binding. It locates the layout's views, keeps a bit mask of what
 * changed, and on each rebind copies values from ArticleDetailData and PraiseBean into those
 * views. The setters store the new object, set its bit and request a rebind. executeBindings later
 * takes and clears the mask under the object lock and updates only the view groups whose inputs
 * changed. Bit 0x1 marks detailData, 0x2 marks praiseData and 0x4 marks a full refresh, so the
 * masks 0x5 and 0x6 select the author block and the praise block.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.comui.InsertsFrameLayout;
import com.norvavio.excellentclass.ui.article.bean.ArticleDetailData;
import com.norvavio.excellentclass.ui.article.bean.PraiseBean;

public class ActivityArticleDetailLayoutBindingImpl extends ActivityArticleDetailLayoutBinding  {

    /**
     * There are no included layouts. Slots 9 to 13 of the bindings array are views located only by
     * id; slots 0 to 8 are found through the binding tags in the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_author_head, 9);
        sViewsWithIds.put(R.id.title_layout, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.et_article_comment, 12);
        sViewsWithIds.put(R.id.btn_article_praise, 13);
    }
    /**
     * These bound views have no id, so they are private: mboundView4 shows the views text, and
     * mboundView6 and mboundView7 show the praise icon tint and the praise count.
     */
    @NonNull
    private final InsertsFrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final TextView mboundView7;
    /**
     * -1 sets every bit until invalidateAll replaces it with 0x4 at the end of construction.
     */
    private long mDirtyFlags = -1L;

    public ActivityArticleDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot per view this binding tracks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityArticleDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags the layout placed on these views once mapping has found them.
        this.btnAuthorFollow.setTag(null);
        this.ivUserType.setTag(null);
        this.loading.setTag(null);
        this.mboundView0 = (com.norvavio.excellentclass.comui.InsertsFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvNickName.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every bound view even if no data has
        // been set yet.
        invalidateAll();
    }

    /**
     * Overwrites instead of ORing, because 0x4 alone already makes both the 0x5 and the 0x6 checks
     * true.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still due, including a bit set by a setter called after
        // the last pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: detailData, 10: praiseData
        if (7 == variableId) {
            setDetailData((ArticleDetailData) variable);
        }
        else if (10 == variableId) {
            setPraiseData((PraiseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailData(@Nullable ArticleDetailData DetailData) {
        this.mDetailData = DetailData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setPraiseData(@Nullable PraiseBean PraiseData) {
        this.mPraiseData = PraiseData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears under the lock, so a setter running during this pass sets a fresh
        // bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so both blocks work from the same pair of objects.
        ArticleDetailData detailData = mDetailData;
        PraiseBean praiseData = mPraiseData;
        java.lang.String detailDataCreateTimeStr = null;
        java.lang.String detailDataNickName = null;
        int detailDataUserType = 0;
        int detailDataIsFollowed = 0;
        int detailDataPv = 0;
        boolean detailDataUserType0 = false;
        boolean detailDataUserType2 = false;
        boolean detailDataIsFollowed1 = false;
        boolean detailDataPv100000 = false;
        int userTypeVisibility = 0;
        Drawable userTypeDrawable = null;
        int followTextColor = 0;
        java.lang.String stringFollow = null;
        Drawable followBackground = null;
        java.lang.String viewsText = null;
        boolean praiseDataPraise = false;
        java.lang.String praiseDataPraiseCountText = null;
        int praiseColor = 0;

        // With detailData null, every read keeps its default: userType 0, isFollowed 0 and pv 0.
        // The badge is then hidden, the follow button takes its not-followed style, and string
        // concatenation turns the null createTimeStr into the text null before the count of 0.
        if ((dirtyFlags & 0x5L) != 0) {

                if (detailData != null) {
                    // read detailData.createTimeStr
                    detailDataCreateTimeStr = detailData.getCreateTimeStr();
                    // read detailData.nickName
                    detailDataNickName = detailData.getNickName();
                    // read detailData.userType
                    detailDataUserType = detailData.getUserType();
                    // read detailData.isFollowed
                    detailDataIsFollowed = detailData.getIsFollowed();
                    // read detailData.pv
                    detailDataPv = detailData.getPv();
                }
                // read (detailData.userType) == (0)
            detailDataUserType0 = (detailDataUserType) == (0);
                // read (detailData.userType) == (2)
            detailDataUserType2 = (detailDataUserType) == (2);
                // read (detailData.isFollowed) == (1)
            detailDataIsFollowed1 = (detailDataIsFollowed) == (1);
                // read (detailData.pv) > (100000)
            detailDataPv100000 = (detailDataPv) > (100000);
            // userType 0 hides the badge, 2 selects the VIP drawable, and any other value, such as
            // 1, shows the badge with the other drawable.
            if((dirtyFlags & 0x5L) != 0) {
                if(detailDataUserType0) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(detailDataUserType2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Only isFollowed equal to exactly 1 gives the followed label, color and background; 0
            // or any other value, such as 2, gives the follow style.
            if((dirtyFlags & 0x5L) != 0) {
                if(detailDataIsFollowed1) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
            // pv 250000 exceeds 100000 and shows 10w+, while pv 8421 shows 8421; exactly 100000 is
            // not greater, so it prints as 100000.
            if((dirtyFlags & 0x5L) != 0) {
                if(detailDataPv100000) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read (detailData.userType) == (0) ? View.GONE : View.VISIBLE
                userTypeVisibility = (detailDataUserType0) ? (View.GONE) : (View.VISIBLE);
                // read (detailData.userType) == (2) ? @drawable/vip_label_icon : @drawable/v_label_icon
                userTypeDrawable = (detailDataUserType2) ? (getDrawableFromResource(ivUserType, R.drawable.vip_label_icon)) : (getDrawableFromResource(ivUserType, R.drawable.v_label_icon));
                // read (detailData.isFollowed) == (1) ? 0xff999999 : 0xffff9514
                followTextColor = (detailDataIsFollowed1) ? (-6710887) : (-27372);
                // read (detailData.isFollowed) == (1) ? "已关注" : "关注"
                stringFollow = (detailDataIsFollowed1) ? ("已关注") : ("关注");
                // read (detailData.isFollowed) == (1) ? @drawable/shape_article_followed : @drawable/shape_article_follow
                followBackground = (detailDataIsFollowed1) ? (getDrawableFromResource(btnAuthorFollow, R.drawable.shape_article_followed)) : (getDrawableFromResource(btnAuthorFollow, R.drawable.shape_article_follow));
                // read detailData.createTimeStr + " 已有" + ((detailData.pv) > (100000) ? "10w+" : detailData.pv) + "浏览"
                viewsText = detailDataCreateTimeStr + " 已有" + ((detailDataPv100000) ? ("10w+") : (String.valueOf(detailDataPv))) + "浏览";
        }
        // With praiseData null, praise stays false and the count text stays null, so the count
        // view gets null text and both praise views take the unpraised color.
        if ((dirtyFlags & 0x6L) != 0) {

                if (praiseData != null) {
                    // read praiseData.praise
                    praiseDataPraise = praiseData.isPraise();
                    // read praiseData.praiseCountText
                    praiseDataPraiseCountText = praiseData.getPraiseCountText();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(praiseDataPraise) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read praiseData.praise ? 0xfff48f00 : 0xff3a393a
                praiseColor = (praiseDataPraise) ? (-749824) : (-12961478);
        }
        // Views are written only after all values are computed; this block runs when detailData
        // changed or on a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setBackground(this.btnAuthorFollow, followBackground);
            TextViewBindingAdapter.setText(this.btnAuthorFollow, stringFollow);
            this.btnAuthorFollow.setTextColor(followTextColor);
            this.ivUserType.setVisibility(userTypeVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivUserType, userTypeDrawable);
            TextViewBindingAdapter.setText(this.mboundView4, viewsText);
            TextViewBindingAdapter.setText(this.tvNickName, detailDataNickName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // setImageTintList exists only from API 21, so older devices keep the icon's own
                // colors while the count text still changes color.
                if(getBuildSdkInt() >= 21) {
                    this.mboundView6.setImageTintList(Converters.convertColorToColorStateList(praiseColor));
                }
            this.mboundView7.setTextColor(praiseColor);
            TextViewBindingAdapter.setText(this.mboundView7, praiseDataPraiseCountText);
        }
    }
}
