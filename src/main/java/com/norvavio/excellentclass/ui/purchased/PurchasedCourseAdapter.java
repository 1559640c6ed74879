/*
 * Shows a mixed RecyclerView list on the purchased-course screen: sign-in and no-course
 * placeholders, purchased courses, a title row, a VIP card, an empty-search row, free skill videos
 * and hot courses. Each item reports its own type through CourseMultipleType, onCreateViewHolder
 * maps that number to a layout and holder, and the holder casts the item back to its bean class in
 * onBind. Purchased rows open detail, payment or login on tap, a download dialog from their
 * download area, and a delete dialog on long press. Confirming a deletion posts the course id to
 * the server, and a success message drops that bean from the shared list and refreshes it.
 */
package com.norvavio.excellentclass.ui.purchased;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.dialog.DeleteCourseDialog;
import com.norvavio.excellentclass.course.dialog.DownCourseDialog;
import com.norvavio.excellentclass.course.view.SlideDeleteHorizontalScrollView;
import com.norvavio.excellentclass.course.view.SlideDeleteItemLinearLayout;
import com.norvavio.excellentclass.databinding.WpsItemHotCourseInfoLayoutBinding;
import com.norvavio.excellentclass.databinding.WpsItemPurchasedCourseInfoLayoutBinding;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.CourseBean;
import com.norvavio.excellentclass.ui.HotCoursesBean;
import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;
import com.norvavio.excellentclass.ui.search.bean.FreeSkillCourseBean;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every holder is a BaseRecyclerHolder of CourseMultipleType, so onBindViewHolder can call onBind
 * without knowing which kind of row it is.
 */
public class PurchasedCourseAdapter extends RecyclerView.Adapter<BaseRecyclerHolder<CourseMultipleType>> {

    /**
     * Used to inflate rows and passed to the dialogs and the delete request; most holders start
     * activities from their own item view's context instead.
     */
    private Context context;
    /**
     * Optional; while it is null the empty-state button does nothing.
     */
    private ICourseClickListener courseClickListener;
    /**
     * Created in the constructor and never reassigned, so it is not null; setData copies into it
     * and the delete callback removes from it.
     */
    private List<CourseMultipleType> list;
    /**
     * Read only by highlight, where indexOf and length() need it to be non-null.
     */
    private String keyWord;

    /**
     * Holds the most recent download dialog; each call to showDownCourseDialog replaces it.
     */
    DownCourseDialog downCourseDialog = null;

    /**
     * Holds the most recent delete dialog; the confirm callback reads this field when the user
     * taps, not when the dialog was built.
     */
    DeleteCourseDialog deleteCourseDialog = null;


