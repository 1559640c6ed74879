/*
 * Popup menu with two buttons, inflated from a layout and sized to wrap its content. A tap on
 * either button passes the tapped view to one optional listener and then closes the popup. Callers
 * tell the buttons apart by the view they receive, for example by its id.
 */
package com.norvavio.excellentclass.ui.article.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norvavio.excellentclass.R;

public class ArticlePopWindow extends PopupWindow {

    private OnItemClickListener itemClickListener;

    public ArticlePopWindow(Context context) {
        super(context);


        View contentView = LayoutInflater.from(context).inflate(R.layout.article_pop_layout, null);


        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setOutsideTouchable(true);

        // Giving the popup a background drawable, here fully transparent, lets outside touches and
        // the back key dismiss it on older platform levels.
        this.setBackgroundDrawable(new ColorDrawable(0));

        contentView.findViewById(R.id.btn_article_modify).setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(view);
            }
            // The popup closes even when no listener is set.
            dismiss();
        });

        contentView.findViewById(R.id.btn_article_delete).setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(view);
            }
            dismiss();
        });
    }

    /**
     * Replaces any earlier listener, and null turns forwarding off.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface OnItemClickListener {

        void itemClick(View view);
    }
}
