/*
 * Loads a user's follow list from the server ten rows at a time, sending the type argument with
 * each request, and shows it with progress, error and empty views. A refresh clears the rows and
 * loads page 1. Load-more increments pageNum and requests it, and rollBackPage undoes that
 * increment when the request fails. Every row has a follow button that flips the status at once
 * and posts the change, and follow puts the old status back if the server does not answer code 1.
 */
package com.norvavio.excellentclass.ui.usercenter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.norvavio.excellentclass.BaseFragment;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.FollowListItemBinding;
import com.norvavio.excellentclass.databinding.FragmentFollowListBinding;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowListFragment extends BaseFragment {


    /**
     * Page last requested. Refresh sets it to 1, load-more increments it before the request, and
     * rollBackPage decrements it when that request fails.
     */
    private int pageNum =1;
    private MyAdapter myAdapter;
    /**
     * All rows loaded so far, across pages; the adapter and the follow toggle read and change it,
     * and only a refresh empties it.
     */
    private List<FollowBean> list=new ArrayList<>();
    private FragmentFollowListBinding binding ;
    private String userId ;
    private int type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_follow_list , null , false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The user id falls back to Utils.getUserId() when the argument key is absent; with no
            // arguments at all, userId stays null and type stays 0.
            userId = getArguments().getString("userId",Utils.getUserId());
            type = getArguments().getInt("type");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter();
        binding.recyclerView.setAdapter(myAdapter);
        loadData(pageNum);
        // The list is cleared and the adapter notified before the request, so old rows are gone
        // while page 1 loads.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum=1;
            list.clear();
            myAdapter.notifyDataSetChanged();
            loadData(pageNum);
        });
        binding.refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            pageNum++;
            loadData(pageNum);
        });
    }

    /**
     * The parameter shadows the field, so each callback remembers which page it asked for and
     * rollBackPage can compare that with the current field.
     */
    private void loadData(int pageNum) {
        binding.progressbar.setVisibility(View.VISIBLE);
        binding.noNet.setVisibility(View.GONE);
        Map<String, String> params = Utils.createCommonParams(getContext());
        params.put("pageNo",""+pageNum) ;
        params.put("pageSize","10") ;
        params.put("type",""+type) ;
        params.put("userId",userId) ;
        OkHttpUtils.get()
                .url("https://course-api.example/contact/user/friend")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        rollBackPage(pageNum);
                        binding.progressbar.setVisibility(View.GONE);
                        binding.noNet.setVisibility(View.VISIBLE);
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onResponse(String response) {
                        binding.progressbar.setVisibility(View.GONE);
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadmore();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only code 1 counts as success; each friendList entry is converted to
                            // a FollowBean with Gson and appended to the rows already shown.
                            if (object.optInt("code") == 1) {
                                JSONObject data = object.getJSONObject("data");
                                JSONArray friendList = data.getJSONArray("friendList");
                                for (int i = 0; i < friendList.length(); i++) {
                                    JSONObject jsonObject = friendList.getJSONObject(i);
                                    FollowBean followBean = new Gson().fromJson(jsonObject.toString(), FollowBean.class);
                                    list.add(followBean);

                                }
                                // Load-more switches off once the row count equals total. With
                                // total 23, pages of 10, 10 and 3 bring the count to 23 and end
                                // paging.
                                if (list.size() == data.optInt("total")){
                                    binding.refreshLayout.setEnableLoadmore(false);
                                }else {
                                    binding.refreshLayout.setEnableLoadmore(true);
                                }

                            } else {
                                // A non-success code keeps the rows already shown, undoes the page
                                // increment and shows the no-network view.
                                rollBackPage(pageNum);
                                binding.noNet.setVisibility(View.VISIBLE);

                            }
                            // The empty view appears only when nothing has been loaded. The whole
                            // list is rebound either way.
                            if (list.size() == 0){
                                binding.noRecordLayout.setVisibility(View.VISIBLE);
                            }else {
                                binding.noRecordLayout.setVisibility(View.GONE);
                            }
                            myAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            rollBackPage(pageNum);
                            binding.noNet.setVisibility(View.VISIBLE);
                        }

                    }
                });
}

    /**
     * Undoes a load-more increment only when the failed page is above 1 and still equals pageNum.
     * If page 3 fails, pageNum drops to 2 and the next load-more asks for 3 again. A failed page
     * 1, or a page number already changed by a refresh or another load-more, leaves pageNum as it
     * is.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && pageNum == failedPage) {
            pageNum--;
        }
    }

    class MyAdapter extends RecyclerView.Adapter<FollowHolder>{

        @NonNull
        @Override
        public FollowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FollowListItemBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext())
                    , R.layout.follow_list_item
                    , null
                    , false);
            return new FollowHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull FollowHolder holder, int position) {
            // Binding right away puts the bean's values in the views before the label and avatar
            // are set below.
            holder.binding.setBean(list.get(position));
            holder.binding.executePendingBindings();

            // Only types 1 and 2 set a label icon; type 0 and other values do not touch the label
            // view.
            switch (list.get(position).getType()) {
                case 0:
                    break;
                case 1:
                    holder.binding.ivUserLabel.setImageResource(R.drawable.v_label_icon);
                    break;
                case 2:
                    holder.binding.ivUserLabel.setImageResource(R.drawable.vip_label_icon);
                    break;
                default:
                    break;
            }

            RequestOptions requestOptions = RequestOptions.circleCropTransform();
            GlideApp.with(holder.binding.ivAvatar)
                    .load(list.get(position).getUserPic())
                    .error(R.drawable.icon_user_default)
                    .apply(requestOptions)
                    .into(holder.binding.ivAvatar);

            // follow is called before the local flip, because it reads the current status to
            // choose the value to send and the value to restore. The flip then gives immediate
            // feedback, which follow reverses on failure.
            holder.binding.btnFollow.setOnClickListener(v -> {
                follow(list.get(position));

                if (list.get(position).getFollowStatus()==1){
                    list.get(position).setFollowStatus(0);
                }else {
                    list.get(position).setFollowStatus(1);
                }
                holder.binding.setBean(list.get(position));
                holder.binding.notifyChange();
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
    /**
     * Sends the opposite of the current follow status: 1 becomes 0, and any other value becomes 1.
     * The bean keeps the new status only when the server answers code 1; otherwise the previous
     * status is restored.
     */
    private void follow(FollowBean followBean) {
        Map<String, String> params = Utils.createCommonParams(getContext());

        // Kept so the error paths can restore the status that the click handler has already
        // flipped.
        int oldStatus = followBean.getFollowStatus();
        // Status to request: 1 becomes 0, and any other value, 0 included, becomes 1.
        int type = followBean.getFollowStatus() ==1 ? 0:1;
        params.put("status",""+type);
        params.put("userId",followBean.getUserId());
        OkHttpUtils.post()
                .url("https://course-api.example/contact/user/follow")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        followBean.setFollowStatus(oldStatus);
                        myAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optInt("code") == 1) {
                                // On success the bean gets the requested status, which matches the
                                // local flip, so no rebind is done here.
                                followBean.setFollowStatus(type);
                            } else {
                                followBean.setFollowStatus(oldStatus);
                                myAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            followBean.setFollowStatus(oldStatus);
                            myAdapter.notifyDataSetChanged();
                        }


                    }
                });

    }
    /**
     * Holds the row binding so onBindViewHolder can reach the label, avatar and follow button
     * views.
     */
    class FollowHolder extends  RecyclerView.ViewHolder{
        FollowListItemBinding binding;
        public FollowHolder(@NonNull FollowListItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

        }
    }
}
