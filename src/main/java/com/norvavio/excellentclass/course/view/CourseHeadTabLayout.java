/*
 * Builds a horizontal row of tab labels from a list of HeadTabBean and keeps one of them
 * highlighted. addViews inflates one TextView per bean and marks a tab as selected: the first one,
 * or in restore mode the one whose id matches the restore id. It also wires the clicks.
 * changeStatus applies a bean's selected or unselected colours and text size to a label, and when
 * selecting it remembers that label and bean as the current selection. The click listener must be
 * set before addViews, because only labels built while a listener exists get click handling.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

import java.util.ArrayList;

public class CourseHeadTabLayout extends LinearLayout {


    /**
     * Both margins default to 10 and are replaced in init when the view is built from XML
     * attributes.
     */
    int TEXT_HEIGTH_MARGIN = 10;
    /**
     * 左右边距
     */
    int TEXT_WIDTH_MARGIN = 10;

    private Context context;

    public CourseHeadTabLayout(Context context) {
        super(context);
        init(context, null);
    }

    public CourseHeadTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CourseHeadTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called from every constructor. Without attributes the margins keep their default of 10.
     * Otherwise the first and second entries of the EbookLabelViewElement styleable are read as
     * pixel sizes, and each falls back to 10 when absent.
     */
    public void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.EbookLabelViewElement);
            TEXT_HEIGTH_MARGIN = ta.getDimensionPixelSize(0, 10);
            TEXT_WIDTH_MARGIN = ta.getDimensionPixelSize(1, 10);
            ta.recycle();//释放资源
        }
    }



    /**
     * Label and bean of the tab now shown as selected, set by changeStatus when it selects. A
     * click resets this pair to unselected before selecting the new tab.
     */
    private TextView oldTextView;

    private HeadTabBean oldBean;

    public interface ClickListener {
        void onClickListener(HeadTabBean bean);
    }

    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    /**
     * @param data 创建数据
     * @param layoutId 布局文件
     * @param isRestore 是否是恢复状态
     * @param restoreId 恢复Id
     */
    public void addViews(ArrayList<HeadTabBean> data, int layoutId, boolean isRestore, String restoreId) {
        // Existing tabs are removed first, so each call rebuilds the whole row. A null or empty
        // list hides the layout instead.
        removeAllViews();
        if (data != null && data.size() > 0) {
            setVisibility(VISIBLE);

            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Left and right margins both come from TEXT_WIDTH_MARGIN. One LayoutParams object is
            // shared by every tab, so changing it later changes them all.
            layoutParams.setMargins(TEXT_WIDTH_MARGIN, 0, TEXT_WIDTH_MARGIN, 0);
            int position = 0;
            for (HeadTabBean bean : data) {
                final TextView tv = (TextView) View.inflate(context, layoutId, null);
                tv.setText(bean.tabName);
                tv.setLayoutParams(layoutParams);
                tv.getBackground();


                // In restore mode the tab whose id equals restoreId is selected, so restoreId must
                // be non-null; if no id matches, no tab is selected. Otherwise position 0 is
                // selected: for three beans, tab 0 is selected and tabs 1 and 2 are unselected.
                if (isRestore) {
                    if (restoreId.equals(bean.id)) {
                        changeStatus(true, bean, tv);
                    } else {
                        changeStatus(false, bean, tv);
                    }

                } else {
                    if (position == 0) {
                        changeStatus(true, bean, tv);
                    } else {
                        changeStatus(false, bean, tv);
                    }

                }
                if (clickListener != null) {
                    // The listener is told first, then the highlight moves. This tab is selected
                    // last, which also makes it the new oldTextView and oldBean.
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickListener.onClickListener(bean);
                            if (oldTextView!=null){
                                // The previous tab is reset with its own bean, so its
                                // unselected colours come from that bean.
                                changeStatus(false, oldBean, oldTextView);
                            }
                            changeStatus(true, bean, tv);
                        }
                    });
                }

                addView(tv);
                position++;
            }
        } else {
            setVisibility(GONE);
        }


    }

    /**
     * Each colour or size field equal to -1 is skipped, so the label keeps what its layout gave
     * it. Colours are applied to the background only when it is a GradientDrawable, and the stroke
     * is set 1 pixel wide. Labels that are not StrokeTextView are left untouched. Only the
     * selected branch updates oldTextView and oldBean.
     */
    public void changeStatus(boolean isClick, HeadTabBean bean, TextView tv) {
        Drawable background = tv.getBackground();

        if (tv instanceof StrokeTextView && isClick) {
            if (bean.clickTextColor != -1) {
                tv.setTextColor(bean.clickTextColor);
            }
            if (bean.clickSolidColor != -1) {
                if (background != null && background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(bean.clickSolidColor);
                }
            }
            if (bean.clickStrokeColor != -1) {
                if (background != null && background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setStroke(1, bean.clickStrokeColor);
                }
            }
            if (bean.textSize != -1) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, bean.textSize);
            }
            oldTextView=tv;
            oldBean=bean;
        }
        if (tv instanceof StrokeTextView && !isClick) {
            if (bean.textColor != -1) {
                tv.setTextColor(bean.textColor);
            }
            if (bean.solidColor != -1) {
                if (background != null && background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(bean.solidColor);
                }
            }
            if (bean.strokeColor != -1) {
                if (background != null && background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setStroke(1, bean.strokeColor);
                }
            }
            if (bean.textSize != -1) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, bean.textSize);
            }
        }


    }


}
