/*
 * Turns per-state shape attributes, or ready drawables, into a single view background.
 * setViewBackground takes each of seven states in turn and prefers the drawable passed for it;
 * otherwise it asks create for a GradientDrawable built from that state's attributes. It then
 * either sets the normal drawable alone or joins them all in a StateListDrawable. create converts
 * sizes to pixels with the two dp helpers and wraps the shape in an InsetDrawable when margins are
 * given. Nothing is cached: every call builds new drawables.
 */
package tech.ralvevan.android.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;

/**
 * Builds a view's background from shape attributes given per view state (the binding layouts'
 * background expressions). Sizes are in dp.
 */
public class Drawables {

    /**
     * Indexed in step with the byState array in setViewBackground: position i holds the state
     * attribute for byState[i]. Position 0 belongs to the normal drawable, which is added with an
     * empty state set instead, so its entry is never read.
     */
    private static final int[] STATE_ATTRS = {0, android.R.attr.state_pressed, android.R.attr.state_focused,
            android.R.attr.state_selected, android.R.attr.state_checked, android.R.attr.state_checkable,
            android.R.attr.state_enabled};

    /**
     * A state whose drawable and attributes are all left at their defaults adds nothing. If that
     * holds for all seven states, the view keeps its current background. Each drawable is listed
     * under one state only, so it applies whenever that state is on and no earlier entry matched.
     */
    public static void setViewBackground(View view,
            int normal_shapeMode,
            Integer normal_solidColor,
            int normal_strokeColor,
            Integer normal_strokeWidth,
            float normal_strokeDash,
            float normal_strokeDashGap,
            float normal_radius,
            float normal_radiusLT,
            float normal_radiusLB,
            float normal_radiusRT,
            float normal_radiusRB,
            Integer normal_startColor,
            Integer normal_centerColor,
            Integer normal_endColor,
            int normal_orientation,
            int normal_gradientType,
            Float normal_radialCenterX,
            Float normal_radialCenterY,
            float normal_radialRadius,
            Integer normal_width,
            Integer normal_height,
            Integer normal_marginLeft,
            Integer normal_marginTop,
            Integer normal_marginRight,
            Integer normal_marginBottom,
            Integer normal_ringThickness,
            Float normal_ringThicknessRatio,
            Integer normal_ringInnerRadius,
            Float normal_ringInnerRadiusRatio,
            int checked_shapeMode,
            Integer checked_solidColor,
            int checked_strokeColor,
            Integer checked_strokeWidth,
            float checked_strokeDash,
            float checked_strokeDashGap,
            float checked_radius,
            float checked_radiusLT,
            float checked_radiusLB,
            float checked_radiusRT,
            float checked_radiusRB,
            Integer checked_startColor,
            Integer checked_centerColor,
            Integer checked_endColor,
            int checked_orientation,
            int checked_gradientType,
            Float checked_radialCenterX,
            Float checked_radialCenterY,
            float checked_radialRadius,
            Integer checked_width,
            Integer checked_height,
            Integer checked_marginLeft,
            Integer checked_marginTop,
            Integer checked_marginRight,
            Integer checked_marginBottom,
            Integer checked_ringThickness,
            Float checked_ringThicknessRatio,
            Integer checked_ringInnerRadius,
            Float checked_ringInnerRadiusRatio,
            int checkable_shapeMode,
            Integer checkable_solidColor,
            int checkable_strokeColor,
            Integer checkable_strokeWidth,
            float checkable_strokeDash,
            float checkable_strokeDashGap,
            float checkable_radius,
            float checkable_radiusLT,
            float checkable_radiusLB,
            float checkable_radiusRT,
            float checkable_radiusRB,
            Integer checkable_startColor,
            Integer checkable_centerColor,
            Integer checkable_endColor,
            int checkable_orientation,
            int checkable_gradientType,
            Float checkable_radialCenterX,
            Float checkable_radialCenterY,
            float checkable_radialRadius,
            Integer checkable_width,
            Integer checkable_height,
            Integer checkable_marginLeft,
            Integer checkable_marginTop,
            Integer checkable_marginRight,
            Integer checkable_marginBottom,
            Integer checkable_ringThickness,
            Float checkable_ringThicknessRatio,
            Integer checkable_ringInnerRadius,
            Float checkable_ringInnerRadiusRatio,
            int enabled_shapeMode,
            Integer enabled_solidColor,
            int enabled_strokeColor,
            Integer enabled_strokeWidth,
            float enabled_strokeDash,
            float enabled_strokeDashGap,
            float enabled_radius,
            float enabled_radiusLT,
            float enabled_radiusLB,
            float enabled_radiusRT,
            float enabled_radiusRB,
            Integer enabled_startColor,
            Integer enabled_centerColor,
            Integer enabled_endColor,
            int enabled_orientation,
            int enabled_gradientType,
            Float enabled_radialCenterX,
            Float enabled_radialCenterY,
            float enabled_radialRadius,
            Integer enabled_width,
            Integer enabled_height,
            Integer enabled_marginLeft,
            Integer enabled_marginTop,
            Integer enabled_marginRight,
            Integer enabled_marginBottom,
            Integer enabled_ringThickness,
            Float enabled_ringThicknessRatio,
            Integer enabled_ringInnerRadius,
            Float enabled_ringInnerRadiusRatio,
            int focused_shapeMode,
            Integer focused_solidColor,
            int focused_strokeColor,
            Integer focused_strokeWidth,
            float focused_strokeDash,
            float focused_strokeDashGap,
            float focused_radius,
            float focused_radiusLT,
            float focused_radiusLB,
            float focused_radiusRT,
            float focused_radiusRB,
            Integer focused_startColor,
            Integer focused_centerColor,
            Integer focused_endColor,
            int focused_orientation,
            int focused_gradientType,
            Float focused_radialCenterX,
            Float focused_radialCenterY,
            float focused_radialRadius,
            Integer focused_width,
            Integer focused_height,
            Integer focused_marginLeft,
            Integer focused_marginTop,
            Integer focused_marginRight,
            Integer focused_marginBottom,
            Integer focused_ringThickness,
            Float focused_ringThicknessRatio,
            Integer focused_ringInnerRadius,
            Float focused_ringInnerRadiusRatio,
            int pressed_shapeMode,
            Integer pressed_solidColor,
            int pressed_strokeColor,
            Integer pressed_strokeWidth,
            float pressed_strokeDash,
            float pressed_strokeDashGap,
            float pressed_radius,
            float pressed_radiusLT,
            float pressed_radiusLB,
            float pressed_radiusRT,
            float pressed_radiusRB,
            Integer pressed_startColor,
            Integer pressed_centerColor,
            Integer pressed_endColor,
            int pressed_orientation,
            int pressed_gradientType,
            Float pressed_radialCenterX,
            Float pressed_radialCenterY,
            float pressed_radialRadius,
            Integer pressed_width,
            Integer pressed_height,
            Integer pressed_marginLeft,
            Integer pressed_marginTop,
            Integer pressed_marginRight,
            Integer pressed_marginBottom,
            Integer pressed_ringThickness,
            Float pressed_ringThicknessRatio,
            Integer pressed_ringInnerRadius,
            Float pressed_ringInnerRadiusRatio,
            int selected_shapeMode,
            Integer selected_solidColor,
            int selected_strokeColor,
            Integer selected_strokeWidth,
            float selected_strokeDash,
            float selected_strokeDashGap,
            float selected_radius,
            float selected_radiusLT,
            float selected_radiusLB,
            float selected_radiusRT,
            float selected_radiusRB,
            Integer selected_startColor,
            Integer selected_centerColor,
            Integer selected_endColor,
            int selected_orientation,
            int selected_gradientType,
            Float selected_radialCenterX,
            Float selected_radialCenterY,
            float selected_radialRadius,
            Integer selected_width,
            Integer selected_height,
            Integer selected_marginLeft,
            Integer selected_marginTop,
            Integer selected_marginRight,
            Integer selected_marginBottom,
            Integer selected_ringThickness,
            Float selected_ringThicknessRatio,
            Integer selected_ringInnerRadius,
            Float selected_ringInnerRadiusRatio,
            Drawable drawable, Drawable drawable_checked, Drawable drawable_checkable, Drawable drawable_enabled, Drawable drawable_focused, Drawable drawable_pressed, Drawable drawable_selected) {
        // A ready drawable for a state wins over that state's attributes; create still runs for
        // the state, and its result is dropped.
        Drawable d_normal = or(drawable, create(normal_shapeMode, normal_solidColor, normal_strokeColor, normal_strokeWidth, normal_strokeDash, normal_strokeDashGap, normal_radius, normal_radiusLT, normal_radiusLB, normal_radiusRT, normal_radiusRB, normal_startColor, normal_centerColor, normal_endColor, normal_orientation, normal_gradientType, normal_radialCenterX, normal_radialCenterY, normal_radialRadius, normal_width, normal_height, normal_marginLeft, normal_marginTop, normal_marginRight, normal_marginBottom, normal_ringThickness, normal_ringThicknessRatio, normal_ringInnerRadius, normal_ringInnerRadiusRatio));
        Drawable d_checked = or(drawable_checked, create(checked_shapeMode, checked_solidColor, checked_strokeColor, checked_strokeWidth, checked_strokeDash, checked_strokeDashGap, checked_radius, checked_radiusLT, checked_radiusLB, checked_radiusRT, checked_radiusRB, checked_startColor, checked_centerColor, checked_endColor, checked_orientation, checked_gradientType, checked_radialCenterX, checked_radialCenterY, checked_radialRadius, checked_width, checked_height, checked_marginLeft, checked_marginTop, checked_marginRight, checked_marginBottom, checked_ringThickness, checked_ringThicknessRatio, checked_ringInnerRadius, checked_ringInnerRadiusRatio));
        Drawable d_checkable = or(drawable_checkable, create(checkable_shapeMode, checkable_solidColor, checkable_strokeColor, checkable_strokeWidth, checkable_strokeDash, checkable_strokeDashGap, checkable_radius, checkable_radiusLT, checkable_radiusLB, checkable_radiusRT, checkable_radiusRB, checkable_startColor, checkable_centerColor, checkable_endColor, checkable_orientation, checkable_gradientType, checkable_radialCenterX, checkable_radialCenterY, checkable_radialRadius, checkable_width, checkable_height, checkable_marginLeft, checkable_marginTop, checkable_marginRight, checkable_marginBottom, checkable_ringThickness, checkable_ringThicknessRatio, checkable_ringInnerRadius, checkable_ringInnerRadiusRatio));
        Drawable d_enabled = or(drawable_enabled, create(enabled_shapeMode, enabled_solidColor, enabled_strokeColor, enabled_strokeWidth, enabled_strokeDash, enabled_strokeDashGap, enabled_radius, enabled_radiusLT, enabled_radiusLB, enabled_radiusRT, enabled_radiusRB, enabled_startColor, enabled_centerColor, enabled_endColor, enabled_orientation, enabled_gradientType, enabled_radialCenterX, enabled_radialCenterY, enabled_radialRadius, enabled_width, enabled_height, enabled_marginLeft, enabled_marginTop, enabled_marginRight, enabled_marginBottom, enabled_ringThickness, enabled_ringThicknessRatio, enabled_ringInnerRadius, enabled_ringInnerRadiusRatio));
        Drawable d_focused = or(drawable_focused, create(focused_shapeMode, focused_solidColor, focused_strokeColor, focused_strokeWidth, focused_strokeDash, focused_strokeDashGap, focused_radius, focused_radiusLT, focused_radiusLB, focused_radiusRT, focused_radiusRB, focused_startColor, focused_centerColor, focused_endColor, focused_orientation, focused_gradientType, focused_radialCenterX, focused_radialCenterY, focused_radialRadius, focused_width, focused_height, focused_marginLeft, focused_marginTop, focused_marginRight, focused_marginBottom, focused_ringThickness, focused_ringThicknessRatio, focused_ringInnerRadius, focused_ringInnerRadiusRatio));
        Drawable d_pressed = or(drawable_pressed, create(pressed_shapeMode, pressed_solidColor, pressed_strokeColor, pressed_strokeWidth, pressed_strokeDash, pressed_strokeDashGap, pressed_radius, pressed_radiusLT, pressed_radiusLB, pressed_radiusRT, pressed_radiusRB, pressed_startColor, pressed_centerColor, pressed_endColor, pressed_orientation, pressed_gradientType, pressed_radialCenterX, pressed_radialCenterY, pressed_radialRadius, pressed_width, pressed_height, pressed_marginLeft, pressed_marginTop, pressed_marginRight, pressed_marginBottom, pressed_ringThickness, pressed_ringThicknessRatio, pressed_ringInnerRadius, pressed_ringInnerRadiusRatio));
        Drawable d_selected = or(drawable_selected, create(selected_shapeMode, selected_solidColor, selected_strokeColor, selected_strokeWidth, selected_strokeDash, selected_strokeDashGap, selected_radius, selected_radiusLT, selected_radiusLB, selected_radiusRT, selected_radiusRB, selected_startColor, selected_centerColor, selected_endColor, selected_orientation, selected_gradientType, selected_radialCenterX, selected_radialCenterY, selected_radialRadius, selected_width, selected_height, selected_marginLeft, selected_marginTop, selected_marginRight, selected_marginBottom, selected_ringThickness, selected_ringThicknessRatio, selected_ringInnerRadius, selected_ringInnerRadiusRatio));
        // Order here sets precedence: the state list picks the first entry whose state the view
        // has. A view that is both pressed and checked therefore shows the pressed drawable, and
        // enabled comes last among the states.
        Drawable[] byState = {d_normal, d_pressed, d_focused, d_selected, d_checked, d_checkable, d_enabled};
        int count = 0;
        for (Drawable d : byState) {
            if (d != null) {
                count++;
            }
        }
        // No drawable for any state: return before touching the view, which keeps whatever
        // background and padding it has.
        if (count == 0) {
            return;
        }
        Drawable background;
        // With only the normal drawable, it is set directly, since a state list would add nothing.
        // A single drawable for another state still goes into a list, which then shows nothing
        // while the view is out of that state.
        if (count == 1 && d_normal != null) {
            background = d_normal;
        } else {
            StateListDrawable list = new StateListDrawable();
            // Starts at 1 to skip the normal drawable, which must go in last.
            for (int i = 1; i < byState.length; i++) {
                if (byState[i] != null) {
                    list.addState(new int[]{STATE_ATTRS[i]}, byState[i]);
                }
            }
            if (d_normal != null) {
                // An empty state set matches every state, so the normal drawable is added after
                // the others as the fallback; added first, it would hide them all.
                list.addState(new int[0], d_normal);
            }
            background = list;
        }
        // A ring made in code draws only the part its level gives (level 0 draws none), and the
        // state list and inset pass their own level on to it, so the full level is set on top.
        if (normal_shapeMode == 3 || checked_shapeMode == 3 || checkable_shapeMode == 3 || enabled_shapeMode == 3
                || focused_shapeMode == 3 || pressed_shapeMode == 3 || selected_shapeMode == 3) {
            // 10000 is the top of a drawable's level range, so every ring is drawn whole. The test
            // is on the modes passed, so it also runs when a ring state was given a ready
            // drawable.
            background.setLevel(10000);
        }
        // Padding is read first because setBackground can replace it with the padding of the new
        // drawable; setting it back keeps the layout's values.
        int left = view.getPaddingLeft(), top = view.getPaddingTop(), right = view.getPaddingRight(), bottom = view.getPaddingBottom();
        view.setBackground(background);
        view.setPadding(left, top, right, bottom);
    }

