/*
 * Shows a looping banner carousel whose pages are mapped onto a list of banner entries by taking
 * the page position modulo the list size. Each page loads its image with Glide and falls back to a
 * local banner drawable when loading fails. Tapping a page opens that entry's redirect target if
 * the network is connected, or shows a no-network toast otherwise, and logs a click event either
 * way. Destroyed page views are queued and reused by later pages.
 */
package com.norvavio.excellentclass.course.adpter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.Utils;

import java.util.LinkedList;
import java.util.List;

public class CourseCarouseAdapter extends PagerAdapter {

    private List<CourseHomeBean.DataBean.OperationVoListBean> headBeen;
    private Context context;

    /**
     * Views handed back by destroyItem, reused first-in first-out so that only a few page views
     * are ever inflated.
     */
    private LinkedList<View> recycledViews = new LinkedList<>();

    private static String WPS_ANTIC = "https://edu-m.example/free_video/main/";
    private static String FROM_APP_ANDROID = "?from=edu_app_android";

    private int clickType=-1;
    private int itemPosition;


    public CourseCarouseAdapter(Context context, List<CourseHomeBean.DataBean.OperationVoListBean> headBannerBean
    ,int clickType,int itemPosition) {
        this.headBeen = headBannerBean;
        this.context = context;
        this.clickType = clickType;
        this.itemPosition = itemPosition;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // A reused view may still be attached to the container, because destroyItem does not
        // detach it, and addView would fail on a view that already has a parent.
        if (recycledViews != null && recycledViews.size() > 0) {
            view = recycledViews.getFirst();
            recycledViews.removeFirst();
            if (view.getParent() != null) {
                container.removeView(view);
            }
        } else {
            view = View.inflate(context, R.layout.carous_item_layout, null);
        }
        final ImageView     tipImage   = view.findViewById(R.id.typeOneImage);
        if (Glide.with(context) != null) {
            // The banner list must not be empty, since its size is the modulo divisor; with 3
            // banners, page 7 shows entry 7 % 3 = 1, the second banner.
            Glide.with(context).load(headBeen.get(position % headBeen.size()).getImageUrl()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    tipImage.setImageResource(R.drawable.banner);
                    // Returning false lets Glide go on with its own failure handling after the
                    // fallback image is set.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(tipImage);
        } else {
            tipImage.setImageResource(R.drawable.banner);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is looked up again at click time with the page position captured when
                // this page was created.
                CourseHomeBean.DataBean.OperationVoListBean operationVoListBean=headBeen.get(position % headBeen.size());
                if (NetworkUtils.isConnected(WpsApp.getApplication())){
                    Utils.urlJump(context,operationVoListBean.getRedirectType(),operationVoListBean.getRedirectUrl());
                }else {
                    CourseConstUrl.NoNetToast();
                }
                KsoStatic.onEvent(EventParcel.newBuilder()
                        .eventName("homepage_banner_click")
                        .eventType(EventType.GENERAL)
                        .eventParam("position", String.valueOf(position+1))
                        .build());
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the container until instantiateItem takes it off the queue again.
        if (object != null) {
            recycledViews.addLast((View) object);
        }
    }

    @Override
    public int getCount() {
        // A fixed large page count lets the user keep swiping in one direction, with the modulo
        // lookup repeating the banners.
        return 1000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
