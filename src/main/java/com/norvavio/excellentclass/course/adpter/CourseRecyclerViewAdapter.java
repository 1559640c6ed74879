/*
 * Turns a list of course home-page entries into RecyclerView rows, choosing a layout and holder
 * for each entry from that entry's integer type. onCreateViewHolder maps type codes to holders,
 * and onBindViewHolder hands each holder its position plus the entry at that index. The category
 * holders fill two or three slots from the entry's category list. A tap opens QualityClassActivity
 * with the whole category list and the tapped category's id, but only while the network is
 * connected; otherwise a no-network toast is shown. The column holder feeds a pager and a "more"
 * link, and the banner and VIP holders send events through KsoStatic.
 */
package com.norvavio.excellentclass.course.adpter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.activity.FindMoreClassActivity;
import com.norvavio.excellentclass.course.activity.QualityClassActivity;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.course.firstpagebean.CategoryListBean;
import com.norvavio.excellentclass.course.firstpagebean.CourseDataJsonBean;
import com.norvavio.excellentclass.course.view.CarouselViewNoMoveImage;
import com.norvavio.excellentclass.course.view.RadioParentLinearLayout;
import com.norvavio.excellentclass.course.view.WpsViewPager;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps the caller's list reference and reads it on every count, type and bind call.
 * If that list changes, the matching notify call must follow so that positions stay in step with
 * the list.
 */
public class CourseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerHolder> {

    /**
     * These are the rows shown, in order. The type of each entry picks the holder, and the entry
     * itself is the model passed to that holder's onBind.
     */
    private ArrayList<CourseDataJsonBean> list;
    /**
     * This context is used to inflate every row layout, to build the category intents, to bind
     * Glide loads and to open the VIP web page.
     */
    private Context context;
    private static String WPS_ANTIC ="https://course.example/free_video/main/";
    private static String FROM_APP_ANDROID = "?from=edu_app_android";
    /**
     * The same list is passed unchanged as the "categoryAllData" extra from every category tap. It
     * is cast to Serializable when placed in the intent, so the list object must be Serializable
     * at runtime or the tap throws ClassCastException.
     */
    private List<CategoryListBean> categoryListBeanListToShowActivity;   //跳转到QualityClassActivity时传递

    /**
     * The constructor stores all three arguments as given. Nothing is copied or checked, and a
     * null list would fail on the first getItemCount call.
     */
    public CourseRecyclerViewAdapter(Context context, ArrayList<CourseDataJsonBean> list,List<CategoryListBean> categoryListBeanListToShowActivity) {
        this.context = context;
        this.list = list;
        this.categoryListBeanListToShowActivity = categoryListBeanListToShowActivity;
    }