    public PurchasedCourseAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * A null or empty argument is ignored and the rows already shown stay, so this cannot clear
     * the list; otherwise the rows are replaced by a copy of the given items and the whole list is
     * redrawn.
     */
    public void setData(List<CourseMultipleType> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it are not drawn until the caller
     * notifies the adapter.
     */
    public List<CourseMultipleType> getList() {
        return list;
    }

    public void setCourseClickListener(ICourseClickListener courseClickListener) {
        this.courseClickListener = courseClickListener;
    }

    /**
     * The view type i is the item's getItemType() value. Types 3, 6 and any other unlisted number
     * fall to the hot-course row, so such items must be HotCoursesBean or the cast in onBind
     * fails.
     */
    @NonNull
    @Override
    public BaseRecyclerHolder<CourseMultipleType> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // 0: not logged in, 1: no course
        if (i == 0 || i == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.my_course_has_no_course_item_layout, viewGroup, false);
            return new EmptyHolder(view);
        } else if (i == 2) {
            // Type 2 keeps its data binding so NormalCourseHolder can set the whole CourseBean on
            // the layout.
            WpsItemPurchasedCourseInfoLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.wps_item_purchased_course_info_layout, viewGroup, false);
            return new NormalCourseHolder(binding);
        } else if (i == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.wps_item_title_layout, viewGroup, false);
            return new TitleHolder(view);
        } else if (i == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.wps_item_vip_card_layout, viewGroup, false);
            return new VipCardHolder(view);
        } else if (i == 7) {
            View view = LayoutInflater.from(context).inflate(R.layout.wps_item_no_search_layout, viewGroup, false);
            return new EmptySearchHolder(view);
        } else if (i == 8) {
            View view = LayoutInflater.from(context).inflate(R.layout.wps_item_free_course_list_layout, viewGroup, false);
            return new FreeSkillHolder(view);
        } else {
            // Only the root view is kept; HotCourseHolder finds its views by id rather than
            // through the binding.
            View view = DataBindingUtil.<WpsItemHotCourseInfoLayoutBinding>inflate(LayoutInflater.from(context), R.layout.wps_item_hot_course_info_layout, viewGroup, false).getRoot();
            return new HotCourseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder<CourseMultipleType> courseBeanBaseRecyclerHolder, int i) {
        // The holder was created for this position's item type, so its cast in onBind holds as
        // long as each item's type number and bean class agree.
        courseBeanBaseRecyclerHolder.onBind(i, list.get(i));
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount returns 0 for an empty list, so no row normally asks for a type here; the
        // default getItemViewType returns 0.
        if (list == null || list.size() == 0) {
            return super.getItemViewType(position);
        }
        return list.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * Colors matches of keyWord inside word with an orange foreground span. The loop searches from
     * just past the previous match until indexOf returns -1: for word "abcab" and keyWord "ab" it
     * finds 0 (next search from 2), then 3 (next from 5), then -1 and stops.
     */
    private void highlight(TextView textView, String word) {
        SpannableString spannableString = new SpannableString(word);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF48F00"));


        int index = 0;
        int lastIndex = 0;
        while (index >= 0) {
            index = word.indexOf(keyWord, lastIndex);
            lastIndex = index + keyWord.length();

            if (index >= 0) {
                spannableString.setSpan(foregroundColorSpan, index, index + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        textView.setText(spannableString);
    }


    /**
     * Row for a purchased CourseBean (type 2): teacher photo, a subscribe or learn label chosen by
     * expiry, a validity text, and gestures that lead to detail, payment, download or deletion.
     */
    private class NormalCourseHolder extends BaseRecyclerHolder<CourseMultipleType> {

        private WpsItemPurchasedCourseInfoLayoutBinding binding;


        TextView tv_btn_now_tobuy;
        TextView tv_btn_now_tobuy_learn;

        SlideDeleteItemLinearLayout slideDeleteItemLinearLayout;//外层slidedeleteviewg
        SlideDeleteHorizontalScrollView slideDeleteHorizontalScrollView;
        RelativeLayout delete_layout; //删除layout

        private LinearLayout linearLayout;



        public NormalCourseHolder(WpsItemPurchasedCourseInfoLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The download area; onBind shows it only for courses whose resource text is
            // non-empty.
            linearLayout=itemView.findViewById(R.id.down_linearlayout);

            // The two labels share one spot, and onBind makes exactly one of them visible.
            tv_btn_now_tobuy = (TextView) itemView.findViewById(R.id.tv_btn_now_tobuy);
            tv_btn_now_tobuy_learn = (TextView) itemView.findViewById(R.id.tv_btn_now_tobuy1);

        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseMultipleType model) {
            // Holds for type 2 items, which must be CourseBean.
            CourseBean data = (CourseBean) model;
            binding.setData(data);
            // Center-crops the teacher photo, then rounds its corners with a radius of 12 pixels.
            GlideApp.with(itemView.getContext())
                    .load(data.teacherImage)
                    .transform(new MultiTransformation(
                            new CenterCrop(),
                            new RoundedCorners(12)))
                    .into(binding.ivWpsCourseInfoTeacherHead);

            // Computed once per bind and captured by the click listener below, so a tap uses the
            // expiry seen at bind time, not at tap time.
            final boolean expired = data.checkIsExpired();

            // The download dialog displays data.resource, so the area appears only when that text
            // is non-empty.
            if (data != null&&!TextUtils.isEmpty(data.resource)) {
                linearLayout.setVisibility(View.VISIBLE);
            }else {
                linearLayout.setVisibility(View.GONE);
            }




            if (expired) {
                tv_btn_now_tobuy.setText("立即订阅");
                tv_btn_now_tobuy.setVisibility(View.VISIBLE);
                tv_btn_now_tobuy_learn.setVisibility(View.GONE);
            } else {
                tv_btn_now_tobuy_learn.setText("立即学习");
                tv_btn_now_tobuy.setVisibility(View.GONE);
                tv_btn_now_tobuy_learn.setVisibility(View.VISIBLE);
            }

            // Only buyFrom 8 carries an expiry; any other value is shown as permanently valid even
            // when checkIsExpired returned true, though the labels and the tap still follow
            // expired.
            if (data.buyFrom!= 8) {
                binding.tvPurchasedEmptyHolderTime.setText("永久有效");
            } else {
                if (expired) {
                    binding.tvPurchasedEmptyHolderTime.setText("已过期");
                } else {
                    binding.tvPurchasedEmptyHolderTime.setText(Utils.getExpireDateText(data.expireDate));
                }
            }
            // Listeners are set on every bind because holders are recycled; each one replaces the
            // listener left by the row the view showed before.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Passes the bound position and bean; the delete request later removes the row
                    // by bean, not by position.
                    showDeleteDialog(context,position,data);
                    return true;
                }
            });

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDownCourseDialog(context,data);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An expired course goes to login when signed out, otherwise straight to
                    // payment for this course id with type "1"; a valid course opens its detail
                    // screen, passing the id under the "id" extra.
                    if (expired) {
                        if (!Utils.isLogin()) {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), LoginActivity.class));
                        } else {
                            Utils.startPay(itemView.getContext(), data.id, "1");
                        }
                    } else {
                        Intent intent = new Intent(itemView.getContext(), CourseDetailActivity.class);
                        intent.putExtra("id", data.id);
                        itemView.getContext().startActivity(intent);
                    }

                }
            });


        }


    }

    /**
     * Row for a HotCoursesBean recommendation, used for every type without its own branch; it
     * binds views found by id and opens the course detail on tap.
     */
    private class HotCourseHolder extends BaseRecyclerHolder<CourseMultipleType> {


        public HotCourseHolder(@NonNull View itemView) {
            super(itemView);

            iv_head = itemView.findViewById(R.id.iv_wps_course_info_teacher_head);
            tv_title = itemView.findViewById(R.id.tv_wps_course_info_name);
            tv_des = itemView.findViewById(R.id.tv_wps_course_info_des);
            tv_price = itemView.findViewById(R.id.tv_wps_course_info_price);
            tv_count = itemView.findViewById(R.id.tv_wps_course_info_count);
            tv_discount_mark = itemView.findViewById(R.id.tv_discount_mark);

        }

        private ImageView iv_head;
        private TextView tv_title;
        private TextView tv_des;
        private TextView tv_price;
        private TextView tv_count;
        private TextView tv_discount_mark;

        @Override
        public void onBind(@NonNull int position, @NonNull CourseMultipleType model) {
            HotCoursesBean data = (HotCoursesBean) model;
            // Always two decimals: a price of 9.9 shows as ¥9.90 and 12 as ¥12.00.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            tv_title.setText(data.title);
            tv_des.setText(data.description + "   ");
            tv_price.setText("¥" + decimalFormat.format(data.price));
            tv_count.setText(data.count + "人已订阅");

            // The discount tag is hidden when discountMark is null or empty, so a recycled view
            // does not keep the previous row's tag.
            if (TextUtils.isEmpty(data.discountMark)) {
                tv_discount_mark.setVisibility(View.GONE);
            } else {
                tv_discount_mark.setVisibility(View.VISIBLE);
                tv_discount_mark.setText(data.discountMark);
            }

            GlideApp.with(itemView.getContext())
                    .load(data.teacherImage)
                    .transform(new MultiTransformation(
                            new CenterCrop(),
                            new RoundedCorners(12)))
                    .into(iv_head);

            // Opens the same detail screen as a valid purchased course, keyed by data.id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(itemView.getContext(), CourseDetailActivity.class);
                    intent.putExtra("id", data.id);
                    itemView.getContext().startActivity(intent);
                }
            });

        }


    }

    /**
     * Type 4 row; its layout is static, so binding does nothing.
     */
    private class TitleHolder extends BaseRecyclerHolder<CourseMultipleType> {

        public TitleHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseMultipleType model) {

        }
    }

    /**
     * Type 5 row showing the VIP card image; a tap opens the card page in the in-app web view and
     * records a general click event through KsoStatic.
     */
    private class VipCardHolder extends BaseRecyclerHolder<CourseMultipleType> {

        private ImageView imageView;

        public VipCardHolder(View itemView) {
            super(itemView);
            // The layout's root view must itself be an ImageView, or this cast throws.
            imageView = (ImageView) itemView;
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseMultipleType model) {
            // Loads a bundled drawable through Glide rather than a remote image.
            GlideApp.with(itemView.getContext())
                    .load(R.drawable.icon_vip_card)
                    .into(imageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends the current session id from Utils.getWpsId as a query parameter, and
                    // passes a page title and a source tag to the web view.
                    InnerWebViewActivity.startToLoadWebUrlWithType(itemView.getContext(),
                            "https://mobile.example/wps-h5/vip?from=edu_app_android&wpsSid=" + Utils.getWpsId(WpsApp.getApplication()),
                            "畅学卡",
                            "from_my_course");
                    KsoStatic.onEvent(EventParcel.newBuilder()
                            .eventName("purchased_learningcard_click")
                            .eventType(EventType.GENERAL)
                            .build());
                }
            });
        }
    }


    /**
     * Placeholder for types 0 and 1: type 0 asks the user to sign in, type 1 is the no-course
     * state, each with its own hint text, image and button label.
     */
    private class EmptyHolder extends BaseRecyclerHolder<CourseMultipleType> {

        private TextView tv_hint;
        private ImageView iv_empty;
        private Button btn_empty;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            tv_hint = itemView.findViewById(R.id.tv_purchased_empty_holder_hint);
            iv_empty = itemView.findViewById(R.id.iv_purchased_empty_holder);
            btn_empty = itemView.findViewById(R.id.btn_purchased_empty_holder);
        }


        @Override
        public void onBind(@NonNull int position, @NonNull CourseMultipleType model) {

            // Any type other than 0 gets the no-course texts; only 0 and 1 reach this holder.
            if (model.getItemType() == 0) {
                tv_hint.setText(itemView.getContext().getString(R.string.purchased_course_no_login_text));
                iv_empty.setImageResource(R.drawable.icon_no_login);
                btn_empty.setText("立即登录");
            } else {
                tv_hint.setText(itemView.getContext().getString(R.string.purchased_course_no_course_text));
                iv_empty.setImageResource(R.drawable.icon_no_course);
                btn_empty.setText("去选课");
            }
            // The button repeats the same type check when tapped, reading it from the bound item;
            // with no listener set the tap does nothing.
            btn_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getItemType() == 0) {
                        if (courseClickListener != null) {
                            courseClickListener.onLoginClick();
                        }
                    } else {
                        if (courseClickListener != null) {
                            courseClickListener.onNoCourseClick();
                        }

                    }
                }
            });
        }
    }

    /**
     * Type 7 row; its layout is static, so binding does nothing.
     */
    private class EmptySearchHolder extends BaseRecyclerHolder<CourseMultipleType> {

        public EmptySearchHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseMultipleType model) {

        }
    }


    /**
     * Type 8 row for a FreeSkillCourseBean: formatted duration and title, and a tap that opens the
     * free video page for bean.id in the in-app web view.
     */
    private class FreeSkillHolder extends BaseRecyclerHolder<CourseMultipleType> {


        private TextView tv_time;
        private TextView tv_title;

        public FreeSkillHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_wps_free_list_time);
            tv_title = itemView.findViewById(R.id.tv_wps_free_list_title);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull CourseMultipleType model) {
            FreeSkillCourseBean bean = (FreeSkillCourseBean) model;
            String time = Utils.formatTimeToMin(bean.videoDuration);
            tv_time.setText(time);
            tv_title.setText(bean.title);

            itemView.setOnClickListener(v -> {
                // The id goes into the path, followed by a fixed source query parameter.
                String freeSkillUrl = "https://mobile.example/free_video/main/" + bean.id + "?from=edu_app_android";
                // Uses the adapter's context, unlike the other holders, which start screens from
                // their item view's context.
                InnerWebViewActivity.startToLoadWebUrl(context, freeSkillUrl, "Acme免费技巧");
            });

        }
    }



    /**
     * Builds a download dialog showing the course's resource text, keeps it in downCourseDialog in
     * place of any earlier one, and shows it.
     */
    public  void showDownCourseDialog(final Context context, final CourseBean data){
        DownCourseDialog.Builder builder = new DownCourseDialog.Builder(context);
        builder.setText(data.resource);
        downCourseDialog = builder.create();
        downCourseDialog.show();
    }

    /**
     * Builds a delete confirmation dialog; its confirm callback checks the network, then either
     * shows a toast asking for a connection or sends the removal request, and dismisses the dialog
     * in both cases.
     */
    public  void showDeleteDialog(final Context context, final int position, final CourseBean data){
        DeleteCourseDialog.Builder builder = new DeleteCourseDialog.Builder(context);
        builder.setReStartWordPlanInterface(new DeleteCourseDialog.Builder.deleteInteface() {
            @Override
            public void deleteCourse() {
                if (!Utils.isNetConnect(context)){
                    Toast.makeText(context,"请连接网络",Toast.LENGTH_LONG).show();
                }else {
                    postRemoveSeverData(context,data,position);
                }

                // create() below assigns the field before the dialog is shown, so it is set by the
                // time the user confirms.
                if (deleteCourseDialog!=null)
                    deleteCourseDialog.dismiss();
            }
        });

        deleteCourseDialog = builder.create();
        deleteCourseDialog.show();
    }

    //删除
    public void postRemoveSeverData(final Context context ,final  CourseBean data,final int position){
        // Sends the removal asynchronously; only exceptions thrown while building the request
        // reach the outer catch, while network errors and server replies arrive in the callback.
        try {

            // Copies the common parameters into a new map, so adding the course id, login token
            // and session id leaves the map from Utils unchanged.
            Map<String, String> params = new HashMap<>(Utils.createCommonParams(context));
            params.put("courseId", data.id);
            params.put("loginToken", Utils.getLoginToken());
            params.put("wpsSid",Utils.getWpsId(context));

            OkHttpUtils
                    .post()
                    .url("https://api.example/API_V2/my/course/remove")
                    .params(params)
                    .build()
                    .execute(new StringCallback() {


                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A toast is shown only when an exception is supplied.
                            if(e!=null){
                                Toast.makeText(context,"删除失败",Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onResponse(String response) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);

                                // Success means a msg field equal to "success"; any other msg,
                                // including a missing one, for which optString returns an empty
                                // string, shows the failure toast and keeps the row.
                                if (!TextUtils.isEmpty(jsonObject.optString("msg")) && "success".equals(jsonObject.optString("msg"))) {
                                    Toast.makeText(context,"删除成功",Toast.LENGTH_LONG).show();
                                    // The row is removed by its bean, since positions may have moved
                                    // since they were captured; the list is refreshed even if nothing
                                    // was removed.
                                    list.remove(data);
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, "删除失败", Toast.LENGTH_LONG).show();
                                }


                            } catch (JSONException e) {
                                // A reply that is not a JSON object is only logged: no toast, and
                                // no change to the list.
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context,"删除失败",Toast.LENGTH_LONG).show();
        }
    }


}
