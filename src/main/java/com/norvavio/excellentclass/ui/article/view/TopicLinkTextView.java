/*
 * Text view that turns #…# tokens in its text into clickable links when a token exactly matches
 * the title of a topic in its list. Tapping a link opens GroupTopicListActivity with that topic's
 * id. Every setText call goes through processCharSequence, so the topic list must be set before
 * the text. setTopicList does not reformat text that is already shown.
 */
package com.norvavio.excellentclass.ui.article.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.norvavio.excellentclass.tanzhigroup.GroupTopicListActivity;
import com.norvavio.excellentclass.ui.article.bean.ArticleTopic;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicLinkTextView extends AppCompatTextView {
    /**
     * Matches a '#', then one or more non-'#' characters, then '#'. For example, in "a #x# b #y#"
     * it finds "#x#" and "#y#". The matched token keeps both '#' marks.
     */
    public static final Pattern TOPIC_PATTERN = Pattern.compile("#[^#]+#");


    private List<ArticleTopic> topicList;

    public TopicLinkTextView(Context context) {
        super(context);
        init(context);
    }

    public TopicLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        topicList = new ArrayList<>();
        // The movement method is installed once, so spans set later can receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The entries are copied into the view's own list, replacing earlier ones. A null argument
     * throws from addAll.
     */
    public void setTopicList(List<ArticleTopic> topicList) {
        this.topicList.clear();
        this.topicList.addAll(topicList);
    }

    /**
     * TextView's constructor calls setText before init has created the list, so topicList can be
     * null here, and the null check below covers that.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        processCharSequence(text, type);
    }

    private void processCharSequence(CharSequence text, BufferType type) {
        if (TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }
        if (topicList == null || topicList.isEmpty()) {
            super.setText(text, type);
            return;
        }

        String content = text.toString();
        Matcher matcher = TOPIC_PATTERN.matcher(content);
        // Spans are applied to a new SpannableString built from the plain string, so any spans
        // already in the incoming text are dropped.
        SpannableString ss = new SpannableString(content);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String title = content.substring(start, end);
            ArticleTopic articleTopic = getArticleTopic(title);
            // Tokens with no matching topic stay as plain text.
            if (articleTopic != null) {
                ss.setSpan(new TopicSpan(Color.parseColor("#3b77b4"), articleTopic), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(ss, type);
    }

    /**
     * Linear search that returns the first topic whose title equals the token exactly, including
     * the '#' marks, or null if none does. When titles are duplicated, the earliest entry wins.
     */
    private ArticleTopic getArticleTopic(String title) {
        if (topicList.isEmpty()) {
            return null;
        }
        int i = -1;
        for (int j = 0; j < topicList.size(); j++) {
            if (topicList.get(j).getTitle().equals(title)) {
                i = j;
                break;
            }
        }
        if (i < 0) {
            return null;
        }
        return topicList.get(i);
    }


    private static class TopicSpan extends ClickableSpan {
        private int color;
        private ArticleTopic articleTopic;

        public TopicSpan(int color, ArticleTopic articleTopic) {
            this.color = color;
            this.articleTopic = articleTopic;

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }


        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(widget.getContext(), GroupTopicListActivity.class);
            // The id travels in the "topicId" extra, and the activity is started from the tapped
            // widget's context.
            intent.putExtra("topicId", articleTopic.getId());
            widget.getContext().startActivity(intent);


        }

    }
}
