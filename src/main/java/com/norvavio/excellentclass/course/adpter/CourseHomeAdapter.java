/*
 * Turns a course home-page response into a RecyclerView list where each entry's numeric type picks
 * one of several row layouts. The type values 1 to 9 each map to a holder; any other value falls
 * back to the fixed eight-slot grid. Each holder fills its views from the entry's operation list
 * and loads images with Glide. Taps lead through Utils.urlJump, or to QualityClassActivity for the
 * grid. The banner and VIP rows also send statistics events through KsoStatic.
 */
package com.norvavio.excellentclass.course.adpter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.course.activity.QualityClassActivity;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.course.view.CarouselViewNoMoveImage;
import com.norvavio.excellentclass.databinding.CourseHomeTypeLayoutBinding;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the whole response object and reads it on every count, type and bind call, so all of them
 * share the same list and positions.
 */
public class CourseHomeAdapter extends RecyclerView.Adapter<BaseRecyclerHolder<CourseHomeBean.DataBean>> {
    /**
     * Used to inflate every row, to resolve dip sizes and as the Glide and Utils.urlJump context
     * for every holder.
     */
    private Context context;
    /**
     * getData() must return a non-null list, since the count, the view type and each bind index
     * into it directly.
     */
    private CourseHomeBean bean;

    public CourseHomeAdapter(Context context, CourseHomeBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * Only replaces the reference; the RecyclerView redraws from the new data only after one of
     * the adapter's notify methods is called.
     */
    public void setData(CourseHomeBean bean) {
        this.bean = bean;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder<CourseHomeBean.DataBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the raw value from getItemViewType, so the entry's type field alone picks
        // the layout.
        switch (viewType) {
            case 1:
                return new BannerHolder(LayoutInflater.from(context).inflate(R.layout.course_banner, parent, false));
            case 2: // 不可变Type
                return new TypeHolder(LayoutInflater.from(context).inflate(R.layout.course_home_type_layout, parent, false));
            case 3: // vip
                return new VipHolder(LayoutInflater.from(context).inflate(R.layout.class_home_vip, parent, false));
            case 4: // 只有一张图
                return new Type4Holder(LayoutInflater.from(context).inflate(R.layout.course_home_type4_item, parent, false));
            case 5: // 两个一行
                return new Type5Holder(LayoutInflater.from(context).inflate(R.layout.course_home_type5_item, parent, false));
            case 6: // 最多三个
                return new Type6Holder(LayoutInflater.from(context).inflate(R.layout.course_home_type6_item, parent, false));
            case 7:
                return new Type7Holder(LayoutInflater.from(context).inflate(R.layout.course_home_type7_item, parent, false));
            case 8:
                return new Type8Holder(LayoutInflater.from(context).inflate(R.layout.course_home_type8_item, parent, false));
            case 9: // 不限数目 图片两两一行
                return new Type9Holder(LayoutInflater.from(context).inflate(R.layout.course_home_type9_item, parent, false));
            // Any type outside 1 to 9 gets the same grid holder as type 2.
            default:
                return new TypeHolder(LayoutInflater.from(context).inflate(R.layout.course_home_type_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder<CourseHomeBean.DataBean> holder, int position) {
        // The holder receives both the adapter position and the entry; only BannerHolder passes
        // the position on.
        holder.onBind(position, bean.getData().get(position));
    }

    @Override
    public int getItemCount() {
        return bean.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // A type of 3 at position 0, for example, makes onCreateViewHolder build a VipHolder for
        // that row.
        return bean.getData().get(position).getType();
    }

    /**
     * Sizes the carousel's pager once, when the holder is created. It then reports which banner
     * page is shown, both at creation and on each page change.
     */
    private class BannerHolder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {
        CarouselViewNoMoveImage carouselView;

        public BannerHolder(View view) {
            super(view);
            carouselView = view.findViewById(R.id.carousel_view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) carouselView.mViewPager.getLayoutParams();
            // Usable width is the screen width minus 28dp; on a 1080px screen at density 3 that is
            // 1080 - 84 = 996px.
            int width = (int) (Utils.getScreenMetrics(context).widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics()));
            // Height is 32.6% of that width plus 8dp; with 996px and density 3 this is 324.696 +
            // 24 = 348.696, cast down to 348px.
            layoutParams.height = (int) (width * 0.326f + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()));
            // 14dp between pages, 42px at density 3.
            carouselView.mViewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics()));
            carouselView.mViewPager.setLayoutParams(layoutParams);
            // With clipping turned off on children and padding, content can draw outside the
            // pager's own bounds and padding area.
            carouselView.mViewPager.setClipChildren(false);
            carouselView.mViewPager.setClipToPadding(false);
            // Reports the page current at construction time, because onPageSelected only fires on
            // later changes.
            uploadBannerPosition(carouselView.mViewPager.getCurrentItem());
            carouselView.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    uploadBannerPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseHomeBean.DataBean bean) {
            List<CourseHomeBean.DataBean.OperationVoListBean> list = bean.getOperationVoList();
            // A new carousel adapter is built on every bind from the entry's operation list. The
            // list must not be null, since its size is read on the next line.
            CourseCarouseAdapter adapter = new CourseCarouseAdapter(context, list, 1, position);
            carouselView.initViewPage(adapter, list.size());
        }

        /**
         * The reported position is one-based: page index 0 is sent as "1".
         */
        private void uploadBannerPosition(int position) {
            KsoStatic.onEvent(EventParcel.newBuilder()
                    .eventName("homepage_banner_dispaly")
                    .eventType(EventType.GENERAL)
                    .eventParam("position", String.valueOf(position + 1))
                    .build());
        }
    }

