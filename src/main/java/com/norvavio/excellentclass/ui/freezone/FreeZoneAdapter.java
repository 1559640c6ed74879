/*
 * Turns a mixed list of CourseMultipleType items into free-zone rows, where each item's own
 * getItemType picks the row: 10 builds a FreeColumnHolder and 9 builds a FreeSkillHolder. Each
 * holder casts the item to its concrete bean, binds it to its data-binding layout and sets a click
 * listener that captures that item. A column row rebuilds a nested list of operation titles on
 * every bind and opens OperationFreeListActivty with the column id. A skill row loads a rounded
 * picture and opens an in-app web page for that item, stopping any active media session playback
 * when a network connection is present.
 */
package com.norvavio.excellentclass.ui.freezone;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.OperationFreeListActivty;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.databinding.ItemFreeColumnsLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemFreeSkillLayoutBinding;
import com.norvavio.excellentclass.interfaces.DoubleClickListener;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerAdapter;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.freezone.bean.FreeZoneColumnData;
import com.norvavio.excellentclass.ui.freezone.bean.FreeZoneSkillData;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.util.Utils;

/**
 * Describe: wps 精品课-免费专区
 */
public class FreeZoneAdapter extends BaseRecyclerAdapter<CourseMultipleType> {

    /**
     * WPS_ANTIC is the prefix and FROM_APP_ANDROID the suffix of the skill page address, joined
     * around the item id in onSingleClick; an item with id 42 gives WPS_ANTIC + "42" +
     * FROM_APP_ANDROID.
     */
    private static String WPS_ANTIC = "https://edu.example/free_video/main/";
    private static String FROM_APP_ANDROID = "?from=edu_app_android";


    /**
     * A single LayoutParams instance, full width with content height, is passed to every addView
     * call in FreeColumnHolder, so all title rows get the same vertical spacing.
     */
    private LinearLayout.LayoutParams params;

    public FreeZoneAdapter(Context context) {
        super(context);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // dip2px turns 10dp into pixels for the current screen density, giving a 10dp gap above
        // and below each title row.
        params.topMargin = Utils.dip2px(context,10);
        params.bottomMargin = Utils.dip2px(context,10);
    }

    @NonNull
    @Override
    public BaseRecyclerHolder<CourseMultipleType> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // 10: column item, 9: skill item
        if (viewType == 10) {
            // attachToRoot is false because the RecyclerView attaches the item view itself;
            // passing viewGroup still lets the layout's root attributes resolve against the
            // parent.
            ItemFreeColumnsLayoutBinding columnsLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_free_columns_layout, viewGroup, false);
            return new FreeColumnHolder(columnsLayoutBinding);
        } else if (viewType == 9) {
            ItemFreeSkillLayoutBinding skillLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_free_skill_layout, viewGroup, false);
            return new FreeSkillHolder(skillLayoutBinding);
        }
        // Only types 10 and 9 get a holder, so every item in the list is expected to report one of
        // them.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // With a null or empty list the superclass type is used; otherwise the item's getItemType
        // decides, and that value has to match the bean class the chosen holder casts to in
        // onBind.
        if (getDatas() != null && getDatas().size() != 0) {
            return getDatas().get(position).getItemType();
        }
        return super.getItemViewType(position);
    }

    private class FreeColumnHolder extends BaseRecyclerHolder<CourseMultipleType> {

        private ItemFreeColumnsLayoutBinding binding;

        public FreeColumnHolder(ItemFreeColumnsLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseMultipleType type) {
            // Safe only because view type 10 is returned for items that are FreeZoneColumnData;
            // any other class here throws ClassCastException.
            FreeZoneColumnData data = (FreeZoneColumnData) type;
            binding.setData(data);
            // Holders are recycled, so the title rows from the previously bound column are cleared
            // first; without this, rows from several columns would pile up in one card.
            binding.freeColumnListLayout.removeAllViews();
            if (data.getFreeColumnOperations() != null && data.getFreeColumnOperations().size() > 0) {
                binding.freeColumnListLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getFreeColumnOperations().size(); i++) {
                    // Inflated with no parent, so its layout params come from the shared params
                    // object passed to addView below.
                    View columnItemView = View.inflate(context, R.layout.item_free_column_list_layout, null);
                    TextView tvTitle = columnItemView.findViewById(R.id.tv_desc);
                    String operationTitle = data.getFreeColumnOperations().get(i).getTitle();
                    // A null or empty title is shown as an empty line instead of being skipped,
                    // keeping one row per operation.
                    tvTitle.setText(TextUtils.isEmpty(operationTitle) ? "" : operationTitle);
                    binding.freeColumnListLayout.addView(columnItemView,params);
                }
            } else {
                // GONE rather than INVISIBLE, so a column without operations takes no space for
                // the list.
                binding.freeColumnListLayout.setVisibility(View.GONE);

            }
            // The listener is replaced on every bind so the captured data is always the item
            // currently shown; a double click does nothing because onDoubleClick is empty.
            itemView.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), OperationFreeListActivty.class);
                    intent.putExtra("columnId", data.getColumnId());
                    itemView.getContext().startActivity(intent);
                }

                @Override
                public void onDoubleClick(View view) {

                }
            });
        }
    }

    private class FreeSkillHolder extends BaseRecyclerHolder<CourseMultipleType> {

        private ItemFreeSkillLayoutBinding binding;

        public FreeSkillHolder(ItemFreeSkillLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseMultipleType type) {
            FreeZoneSkillData data = (FreeZoneSkillData) type;
            binding.setData(data);
            // CenterCrop runs before RoundedCorners(16), so the image is first cut to the view's
            // bounds and then its visible corners are rounded by 16 pixels; a gray drawable fills
            // the view while loading.
            GlideApp.with(itemView.getContext()).load(data.getImageM()).transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(16)))
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .into(binding.ivFreeSkillPic);
            itemView.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // With no connection only the toast from CourseConstUrl.NoNetToast is shown,
                    // and no page is opened.
                    if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                        String urls = WPS_ANTIC + data.getId() + FROM_APP_ANDROID;
                        InnerWebViewActivity.startToLoadWebUrl(context, urls,"WPS免费技巧");
                        // The web page is already launched at this point, so a failure in the
                        // media lookup below is only logged and cannot stop the navigation.
                        try {
                            MediaControllerCompat  mediaControllerCompat =WpsApp.getApplication().getSessionConnection().getMediaController();
                            // Playback is stopped only when a controller exists and reports a
                            // state other than STATE_NONE; after stopping, a broadcast with the
                            // action "wps_audio_back_playing_action" is sent to any registered
                            // receivers.
                            if (null != mediaControllerCompat && null != mediaControllerCompat.getPlaybackState() &&  mediaControllerCompat.getPlaybackState().getState() != PlaybackStateCompat.STATE_NONE) {
                                mediaControllerCompat.getTransportControls().stop();
                                Intent intent1 = new Intent();
                                intent1.setAction("wps_audio_back_playing_action");
                                context.sendBroadcast(intent1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        CourseConstUrl.NoNetToast();
                    }
                }

                @Override
                public void onDoubleClick(View view) {

                }
            });
        }
    }
}
