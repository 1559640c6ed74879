/*
 * Text view that shows long text either folded to three lines, ending in an ellipsis and a
 * clickable label, or in full with a second clickable label on its own line. Callers pass the text
 * and the fold state through setContentText. The real work runs in onMeasure: the text is measured
 * against the current width with an off-screen StaticLayout, and the shown text is rebuilt only
 * when the content, fold state or width has changed. Tapping a label only notifies the
 * OnExpandListener. The fold state changes only when setContentText is called again.
 */
package com.norvavio.excellentclass.ui.article.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public class FolderTextView extends AppCompatTextView {

    public interface OnExpandListener {
        /**
         * 展开事件
         */
        void onExpand();

        /**
         * 收起事件
         */
        void onCollapse();

    }

    /**
     * 原始文本内容
     */
    private String originContent;

    /**
     * 原始内容文本的行数
     */
    private int originTextLines = 0;

    /**
     * 折叠时最多显示的行数
     */
    private int DEFAULT_MAX_LINES = 3;

    /**
     * 是否展开，true展开，false折叠
     */
    private boolean expand;
    /**
     * 展开
     */
    private SpannableString expandSpan;
    /**
     * 收起
     */
    private SpannableString collapseSpan;

    private final String COLLAPSE_TEXT = "收起";
    private final String EXPAND_TEXT = "展开";
    private OnExpandListener expandListener;


    public FolderTextView(Context context) {
        super(context);
        init(context);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {

        // This handler only calls the listener and never changes expand itself.
        MSpan expandSpanClick = new MSpan(context, Color.parseColor("#3b77b4"), view -> {
            if (expandListener != null) {
                expandListener.onExpand();
            }
        });

        //展开
        expandSpan = new SpannableString(EXPAND_TEXT);
        // End index 2 is the length of the label, so the span covers all of it. A label of a
        // different length needs a matching index here and at the collapse span.
        expandSpan.setSpan(expandSpanClick, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //收起
        MSpan collapseSpanClick = new MSpan(context, Color.parseColor("#3b77b4"), view -> {
            if (expandListener != null) {
                expandListener.onCollapse();
            }
        });
        collapseSpan = new SpannableString(COLLAPSE_TEXT);
        collapseSpan.setSpan(collapseSpanClick, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;

    }

    private int width;
    private String builtContent;
    private boolean builtExpand;
    /**
     * A measured width is never -1, so the first measure with content always builds the text.
     */
    private int builtWidth = -1;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is stored before anything else because createWorkingLayout reads it.
        width = View.MeasureSpec.getSize(widthMeasureSpec);

        if (TextUtils.isEmpty(originContent)) {
            //text是空字符串(hint有可能有文字)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Rebuilding calls setText, which requests another layout pass. This check stops that pass
        // from rebuilding again and skips repeated StaticLayout work.
        if (!originContent.equals(builtContent) || expand != builtExpand || width != builtWidth) {
            builtContent = originContent;
            builtExpand = expand;
            builtWidth = width;

            Layout layout;
            layout = createWorkingLayout(originContent);
            // The line count is taken from the plain text, before any label is added. Both
            // builders compare it with DEFAULT_MAX_LINES.
            originTextLines = layout.getLineCount();

            if (expand) {
                showAllTextContent(originContent);
            } else {

                processLongText(originContent);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    private void processLongText(CharSequence text) {
        Layout layout;
        if (originTextLines <= DEFAULT_MAX_LINES) {
            // Text of three lines or fewer is shown unchanged, with no label.
            setText(text);
        } else {
            //剪切原始字符串，用来放置 追加内容，需要计算
            int endPos = createWorkingLayout(text.toString()).getLineEnd(DEFAULT_MAX_LINES - 1) - 3;
            // endPos is the end of the third line minus 3 characters, which leaves room for the
            // ellipsis. For example, if line three ends at character 120, the first 117 characters
            // are kept, trimmed, and then followed by three dots.
            String collapseText = text.subSequence(0, endPos).toString().trim() + "...";

            String tempText;
            tempText = collapseText + EXPAND_TEXT;
            layout = createWorkingLayout(tempText);
            if (layout.getLineCount() > DEFAULT_MAX_LINES) {
                // If the ellipsis plus the label still wraps onto a fourth line, one character is
                // dropped per step and a new layout is built each time. This repeats until the
                // text fits in three lines or endPos falls below 0.
                while (layout.getLineCount() > DEFAULT_MAX_LINES) {
                    endPos = endPos - 1;
                    if (endPos < 0) {
                        break;
                    }
                    layout = createWorkingLayout(text.subSequence(0, endPos).toString().trim() + "..." + EXPAND_TEXT);
                }
                // If the loop broke at -1, Math.max keeps the substring valid, and only the
                // ellipsis is left.
                collapseText = text.subSequence(0, Math.max(endPos, 0)).toString().trim() + "...";
            }
            // The text is set plain first and the clickable label is appended after it.
            // LinkMovementMethod is what routes taps to the ClickableSpan.
            setText(collapseText);
            append(expandSpan);
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void showAllTextContent(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (originTextLines <= DEFAULT_MAX_LINES) {
            setText(content);
        } else {
            // The newline puts the label on its own line below the full text.
            setText(content + "\n");
            append(collapseSpan);
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    /**
     * 正常改变text
     */
    public void setContentText(String originContent, boolean expand) {
        // This only stores the state. The text is rebuilt in the next onMeasure, which
        // requestLayout triggers.
        this.originContent = originContent;
        this.expand = expand;
        requestLayout();
    }

    /**
     * 按当前宽度创建用于计算行数的layout
     */
    private Layout createWorkingLayout(String workingText) {

        Layout workingLayout;
        // The layout width is the last measured width minus horizontal padding, so it is only
        // meaningful after onMeasure has run. The branch is chosen by platform level: the builder
        // API, then the StaticLayout constructor with the view's own spacing, and on the oldest
        // levels fixed spacing values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android M 以上，使用构造器构建
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(workingText, 0, workingText.length(), getPaint(), width - getPaddingLeft() - getPaddingRight());
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            builder.setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
            builder.setIncludePad(false);
            workingLayout = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            workingLayout = new StaticLayout(workingText, getPaint(), width - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);

        } else {
            workingLayout = new StaticLayout(workingText, getPaint(), width - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.3f, 0.0f, false);

        }
        return workingLayout;
    }


    /**
     * Clickable span drawn in the given color with no underline, which passes taps to an optional
     * click listener.
     */
    private static class MSpan extends ClickableSpan {
        private Context context;
        private int color;
        private View.OnClickListener onClickListener;

        public MSpan(Context context, int color, View.OnClickListener l) {
            this.context = context;
            this.color = color;
            this.onClickListener = l;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }


        @Override
        public void onClick(@NonNull View widget) {
            if (onClickListener != null) {
                onClickListener.onClick(widget);
            }
        }
    }


}
