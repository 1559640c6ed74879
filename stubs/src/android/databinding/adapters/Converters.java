// Stand-in for the data-binding runtime (com.android.databinding:adapters, not served by any registry):
// the colour conversion that generated bindings call.
package android.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {
    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
