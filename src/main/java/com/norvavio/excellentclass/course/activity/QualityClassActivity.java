/*
 * Shows the quality course categories as a four-column grid of tabs above a ViewPager of course
 * fragments. The category list and the selected category id come from the launching intent.
 * onCreate turns them into HeadTabBean entries and remembers which one is selected. Tapping a grid
 * cell tells the adapter's current fragment to load that category and moves the highlight to that
 * cell.
 */
package com.norvavio.excellentclass.course.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.comui.SlidingTabView;
import com.norvavio.excellentclass.course.adpter.QualityClassAdapter;
import com.norvavio.excellentclass.course.view.HeadTabBean;

import java.util.ArrayList;

public class QualityClassActivity extends BaseActivity {
    private SlidingTabView tabs;
    private ViewPager fragmentViewPage;
    private ImageView iv_back;
    private Button common_title_bar_left_button_new;
    private String categoryId;
    /**
     * Tabs built from the intent, in intent order; grid positions index into this list.
     */
    private ArrayList<HeadTabBean> arrayList1 = new ArrayList<>();
    QualityClassAdapter qualityClassAdapter;
    RecyclerView typeRecyclerView;
    TypeAdapter typeAdapter;
    /**
     * Index in arrayList1 of the highlighted grid cell; 0 unless a category matches the intent's
     * selected id.
     */
    private int currentItemPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        common_title_bar_left_button_new = findViewById(R.id.common_title_bar_left_button_new);
        common_title_bar_left_button_new.setText("精品分类");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragmentViewPage = findViewById(R.id.fragmentViewPage);
        tabs = findViewById(R.id.tabs);

        if (getIntent() != null) {
            getIntent().getStringExtra("title");
            ArrayList<CourseHomeBean.DataBean.OperationVoListBean> categoryAllData = (ArrayList<CourseHomeBean.DataBean.OperationVoListBean>) getIntent().getSerializableExtra("categoryAllData");
            categoryId = (String) getIntent().getSerializableExtra("selecttab");
            // Each category's redirect URL serves as its tab id, and the selected cell is the one
            // whose id equals categoryId. Example: ids a, b, c with selecttab b give
            // currentItemPosition 1. With no match it stays 0, and if ids repeat, the last match
            // wins.
            for (int i = 0; i < categoryAllData.size(); i++) {
                HeadTabBean tab = new HeadTabBean();
                tab.id = categoryAllData.get(i).getRedirectUrl();
                tab.tabName = categoryAllData.get(i).getTitle();
                if (tab.id.equals(categoryId)) {
                    currentItemPosition = i;
                }
                arrayList1.add(tab);
            }
        }


        // The pager adapter gets the starting category id. Grid taps later go through its
        // currentFragment instead of changing pages.
        qualityClassAdapter = new QualityClassAdapter(getSupportFragmentManager(), categoryId);
        fragmentViewPage.setAdapter(qualityClassAdapter);

        typeRecyclerView = findViewById(R.id.type_header_recycler);
        typeAdapter = new TypeAdapter();
        typeRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        typeRecyclerView.setAdapter(typeAdapter);
    }

    class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TypeHolder(View.inflate(mContext,R.layout.course_type_layout,null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TypeHolder holder1 = (TypeHolder) holder;
            holder1.textView.setText(arrayList1.get(position).tabName);
            // Selected and unselected cells both set their colour and background, so a recycled
            // holder never keeps the other state's look.
            if (currentItemPosition == position) {
                //选中
                holder1.textView.setTextColor(getResources().getColor(R.color.type_item_selected_text_color));
                holder1.textView.setBackgroundResource(R.drawable.shape_corner_selected_bg_16);
            } else {
                //未选中
                holder1.textView.setTextColor(getResources().getColor(R.color.type_item_unselected_text_color));
                holder1.textView.setBackgroundResource(R.drawable.shape_corner_unselected_bg_16);
            }
            holder1.itemView.setOnClickListener(view -> {
                // getAdapterPosition is checked against the list bounds at click time. The
                // position captured at bind time can be stale, and the holder reports -1 when it
                // has no position.
                if (holder1.getAdapterPosition() >= 0&&holder1.getAdapterPosition()<arrayList1.size()) {
                    qualityClassAdapter.currentFragment.loadData(arrayList1.get(holder1.getAdapterPosition()).id);
                    currentItemPosition = holder1.getAdapterPosition();
                    // Refreshing every cell redraws both the old and the new highlight, since
                    // onBindViewHolder decides each cell's look from currentItemPosition.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList1.size();
        }
    }

    class TypeHolder extends RecyclerView.ViewHolder{

        TextView textView;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.title);
        }
    }
}
