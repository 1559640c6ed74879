/*
 * Shows the free-zone list as a lazily loaded page: onCreateView inflates the layout, sets the
 * title and hides the back button, and onViewCreated wires the adapter, the FreeZoneViewModel
 * observer, fling forwarding and pull-to-refresh. The first load runs from setUserVisibleHint when
 * the page becomes visible, and it also shows a one-time guide dialog. Results always arrive
 * through the ViewModel's LiveData, whether started by visibility or by a refresh. The load block
 * in setUserVisibleHint uses binding and viewModel, so it depends on onCreateView and
 * onViewCreated having run first, which isAdded alone does not guarantee.
 */
package com.norvavio.excellentclass.ui.freezone;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.BaseFragment;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.FragmentFreeZoneLayoutBinding;
import com.norvavio.excellentclass.dialog.FreeZoneGuideDialog;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;

/**
 * Describe: wps 精品课-免费专区
 */
public class FreeZoneFragment extends BaseFragment {

    private FragmentFreeZoneLayoutBinding binding;
    private FreeZoneAdapter adapter;
    private FreeZoneViewModel viewModel;
    private MainActivity mainActivity = null;
    /**
     * Set to true by the observer on any emission, including the null posted after a failed
     * request, so later visibility changes stop triggering loads and guide checks; pull-to-refresh
     * still loads.
     */
    private boolean alreadyLoadedData = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_free_zone_layout, container, false);
        setTitle("免费专区", binding.getRoot());
        binding.getRoot().findViewById(R.id.iv_back).setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only for the first visible state of an attached fragment that has not yet received
        // data.
        if (isVisibleToUser && isAdded() && !alreadyLoadedData) {
            boolean hasNet = NetworkUtils.isConnected(getContext());
            // Gives the connectivity state to the binding for the layout to use; without a
            // connection no request is made until the user refreshes.
            binding.setHasNet(hasNet);
            if (hasNet) {
                loadRemoteData();
            }
            FreeZoneGuideDialog guideDialog = new FreeZoneGuideDialog();
            // The preference flag defaults to true and is set to false right after showing, so the
            // guide appears only once while that stored value remains.
            if (!guideDialog.isAdded() && SharedPreferencesUtil.getBoolean(getContext(), "free_zone_first_guide", true)) {
                guideDialog.show(getChildFragmentManager(), "guide");
                SharedPreferencesUtil.saveBoolean(getContext(), "free_zone_first_guide", false);
            }
        }
        // Outside the first-load check, so the display event is logged every time the page becomes
        // visible.
        if (isVisibleToUser){
            KsoStatic.onEvent(EventParcel.newBuilder()
                    .eventName("freetab_display")
                    .eventType(EventType.GENERAL)
                    .build());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new FreeZoneAdapter(getContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        viewModel = ViewModelProviders.of(this).get(FreeZoneViewModel.class);
        // Observing with the fragment as lifecycle owner means updates reach this lambda only
        // while the fragment is at least started.
        viewModel.getLiveData().observe(this, list -> {
            alreadyLoadedData = true;
            // Any emission ends a running refresh, including null and empty results, so the
            // refresh indicator never stays spinning after a response.
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
            boolean hasNet = NetworkUtils.isConnected(getContext());
            binding.setHasNet(hasNet);
            // A null or empty result leaves the adapter's previous rows in place, so a failed
            // refresh does not clear the screen.
            if (list != null && list.size() > 0) {
                adapter.setData(list);
            }
        });
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }

        // pass the vertical fling velocity to the main activity's bottom audio sheet
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (mainActivity != null) {
                    mainActivity.showBottomAudioSheetAnim(velocityY);
                }
                return false;
            }
        });
        // A refresh reuses the same load path, and its result is delivered through the same
        // observer.
        binding.refreshLayout.setOnRefreshListener(layout -> loadRemoteData());
    }

    private void loadRemoteData() {
        viewModel.loadFreeZoneData();
    }
}
