/*
 * Wraps the edit_article_image_item layout so one row can hold editable text and an optional
 * image, inflated through data binding at construction. Image content comes from a local file path
 * first, otherwise from a remote url. Either way it is scaled down to the maximum image view width
 * before Glide loads it, while the original width and height are kept in fields. Focus, key and
 * text-change listeners and hints are forwarded to the inner edit text, so callers work with the
 * row rather than its children. The position field is only stored and returned for callers to
 * track the row.
 */
package com.norvavio.excellentclass.comui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.EditArticleImageItemBinding;
import com.norvavio.excellentclass.util.ImageUtils;

import java.io.File;

public class ItemView extends RelativeLayout {
    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All constructors funnel here, so the layout is inflated exactly once; the four-argument View
     * constructor requires API level 21.
     */
    public ItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.edit_article_image_item, this, true);
    }

    private EditArticleImageItemBinding binding;
    private String localPath;
    private String imageUrl;
    private int position;
    private int imageWidth;
    private int imageHeight;

    public void setTextContent(String text) {
        // Null becomes empty so that setSelection below gets a valid length, placing the cursor at
        // the end of the text.
        if (text == null) {
            text = "";
        }
        binding.editText.requestFocus();
        binding.editText.setText(text);
        binding.editText.setSelection(text.length());
    }

    public void setImageContent(String localPath, String imageUrl, int width, int height) {
        // These are stored before scaling, so the getters return the original size rather than the
        // displayed one.
        this.localPath = localPath;
        this.imageUrl = imageUrl;
        this.imageWidth = width;
        this.imageHeight = height;

        int maxW = ImageUtils.getImageViewMaxWidth(getContext());
        int w = width;
        int h = height;

        // This only shrinks and never enlarges. With maxW 1000 and a 2000x1500 image, scale is 0.5
        // and the load size becomes 1000x750; a 600-wide image keeps its own size.
        if (w > maxW) {
            w = maxW;
            float scale = maxW / (float) width;
            h = (int) (scale * height);
        }

        // When both are set, the local path wins over the url.
        if (!TextUtils.isEmpty(localPath)) {
            //因为本地的是原图，所以直接加载
            GlideApp.with(binding.imageView).load(new File(localPath))
                    .placeholder(R.color.image_placeholder)
                    .override(w, h)
                    .into(binding.imageView);

            binding.imageView.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(imageUrl)) {

            if (w == 0) {//宽度未知时不指定尺寸直接加载
                GlideApp.with(binding.imageView).load(imageUrl).into(binding.imageView);
            } else {
                GlideApp.with(binding.imageView).load(ImageUtils.appendUrl(imageUrl, w))
                        .override(w, h)
                        .placeholder(R.color.image_placeholder)
                        .into(binding.imageView);
            }

            binding.imageView.setVisibility(VISIBLE);
        } else {
            // With neither source the image view is hidden, leaving only the text.
            binding.imageView.setVisibility(GONE);
        }
    }

    public void requestTextFocus() {
        binding.editText.requestFocus();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The listener is attached to the inner edit text, so callbacks report that view rather than
     * this row.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        binding.editText.setOnFocusChangeListener(l);
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        binding.editText.setOnKeyListener(l);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        binding.editText.addTextChangedListener(watcher);
    }

    public String getTextContent() {
        return binding.editText.getText().toString();
    }

    public void setTextHint(int resid) {
        binding.editText.setHint(resid);
    }

    public void setTextHint(String hint) {
        binding.editText.setHint(hint);
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    /**
     * Replaces only the top padding and keeps the edit text's current left, right and bottom
     * values.
     */
    public void setEditTopPadding(int top) {


        int l = binding.editText.getPaddingLeft();
        int r = binding.editText.getPaddingRight();
        int b = binding.editText.getPaddingBottom();
        binding.editText.setPadding(l, top, r, b);
    }

    public int getSelection() {
        return binding.editText.getSelectionStart();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