    /**
     * Fills eight fixed image slots from an eight-entry list; a tap opens QualityClassActivity
     * with the whole list.
     */
    private class TypeHolder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {
        CourseHomeTypeLayoutBinding binding;

        public TypeHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseHomeBean.DataBean bean) {
            // Runs for every list size, so the first slot always shows item 0; the list must hold
            // at least one entry.
            Glide.with(context).load(bean.getOperationVoList().get(0).getImageUrl()).into(binding.type1);
            // Images and click listeners for all eight slots are set only when the list has
            // exactly eight entries. Other sizes show just the first image and attach no
            // listeners.
            if (bean.getOperationVoList().size() == 8) {
                Glide.with(context).load(bean.getOperationVoList().get(0).getImageUrl()).into(binding.type1);
                binding.type1.setOnClickListener(view -> onClick(bean, 0));
                Glide.with(context).load(bean.getOperationVoList().get(1).getImageUrl()).into(binding.type2);
                binding.type2.setOnClickListener(view -> onClick(bean, 1));
                Glide.with(context).load(bean.getOperationVoList().get(2).getImageUrl()).into(binding.type3);
                binding.type3.setOnClickListener(view -> onClick(bean, 2));
                Glide.with(context).load(bean.getOperationVoList().get(3).getImageUrl()).into(binding.type4);
                binding.type4.setOnClickListener(view -> onClick(bean, 3));
                Glide.with(context).load(bean.getOperationVoList().get(4).getImageUrl()).into(binding.type5);
                binding.type5.setOnClickListener(view -> onClick(bean, 4));
                // Slots 6 to 8 take items 7, 6 and 5 in that order. Each listener passes the same
                // index as the image it shows.
                Glide.with(context).load(bean.getOperationVoList().get(7).getImageUrl()).into(binding.type6);
                binding.type6.setOnClickListener(view -> onClick(bean, 7));
                Glide.with(context).load(bean.getOperationVoList().get(6).getImageUrl()).into(binding.type7);
                binding.type7.setOnClickListener(view -> onClick(bean, 6));
                Glide.with(context).load(bean.getOperationVoList().get(5).getImageUrl()).into(binding.type8);
                binding.type8.setOnClickListener(view -> onClick(bean, 5));
            }
        }

