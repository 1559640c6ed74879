/*
 * Shows a list of tag labels that the user can select, up to five, each selection kept by its text
 * in a shared list. A tap toggles the tag and its highlight. A tap that would select a sixth tag
 * shows a toast instead. After each tap, the start-learning view is set to full opacity when at
 * least one tag is selected and half opacity when none is. getArrayList exposes the live selection
 * list.
 */
package com.norvavio.excellentclass.course.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.course.view.StrokeTextView;

import java.util.ArrayList;

public class UserTabAdpter extends RecyclerView.Adapter<BaseRecyclerHolder> {

    private Context context;
    private ArrayList<String> list;
    /**
     * The selected labels, keyed by text, so two tags with the same text share one selection
     * state.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    TextView start_learn;

    public UserTabAdpter(Context context, ArrayList<String> list, TextView start_learn) {
        this.context = context;
        this.list = list;
        this.start_learn = start_learn;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_tab_item,
                parent,
                false);
        return new UseTab(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        // onCreateViewHolder only creates UseTab holders, so this check always passes.
        if (holder instanceof UseTab
        ) {
            holder.onBind(position, list.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public ArrayList<String> getArrayList() {
        return arrayList;
    }

    private class UseTab extends BaseRecyclerHolder<String> {

        StrokeTextView strokeTextView;

        int textColorInt = Color.parseColor("#F48F00");
        int strokeColorInt = Color.parseColor("#F48F00");
        int whiteColorInt = Color.parseColor("#FFFFFF");
        int blackColorInt = Color.parseColor("#333333");

        public UseTab(View itemView) {
            super(itemView);
            strokeTextView = itemView.findViewById(R.id.office_tv);
            strokeTextView.setSolidColor2(whiteColorInt, whiteColorInt);
        }

        @Override
        public void onBind(@NonNull final int position, @NonNull String bean) {
            strokeTextView.setText(bean);
            if (arrayList.contains(bean)) {
                strokeTextView.setSolidColor2(whiteColorInt, strokeColorInt);
                strokeTextView.setTextColor(textColorInt);
            } else {
                strokeTextView.setSolidColor2(whiteColorInt, whiteColorInt);
                strokeTextView.setTextColor(blackColorInt);
            }
            strokeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label is read from the view at click time, so it matches whatever item
                    // this holder is bound to now.
                    String tex = strokeTextView.getText().toString();
                    // Under the limit a tap toggles the tag. At the limit a tap can only deselect:
                    // with five tags selected, tapping a sixth shows a toast and changes nothing.
                    if (arrayList.size() < 5) {
                        if (!arrayList.contains(tex)) {
                            arrayList.add(tex);
                            strokeTextView.setSolidColor2(whiteColorInt, strokeColorInt);
                            strokeTextView.setTextColor(textColorInt);
                        } else {
                            strokeTextView.setSolidColor2(whiteColorInt, whiteColorInt);
                            strokeTextView.setTextColor(blackColorInt);
                            arrayList.remove(tex);
                        }
                    } else {
                        if (!arrayList.contains(tex)) {
                            Toast.makeText(context, "最多可选五个", Toast.LENGTH_LONG).show();
                        } else {
                            strokeTextView.setSolidColor2(whiteColorInt, whiteColorInt);
                            strokeTextView.setTextColor(blackColorInt);
                            arrayList.remove(tex);
                        }
                    }

                    if (arrayList.size() > 0) {
                        start_learn.setAlpha(1f);
                    } else {
                        start_learn.setAlpha(0.5f);
                    }
                }
            });
        }
    }

}
