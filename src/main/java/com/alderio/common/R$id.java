package com.alderio.common;

/**
 * Constant ids for the view and attribute-value names of this package, one int per name, resolved
 * at run time through the app's compiled resource table. Each value must match the entry that
 * table holds for the same name. A number changed only here makes every lookup through it reach a
 * different resource, or none. Because the fields are static final ints with constant
 * initialisers, Java inlines them into any class compiled against them. A class built against an
 * older value keeps that older value until it is recompiled. Every value has the layout
 * 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. For example, 2131296259 is
 * 0x7F090003: package 0x7F, type 0x09 (shared by every field here), entry 3. The last field,
 * 2131297089, is 0x7F090341. No field is 0, which the platform reserves for "no resource", so a
 * lookup yielding 0 never refers to anything listed here.
 */
public final class R$id {
    /**
     * Names are sorted by character code, not case-insensitively, so the capitalised names come
     * before every lowercase one. A new name cannot be placed by reading order alone.
     */
    public static final int FixedBehind = 2131296259;
    public static final int FixedFront = 2131296260;
    public static final int MatchLayout = 2131296262;
    public static final int Scale = 2131296265;
    public static final int Translate = 2131296266;
    public static final int accessibility_action_clickable_span = 2131296267;
    /**
     * The custom-action ids run in string order of their names, not numeric order: _0, _1, _10
     * through _19, _2, _20 and so on. Adding an index to the _0 id does not give the id for that
     * index. 2131296268 + 2 is 2131296270, which is _10, not _2 (_2 is 2131296280). Pick each
     * constant by name.
     */
    public static final int accessibility_custom_action_0 = 2131296268;
    public static final int accessibility_custom_action_1 = 2131296269;
    public static final int accessibility_custom_action_10 = 2131296270;
    public static final int accessibility_custom_action_11 = 2131296271;
    public static final int accessibility_custom_action_12 = 2131296272;
    public static final int accessibility_custom_action_13 = 2131296273;
    public static final int accessibility_custom_action_14 = 2131296274;
    public static final int accessibility_custom_action_15 = 2131296275;
    public static final int accessibility_custom_action_16 = 2131296276;
    public static final int accessibility_custom_action_17 = 2131296277;
    public static final int accessibility_custom_action_18 = 2131296278;
    public static final int accessibility_custom_action_19 = 2131296279;
    public static final int accessibility_custom_action_2 = 2131296280;
    public static final int accessibility_custom_action_20 = 2131296281;
    public static final int accessibility_custom_action_21 = 2131296282;
    public static final int accessibility_custom_action_22 = 2131296283;
    public static final int accessibility_custom_action_23 = 2131296284;
    public static final int accessibility_custom_action_24 = 2131296285;
    public static final int accessibility_custom_action_25 = 2131296286;
    public static final int accessibility_custom_action_26 = 2131296287;
    public static final int accessibility_custom_action_27 = 2131296288;
    public static final int accessibility_custom_action_28 = 2131296289;
    public static final int accessibility_custom_action_29 = 2131296290;
    public static final int accessibility_custom_action_3 = 2131296291;
    public static final int accessibility_custom_action_30 = 2131296292;
    public static final int accessibility_custom_action_31 = 2131296293;
    public static final int accessibility_custom_action_4 = 2131296294;
    public static final int accessibility_custom_action_5 = 2131296295;
    public static final int accessibility_custom_action_6 = 2131296296;
    public static final int accessibility_custom_action_7 = 2131296297;
    public static final int accessibility_custom_action_8 = 2131296298;
    public static final int accessibility_custom_action_9 = 2131296299;
    /**
     * Values are not contiguous. This entry jumps from 2131296299 to 2131296306, and gaps recur
     * all through the list. No id can be derived from a neighbour by adding an offset, and the
     * range between the first and last value is not a complete set of these names.
     */
    public static final int action0 = 2131296306;
    public static final int action_bar = 2131296307;
    public static final int action_bar_activity_content = 2131296308;
    public static final int action_bar_container = 2131296309;
    public static final int action_bar_root = 2131296310;
    public static final int action_bar_spinner = 2131296311;
    public static final int action_bar_subtitle = 2131296312;
    public static final int action_bar_title = 2131296313;
    public static final int action_container = 2131296314;
    public static final int action_context_bar = 2131296315;
    public static final int action_divider = 2131296316;
    public static final int action_image = 2131296317;
    public static final int action_menu_divider = 2131296318;
    public static final int action_menu_presenter = 2131296319;
    public static final int action_mode_bar = 2131296320;
    public static final int action_mode_bar_stub = 2131296321;
    public static final int action_mode_close_button = 2131296322;
    public static final int action_text = 2131296323;
    public static final int actions = 2131296324;
    public static final int activity_chooser_view_content = 2131296325;
    public static final int add = 2131296332;
    public static final int adjust_height = 2131296333;
    public static final int adjust_width = 2131296334;
    public static final int alertTitle = 2131296335;
    public static final int all = 2131296336;
    public static final int alphabet = 2131296337;
    public static final int alwaysHide = 2131296339;
    public static final int alwaysShow = 2131296340;
    public static final int alwaysShowAfterTouch = 2131296341;
    public static final int any = 2131296351;
    public static final int async = 2131296352;
    public static final int attachPopupContainer = 2131296353;
    public static final int auto = 2131296354;
    public static final int automatic = 2131296355;
    public static final int bannerContainer = 2131296356;
    public static final int bannerDefaultImage = 2131296357;
    public static final int bannerTitle = 2131296358;
    public static final int bannerViewPager = 2131296359;
    public static final int blocking = 2131296367;
    public static final int bottom = 2131296368;
    public static final int bottomPopupContainer = 2131296371;
    public static final int browser_actions_header_text = 2131296375;
    public static final int browser_actions_menu_item_icon = 2131296376;
    public static final int browser_actions_menu_item_text = 2131296377;
    public static final int browser_actions_menu_items = 2131296378;
    public static final int browser_actions_menu_view = 2131296379;
    public static final int buttonPanel = 2131296400;
    public static final int cancel_action = 2131296402;
    public static final int center = 2131296408;
    /**
     * centerCrop and center_crop, further down, are separate ids with separate values (2131296409
     * and 2131296415). The same holds for centerInside and center_inside and for the fitX / fit_x
     * pairs. Comparing an id from one spelling with the constant of the other never matches.
     */
    public static final int centerCrop = 2131296409;
    public static final int centerInside = 2131296411;
    public static final int centerPopupContainer = 2131296413;
    public static final int center_crop = 2131296415;
    public static final int center_inside = 2131296417;
    public static final int check_view = 2131296423;
    public static final int checkbox = 2131296424;
    public static final int checked = 2131296425;
    public static final int chronometer = 2131296426;
    public static final int circleIndicator = 2131296427;
    public static final int circular_bubble = 2131296428;
    public static final int contact = 2131296446;
    public static final int container = 2131296447;
    public static final int content = 2131296449;
    public static final int contentPanel = 2131296450;
    public static final int contentWeb = 2131296451;
    public static final int coordinator = 2131296453;
    public static final int custom = 2131296454;
    public static final int customPanel = 2131296455;
    public static final int dark = 2131296456;
    public static final int date = 2131296457;
    public static final int decor_content_parent = 2131296458;
    public static final int default_activity_button = 2131296459;
    public static final int demote_common_words = 2131296460;
    public static final int demote_rfc822_hostnames = 2131296461;
    public static final int design_bottom_sheet = 2131296463;
    public static final int design_menu_item_action_area = 2131296464;
    public static final int design_menu_item_action_area_stub = 2131296465;
    public static final int design_menu_item_text = 2131296466;
    public static final int design_navigation_view = 2131296467;
    public static final int dialog_button = 2131296470;
    public static final int divider = 2131296475;
    public static final int down = 2131296481;
    public static final int drawerContentContainer = 2131296483;
    public static final int drawerLayout = 2131296484;
    public static final int edit_query = 2131296487;
    public static final int edt_gaid = 2131296491;
    public static final int email = 2131296493;
    public static final int end = 2131296497;
    public static final int end_padder = 2131296498;
    public static final int et_input = 2131296501;
    public static final int expand_activities_button = 2131296504;
    public static final int expanded_menu = 2131296505;
    public static final int fill = 2131296511;
    /**
     * fill_parent and match_parent are distinct constants here (2131296513 and 2131296676). A
     * check against one does not accept the other.
     */
    public static final int fill_parent = 2131296513;
    public static final int filled = 2131296515;
    public static final int fitBottomStart = 2131296518;
    public static final int fitCenter = 2131296519;
    public static final int fitEnd = 2131296520;
    public static final int fitStart = 2131296521;
    /**
     * fitXY (2131296522) and fit_xy (2131296526) differ by four, with fit_center, fit_end and
     * fit_start between them, so neither can stand for the other.
     */
    public static final int fitXY = 2131296522;
    public static final int fit_center = 2131296523;
    public static final int fit_end = 2131296524;
    public static final int fit_start = 2131296525;
    public static final int fit_xy = 2131296526;
    public static final int fixed = 2131296527;
    public static final int floating_ad_container = 2131296532;
    public static final int floating_ad_top_container = 2131296533;
    public static final int focusCrop = 2131296534;
    public static final int forever = 2131296535;
    public static final int ghost_view = 2131296536;
    public static final int gone = 2131296537;
    public static final int group_divider = 2131296540;
    public static final int hardware = 2131296544;
    public static final int home = 2131296545;
    public static final int html = 2131296548;
    public static final int icon = 2131296550;
    public static final int icon_group = 2131296552;
    public static final int icon_only = 2131296553;
    public static final int icon_uri = 2131296554;
    public static final int image = 2131296556;
    public static final int img = 2131296558;
    public static final int imgRe = 2131296561;
    public static final int img_animation = 2131296563;
    public static final int img_err_back = 2131296571;
    public static final int immersion_fits_layout_overlap = 2131296593;
    public static final int immersion_navigation_bar_view = 2131296594;
    public static final int immersion_status_bar_view = 2131296595;
    public static final int index_entity_types = 2131296597;
    public static final int indicatorInside = 2131296598;
    public static final int indicator_arrow = 2131296599;
    public static final int indicator_container = 2131296600;
    public static final int info = 2131296601;
    public static final int instant_message = 2131296604;
    public static final int intent_action = 2131296605;
    public static final int intent_activity = 2131296606;
    public static final int intent_data = 2131296607;
    public static final int intent_data_id = 2131296608;
    public static final int intent_extra_data = 2131296609;
    public static final int invisible = 2131296612;
    public static final int isb_progress = 2131296613;
    public static final int italic = 2131296614;
    public static final int item_touch_helper_previous_elevation = 2131296616;
    public static final int ivBack = 2131296617;
    public static final int ivClose = 2131296618;
    public static final int ivErrorIcon = 2131296619;
    public static final int ivTopIv = 2131296620;
    public static final int iv_image = 2131296621;
    public static final int labeled = 2131296624;
    public static final int largeLabel = 2131296630;
    public static final int large_icon_uri = 2131296631;
    public static final int layout_err = 2131296638;
    public static final int left = 2131296640;
    public static final int light = 2131296644;
    public static final int line1 = 2131296645;
    public static final int line3 = 2131296646;
    public static final int listMode = 2131296648;
    public static final int list_item = 2131296651;
    public static final int list_urls = 2131296655;
    public static final int llLoad = 2131296657;
    public static final int ll_bg = 2131296658;
    public static final int ll_content = 2131296659;
    public static final int lottie_layer_name = 2131296670;
    public static final int lottie_view = 2131296671;
    public static final int mainLayout = 2131296672;
    public static final int mainLayouts = 2131296673;
    public static final int masked = 2131296674;
    public static final int match_global_nicknames = 2131296675;
    public static final int match_parent = 2131296676;
    public static final int matrix = 2131296677;
    public static final int media_actions = 2131296681;
    public static final int message = 2131296682;
    public static final int mini = 2131296685;
    public static final int monospace = 2131296744;
    public static final int mtrl_child_content_container = 2131296748;
    public static final int mtrl_internal_children_alpha_tag = 2131296749;
    public static final int multiply = 2131296750;
    public static final int navigation_header_container = 2131296767;
    public static final int none = 2131296771;
    public static final int normal = 2131296772;
    public static final int notiBtn = 2131296773;
    public static final int notiIcon = 2131296774;
    public static final int notification_background = 2131296775;
    public static final int notification_main_column = 2131296776;
    public static final int notification_main_column_container = 2131296777;
    public static final int numIndicator = 2131296778;
    public static final int numIndicatorInside = 2131296779;
    public static final int number = 2131296780;
    public static final int off = 2131296781;
    public static final int omnibox_title_section = 2131296783;
    public static final int omnibox_url_section = 2131296784;
    public static final int on = 2131296785;
    public static final int other = 2131296787;
    public static final int outline = 2131296788;
    public static final int oval = 2131296789;
    public static final int packed = 2131296790;
    public static final int pager = 2131296792;
    public static final int parallax = 2131296793;
    public static final int parent = 2131296794;
    public static final int parentPanel = 2131296795;
    public static final int parent_matrix = 2131296796;
    public static final int pb_bg = 2131296797;
    public static final int percent = 2131296800;
    public static final int photoViewContainer = 2131296801;
    public static final int pin = 2131296802;
    public static final int placeholderView = 2131296803;
    public static final int plain = 2131296804;
    public static final int popCancel = 2131296806;
    public static final int progress_circular = 2131296811;
    public static final int progress_horizontal = 2131296812;
    public static final int qjpBannerView = 2131296813;
    public static final int radio = 2131296817;
    public static final int range = 2131296818;
    public static final int rectangle = 2131296821;
    public static final int recyclerView = 2131296822;
    public static final int restart = 2131296824;
    public static final int reverse = 2131296825;
    public static final int rfc822 = 2131296831;
    public static final int right = 2131296832;
    public static final int right_icon = 2131296834;
    public static final int right_side = 2131296835;
    public static final int rootView = 2131296838;
    public static final int rounded_rectangle = 2131296839;
    public static final int sans = 2131296845;
    public static final int save_image_matrix = 2131296846;
    public static final int save_non_transition_alpha = 2131296847;
    public static final int save_scale_type = 2131296848;
    public static final int screen = 2131296851;
    public static final int scrollIndicatorDown = 2131296853;
    public static final int scrollIndicatorUp = 2131296854;
    public static final int scrollView = 2131296855;
    public static final int scrollable = 2131296857;
    public static final int search_badge = 2131296858;
    public static final int search_bar = 2131296859;
    public static final int search_button = 2131296860;
    public static final int search_close_btn = 2131296861;
    public static final int search_edit_frame = 2131296862;
    public static final int search_go_btn = 2131296863;
    public static final int search_mag_icon = 2131296864;
    public static final int search_plate = 2131296865;
    public static final int search_src_text = 2131296866;
    public static final int search_voice_btn = 2131296867;
    public static final int select_dialog_listview = 2131296868;
    public static final int selected = 2131296869;
    public static final int serif = 2131296870;
    public static final int settingNotifi = 2131296873;
    public static final int shortcut = 2131296874;
    public static final int showWhenTouch = 2131296878;
    public static final int single = 2131296880;
    public static final int smallLabel = 2131296882;
    public static final int snackbar_action = 2131296883;
    public static final int snackbar_text = 2131296884;
    public static final int software = 2131296887;
    public static final int spacer = 2131296897;
    public static final int split_action_bar = 2131296899;
    public static final int spread = 2131296900;
    public static final int spread_inside = 2131296901;
    public static final int square = 2131296902;
    public static final int src_atop = 2131296903;
    public static final int src_in = 2131296904;
    public static final int src_over = 2131296905;
    public static final int srl_classics_arrow = 2131296906;
    public static final int srl_classics_progress = 2131296907;
    public static final int srl_classics_title = 2131296908;
    public static final int srl_tag = 2131296909;
    public static final int standard = 2131296910;
    public static final int start = 2131296911;
    public static final int status_bar_latest_event_content = 2131296912;
    public static final int stereo_view = 2131296913;
    public static final int stretch = 2131296914;
    public static final int submenuarrow = 2131296915;
    public static final int submit_area = 2131296916;
    public static final int swipe = 2131296917;
    public static final int tabMode = 2131296918;
    public static final int tag_accessibility_actions = 2131296919;
    public static final int tag_accessibility_clickable_spans = 2131296920;
    public static final int tag_accessibility_heading = 2131296921;
    public static final int tag_accessibility_pane_title = 2131296922;
    public static final int tag_screen_reader_focusable = 2131296923;
    public static final int tag_transition_group = 2131296924;
    public static final int tag_unhandled_key_event_manager = 2131296925;
    public static final int tag_unhandled_key_listeners = 2131296926;
    public static final int text = 2131296930;
    public static final int text1 = 2131296931;
    public static final int text2 = 2131296932;
    public static final int textSpacerNoButtons = 2131296933;
    public static final int textSpacerNoTitle = 2131296934;
    public static final int text_input_password_toggle = 2131296937;
    public static final int textinput_counter = 2131296938;
    public static final int textinput_error = 2131296939;
    public static final int textinput_helper_text = 2131296940;
    public static final int thing_proto = 2131296941;
    public static final int time = 2131296942;
    public static final int title = 2131296944;
    public static final int titleBar = 2131296945;
    public static final int titleBg = 2131296946;
    public static final int titleDividerNoCustom = 2131296947;
    public static final int titleView = 2131296948;
    public static final int title_template = 2131296951;
    public static final int toast_content = 2131296954;
    public static final int top = 2131296955;
    public static final int topLayout = 2131296959;
    public static final int topPanel = 2131296960;
    public static final int touch_outside = 2131296962;
    public static final int transition_current_scene = 2131296963;
    public static final int transition_layout_save = 2131296964;
    public static final int transition_position = 2131296965;
    public static final int transition_scene_layoutid_cache = 2131296966;
    public static final int transition_transform = 2131296967;
    public static final int tvErrorMsg = 2131296973;
    public static final int tvErrorTry = 2131296974;
    public static final int tvGongliTitle = 2131296975;
    public static final int tvKcalTitle = 2131296976;
    public static final int tvRight = 2131296981;
    public static final int tvStepNum = 2131296983;
    public static final int tvStepTitle = 2131296984;
    public static final int tvStepUnit = 2131296985;
    public static final int tvTitle = 2131296986;
    public static final int tvUpdateBtn = 2131296987;
    public static final int tvUpdateTip = 2131296988;
    public static final int tvUpdateTitle = 2131296989;
    public static final int tvWarningBtn = 2131296990;
    public static final int tvWarningTip = 2131296991;
    public static final int tv_cancel = 2131296992;
    public static final int tv_confirm = 2131296993;
    public static final int tv_content = 2131296994;
    public static final int tv_pager_indicator = 2131296997;
    public static final int tv_save = 2131296998;
    public static final int tv_text = 2131296999;
    public static final int tv_tinted_spinner = 2131297000;
    public static final int tv_title = 2131297001;
    public static final int txtName = 2131297004;
    public static final int txt_cancel = 2131297007;
    public static final int txt_complete = 2131297010;
    public static final int txt_cur = 2131297019;
    public static final int txt_name = 2131297027;
    public static final int txt_title = 2131297041;
    public static final int txt_url = 2131297042;
    public static final int unchecked = 2131297054;
    public static final int uniform = 2131297055;
    public static final int unlabeled = 2131297058;
    public static final int up = 2131297059;
    public static final int url = 2131297060;
    public static final int videoContainer = 2131297067;
    public static final int view_bg = 2131297069;
    public static final int view_loading = 2131297073;
    public static final int view_loop = 2131297074;
    public static final int view_offset_helper = 2131297076;
    public static final int view_progress = 2131297079;
    public static final int visible = 2131297081;
    public static final int wide = 2131297085;
    public static final int wrap = 2131297087;
    public static final int wrap_content = 2131297088;
    public static final int xpopup_divider = 2131297089;
}
