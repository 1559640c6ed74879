/*
 * Loads a user's praise list ten rows at a time and shows it with progress, error and empty views.
 * Paging and recovery follow the same rules as the follow list. A refresh clears the rows and
 * loads page 1, load-more increments pageNum, and rollBackPage undoes that increment on failure. A
 * row whose content type is 2 shows a 48dp image of its content, and tapping any row opens
 * ArticleDetailActivity with that row's article id.
 */
package com.norvavio.excellentclass.ui.usercenter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.norvavio.excellentclass.BaseFragment;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.FragmentLikeListBinding;
import com.norvavio.excellentclass.databinding.LikeListItemBinding;
import com.norvavio.excellentclass.ui.article.ArticleDetailActivity;
import com.norvavio.excellentclass.util.ImageUtils;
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

public class LikeListFragment extends BaseFragment {


    /**
     * Page last requested. Refresh resets it to 1, load-more raises it before the request, and
     * rollBackPage lowers it again when that request fails.
     */
    private int pageNum =1;
    private MyAdapter myAdapter;
    /**
     * All praise rows loaded so far across pages; it is emptied only by a refresh.
     */
    private List<LikeBean> list=new ArrayList<>();
    private FragmentLikeListBinding binding ;
    private String userId ;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_like_list , null , false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Falls back to Utils.getUserId() when no userId argument is present; with no
            // arguments userId stays null.
            userId = getArguments().getString("userId",Utils.getUserId());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter();
        binding.recyclerView.setAdapter(myAdapter);

        loadData(pageNum);
        // Clearing and notifying first removes old rows before page 1 is requested again.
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
     * The page number is captured by the callbacks so a failure can roll back exactly the page
     * that was asked for.
     */
    private void loadData(int pageNum) {
        binding.progressbar.setVisibility(View.VISIBLE);
        binding.noNet.setVisibility(View.GONE);
        Map<String, String> params = Utils.createCommonParams(getContext());
        params.put("pageNo",""+pageNum) ;
        params.put("pageSize","10") ;
        params.put("userId",userId) ;
        OkHttpUtils.get()
                .url("https://course-api.example/contact/user/praise/list")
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
                            if (object.optInt("code") == 1) {
                                JSONObject data = object.getJSONObject("data");
                                // The rows come from the friendList array of data and are
                                // converted one by one into LikeBean and appended.
                                JSONArray friendList = data.getJSONArray("friendList");
                                for (int i = 0; i < friendList.length(); i++) {
                                    JSONObject jsonObject = friendList.getJSONObject(i);
                                    LikeBean likeBean = new Gson().fromJson(jsonObject.toString(), LikeBean.class);
                                    list.add(likeBean);

                                }
                                // Load-more switches off when the row count equals total; for
                                // example, total 15 ends paging after pages of 10 and 5.
                                if (list.size() == data.optInt("total")){
                                    binding.refreshLayout.setEnableLoadmore(false);
                                }else {
                                    binding.refreshLayout.setEnableLoadmore(true);
                                }
                            } else {
                                // On a non-success code the rows already shown stay, the page
                                // increment is undone and the no-network view appears.
                                rollBackPage(pageNum);
                                binding.noNet.setVisibility(View.VISIBLE);

                            }
                            // The empty view appears only when nothing has been loaded. The whole
                            // list is rebound either way.
                            myAdapter.notifyDataSetChanged();
                            if (list.size() == 0){
                                binding.noRecordLayout.setVisibility(View.VISIBLE);
                            }else {
                                binding.noRecordLayout.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            rollBackPage(pageNum);
                            binding.noNet.setVisibility(View.VISIBLE);
                        }

                    }
                });
}

    /**
     * Lowers pageNum only when the failed page is above 1 and is still the current page, so page 1
     * and pages already changed by another gesture are left alone.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && pageNum == failedPage) {
            pageNum--;
        }
    }

    class MyAdapter extends RecyclerView.Adapter<LikeHolder>{

        @NonNull
        @Override
        public LikeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LikeListItemBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext())
                    , R.layout.like_list_item
                    , null
                    , false);
            return new LikeHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull LikeHolder holder, int position) {

            holder.binding.setBean(list.get(position));
            holder.binding.executePendingBindings();
            // Only types 1 and 2 set a label icon; other values leave the label view untouched.
            int type = list.get(position).getType();
            switch (type) {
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

            // Content type 2 treats the content as an image address. The 48dp target size is
            // converted to pixels for ImageUtils.appendUrl, giving 144 on a density of 3. Other
            // content types do not load the content image.
            if (list.get(position).getContentType()==2){
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                        getResources().getDisplayMetrics());
                GlideApp.with(holder.binding.ivContent)
                        .load(ImageUtils.appendUrl(list.get(position).getContent(), size))
                        .into(holder.binding.ivContent);
            }
            // The click reads the row at the bound position and opens its article by id.
            holder.binding.getRoot().setOnClickListener(v -> {
                ArticleDetailActivity.jump(getContext(),list.get(position).getArticleId());
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
    /**
     * Holds the row binding so onBindViewHolder can reach the label, avatar and content views.
     */
    class LikeHolder extends  RecyclerView.ViewHolder{
        LikeListItemBinding binding;
        public LikeHolder(@NonNull LikeListItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

        }
    }
}
