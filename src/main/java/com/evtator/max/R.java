package com.evtator.max;

/** Resource ids of this package, one nested class per resource type. */
public final class R {
    /**
     * Holds the generated integer IDs for drawable resources in the com.evtator.max package. Code passes
     * these to the Android resource APIs instead of file names. Every field is a static final int
     * initialised with a literal, so it is a compile-time constant. Java copies such constants into
     * each class that reads them when that class is compiled. Changing a value here therefore has no
     * effect on classes already compiled against the old value. The table and its callers must be
     * rebuilt together, or a caller can end up loading the wrong drawable.
     */
    public static final class drawable {
        /**
         * Each ID follows the Android resource layout 0xPPTTEEEE: package byte, type byte, then a
         * 16-bit entry index. For 0x7f080014, the package is 0x7f, which is the application's own
         * package. The type is 0x08, which is the type this table lists. The entry index is 0x0014,
         * which is 20. Every field in this class shares the 0x7f08 prefix, so only the low 16 bits
         * tell them apart. Fields are in alphabetical order by name, and the values rise in the same
         * order. Nothing here depends on that order beyond making a lookup by eye easier.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080014;
        public static final int abc_action_bar_item_background_material = 0x7f080015;
        public static final int abc_btn_borderless_material = 0x7f080016;
        public static final int abc_btn_check_material = 0x7f080017;
        public static final int abc_btn_check_material_anim = 0x7f080018;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080019;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08001a;
        public static final int abc_btn_colored_material = 0x7f08001b;
        public static final int abc_btn_default_mtrl_shape = 0x7f08001c;
        public static final int abc_btn_radio_material = 0x7f08001d;
        public static final int abc_btn_radio_material_anim = 0x7f08001e;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001f;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080020;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080021;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080022;
        public static final int abc_cab_background_internal_bg = 0x7f080023;
        public static final int abc_cab_background_top_material = 0x7f080024;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f080025;
        public static final int abc_control_background_material = 0x7f080026;
        public static final int abc_dialog_material_background = 0x7f080027;
        public static final int abc_edit_text_material = 0x7f080028;
        public static final int abc_ic_ab_back_material = 0x7f080029;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08002a;
        public static final int abc_ic_clear_material = 0x7f08002b;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08002c;
        public static final int abc_ic_go_search_api_material = 0x7f08002d;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08002e;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002f;
        public static final int abc_ic_menu_overflow_material = 0x7f080030;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080031;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080032;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080033;
        public static final int abc_ic_search_api_material = 0x7f080034;
        public static final int abc_ic_star_black_16dp = 0x7f080035;
        public static final int abc_ic_star_black_36dp = 0x7f080036;
        public static final int abc_ic_star_black_48dp = 0x7f080037;
        public static final int abc_ic_star_half_black_16dp = 0x7f080038;
        public static final int abc_ic_star_half_black_36dp = 0x7f080039;
        public static final int abc_ic_star_half_black_48dp = 0x7f08003a;
        public static final int abc_ic_voice_search_api_material = 0x7f08003b;
        public static final int abc_item_background_holo_dark = 0x7f08003c;
        public static final int abc_item_background_holo_light = 0x7f08003d;
        public static final int abc_list_divider_material = 0x7f08003e;
        public static final int abc_list_divider_mtrl_alpha = 0x7f08003f;
        public static final int abc_list_focused_holo = 0x7f080040;
        public static final int abc_list_longpressed_holo = 0x7f080041;
        public static final int abc_list_pressed_holo_dark = 0x7f080042;
        public static final int abc_list_pressed_holo_light = 0x7f080043;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080044;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080045;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080046;
        public static final int abc_list_selector_disabled_holo_light = 0x7f080047;
        public static final int abc_list_selector_holo_dark = 0x7f080048;
        public static final int abc_list_selector_holo_light = 0x7f080049;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08004a;
        public static final int abc_popup_background_mtrl_mult = 0x7f08004b;
        public static final int abc_ratingbar_indicator_material = 0x7f08004c;
        public static final int abc_ratingbar_material = 0x7f08004d;
        public static final int abc_ratingbar_small_material = 0x7f08004e;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004f;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080050;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080051;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080052;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080053;
        public static final int abc_seekbar_thumb_material = 0x7f080054;
        public static final int abc_seekbar_tick_mark_material = 0x7f080055;
        public static final int abc_seekbar_track_material = 0x7f080056;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080057;
        public static final int abc_spinner_textfield_background_material = 0x7f080058;
        public static final int abc_switch_thumb_material = 0x7f080059;
        public static final int abc_switch_track_mtrl_alpha = 0x7f08005a;
        public static final int abc_tab_indicator_material = 0x7f08005b;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08005c;
        public static final int abc_text_cursor_material = 0x7f08005d;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08005e;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f08005f;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080060;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080061;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080062;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f080063;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080064;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080065;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080066;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080067;
        public static final int abc_textfield_search_material = 0x7f080068;
        /**
         * The next ID is 0x7f08006b, not 0x7f08006a. The entry indices in this table are not
         * contiguous. Code must never work out one drawable's ID by adding an offset to another's.
         * Each resource has to be referenced through its own field.
         */
        public static final int abc_vector_test = 0x7f080069;
        public static final int applovin_ic_check_mark = 0x7f08006b;
        public static final int applovin_ic_disclosure_arrow = 0x7f08006c;
        public static final int applovin_ic_mediation_adcolony_network = 0x7f08006d;
        public static final int applovin_ic_mediation_admob_network = 0x7f08006e;
        public static final int applovin_ic_mediation_amazon_network = 0x7f08006f;
        public static final int applovin_ic_mediation_applovin_network = 0x7f080070;
        public static final int applovin_ic_mediation_chartboost_network = 0x7f080071;
        public static final int applovin_ic_mediation_facebook_mediate = 0x7f080072;
        public static final int applovin_ic_mediation_fyber_network = 0x7f080073;
        public static final int applovin_ic_mediation_google_ad_manager_network = 0x7f080074;
        public static final int applovin_ic_mediation_inmobi_network = 0x7f080075;
        public static final int applovin_ic_mediation_ironsource_network = 0x7f080076;
        public static final int applovin_ic_mediation_maio_network = 0x7f080077;
        public static final int applovin_ic_mediation_mintegral_network = 0x7f080078;
        public static final int applovin_ic_mediation_mytarget_network = 0x7f080079;
        public static final int applovin_ic_mediation_nend_network = 0x7f08007a;
        public static final int applovin_ic_mediation_ogury_presage_network = 0x7f08007b;
        public static final int applovin_ic_mediation_pangle_network = 0x7f08007c;
        public static final int applovin_ic_mediation_placeholder_network = 0x7f08007d;
        public static final int applovin_ic_mediation_smaato_network = 0x7f08007e;
        public static final int applovin_ic_mediation_tapjoy_network = 0x7f08007f;
        public static final int applovin_ic_mediation_tiktok_network = 0x7f080080;
        public static final int applovin_ic_mediation_unity_network = 0x7f080081;
        public static final int applovin_ic_mediation_verizon_network = 0x7f080082;
        public static final int applovin_ic_mediation_vungle_network = 0x7f080083;
        public static final int applovin_ic_mediation_yandex_network = 0x7f080084;
        public static final int applovin_ic_x_mark = 0x7f080085;
        /**
         * The values jump from 0x7f080085 to 0x7f08008a here. The indices skipped between the prefix
         * groups are not fields of this class. Looking up a skipped ID through this table finds
         * nothing, so any reverse mapping from an int back to a name must allow for a missing entry.
         */
        public static final int bg_ad_default = 0x7f08008a;
        public static final int bg_cancel_btn = 0x7f080090;
        public static final int bg_confirm_btn = 0x7f08009f;
        public static final int bg_confirm_cancel = 0x7f0800a0;
        public static final int bg_loading_dialog = 0x7f0800ae;
        public static final int bg_toast_tips = 0x7f0800c5;
        public static final int btn_checkbox_checked_mtrl = 0x7f0800cc;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800cd;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f0800ce;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800cf;
        public static final int btn_radio_off_mtrl = 0x7f0800d1;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800d2;
        public static final int btn_radio_on_mtrl = 0x7f0800d3;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800d4;
        /**
         * Values jump again, from 0x7f0800d4 to 0x7f0800f2. This is the same rule as above: an ID
         * between two listed fields is not guaranteed to name any drawable in this table.
         */
        public static final int common_full_open_on_phone = 0x7f0800f2;
        public static final int common_google_signin_btn_icon_dark = 0x7f0800f3;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800f4;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800f5;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800f6;
        public static final int common_google_signin_btn_icon_disabled = 0x7f0800f7;
        public static final int common_google_signin_btn_icon_light = 0x7f0800f8;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0800f9;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0800fa;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800fb;
        public static final int common_google_signin_btn_text_dark = 0x7f0800fc;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0800fd;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0800fe;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800ff;
        public static final int common_google_signin_btn_text_disabled = 0x7f080100;
        public static final int common_google_signin_btn_text_light = 0x7f080101;
        public static final int common_google_signin_btn_text_light_focused = 0x7f080102;
        public static final int common_google_signin_btn_text_light_normal = 0x7f080103;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f080104;
        public static final int googleg_disabled_color_18 = 0x7f08010c;
        public static final int googleg_standard_color_18 = 0x7f08010d;
        /**
         * Values jump from 0x7f08010d to 0x7f080127. Like every field here, these entries belong to
         * the same 0x7f package, whatever their name prefix. A name prefix does not put a drawable in
         * a separate ID range, so IDs cannot be filtered by range to pick out one prefix group.
         */
        public static final int mintegral_banner_close = 0x7f080127;
        public static final int mintegral_close = 0x7f080128;
        public static final int mintegral_close_background = 0x7f080129;
        public static final int mintegral_cm_backward = 0x7f08012a;
        public static final int mintegral_cm_backward_disabled = 0x7f08012b;
        public static final int mintegral_cm_backward_nor = 0x7f08012c;
        public static final int mintegral_cm_backward_selected = 0x7f08012d;
        public static final int mintegral_cm_end_animation = 0x7f08012e;
        public static final int mintegral_cm_exits = 0x7f08012f;
        public static final int mintegral_cm_exits_nor = 0x7f080130;
        public static final int mintegral_cm_exits_selected = 0x7f080131;
        public static final int mintegral_cm_forward = 0x7f080132;
        public static final int mintegral_cm_forward_disabled = 0x7f080133;
        public static final int mintegral_cm_forward_nor = 0x7f080134;
        public static final int mintegral_cm_forward_selected = 0x7f080135;
        public static final int mintegral_cm_head = 0x7f080136;
        public static final int mintegral_cm_highlight = 0x7f080137;
        public static final int mintegral_cm_progress = 0x7f080138;
        public static final int mintegral_cm_refresh = 0x7f080139;
        public static final int mintegral_cm_refresh_nor = 0x7f08013a;
        public static final int mintegral_cm_refresh_selected = 0x7f08013b;
        public static final int mintegral_cm_tail = 0x7f08013c;
        public static final int mintegral_interstitial_close = 0x7f08013d;
        public static final int mintegral_interstitial_over = 0x7f08013e;
        public static final int mintegral_loading_bg = 0x7f08013f;
        public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 0x7f080140;
        public static final int mintegral_reward_close = 0x7f080141;
        public static final int mintegral_reward_close_ec = 0x7f080142;
        public static final int mintegral_reward_end_close_shape_oval = 0x7f080143;
        public static final int mintegral_reward_end_land_shape = 0x7f080144;
        public static final int mintegral_reward_end_pager_logo = 0x7f080145;
        public static final int mintegral_reward_end_shape_oval = 0x7f080146;
        public static final int mintegral_reward_flag_cn = 0x7f080147;
        public static final int mintegral_reward_flag_en = 0x7f080148;
        public static final int mintegral_reward_notice = 0x7f080149;
        public static final int mintegral_reward_shape_end_pager = 0x7f08014a;
        public static final int mintegral_reward_shape_progress = 0x7f08014b;
        public static final int mintegral_reward_sound_close = 0x7f08014c;
        public static final int mintegral_reward_sound_open = 0x7f08014d;
        public static final int mintegral_reward_user = 0x7f08014e;
        public static final int mintegral_reward_vast_end_close = 0x7f08014f;
        public static final int mintegral_reward_vast_end_ok = 0x7f080150;
        public static final int mintegral_video_common_alertview_bg = 0x7f080151;
        public static final int mintegral_video_common_alertview_cancel_bg = 0x7f080152;
        public static final int mintegral_video_common_alertview_cancel_bg_nor = 0x7f080153;
        public static final int mintegral_video_common_alertview_cancel_bg_pressed = 0x7f080154;
        public static final int mintegral_video_common_alertview_confirm_bg = 0x7f080155;
        public static final int mintegral_video_common_alertview_confirm_bg_nor = 0x7f080156;
        public static final int mintegral_video_common_alertview_confirm_bg_pressed = 0x7f080157;
        public static final int mintegral_video_common_full_star = 0x7f080158;
        public static final int mintegral_video_common_full_while_star = 0x7f080159;
        public static final int mintegral_video_common_half_star = 0x7f08015a;
        /**
         * Values jump from 0x7f08015a to 0x7f080160. mute_to_unmute and unmute_to_mute are separate
         * entries with different IDs, 0x7f080160 and 0x7f08017b. Swapping which one is used swaps
         * which drawable is shown.
         */
        public static final int mute_to_unmute = 0x7f080160;
        public static final int notification_action_background = 0x7f080163;
        public static final int notification_bg = 0x7f080164;
        public static final int notification_bg_low = 0x7f080165;
        public static final int notification_bg_low_normal = 0x7f080166;
        public static final int notification_bg_low_pressed = 0x7f080167;
        public static final int notification_bg_normal = 0x7f080168;
        public static final int notification_bg_normal_pressed = 0x7f080169;
        public static final int notification_icon_background = 0x7f08016a;
        public static final int notification_template_icon_bg = 0x7f08016b;
        public static final int notification_template_icon_low_bg = 0x7f08016c;
        public static final int notification_tile_bg = 0x7f08016d;
        public static final int notify_panel_notification_icon_bg = 0x7f08016e;
        /**
         * Values jump from 0x7f08016e to 0x7f080174. rounded_button and rounded_text_view_border sit
         * next to each other as 0x7f080174 and 0x7f080175.
         */
        public static final int rounded_button = 0x7f080174;
        public static final int rounded_text_view_border = 0x7f080175;
        /**
         * The last fields run up to 0x7f08017b. That is entry index 0x017b, which is 379, well within
         * the 16-bit entry range of 0 to 65535.
         */
        public static final int tooltip_frame_dark = 0x7f080179;
        public static final int tooltip_frame_light = 0x7f08017a;
        public static final int unmute_to_mute = 0x7f08017b;

        /**
         * This class carries no instance state, since every member is static. An instance created
         * through this public constructor adds nothing over using the fields directly on the class.
         */
        public drawable() {
        }
    }

    /** Ids of the other resource types this package uses, pinned in res/values/public.xml. */
    public static final class id {
        public static final int btn_cancel = 2131296383;
        public static final int btn_confirm = 2131296384;
        public static final int cl_confirm = 2131296429;
        public static final int donut_progress = 2131296476;
        public static final int fl_toast_container = 2131296530;
        public static final int layout_loading = 2131296639;
        public static final int txt_content = 2131297013;
        public static final int txt_count_down = 2131297014;
        public static final int txt_loading_tips = 2131297024;
        public static final int view_loading = 2131297073;
    }

    public static final class layout {
        public static final int activity_max_interstitial_ad = 2131492912;
        public static final int activity_max_video_ad = 2131492913;
        public static final int layout_max_ad_loading = 2131493002;
        public static final int view_default_mrec = 2131493033;
        public static final int view_max_banner_loading = 2131493035;
        public static final int view_max_toast_tips = 2131493036;
    }

    public static final class mipmap {
        public static final int loading = 2131558564;
    }
}
