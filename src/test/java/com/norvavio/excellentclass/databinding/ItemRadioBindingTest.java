/*
 * Inflates the radio item layout through data binding inside a plain activity and binds an empty
 * RadioListBean. It then checks the chapter text's colour before and after the bean's isPlaying
 * flag flips. The flip alone changes nothing until the main looper runs, because the rebind waits
 * for the next frame.
 */
package com.norvavio.excellentclass.databinding;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.firstpagebean.RadioListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The binding layer's rebind path through a real layout: a change of an observable field redraws
 * the shown row on the next frame.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemRadioBindingTest {

    @Test
    public void observableChangeRebindsTheRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        ItemRadioBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_radio, parent, true);
        // Binding an already inflated root must hand back the same binding object, not a second
        // one.
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
        RadioListBean bean = new RadioListBean();
        binding.setBean(bean);
        binding.executePendingBindings();
        // Finds the chapter text by position: the second child of the second child of the teacher
        // name's parent, so a change to that layout breaks this lookup.
        TextView chapter = (TextView) ((ViewGroup) ((ViewGroup) binding.getRoot().findViewById(R.id.tv_teacher_name).getParent()).getChildAt(1)).getChildAt(1);
        int black = parent.getResources().getColor(R.color.default_black);
        assertEquals(black, chapter.getCurrentTextColor());

        bean.getIsPlaying().set(true);
        // Still black here, because the rebind is pending until the looper idles.
        assertEquals(black, chapter.getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(parent.getResources().getColor(R.color.news_letter_text_color_playing), chapter.getCurrentTextColor());
    }
}