    /**
     * Type codes map to layouts as follows: 1 gives the banner, 2 the column pager, 4 the titled
     * two-slot category row, 5 the untitled two-slot row, 9 the radio row and 10 the VIP image.
     * Any other code falls through to the three-slot category layout.
     */
    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The viewType arrives from getItemViewType. For example, an entry whose getType() returns
        // 4 lands in the third branch and gets a ClassTitle holder.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.course_banner, parent, false);
            return new Banner(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.course_viewpage, parent, false);
            return new WpsCourseInfoHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.class_course_line, parent, false);
            return new ClassTitle(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.class_course_only_line, parent, false);
            return new ClassNoTitle(view);
        } else if (viewType == 8) {
            View view = LayoutInflater.from(context).inflate(R.layout.new_classification_layout, parent, false);
            return new NewClassification(view);
        } else if (viewType == 9) {
            View view = LayoutInflater.from(context).inflate(R.layout.class_radio, parent, false);
            return new RadioHolder(view);
        } else if (viewType == 10) {
            View view = LayoutInflater.from(context).inflate(R.layout.class_home_vip, parent, false);
            return new VipHolder(view);
        }
        // Type 8 and every unlisted code, such as 3 or 7, end here with the same three-slot
        // NewClassification holder.
        View view = LayoutInflater.from(context).inflate(R.layout.new_classification_layout, parent, false);
        return new NewClassification(view);
    }

    /**
     * Binding is handed to the holder together with the entry at this position. That entry is the
     * same object that getItemViewType used to pick the holder, so the holder's type always
     * matches its data as long as the list has not changed in between.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        holder.onBind(position, list.get(position));
    }

    /**
     * The entry's own type value is returned unchanged, and onCreateViewHolder turns it into a
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    /**
     * The row count is the current size of the shared list. An empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * banner的holder实现类
     */
    private class Banner extends BaseRecyclerHolder<CourseDataJsonBean> {
        /**
         * This is the carousel from the banner layout. Its inner mViewPager is resized and
         * listened to in the constructor.
         */
        CarouselViewNoMoveImage carouselView;

        public Banner(View view) {
            super(view);
            carouselView = (CarouselViewNoMoveImage) view.findViewById(R.id.carousel_view);

            // The pager's layout params are cast to LinearLayout.LayoutParams, so the pager's
            // parent in course_banner must be a LinearLayout.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) carouselView.mViewPager.getLayoutParams();
            // The pager height is fixed at 136 dp and converted to pixels against the application
            // context. For example, at a density of 3 this becomes 408 px.
            linearParams.height = Utils.dip2px(WpsApp.getApplication(), 136);
            carouselView.mViewPager.setLayoutParams(linearParams);


            // The gap between pages is set to 14 dp.
            carouselView.mViewPager.setPageMargin(Utils.dip2px(CourseRecyclerViewAdapter.this.context, 14));
            // Turning off child and padding clipping lets neighbouring pages draw beyond the
            // pager's bounds, so parts of the next and previous banners can show beside the
            // current one.
            carouselView.mViewPager.setClipChildren(false);
            carouselView.mViewPager.setClipToPadding(false);

            // The page current at construction is reported once here. Later pages are reported
            // from onPageSelected. Because both run from the constructor, they happen once per
            // holder, not once per bind.
            uploadBannerPosition(carouselView.mViewPager.getCurrentItem());
            carouselView.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Each page the user or the carousel settles on sends one display event with
                    // that page's index.
                    uploadBannerPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        /**
         * The model argument is not used here. The banner list is looked up again through
         * list.get(position), with a check at each step so that a missing level does nothing
         * instead of throwing.
         */
        @Override
        public void onBind(@NonNull int position, @NonNull CourseDataJsonBean courseDataJsonBean) {
            //默认的banner轮播图
            if (list!=null && list.get(position)!=null
                    && list.get(position).getData()!=null
                    && list.get(position).getData().getBannerList()!=null
                    &&list.get(position).getData().getBannerList().size()>0) {
                list.get(position).getData().getBannerList();
            }
        }

        /**
         * This sends a "homepage_banner_dispaly" event whose "position" parameter is one-based.
         * Page index 0 is reported as "1", and index 2 as "3".
         */
        private void uploadBannerPosition(int position) {
            KsoStatic.onEvent(EventParcel.newBuilder()
                    .eventName("homepage_banner_dispaly")
                    .eventType(EventType.GENERAL)
                    .eventParam("position", String.valueOf(position + 1))
                    .build()
            );
        }
    }

    /**
     * 精品分类带标题holder类
     */
    private class ClassTitle extends BaseRecyclerHolder<CourseDataJsonBean> {
        TextView class_title;
        TextView tv1;
        TextView tv2;
        ImageView imageView1, imageView2;
        RelativeLayout class_line1, class_line2;

        /**
         * Views are looked up once per holder and reused on every bind. Slot 1 is the left column
         * and slot 2 the right column of the single row.
         */
        public ClassTitle(View view) {
            super(view);
            class_title = (TextView) view.findViewById(R.id.class_title);
            class_line2 = (RelativeLayout) view.findViewById(R.id.class_line2);  //第二列
            class_line1 = (RelativeLayout) view.findViewById(R.id.class_line1);  //第一列
            imageView1 = (ImageView) view.findViewById(R.id.image1);       //第一张图片
            imageView2 = (ImageView) view.findViewById(R.id.image2);
            tv1 = (TextView) view.findViewById(R.id.tv1);
            tv2 = (TextView) view.findViewById(R.id.tv2);
        }

        /**
         * Slots are filled only when the category list exists and has at least one element. If it
         * is null or empty, nothing in the row is touched, so the views keep whatever a previous
         * bind set.
         */
        @Override
        public void onBind(@NonNull final int position, @NonNull CourseDataJsonBean model) {
            //赋值标题
            class_title.setText("精品分类");
            //内容赋值 最多两个
            if (model !=null && model.getData()!=null
                    && model.getData().getCategroryBean()!=null
                    && model.getData().getCategroryBean().getCategoryListBeans()!=null
                    && model.getData().getCategroryBean().getCategoryListBeans().size()>0) {

                //第一行 第一列
                if (model.getData().getCategroryBean().getCategoryListBeans().get(0) != null
                        && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(0).getTitle())) {
                    // The first slot is shown only if element 0 is non-null and has a non-empty
                    // title. Otherwise it is made invisible while keeping its space.
                    tv1.setText(model.getData().getCategroryBean().getCategoryListBeans().get(0).getTitle());
                    class_line1.setVisibility(View.VISIBLE);
                    //精品点击事件监听
                    class_line1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Connectivity is checked at tap time, not at bind time. The same row
                            // can open the activity or show the toast depending on the network
                            // when tapped.
                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                Intent intent = new Intent(context, QualityClassActivity.class);
                                // Every slot passes the full category list, not just its own
                                // element. The receiving activity gets all tabs plus the id to
                                // select.
                                intent.putExtra("categoryAllData", (Serializable) categoryListBeanListToShowActivity);
                                // The id is read from the model captured at bind time. When the
                                // holder is rebound, a new listener replaces this one, so the tap
                                // always uses the latest model.
                                intent.putExtra("selecttab", model.getData().getCategroryBean().getCategoryListBeans().get(0).getId());
                                itemView.getContext().startActivity(intent);

                            } else {
                                CourseConstUrl.NoNetToast();
                            }
                        }
                    });

                } else {
                    //不显示 但占据位置
                    class_line1.setVisibility(View.INVISIBLE);

                }

                //第一行 第二列
                if (model.getData().getCategroryBean().getCategoryListBeans().size() > 1
                        && model.getData().getCategroryBean().getCategoryListBeans().get(1) != null
                        && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(1).getTitle())) {
                    // The second slot needs a size above 1 as well as a title. For example, with a
                    // list of one category the left slot is shown and the right one becomes
                    // invisible.
                    tv2.setText(model.getData().getCategroryBean().getCategoryListBeans().get(1).getTitle());
                    class_line2.setVisibility(View.VISIBLE);
                    //精品点击事件监听
                    class_line2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                Intent intent = new Intent(context, QualityClassActivity.class);
                                intent.putExtra("categoryAllData", (Serializable) categoryListBeanListToShowActivity);
                                intent.putExtra("selecttab", model.getData().getCategroryBean().getCategoryListBeans().get(1).getId());
                                itemView.getContext().startActivity(intent);

                            } else {
                                CourseConstUrl.NoNetToast();
                            }
                        }
                    });
                } else {
                    //不显示 但占据位置
                    class_line2.setVisibility(View.INVISIBLE);
                }
                // 设置图片
                if (model.getData().getCategroryBean().getCategoryListBeans().get(0) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(0).getIcon())) {
                    // The icon check runs on its own, apart from the title check. A category with
                    // an icon but no title still loads its image into a slot that is invisible.
                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(0).getIcon()).into(imageView1);
                } else {
                    // Clearing matters because holders are recycled. Without it, a row whose
                    // category has no icon would keep the image from the row bound before.
                    Glide.with(context).clear(imageView1);
                }
                // Index 1 is read only when the size is above 1, so a one-element list clears the
                // second image instead of throwing IndexOutOfBoundsException.
                if (model.getData().getCategroryBean().getCategoryListBeans().size() > 1 && model.getData().getCategroryBean().getCategoryListBeans().get(1) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(1).getIcon())) {
                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(1).getIcon()).into(imageView2);
                } else {
                    Glide.with(context).clear(imageView2);
                }
            }
        }
    }

    /**
     * 分类不显示标题holder类
     */
    private class ClassNoTitleLast extends BaseRecyclerHolder<CourseDataJsonBean> {

        TextView tv1;
        TextView tv2;
        ImageView imageView1, imageView2;
        RelativeLayout class_line1, class_line2;

        /**
         * The same two-slot lookup is used as in ClassTitle, with no title view.
         */
        public ClassNoTitleLast(View view) {
            super(view);
            class_line2 = (RelativeLayout) view.findViewById(R.id.class_line2);  //第二列
            class_line1 = (RelativeLayout) view.findViewById(R.id.class_line1);  //第一列
            imageView1 = (ImageView) view.findViewById(R.id.image1);       //第一张图片
            imageView2 = (ImageView) view.findViewById(R.id.image2);
            tv1 = (TextView) view.findViewById(R.id.tv1);
            tv2 = (TextView) view.findViewById(R.id.tv2);
        }

        /**
         * This follows the same rules as ClassTitle: up to two categories, a title is required for
         * a slot to show, and icons are loaded or cleared independently. A null or empty list
         * leaves the row as it was.
         */
        @Override
        public void onBind(@NonNull final int position, @NonNull CourseDataJsonBean model) {
            //内容赋值 最多两个
            if (model !=null && model.getData()!=null
                    && model.getData().getCategroryBean()!=null
                    && model.getData().getCategroryBean().getCategoryListBeans()!=null
                    && model.getData().getCategroryBean().getCategoryListBeans().size()>0) {

                //第一行 第一列
                if (model.getData().getCategroryBean().getCategoryListBeans().get(0)!= null
                        && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(0).getTitle())) {
                    // If element 0 has a usable title, the left slot is filled and made clickable.
                    // Otherwise it stays in the layout but invisible.
                    tv1.setText(model.getData().getCategroryBean().getCategoryListBeans().get(0).getTitle());
                    class_line1.setVisibility(View.VISIBLE);
                    //精品点击事件监听
                    class_line1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                Intent intent = new Intent(context, QualityClassActivity.class);
                                intent.putExtra("categoryAllData", (Serializable) categoryListBeanListToShowActivity);
                                intent.putExtra("selecttab", model.getData().getCategroryBean().getCategoryListBeans().get(0).getId());
                                itemView.getContext().startActivity(intent);

                            } else {
                                CourseConstUrl.NoNetToast();
                            }
                        }
                    });

                } else {
                    //不显示 但占据位置
                    class_line1.setVisibility(View.INVISIBLE);
                }

                //第一行 第二列
                if (model.getData().getCategroryBean().getCategoryListBeans().size() > 1
                        && model.getData().getCategroryBean().getCategoryListBeans().get(1) != null
                        && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(1).getTitle())) {
                    // The right slot needs at least two elements and a non-empty title at index 1.
                    tv2.setText(model.getData().getCategroryBean().getCategoryListBeans().get(1).getTitle());
                    class_line2.setVisibility(View.VISIBLE);
                    //精品点击事件监听
                    class_line2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                Intent intent = new Intent(context, QualityClassActivity.class);
                                intent.putExtra("categoryAllData", (Serializable) categoryListBeanListToShowActivity);
                                intent.putExtra("selecttab", model.getData().getCategroryBean().getCategoryListBeans().get(1).getId());
                                itemView.getContext().startActivity(intent);

                            } else {
                                CourseConstUrl.NoNetToast();
                            }
                        }
                    });

                } else {
                    //不显示 但占据位置
                    class_line2.setVisibility(View.INVISIBLE);
                }

                // 设置图片
                if (model.getData().getCategroryBean().getCategoryListBeans().get(0) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(0).getIcon())) {
                    // Each image is either loaded or cleared, so a recycled holder never shows an
                    // icon belonging to another row.
                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(0).getIcon()).into(imageView1);
                } else {
                    Glide.with(context).clear(imageView1);
                }
                if (model.getData().getCategroryBean().getCategoryListBeans().size() > 1 && model.getData().getCategroryBean().getCategoryListBeans().get(1) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(1).getIcon())) {
                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(1).getIcon()).into(imageView2);
                } else {
                    Glide.with(context).clear(imageView2);
                }
            }
        }
    }

    /**
     * 精品分类不显示标题holder类
     */
    private class ClassNoTitle extends BaseRecyclerHolder<CourseDataJsonBean> {

        TextView tv1;
        TextView tv2;
        ImageView imageView1, imageView2;
        RelativeLayout class_line1, class_line2;

        /**
         * This is the holder for type 5. It uses the same view ids as the titled row, minus the
         * title.
         */
        public ClassNoTitle(View view) {
            super(view);
            class_line2 = (RelativeLayout) view.findViewById(R.id.class_line2);  //第二列
            class_line1 = (RelativeLayout) view.findViewById(R.id.class_line1);  //第一列
            imageView1 = (ImageView) view.findViewById(R.id.image1);       //第一张图片
            imageView2 = (ImageView) view.findViewById(R.id.image2);
            tv1 = (TextView) view.findViewById(R.id.tv1);
            tv2 = (TextView) view.findViewById(R.id.tv2);
        }

        /**
         * Binding works like ClassTitle without setting a title. For example, a list of three
         * categories shows only the first two, because index 2 is never read here.
         */
        @Override
        public void onBind(@NonNull final int position, @NonNull CourseDataJsonBean model) {
            //内容赋值 最多两个
            if (model !=null && model.getData()!=null
                    && model.getData().getCategroryBean()!=null
                    && model.getData().getCategroryBean().getCategoryListBeans()!=null
                    && model.getData().getCategroryBean().getCategoryListBeans().size()>0) {

                //第一行 第一列
                if (model.getData().getCategroryBean().getCategoryListBeans().get(0) != null
                        && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(0).getTitle())) {
                    tv1.setText(model.getData().getCategroryBean().getCategoryListBeans().get(0).getTitle());
                    class_line1.setVisibility(View.VISIBLE);
                    //精品点击事件监听
                    class_line1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When offline, no intent is built and only the toast is shown.
                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                Intent intent = new Intent(context, QualityClassActivity.class);
                                intent.putExtra("categoryAllData", (Serializable) categoryListBeanListToShowActivity);
                                intent.putExtra("selecttab", model.getData().getCategroryBean().getCategoryListBeans().get(0).getId());
                                itemView.getContext().startActivity(intent);

                            } else {
                                CourseConstUrl.NoNetToast();
                            }
                        }
                    });

                } else {
                    //不显示 但占据位置
                    class_line1.setVisibility(View.INVISIBLE);
                }

                //第一行 第二列
                if (model.getData().getCategroryBean().getCategoryListBeans().size() > 1
                        && model.getData().getCategroryBean().getCategoryListBeans().get(1) != null
                        && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(1).getTitle())) {
                    // With two or more elements and a titled element at index 1, the right slot is
                    // shown and tapping it selects that element's id.
                    tv2.setText(model.getData().getCategroryBean().getCategoryListBeans().get(1).getTitle());
                    class_line2.setVisibility(View.VISIBLE);
                    //精品点击事件监听
                    class_line2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                Intent intent = new Intent(context, QualityClassActivity.class);
                                intent.putExtra("categoryAllData", (Serializable) categoryListBeanListToShowActivity);
                                intent.putExtra("selecttab", model.getData().getCategroryBean().getCategoryListBeans().get(1).getId());
                                itemView.getContext().startActivity(intent);

                            } else {
                                CourseConstUrl.NoNetToast();
                            }
                        }
                    });

                } else {
                    //不显示 但占据位置
                    class_line2.setVisibility(View.INVISIBLE);
                }

                // 设置图片
                if (model.getData().getCategroryBean().getCategoryListBeans().get(0) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(0).getIcon())) {
                    // The icons are handled separately from visibility. A slot hidden for lack of
                    // a title can still hold a loaded image.
                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(0).getIcon()).into(imageView1);
                } else {
                    Glide.with(context).clear(imageView1);
                }
                if (model.getData().getCategroryBean().getCategoryListBeans().size() > 1 && model.getData().getCategroryBean().getCategoryListBeans().get(1) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(1).getIcon())) {
                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(1).getIcon()).into(imageView2);
                } else {
                    Glide.with(context).clear(imageView2);
                }
            }

        }
    }


    /**
     * 课程专栏 holder类
     * 与可滑动的view绑定
     */
    private class WpsCourseInfoHolder extends BaseRecyclerHolder<CourseDataJsonBean> {

        /**
         * This pager shows the column's course list. It is filled with setData on each bind.
         */
        private WpsViewPager viewPager;
        private TextView tv_tile;
        private  View more_view;

        public WpsCourseInfoHolder(View view) {
            super(view);
            viewPager = (WpsViewPager) view.findViewById(R.id.wps_course_info_view_pager);
            // An offscreen page limit of 1 keeps one page on each side of the current page alive.
            viewPager.setOffscreenPageLimit(1);
            tv_tile = (TextView) view.findViewById(R.id.tv_wps_course_title);
            more_view = view.findViewById(R.id.view_wps_course_more);
        }

        /**
         * Both the title and the pager read the entry through list.get(position) rather than
         * through the model argument, so the list must still hold this entry at bind time.
         */
        @Override
        public void onBind(@NonNull int position, @NonNull CourseDataJsonBean model) {

            // Any exception raised while binding is printed and swallowed. The row then keeps
            // whatever state was reached before the failure.
            try {
                // 防止空指针
                if (list!=null && list.get(position)!= null
                        && list.get(position).getData() != null
                        && list.get(position).getData().getColumnsCourses()!=null
                        && list.get(position).getData().getColumnsCourses().size()>0
                        && list.get(position).getData().getColumnsCourses().get(0)!=null
                        && !TextUtils.isEmpty(list.get(position).getData().getColumnsCourses().get(0).getColumnTitle())) {
                    // The title comes from the first column only, and any further columns are
                    // ignored. If any step is missing, the title is blanked so a recycled holder
                    // does not keep an old title.
                    tv_tile.setText(list.get(position).getData().getColumnsCourses().get(0).getColumnTitle());
                } else {
                    tv_tile.setText("");
                }

                // The pager condition matches the title condition, except that it requires a
                // non-null course list instead of a non-empty title. A column with courses but no
                // title therefore shows the pager under an empty title.
                if (list!=null && list.get(position)!= null
                        && list.get(position).getData() != null
                        && list.get(position).getData().getColumnsCourses()!=null
                        && list.get(position).getData().getColumnsCourses().size()>0
                        && list.get(position).getData().getColumnsCourses().get(0)!=null
                        &&list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList() != null) {

                    // The pager is made visible again here because an earlier bind of this holder
                    // may have hidden it.
                    viewPager.setVisibility(View.VISIBLE);
                    // The first column's course list is handed to the pager as is, and the pager
                    // builds its pages from it.
                    viewPager.setData(list.get(position).getData().getColumnsCourses().get(0).getWpsColumnDataList());

                    //更多点击监听
                    more_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The "more" tap opens the list page only when the network is
                            // connected and the captured model has a first column with a non-empty
                            // title.
                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                //跳转到更多列表 保证数据不为空
                                if(model != null
                                        && model.getData() != null
                                        && model.getData().getColumnsCourses() != null
                                        && model.getData().getColumnsCourses().get(0)!= null
                                        && !TextUtils.isEmpty(model.getData().getColumnsCourses().get(0).getColumnTitle())){
                                    // FindMoreClassActivity receives the column's title and id
                                    // under "title" and "operationid".
                                    Intent intent = new Intent(itemView.getContext(), FindMoreClassActivity.class);
                                    //传递参数到跳转的活动种
                                    intent.putExtra("title",model.getData().getColumnsCourses().get(0).getColumnTitle());
                                    intent.putExtra("operationid",model.getData().getColumnsCourses().get(0).getColumnId());
                                    itemView.getContext().startActivity(intent);
                                    // The return skips the toast below, so the toast shows only
                                    // when the activity was not started.
                                    return;
                                }
                            }
                            // This is reached when offline and also when the column check above
                            // fails. Both cases show the same no-network toast.
                            CourseConstUrl.NoNetToast();
                        }
                    });
                } else {
                    // With no course data, the pager is removed from layout with GONE, not
                    // INVISIBLE, so the row collapses to its title area.
                    viewPager.setVisibility(View.GONE);
                    // The listener is removed so that a recycled holder does not open the previous
                    // row's column.
                    more_view.setOnClickListener(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 精品分类 holder类  线性布局添加tv和iv
     * 
     */
    private class NewClassification extends BaseRecyclerHolder<CourseDataJsonBean> {

        /**
         * There are three side-by-side slots, each a LinearLayout holding one icon and one label,
         * with matching index suffixes.
         */
        LinearLayout linearlayout1, linearlayout2, linearlayout3;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        ImageView imageView1, imageView2, imageView3;

        public NewClassification(View view) {
            super(view);
            linearlayout1 = (LinearLayout) view.findViewById(R.id.linearlayout1);
            linearlayout2 = (LinearLayout) view.findViewById(R.id.linearlayout2);
            linearlayout3 = (LinearLayout) view.findViewById(R.id.linearlayout3);
            imageView1 = (ImageView) view.findViewById(R.id.image1);
            imageView2 = (ImageView) view.findViewById(R.id.image2);
            imageView3 = (ImageView) view.findViewById(R.id.image3);
            tv1 = (TextView) view.findViewById(R.id.text1);
            tv2 = (TextView) view.findViewById(R.id.text2);
            tv3 = (TextView) view.findViewById(R.id.text3);
        }

        /**
         * Up to three categories are used, indexes 0 to 2, and each slot is shown only if its
         * element exists and has a title. A null or empty list leaves all three slots untouched.
         */
        @Override
        public void onBind(@NonNull final int position, @NonNull CourseDataJsonBean model) {
            /**
             * 精品分类内容赋值 最多显示三个
             */
            if (model!=null && model.getData()!=null
                    && model.getData().getCategroryBean()!=null
                    && model.getData().getCategroryBean().getCategoryListBeans()!=null
                    && model.getData().getCategroryBean().getCategoryListBeans().size()>0) {

                //第一行 第一列
                if (model.getData().getCategroryBean().getCategoryListBeans().get(0) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(0).getTitle())) {
                    // The left slot is filled from element 0. Its tap passes element 0's id as the
                    // tab to select.
                    tv1.setText(model.getData().getCategroryBean().getCategoryListBeans().get(0).getTitle());
                    linearlayout1.setVisibility(View.VISIBLE);
                    /**
                     * 精品分类点击事件 点击后跳转到activity对应tablayout
                     */
                    linearlayout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                Intent intent = new Intent(context, QualityClassActivity.class);
                                intent.putExtra("categoryAllData", (Serializable) categoryListBeanListToShowActivity);
                                intent.putExtra("selecttab", model.getData().getCategroryBean().getCategoryListBeans().get(0).getId());
                                itemView.getContext().startActivity(intent);

                            } else {
                                CourseConstUrl.NoNetToast();
                            }
                        }
                    });
                } else {
                    //不显示 但占据位置
                    linearlayout1.setVisibility(View.INVISIBLE);
                }

                //第一行 第二列
                if (model.getData().getCategroryBean().getCategoryListBeans().size() > 1 && model.getData().getCategroryBean().getCategoryListBeans().get(1) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(1).getTitle())) {
                    // The middle slot needs a size above 1. With exactly one category, slots two
                    // and three both become invisible.
                    tv2.setText(model.getData().getCategroryBean().getCategoryListBeans().get(1).getTitle());
                    linearlayout2.setVisibility(View.VISIBLE);
                    /**
                     * 精品分类点击事件 点击后跳转到activity对应tablayout
                     */
                    linearlayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                Intent intent = new Intent(context, QualityClassActivity.class);
                                intent.putExtra("categoryAllData", (Serializable) categoryListBeanListToShowActivity);
                                intent.putExtra("selecttab", model.getData().getCategroryBean().getCategoryListBeans().get(1).getId());
                                itemView.getContext().startActivity(intent);

                            } else {
                                CourseConstUrl.NoNetToast();
                            }
                        }
                    });
                } else {
                    //不显示 但占据位置
                    linearlayout2.setVisibility(View.INVISIBLE);
                }

                //第一行 第三列
                if (model.getData().getCategroryBean().getCategoryListBeans().size() > 2 && model.getData().getCategroryBean().getCategoryListBeans().get(2) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(2).getTitle())) {
                    // The right slot needs a size above 2. For example, with a list of five
                    // categories only indexes 0, 1 and 2 are shown, and 3 and 4 are dropped.
                    tv3.setText(model.getData().getCategroryBean().getCategoryListBeans().get(2).getTitle());
                    linearlayout3.setVisibility(View.VISIBLE);
                    /**
                     * 精品分类点击事件 点击后跳转到activity对应tablayout
                     */
                    linearlayout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                                Intent intent = new Intent(context, QualityClassActivity.class);
                                intent.putExtra("categoryAllData", (Serializable) categoryListBeanListToShowActivity);
                                // The tab id for this slot is element 2's id, read when the tap
                                // happens from the model captured at bind time.
                                intent.putExtra("selecttab", model.getData().getCategroryBean().getCategoryListBeans().get(2).getId());
                                itemView.getContext().startActivity(intent);

                            } else {
                                CourseConstUrl.NoNetToast();
                            }
                        }
                    });
                } else {
                    //不显示 但占据位置
                    linearlayout3.setVisibility(View.INVISIBLE);
                }

                // 设置图片
                if (model.getData().getCategroryBean().getCategoryListBeans().get(0) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(0).getIcon())) {
                    // The images follow the same size guards as the labels. Each image is loaded
                    // when its element has an icon and cleared otherwise, so a recycled row never
                    // shows a stale icon.
                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(0).getIcon()).into(imageView1);
                } else {
                    Glide.with(context).clear(imageView1);
                }
                if (model.getData().getCategroryBean().getCategoryListBeans().size() > 1 && model.getData().getCategroryBean().getCategoryListBeans().get(1) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(1).getIcon())) {
                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(1).getIcon()).into(imageView2);
                } else {
                    Glide.with(context).clear(imageView2);
                }
                // Index 2 is read only when the size is above 2. A shorter list clears the third
                // image instead of indexing past the end.
                if (model.getData().getCategroryBean().getCategoryListBeans().size() > 2 && model.getData().getCategroryBean().getCategoryListBeans().get(2) != null && !TextUtils.isEmpty(model.getData().getCategroryBean().getCategoryListBeans().get(2).getIcon())) {
                    Glide.with(context).load(model.getData().getCategroryBean().getCategoryListBeans().get(2).getIcon()).into(imageView3);
                } else {
                    Glide.with(context).clear(imageView3);
                }
            }
        }
    }
    /**
     * This row delegates everything to RadioParentLinearLayout. The holder only passes along the
     * entry's radio list.
     */
    class RadioHolder extends BaseRecyclerHolder<CourseDataJsonBean>{
        private RadioParentLinearLayout llParent;
        public RadioHolder(View view) {
            super(view);
            llParent = (RadioParentLinearLayout) view.findViewById(R.id.ll_radio_parent);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseDataJsonBean model) {
            // There is no null guard, so the entry's getData() must be non-null for type 9, or
            // binding throws. The radio list is passed unchecked to the custom layout.
            llParent.setData(model.getData().getRadioList());
        }
    }
    /**
     * This row is one image that opens a web page from the entry's operation image data.
     */
    class VipHolder extends BaseRecyclerHolder<CourseDataJsonBean>{
        ImageView iv;
        public VipHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv_vip);
        }

        /**
         * getData() and getOperationImageVo() are dereferenced without checks, so both must be
         * non-null for type 10.
         */
        @Override
        public void onBind(@NonNull int position, @NonNull CourseDataJsonBean model) {
            // The image loads only when Utils.isNull2 returns false for the image address.
            // Otherwise nothing is loaded or cleared, so the view keeps its previous content.
            if (!Utils.isNull2(model.getData().getOperationImageVo().getOperationImage()))
                Glide.with(context).load(model.getData().getOperationImageVo().getOperationImage()).into(iv);
            // A new listener replaces the old one on every bind, so taps always use this entry's
            // data. The click event is sent before the URL check, so every tap is counted even
            // when no page opens.
            itemView.setOnClickListener((view -> {
                KsoStatic.onEvent(EventParcel.newBuilder()
                        .eventName("homepage_vip_click")
                        .eventType(EventType.GENERAL)
                        .build()
                );
                // The page opens only when Utils.isNull2 returns false for the URL. The empty
                // third argument is passed unchanged to startToLoadWebUrl.
                if (!Utils.isNull2(model.getData().getOperationImageVo().getUrl()))
                InnerWebViewActivity.startToLoadWebUrl(context,model.getData().getOperationImageVo().getUrl(),"");
            }));
        }
    }


}