    /**
     * Picks the caller's drawable when one is given, else the built one, which may itself be null.
     */
    private static Drawable or(Drawable given, Drawable created) {
        return given != null ? given : created;
    }

    /**
     * Uses the system display density, so a value of 4 on a density-2.75 screen gives 11 pixels.
     */
    private static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Rounds to whole pixels and maps a missing value to 0: at density 2.75, 3 gives 8.25 and so
     * 8. Margins rely on the 0, since an unset side gets no inset.
     */
    private static int dp(Integer value) {
        return value == null ? 0 : Math.round(dp((float) value));
    }

    /**
     * A shape, or null when every attribute has its default value.
     */
    private static Drawable create(int shapeMode, Integer solidColor, int strokeColor, Integer strokeWidth, float strokeDash, float strokeDashGap, float radius, float radiusLT, float radiusLB, float radiusRT, float radiusRB, Integer startColor, Integer centerColor, Integer endColor, int orientation, int gradientType, Float radialCenterX, Float radialCenterY, float radialRadius, Integer width, Integer height, Integer marginLeft, Integer marginTop, Integer marginRight, Integer marginBottom, Integer ringThickness, Float ringThicknessRatio, Integer ringInnerRadius, Float ringInnerRadiusRatio) {
        // Only a start or end color turns the gradient on; a center color alone is ignored.
        boolean hasGradient = startColor != null || endColor != null;
        // Returns null when nothing drawable is set. Shape mode, dashes, gradient settings other
        // than the start and end colors, margins and the ring attributes do not count, so a state
        // with only a margin or only an oval mode yields no drawable. A stroke color alone does
        // count, though without a width no stroke is drawn.
        if (solidColor == null && !hasGradient && strokeWidth == null && strokeColor == 0 && radius == 0
                && radiusLT == 0 && radiusLB == 0 && radiusRT == 0 && radiusRB == 0 && width == null && height == null) {
            return null;
        }
        GradientDrawable drawable = new GradientDrawable();
        // Mode 1 is an oval, 2 a line and 3 a ring; 0 and every other value give a rectangle.
        drawable.setShape(shapeMode == 1 ? GradientDrawable.OVAL : shapeMode == 2 ? GradientDrawable.LINE
                : shapeMode == 3 ? GradientDrawable.RING : GradientDrawable.RECTANGLE);
        // The ring thickness and inner radius setters exist only from API level Q; on older
        // systems the ring keeps GradientDrawable's own proportions. When both a pixel value and a
        // ratio are given, the pixel value is the one drawn.
        if (shapeMode == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ringThickness != null) {
                drawable.setThickness(dp(ringThickness));
            }
            if (ringThicknessRatio != null) {
                drawable.setThicknessRatio(ringThicknessRatio);
            }
            if (ringInnerRadius != null) {
                drawable.setInnerRadius(dp(ringInnerRadius));
            }
            if (ringInnerRadiusRatio != null) {
                drawable.setInnerRadiusRatio(ringInnerRadiusRatio);
            }
        }
        if (hasGradient) {
            // A missing end color becomes 0, which is fully transparent, so a start color alone
            // fades out to nothing across the shape. A center color adds a third stop in the
            // middle.
            int start = startColor != null ? startColor : 0, end = endColor != null ? endColor : 0;
            drawable.setColors(centerColor != null ? new int[]{start, centerColor, end} : new int[]{start, end});
            // The number indexes the enum in its declared order, so 0 is TOP_BOTTOM and 6 is
            // LEFT_RIGHT; a value outside 0 to 7 throws ArrayIndexOutOfBoundsException.
            drawable.setOrientation(GradientDrawable.Orientation.values()[orientation]);
            // Passed through unchanged as GradientDrawable's type: 0 linear, 1 radial, 2 sweep.
            drawable.setGradientType(gradientType);
            // Set only when both coordinates are given; otherwise the drawable's default center
            // stays.
            if (radialCenterX != null && radialCenterY != null) {
                drawable.setGradientCenter(radialCenterX, radialCenterY);
            }
            // Always set, but only a radial gradient uses it; with the default 0 it is 0 pixels.
            drawable.setGradientRadius(dp(radialRadius));
        } else if (solidColor != null) {
            // Reached only without a gradient, so start or end colors win over a solid color given
            // with them.
            drawable.setColor(solidColor);
        }
        if (strokeWidth != null) {
            // A dash length of 0 gives a solid stroke. The color is used as given even if it was
            // left at 0, which draws the stroke transparent.
            drawable.setStroke(dp(strokeWidth), strokeColor, dp(strokeDash), dp(strokeDashGap));
        }
        // Any non-zero corner switches to per-corner radii and ignores radius. Corners left at 0
        // stay square, so radiusLT 8 alone rounds only the top-left.
        if (radiusLT != 0 || radiusLB != 0 || radiusRT != 0 || radiusRB != 0) {
            float lt = dp(radiusLT), rt = dp(radiusRT), rb = dp(radiusRB), lb = dp(radiusLB);
            // Each corner takes an x and a y radius, in the order top-left, top-right,
            // bottom-right, bottom-left.
            drawable.setCornerRadii(new float[]{lt, lt, rt, rt, rb, rb, lb, lb});
        } else {
            drawable.setCornerRadius(dp(radius));
        }
        if (width != null || height != null) {
            // -1 leaves that dimension without an intrinsic size, so width 24 alone gives a
            // drawable 24 dp wide with no set height.
            drawable.setSize(width != null ? dp(width) : -1, height != null ? dp(height) : -1);
        }
        if (marginLeft != null || marginTop != null || marginRight != null || marginBottom != null) {
            // Any margin wraps the shape in an inset, with each side given its own pixel count and
            // unset sides 0. The wrapper, not the shape, is what the state list holds.
            return new InsetDrawable(drawable, dp(marginLeft), dp(marginTop), dp(marginRight), dp(marginBottom));
        }
        return drawable;
    }
}
