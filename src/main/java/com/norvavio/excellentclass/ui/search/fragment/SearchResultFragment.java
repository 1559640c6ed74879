/*
 * Shows one list of search results for a keyword and a search type, both taken from the fragment
 * arguments. initView sets up the list, observes the result LiveData of SearchViewModel and
 * requests the first page. The load-more gesture later requests pageNo again, which inflateList
 * has already moved forward. Each result goes to inflateList, which picks the course or free-video
 * branch by type. Page 1 replaces the adapter data and later pages are appended. When a result has
 * no matching items, the branch shows a placeholder row, a heading row and the hot courses
 * instead.
 */
package com.norvavio.excellentclass.ui.search.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.FragmentSearchResultLayoutBinding;
import com.norvavio.excellentclass.ui.HotCoursesBean;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.ui.purchased.PurchasedCourseAdapter;
import com.norvavio.excellentclass.ui.search.SearchViewModel;
import com.norvavio.excellentclass.ui.search.bean.SearchResultData;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends Fragment {

    private FragmentSearchResultLayoutBinding binding;
    private PurchasedCourseAdapter adapter;
    /**
     * Starts true and is recomputed after every result by comparing the adapter's item count with
     * the server total; it decides whether load-more stays enabled.
     */
    private boolean isEnd;
	
	private SmartRefreshLayout refreshLayout;
	
	/**
	 * Page to request next; only inflateList advances it, and pageNo 1 means the adapter data is
	 * replaced rather than appended to.
	 */
	private int pageNo = 1;
    /**
     * Ten rows per request by default; onCreate raises it to 30 for type 5.
     */
    private int pageSize = 10;
    
	private String keyword;
	
	/**
	 * 搜索类型：1-课程，5-免费视频
	 */
	private int type;

	public SearchResultFragment() {
		isEnd = true;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getInt("type");
			keyword = bundle.getString("keyword");
			// Free-video searches ask for 30 rows per page instead of 10.
			if (type == 5) {
				pageSize = 30;
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater,
				R.layout.fragment_search_result_layout,
				container,
				false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}

	private void initView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		binding.recyclerView.setLayoutManager(linearLayoutManager);

		adapter = new PurchasedCourseAdapter(getContext());
		binding.recyclerView.setAdapter(adapter);
		
		refreshLayout = binding.refreshLayout;
		// Both gestures stay off until the first result shows whether more pages exist;
		// pull-to-refresh is never turned on here.
		refreshLayout.setEnableLoadmore(false);
		refreshLayout.setEnableRefresh(false);
		
		SearchViewModel searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
		// Null data skips the list update, but both finish calls still run so a pending load-more
		// indicator always stops.
		searchViewModel.getResultDataMutableLiveData().observe(this, data -> {
			if (data != null) {
				inflateList(data);
			}
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadmore();
		});
		requestData(searchViewModel);
		
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {
				// Requests pageNo as it now stands, which inflateList raised after the previous
				// page unless that page was the last.
				requestData(searchViewModel);
			}
		});
	}

	private void requestData(SearchViewModel viewModel) {
		try {
			viewModel.loadSearchResult(keyword, pageNo, pageSize, type);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Any type other than 1 or 5 leaves the list, pageNo and the load-more state untouched.
	 */
	private void inflateList(SearchResultData data) {
		//显示列表
		switch (type) {
			case 5:
				inflateFreeCourseList(data);
				break;
			case 1:
				inflateGoodCourseList(data);
				break;
			default:
		}
    }

	private void inflateGoodCourseList(SearchResultData data) {
    	List<CourseMultipleType> courseList = new ArrayList<>();
		if (data.courseList != null && data.courseList.size() > 0) {
			adapter.setKeyWord(keyword);
			courseList.addAll(data.courseList);
		} else {
			makeEmptyData(courseList, data.hotCourseList);
		}
		// For later pages only the new range is announced. For example, with 10 rows shown and 10
		// arriving, the insert starts at index 10 with a count of 10.
		if (pageNo == 1){
			adapter.setData(courseList);
		} else {
			int itemCount = adapter.getList().size();
			adapter.getList().addAll(courseList);
			adapter.notifyItemRangeInserted(itemCount, courseList.size());
			adapter.notifyItemRangeChanged(itemCount, courseList.size());
		}
		// With totalCourse 25 and pages of 10, the count goes 10, 20, 30 or less; at 10 and 20
		// pageNo advances, and once the count reaches 25 load-more is switched off.
		isEnd = adapter.getItemCount() >= data.totalCourse;
		if (!isEnd) {
			pageNo += 1;
		}
		refreshLayout.setEnableLoadmore(!isEnd);
	}

	private void inflateFreeCourseList(SearchResultData data) {
		List<CourseMultipleType> courseList = new ArrayList<>();
		if (data.freeVideoList != null && data.freeVideoList.size() > 0) {
			adapter.setKeyWord(keyword);
			courseList.addAll(data.freeVideoList);
		} else {
			makeEmptyData(courseList, data.hotCourseList);
		}
		if (pageNo == 1){
			adapter.setData(courseList);
		} else {
			int itemCount = adapter.getList().size();
			adapter.getList().addAll(courseList);
			adapter.notifyItemRangeInserted(itemCount, courseList.size());
			adapter.notifyItemRangeChanged(itemCount, courseList.size());
		}
		isEnd = adapter.getItemCount() >= data.totalFreeVideo;
		if (!isEnd) {
			pageNo += 1;
		}
		refreshLayout.setEnableLoadmore(!isEnd);
	}

	/**
	 * With a null hot-course list nothing is added, so the caller shows an empty list. Otherwise
	 * view types 7 and 4 are added ahead of the hot courses, and the adapter chooses how each type
	 * is drawn.
	 */
	private void makeEmptyData(List<CourseMultipleType> courseList, List<HotCoursesBean> hotCourses) {
		if (hotCourses == null) {
			return;
		}
    	//空数据提示
		courseList.add(new CourseMultipleType() {
			@Override
			public int getItemType() {
				return 7;
			}
		});
    	//推荐标题
		courseList.add(new CourseMultipleType() {
			@Override
			public int getItemType() {
				return 4;
			}
		});
    	//推荐的课程
		courseList.addAll(hotCourses);
	}
}
