// Stand-in for the data-binding runtime (com.android.databinding:adapters, not served by any registry):
// the background setter that generated bindings call.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