        /**
         * Checks connectivity on the application context first; with no network it shows the
         * no-network toast and starts nothing.
         */
        private void onClick(CourseHomeBean.DataBean bean, int position) {
            if(NetworkUtils.isConnected(WpsApp.getApplication())){
                Intent intent = new Intent(context,QualityClassActivity.class);
                // The whole operation list goes along as a Serializable extra, so the list object
                // must implement Serializable or this cast throws. The tapped item's redirect URL
                // travels as the "selecttab" extra.
                intent.putExtra("categoryAllData", (Serializable) bean.getOperationVoList());
                intent.putExtra("selecttab",bean.getOperationVoList().get(position).getRedirectUrl());
                itemView.getContext().startActivity(intent);
            }else {
                CourseConstUrl.NoNetToast();
            }
        }
    }

    /**
     * Shows the entry title and one image taken from item 0; the operation list must not be empty.
     */
    class Type4Holder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {
        TextView tvTitle;
        ImageView ivImage;

        public Type4Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.title);
            ivImage = view.findViewById(R.id.image);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseHomeBean.DataBean bean) {
            tvTitle.setText(bean.getTitle());
            Glide.with(context)
                    .load(bean.getOperationVoList().get(0).getImageUrl())
                    .into(ivImage);
            // The lambda captures the entry bound here, so a tap uses the data of the most recent
            // bind.
            ivImage.setOnClickListener(view -> {
                Utils.urlJump(context, bean.getOperationVoList().get(0).getRedirectType(), bean.getOperationVoList().get(0).getRedirectUrl());
            });
        }
    }

    /**
     * Lays out the operation list two per row, each side with image, title, recommendation text,
     * price and subscriber count.
     */
    class Type5Holder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {

        TextView tvTitle;
        LinearLayout llContent;

        public Type5Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.title);
            llContent = view.findViewById(R.id.content);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseHomeBean.DataBean bean) {
            tvTitle.setText(bean.getTitle());
            // Holders are reused, so rows from an earlier bind are cleared before rebuilding;
            // without this they would pile up.
            llContent.removeAllViews();
            // Steps by two and pairs each item with the next one if present. For five items this
            // makes rows (0,1), (2,3) and (4,none); an empty list adds no rows.
            for (int i = 0; i < bean.getOperationVoList().size(); i = i + 2) {
                CourseHomeBean.DataBean.OperationVoListBean temp1 = bean.getOperationVoList().get(i);
                CourseHomeBean.DataBean.OperationVoListBean temp2 = null;
                if (i + 1 < bean.getOperationVoList().size()) {
                    temp2 = bean.getOperationVoList().get(i + 1);
                }
                addView(llContent, temp1, temp2);
            }
        }

        /**
         * Inflates one row with no parent and fills the left half from item1, which is never null
         * here. The right half is filled from item2 only when it exists.
         */
        private void addView(LinearLayout ll, CourseHomeBean.DataBean.OperationVoListBean item1, CourseHomeBean.DataBean.OperationVoListBean item2) {
            View view = View.inflate(context, R.layout.course_home_type5_child_item, null);
            View leftView = view.findViewById(R.id.left_view);
            View rightView = view.findViewById(R.id.right_view);
            ImageView ivLeft = view.findViewById(R.id.left_image);
            ImageView ivRight = view.findViewById(R.id.right_image);
            TextView leftTitle = view.findViewById(R.id.left_title);
            TextView rightTitle = view.findViewById(R.id.right_title);
            TextView leftDes = view.findViewById(R.id.left_des);
            TextView rightDes = view.findViewById(R.id.right_des);
            TextView leftPrice = view.findViewById(R.id.left_price);
            TextView rightPrice = view.findViewById(R.id.right_price);
            TextView leftSubscript = view.findViewById(R.id.left_subscript);
            TextView rightSubscript = view.findViewById(R.id.right_subscript);
            Glide.with(context)
                    .load(item1.getImageUrl())
                    .into(ivLeft);
            leftTitle.setText(item1.getTitle());
            leftDes.setText(item1.getRecommendWord());
            leftPrice.setText(item1.getPriceStr());
            leftSubscript.setText(item1.getSubscribeCountStr());
            leftView.setOnClickListener(view1 -> Utils.urlJump(context,item1.getRedirectType(),item1.getRedirectUrl()));


            if (item2 != null) {
                Glide.with(context)
                        .load(item2.getImageUrl())
                        .into(ivRight);
                rightTitle.setText(item2.getTitle());
                rightDes.setText(item2.getRecommendWord());
                rightPrice.setText(item2.getPriceStr());
                rightSubscript.setText(item2.getSubscribeCountStr());
                rightView.setOnClickListener(view1 -> Utils.urlJump(context,item2.getRedirectType(),item2.getRedirectUrl()));
                rightView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the empty right half's space, so a lone left
                // item keeps its own width.
                rightView.setVisibility(View.INVISIBLE);
            }

            ll.addView(view);
        }
    }

    /**
     * Shows up to three images from the first three items; item 0 must exist, and any items beyond
     * the third are ignored.
     */
    class Type6Holder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {

        TextView tvTitle;
        ImageView ivImage1, ivImage2, ivImage3;

        public Type6Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.title);
            ivImage1 = view.findViewById(R.id.image_1);
            ivImage2 = view.findViewById(R.id.image_2);
            ivImage3 = view.findViewById(R.id.image_3);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseHomeBean.DataBean bean) {
            tvTitle.setText(bean.getTitle());
            Glide.with(context).load(bean.getOperationVoList().get(0).getImageUrl()).into(ivImage1);
            ivImage1.setOnClickListener(view -> Utils.urlJump(context,bean.getOperationVoList().get(0).getRedirectType(),bean.getOperationVoList().get(0).getRedirectUrl()));
            // With one item, slots 2 and 3 are hidden. With two items only slot 3 is hidden.
            // Hidden slots keep their space because INVISIBLE is used.
            if (bean.getOperationVoList().size() > 1) {
                Glide.with(context).load(bean.getOperationVoList().get(1).getImageUrl()).into(ivImage2);
                ivImage2.setOnClickListener(view -> Utils.urlJump(context,bean.getOperationVoList().get(1).getRedirectType(),bean.getOperationVoList().get(1).getRedirectUrl()));
                ivImage2.setVisibility(View.VISIBLE);
            } else {
                ivImage2.setVisibility(View.INVISIBLE);
            }
            if (bean.getOperationVoList().size() > 2) {
                Glide.with(context).load(bean.getOperationVoList().get(2).getImageUrl()).into(ivImage3);
                ivImage3.setOnClickListener(view -> Utils.urlJump(context,bean.getOperationVoList().get(2).getRedirectType(),bean.getOperationVoList().get(2).getRedirectUrl()));
                ivImage3.setVisibility(View.VISIBLE);
            } else {
                ivImage3.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Lists every item as a full-width row and wires a "more" button to the entry's own
     * more-redirect type and URL.
     */
    class Type7Holder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {

        TextView tvTitle;
        LinearLayout llContent;
        View moreButton;

        public Type7Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.title);
            moreButton = view.findViewById(R.id.more_button);
            llContent = view.findViewById(R.id.content);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseHomeBean.DataBean bean) {
            tvTitle.setText(bean.getTitle());
            llContent.removeAllViews();
            for (int i = 0; i < bean.getOperationVoList().size(); i++) {
                CourseHomeBean.DataBean.OperationVoListBean temp = bean.getOperationVoList().get(i);
                addView(llContent, temp);
            }
            // The listener is set again on each bind, so it always points at the current entry's
            // more link.
            moreButton.setOnClickListener(view -> {
                Utils.urlJump(context, bean.getMoreRedirectType(), bean.getMoreUrl());
            });
        }

        /**
         * Builds one detail row and gives it new layout params, since a view inflated with a null
         * parent has none of its own.
         */
        private void addView(LinearLayout ll, CourseHomeBean.DataBean.OperationVoListBean item) {
            View view = View.inflate(context, R.layout.course_home_type7_child_item, null);
            ImageView image = view.findViewById(R.id.image);
            Glide.with(context)
                    .load(item.getImageUrl())
                    .into(image);
            TextView title = view.findViewById(R.id.title);
            title.setText(item.getTitle());
            TextView des = view.findViewById(R.id.des);
            des.setText(item.getRecommendWord());
            TextView price = view.findViewById(R.id.price);
            price.setText(item.getPriceStr());
            TextView subscript = view.findViewById(R.id.subscript);
            subscript.setText(item.getSubscribeCountStr());
            // LinearLayout.LayoutParams extends MarginLayoutParams, so the cast holds; each row
            // gets a 19dp top margin, 57px at density 3.
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ViewGroup.MarginLayoutParams) lp).topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, context.getResources().getDisplayMetrics());
            view.setLayoutParams(lp);
            ll.addView(view);
            view.setOnClickListener(view1 -> {
                Utils.urlJump(context, item.getRedirectType(), item.getRedirectUrl());
            });
        }
    }

    /**
     * Lists every item as a full-width detail row like Type7Holder, using its own child layout and
     * with no "more" button.
     */
    class Type8Holder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {

        TextView tvTitle;
        LinearLayout llContent;

        public Type8Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.title);
            llContent = view.findViewById(R.id.content);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseHomeBean.DataBean bean) {
            tvTitle.setText(bean.getTitle());
            llContent.removeAllViews();
            for (int i = 0; i < bean.getOperationVoList().size(); i++) {
                CourseHomeBean.DataBean.OperationVoListBean temp = bean.getOperationVoList().get(i);
                addView(llContent, temp);
            }
        }

        /**
         * Same steps as Type7Holder.addView: inflate with no parent, fill the texts and image,
         * then add the row with a 19dp top margin and a tap handler.
         */
        private void addView(LinearLayout ll, CourseHomeBean.DataBean.OperationVoListBean item) {
            View view = View.inflate(context, R.layout.course_home_type8_child_item, null);
            ImageView image = view.findViewById(R.id.image);
            Glide.with(context)
                    .load(item.getImageUrl())
                    .into(image);
            TextView title = view.findViewById(R.id.title);
            title.setText(item.getTitle());
            TextView des = view.findViewById(R.id.des);
            des.setText(item.getRecommendWord());
            TextView price = view.findViewById(R.id.price);
            price.setText(item.getPriceStr());
            TextView subscript = view.findViewById(R.id.subscript);
            subscript.setText(item.getSubscribeCountStr());
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ViewGroup.MarginLayoutParams) lp).topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, context.getResources().getDisplayMetrics());
            view.setLayoutParams(lp);
            ll.addView(view);
            view.setOnClickListener(view1 -> {
                Utils.urlJump(context, item.getRedirectType(), item.getRedirectUrl());
            });
        }
    }

    /**
     * Shows the operation list as image pairs, any number of rows, with only images and no text
     * per item.
     */
    class Type9Holder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {

        TextView tvTitle;
        LinearLayout llContent;

        public Type9Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.title);
            llContent = view.findViewById(R.id.content);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseHomeBean.DataBean bean) {
            tvTitle.setText(bean.getTitle());
            llContent.removeAllViews();
            // Same pairing as Type5Holder: an odd count leaves the last row with an empty right
            // slot, and an empty list adds no rows.
            for (int i = 0; i < bean.getOperationVoList().size(); i = i + 2) {
                CourseHomeBean.DataBean.OperationVoListBean temp1 = bean.getOperationVoList().get(i);
                CourseHomeBean.DataBean.OperationVoListBean temp2 = null;
                if (i + 1 < bean.getOperationVoList().size()) {
                    temp2 = bean.getOperationVoList().get(i + 1);
                }
                addView(llContent, temp1, temp2);
            }
        }

        /**
         * Only the images are filled here. Each row gets a 9dp top margin, smaller than the 19dp
         * used for the detail rows.
         */
        private void addView(LinearLayout ll, CourseHomeBean.DataBean.OperationVoListBean item1, CourseHomeBean.DataBean.OperationVoListBean item2) {
            View view = View.inflate(context, R.layout.course_home_type9_child_item, null);
            ImageView ivLeft = view.findViewById(R.id.image_1);
            ImageView ivRight = view.findViewById(R.id.image_2);

            Glide.with(context).load(item1.getImageUrl()).into(ivLeft);
            ivLeft.setOnClickListener(view1 -> Utils.urlJump(context,item1.getRedirectType(),item1.getRedirectUrl()));
            if (null != item2) {
                Glide.with(context).load(item2.getImageUrl()).into(ivRight);
                ivRight.setOnClickListener(view1 -> Utils.urlJump(context,item2.getRedirectType(),item2.getRedirectUrl()));
                ivRight.setVisibility(View.VISIBLE);
            } else {
                ivRight.setVisibility(View.INVISIBLE);
            }
            // The layout params are set before the row is added, so the LinearLayout lays it out
            // with this margin.
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ViewGroup.MarginLayoutParams) lp).topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, context.getResources().getDisplayMetrics());
            view.setLayoutParams(lp);
            ll.addView(view);
        }
    }

    /**
     * Shows one VIP image from item 0, and the whole row is tappable; the operation list must hold
     * at least one entry.
     */
    class VipHolder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {

        ImageView iv;

        public VipHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv_vip);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseHomeBean.DataBean bean) {
            // The image is loaded only when Utils.isNull2 rejects the URL; otherwise the view
            // keeps whatever it last showed.
            if (!Utils.isNull2(bean.getOperationVoList().get(0).getImageUrl())) {
                Glide.with(context)
                        .load(bean.getOperationVoList().get(0).getImageUrl())
                        .into(iv);

            }
            // Every tap logs the click event first, even when there is nowhere to jump.
            itemView.setOnClickListener(v -> {
                KsoStatic.onEvent(EventParcel.newBuilder()
                        .eventName("homepage_vip_click")
                        .eventType(EventType.GENERAL)
                        .build());
                // The jump happens only when the redirect URL passes the same Utils.isNull2 check
                // as the image.
                if (!Utils.isNull2(bean.getOperationVoList().get(0).getRedirectUrl())){
                    Utils.urlJump(context, bean.getOperationVoList().get(0).getRedirectType(), bean.getOperationVoList().get(0).getRedirectUrl());
                }
            });
        }
    }
}
