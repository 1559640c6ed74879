/*
 * Renders the idle search page: hot keywords from the activity's SearchViewModel and the locally
 * stored search history, each shown as a flow of tags. Hot data comes through a LiveData observer.
 * History is read from DBManage on an io thread and delivered on the main thread. Two binding
 * flags show or hide each section. Tapping any tag calls SearchMainActivity.performSearch, and the
 * clear link opens a confirmation dialog that wipes the stored history and hides that section.
 */
package com.norvavio.excellentclass.ui.search.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.FragmentHotSearchLayoutBinding;
import com.norvavio.excellentclass.interfaces.CommonDialogCallback;
import com.norvavio.excellentclass.ui.search.SearchMainActivity;
import com.norvavio.excellentclass.ui.search.SearchViewModel;
import com.norvavio.excellentclass.ui.search.bean.HotSearchBean;
import com.norvavio.excellentclass.ui.search.view.ClearHistoryDialog;
import com.norvavio.excellentclass.ui.search.view.HotItemTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class HotSearchFragment extends Fragment {

    private FragmentHotSearchLayoutBinding binding;

    private ClearHistoryDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hot_search_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this is the same instance SearchPresenter filled. LiveData
        // replays its latest value to a new observer, so a fragment swapped back in gets the
        // loaded hot list without a new request.
        SearchViewModel viewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        viewModel.getHotSearchLiveData().observe(this, hotSearchBean -> {
            // A null bean, a missing list or an empty list all hide the hot section.
            if (hotSearchBean != null && hotSearchBean.list != null && !hotSearchBean.list.isEmpty()) {
                binding.setHasHotData(true);
                createHotItemText(hotSearchBean.list);
            } else {
                binding.setHasHotData(false);
            }
        });

        // The dialog and its callback are created for each new view. Confirming dismisses the
        // dialog, calls clearAllSearchHistory directly rather than on the io scheduler, and hides
        // the history section without reloading it.
        dialog = new ClearHistoryDialog();
        dialog.setDialogCallback(new CommonDialogCallback() {
            @Override
            public void onClickCancel() {
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onClickConfirm() {
                dialog.dismissAllowingStateLoss();
                DBManage.getInstance().clearAllSearchHistory();
                binding.setHasSearchData(false);
            }
        });

        initView();
        // History is read again each time the view is created, so keywords saved by earlier
        // searches appear when the activity switches back here.
        loadLocalHistoryData();
    }

    /**
     * 创建历史搜索数据
     */
    private void loadLocalHistoryData() {
        // The database read runs on Schedulers.io, and the result is handled on the main thread,
        // where the binding may be touched.
        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                return DBManage.getInstance().getHistoryItemList();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        // A null or empty list hides the history section.
                        if (strings != null && strings.size() > 0) {
                            binding.setHasSearchData(true);
                            createHistoryItemText(strings);
                        } else {
                            binding.setHasSearchData(false);
                        }
                    }
                });
    }

    /**
     * 创建热门搜索数据
     */
    private void createHotItemText(List<HotSearchBean.HotItem> list) {
        // Each tag is a new HotItemTextView showing the keyword, on a different background
        // drawable from the history tags.
        binding.hotSearchTagFlowLayout.setAdapter(new TagAdapter<HotSearchBean.HotItem>(list) {
            @Override
            public View getView(FlowLayout parent, int position, HotSearchBean.HotItem hotItem) {
                HotItemTextView textView = new HotItemTextView(getContext());
                textView.setBackgroundResource(R.drawable.shape_corner_14_dark_gray);
                textView.setText(hotItem.keyword);
                return textView;
            }
        });

        // The clicked position indexes the same list the adapter displays, so the tapped keyword
        // is searched; returning true marks the click handled.
        binding.hotSearchTagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            // The instanceof check means a tap does nothing if this fragment sits in another
            // activity.
            if (getActivity() instanceof SearchMainActivity) {
                ((SearchMainActivity) getActivity()).performSearch(list.get(position).keyword);
            }

            return true;
        });
    }

    /**
     * 创建历史搜索数据
     */
    private void createHistoryItemText(List<String> list) {
        binding.historySearchTagFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                HotItemTextView textView = new HotItemTextView(getContext());
                textView.setBackgroundResource(R.drawable.shape_corner_14_gray);
                textView.setText(s);
                return textView;
            }
        });

        // Same pattern as the hot tags: the position picks the stored keyword string, which is
        // searched again and saved once more through performSearch.
        binding.historySearchTagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (getActivity() instanceof SearchMainActivity) {
                ((SearchMainActivity) getActivity()).performSearch(list.get(position));
            }

            return true;
        });
    }

    private void initView() {
        // Shows the confirmation dialog through the child fragment manager under the tag
        // clear_history.
        binding.llClearHistroy.setOnClickListener(v -> {
            dialog.show(getChildFragmentManager(), "clear_history");
        });
    }

}
