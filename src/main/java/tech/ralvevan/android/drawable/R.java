package tech.ralvevan.android.drawable;

public final class R {

    private R() {
    }

    public static final class id {

        public static final int dataBinding = 2131230894;
        public static final int textWatcher = 2131231397;
        public static final int onAttachStateChangeListener = 2131231218;
        public static final int onDateChanged = 2131231219;

        private id() {
        }
    }


    public static final class integer {

        public static final int orientation_bl_tr = 2131296272;
        public static final int orientation_left_right = 2131296275;
        public static final int gradientType_linear = 2131296264;
        public static final int orientation_br_tl = 2131296274;
        public static final int orientation_bottom_top = 2131296273;
        public static final int orientation_right_left = 2131296276;
        public static final int shapeMode_rectangle = 2131296282;
        public static final int gradientType_sweep = 2131296266;
        public static final int orientation_top_bottom = 2131296278;
        public static final int shapeMode_oval = 2131296281;
        public static final int orientation_tl_br = 2131296277;
        public static final int orientation_tr_bl = 2131296279;
        public static final int shapeMode_line = 2131296280;
        public static final int gradientType_radial = 2131296265;

        private integer() {
        }
    }
}
