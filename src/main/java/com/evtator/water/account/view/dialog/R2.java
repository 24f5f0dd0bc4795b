package com.evtator.water.account.view.dialog;

/** ButterKnife's R2 for this package: each id equals its R.id value (pinned in res/values/public.xml). */
public final class R2 {
    public static final class id {
        public static final int btn_ok = 2131296391;
        public static final int cbkg = 2131296405;
        public static final int cblbs = 2131296406;
        public static final int et_kg = 2131296502;
        public static final int img_close = 2131296566;
        public static final int layout_center = 2131296636;
        public static final int layout_unit = 2131297090;
        public static final int left_tv = 2131296641;
        public static final int right_tv = 2131296836;
        public static final int seekBar = 2131297091;
        public static final int seekbar_target = 2131297092;
        public static final int target_water = 2131296927;
        public static final int target_water_layout = 2131296928;
        public static final int txt_user_body_label = 2131297043;
    }
}
