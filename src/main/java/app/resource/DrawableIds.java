/*
 * Holds a flat table of named int constants with no methods and no instance state, so callers
 * simply read the static fields by name. Field names appear in ascending character-code order and
 * values rise strictly in that same order, which keeps every value distinct, yet many numbers
 * between neighbours are skipped, so no value can be reached by counting from another across a
 * gap. Most fields are compile-time constants that javac copies into each class that reads them,
 * so a changed value reaches those classes only when they are recompiled. The three fields left
 * without an initializer are set in the static block at the end and are instead read from this
 * class at run time, which first triggers its initialization.
 */
package app.resource;

/**
 * Final, so it cannot be subclassed; since no constructor is written, Java supplies a public
 * no-argument one, so an instance can be created but holds nothing, as every member is static.
 */
public final class DrawableIds {
    /**
     * Lowest value in the table at 2131230738; this entry and the 85 below it, through
     * abc_vector_test at 2131230823, fill 86 consecutive numbers with none skipped.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230738;
    public static final int abc_action_bar_item_background_material = 2131230739;
    public static final int abc_btn_borderless_material = 2131230740;
    public static final int abc_btn_check_material = 2131230741;
    public static final int abc_btn_check_material_anim = 2131230742;
    /**
     * These two names end in 000 and 015 yet hold adjacent values 2131230743 and 2131230744, so a
     * numeric suffix in a name says nothing about the spacing of values; the same holds for the
     * 00001/00012 pair and the 000/005 pair further down.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230743;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230744;
    public static final int abc_btn_colored_material = 2131230745;
    public static final int abc_btn_default_mtrl_shape = 2131230746;
    public static final int abc_btn_radio_material = 2131230747;
    public static final int abc_btn_radio_material_anim = 2131230748;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230749;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230750;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230751;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230752;
    public static final int abc_cab_background_internal_bg = 2131230753;
    public static final int abc_cab_background_top_material = 2131230754;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230755;
    public static final int abc_control_background_material = 2131230756;
    public static final int abc_dialog_material_background = 2131230757;
    public static final int abc_edit_text_material = 2131230758;
    public static final int abc_ic_ab_back_material = 2131230759;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230760;
    public static final int abc_ic_clear_material = 2131230761;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230762;
    public static final int abc_ic_go_search_api_material = 2131230763;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230764;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230765;
    public static final int abc_ic_menu_overflow_material = 2131230766;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230767;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230768;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230769;
    public static final int abc_ic_search_api_material = 2131230770;
    public static final int abc_ic_star_black_16dp = 2131230771;
    public static final int abc_ic_star_black_36dp = 2131230772;
    public static final int abc_ic_star_black_48dp = 2131230773;
    public static final int abc_ic_star_half_black_16dp = 2131230774;
    public static final int abc_ic_star_half_black_36dp = 2131230775;
    public static final int abc_ic_star_half_black_48dp = 2131230776;
    public static final int abc_ic_voice_search_api_material = 2131230777;
    public static final int abc_item_background_holo_dark = 2131230778;
    public static final int abc_item_background_holo_light = 2131230779;
    public static final int abc_list_divider_material = 2131230780;
    public static final int abc_list_divider_mtrl_alpha = 2131230781;
    public static final int abc_list_focused_holo = 2131230782;
    public static final int abc_list_longpressed_holo = 2131230783;
    public static final int abc_list_pressed_holo_dark = 2131230784;
    public static final int abc_list_pressed_holo_light = 2131230785;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230786;
    public static final int abc_list_selector_background_transition_holo_light = 2131230787;
    public static final int abc_list_selector_disabled_holo_dark = 2131230788;
    public static final int abc_list_selector_disabled_holo_light = 2131230789;
    public static final int abc_list_selector_holo_dark = 2131230790;
    public static final int abc_list_selector_holo_light = 2131230791;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230792;
    public static final int abc_popup_background_mtrl_mult = 2131230793;
    public static final int abc_ratingbar_indicator_material = 2131230794;
    public static final int abc_ratingbar_material = 2131230795;
    public static final int abc_ratingbar_small_material = 2131230796;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230797;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230798;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230799;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230800;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230801;
    public static final int abc_seekbar_thumb_material = 2131230802;
    public static final int abc_seekbar_tick_mark_material = 2131230803;
    public static final int abc_seekbar_track_material = 2131230804;
    public static final int abc_spinner_mtrl_am_alpha = 2131230805;
    public static final int abc_spinner_textfield_background_material = 2131230806;
    public static final int abc_switch_thumb_material = 2131230807;
    public static final int abc_switch_track_mtrl_alpha = 2131230808;
    public static final int abc_tab_indicator_material = 2131230809;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230810;
    public static final int abc_text_cursor_material = 2131230811;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230812;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230813;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230814;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230815;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230816;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230817;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230818;
    public static final int abc_textfield_default_mtrl_alpha = 2131230819;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230820;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230821;
    public static final int abc_textfield_search_material = 2131230822;
    public static final int abc_vector_test = 2131230823;
    /**
     * 2131230824 is skipped between abc_vector_test and this field, the first of many gaps, so
     * stepping from one field to the next by adding one is only valid inside a run checked to be
     * unbroken.
     */
    public static final int anim_loading = 2131230825;
    public static final int arrow_down = 2131230826;
    public static final int arrow_up = 2131230827;
    public static final int audio_placeholder = 2131230828;
    public static final int avd_hide_password = 2131230829;
    public static final int avd_show_password = 2131230830;
    public static final int bg_selector_after = 2131230831;
    public static final int bg_selector_back = 2131230832;
    public static final int bg_selector_back_black = 2131230833;
    public static final int bg_selector_circle_b = 2131230834;
    public static final int bg_selector_circle_b_light = 2131230835;
    public static final int bg_selector_circle_black = 2131230836;
    public static final int bg_selector_front = 2131230837;
    /**
     * Jumps from 2131230837 to 2131230840, skipping two numbers, and the next field jumps again to
     * 2131230861, skipping twenty.
     */
    public static final int black_background = 2131230840;
    /**
     * The four btn_checkbox_ fields take 2131230861 to 2131230864 in name order, so each value
     * follows from its position in that order, not from which state a name starts or ends in.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230861;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230862;
    public static final int btn_checkbox_unchecked_mtrl = 2131230863;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230864;
    public static final int btn_left_bottom_selector = 2131230865;
    public static final int btn_left_false = 2131230866;
    public static final int btn_left_true = 2131230867;
    public static final int btn_radio_off_mtrl = 2131230868;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230869;
    public static final int btn_radio_on_mtrl = 2131230870;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230871;
    public static final int btn_right_bottom_selector = 2131230872;
    public static final int btn_right_false = 2131230873;
    public static final int btn_right_true = 2131230874;
    public static final int buybuybuy = 2131230875;
    /**
     * Nine numbers, 2131230876 through 2131230884, are skipped after buybuybuy at 2131230875, so
     * this value is 2131230885 rather than the next integer.
     */
    public static final int def = 2131230885;
    public static final int def_qq = 2131230886;
    public static final int design_bottom_navigation_item_background = 2131230887;
    public static final int design_fab_background = 2131230888;
    public static final int design_ic_visibility = 2131230889;
    public static final int design_ic_visibility_off = 2131230890;
    public static final int design_password_eye = 2131230891;
    public static final int design_snackbar_background = 2131230892;
    public static final int dialog_custom_bg = 2131230893;
    public static final int dialog_shadow = 2131230894;
    public static final int excepion_empty_message = 2131230895;
    public static final int excepion_network_error = 2131230896;
    public static final int exception_imageload_fail = 2131230897;
    /**
     * fruit1 to fruit8 occupy 2131230901 to 2131230908 with no gap, so fruitN equals fruit1 + N -
     * 1; for example fruit5 is 2131230901 + 4 = 2131230905.
     */
    public static final int fruit1 = 2131230901;
    public static final int fruit2 = 2131230902;
    public static final int fruit3 = 2131230903;
    public static final int fruit4 = 2131230904;
    public static final int fruit5 = 2131230905;
    public static final int fruit6 = 2131230906;
    public static final int fruit7 = 2131230907;
    public static final int fruit8 = 2131230908;
    public static final int gif_tag = 2131230909;
    public static final int gray_radius = 2131230910;
    /**
     * Three numbers, 2131230911 to 2131230913, are skipped after gray_radius, and the five h_icon_
     * fields then take 2131230914 to 2131230918 in a row.
     */
    public static final int h_icon_qq = 2131230914;
    public static final int h_icon_qq_zone = 2131230915;
    public static final int h_icon_save = 2131230916;
    public static final int h_icon_wx = 2131230917;
    public static final int h_icon_wx_circle = 2131230918;
    public static final int ic_add = 2131230920;
    public static final int ic_add_min = 2131230921;
    public static final int ic_after2 = 2131230922;
    public static final int ic_after_dark2 = 2131230923;
    public static final int ic_all_right = 2131230926;
    public static final int ic_arrow_right = 2131230938;
    public static final int ic_back = 2131230940;
    /**
     * Left without an initializer and assigned 2131230941 in the static block, which falls between
     * ic_back at 2131230940 and ic_back_black_mini at 2131230942, so the ascending order still
     * holds. As a blank final it is not a compile-time constant: it cannot be a switch case label
     * or an annotation value, and each read goes through this class instead of using a value
     * copied into the caller.
     */
    public static final int ic_back_black;
    public static final int ic_back_black_mini = 2131230942;
    public static final int ic_back_dark = 2131230943;
    /**
     * Thirteen numbers, 2131230944 to 2131230956, are skipped after ic_back_dark.
     */
    public static final int ic_border_circle = 2131230957;
    public static final int ic_border_circle_half = 2131230958;
    public static final int ic_border_green = 2131230959;
    /**
     * Twenty-seven numbers, 2131230960 through 2131230986, are skipped after ic_border_green, the
     * widest gap up to this point in the table.
     */
    public static final int ic_camera = 2131230987;
    public static final int ic_cancel = 2131230988;
    public static final int ic_check = 2131230998;
    public static final int ic_checked = 2131230999;
    public static final int ic_delete_photo = 2131231007;
    public static final int ic_err = 2131231008;
    /**
     * Another blank final, set to 2131231009 in the static block, between ic_err at 2131231008 and
     * ic_expand_less_black_16dp at 2131231010; the same limits described for ic_back_black apply.
     */
    public static final int ic_expand_less_black_12dp;
    public static final int ic_expand_less_black_16dp = 2131231010;
    /**
     * Set to 2131231011 in the static block like the blank final above; with it the four
     * ic_expand_ fields fill 2131231009 through 2131231012 in a row, alternating blank finals and
     * constants.
     */
    public static final int ic_expand_more_black_12dp;
    public static final int ic_expand_more_black_16dp = 2131231012;
    public static final int ic_front2 = 2131231016;
    public static final int ic_front_dark2 = 2131231017;
    public static final int ic_gesture_lock = 2131231027;
    public static final int ic_gesture_lock_grey = 2131231028;
    public static final int ic_ji_circle_white = 2131231050;
    public static final int ic_ji_icon = 2131231051;
    public static final int ic_logo = 2131231056;
    /**
     * ic_love_grey and ic_love_red take adjacent values 2131231066 and 2131231067 after a gap of
     * nine numbers following ic_logo at 2131231056.
     */
    public static final int ic_love_grey = 2131231066;
    public static final int ic_love_red = 2131231067;
    public static final int ic_more = 2131231093;
    public static final int ic_mtrl_chip_checked_black = 2131231094;
    public static final int ic_mtrl_chip_checked_circle = 2131231095;
    public static final int ic_mtrl_chip_close_circle = 2131231096;
    public static final int ic_null = 2131231101;
    /**
     * ic_null at 2131231101 and ic_placeholder at 2131231122 are twenty-one apart, and ic_right at
     * 2131231150 is another twenty-eight further, so neighbours in name order can be far apart in
     * value.
     */
    public static final int ic_placeholder = 2131231122;
    public static final int ic_right = 2131231150;
    public static final int ic_right2 = 2131231151;
    public static final int ic_start = 2131231155;
    /**
     * Six consecutive values from 2131231160 to 2131231165 pair each tab name with its _red name,
     * which in each of the three pairs is one higher; for example ic_tab_joke_red is 2131231162 +
     * 1 = 2131231163.
     */
    public static final int ic_tab_beauty = 2131231160;
    public static final int ic_tab_beauty_red = 2131231161;
    public static final int ic_tab_joke = 2131231162;
    public static final int ic_tab_joke_red = 2131231163;
    public static final int ic_tab_mine = 2131231164;
    public static final int ic_tab_mine_red = 2131231165;
    public static final int ic_video_play = 2131231171;
    public static final int ic_voice_disenable = 2131231172;
    public static final int ic_voice_enable = 2131231173;
    public static final int ic_weixin_grey = 2131231174;
    public static final int ic_yellow = 2131231179;
    public static final int ic_yellow_p = 2131231180;
    public static final int icon_audio = 2131231181;
    public static final int image_placeholder = 2131231184;
    /**
     * From item_select_bg at 2131231198 through picture_warning at 2131231242, 45 fields take
     * every number with none skipped, the longest unbroken run after the first one.
     */
    public static final int item_select_bg = 2131231198;
    public static final int kprogresshud_spinner = 2131231199;
    /**
     * Inside that run, loading_N equals loading_0 + N for N from 0 to 7; for example loading_3 is
     * 2131231200 + 3 = 2131231203.
     */
    public static final int loading_0 = 2131231200;
    public static final int loading_1 = 2131231201;
    public static final int loading_2 = 2131231202;
    public static final int loading_3 = 2131231203;
    public static final int loading_4 = 2131231204;
    public static final int loading_5 = 2131231205;
    public static final int loading_6 = 2131231206;
    public static final int loading_7 = 2131231207;
    public static final int login_icon_check = 2131231208;
    public static final int login_icon_check_un = 2131231209;
    public static final int login_icon_last = 2131231210;
    public static final int login_icon_qq = 2131231211;
    public static final int login_icon_wx = 2131231212;
    public static final int more_1x = 2131231213;
    public static final int mtrl_snackbar_background = 2131231214;
    public static final int mtrl_tabs_default_indicator = 2131231215;
    public static final int navigation_empty_icon = 2131231216;
    public static final int no_banner = 2131231217;
    public static final int notification_action_background = 2131231218;
    public static final int notification_bg = 2131231219;
    public static final int notification_bg_low = 2131231220;
    public static final int notification_bg_low_normal = 2131231221;
    public static final int notification_bg_low_pressed = 2131231222;
    public static final int notification_bg_normal = 2131231223;
    public static final int notification_bg_normal_pressed = 2131231224;
    public static final int notification_icon_background = 2131231225;
    public static final int notification_template_icon_bg = 2131231226;
    public static final int notification_template_icon_low_bg = 2131231227;
    public static final int notification_tile_bg = 2131231228;
    public static final int notify_panel_notification_icon_bg = 2131231229;
    public static final int num_oval = 2131231230;
    public static final int orange_oval = 2131231231;
    public static final int p_checkbox_selector = 2131231232;
    public static final int p_seekbar_thumb_normal = 2131231233;
    public static final int p_seekbar_thumb_pressed = 2131231234;
    public static final int permission_shape_wait_background = 2131231235;
    public static final int picture_audio = 2131231236;
    public static final int picture_back = 2131231237;
    public static final int picture_btn_music_shape = 2131231238;
    public static final int picture_checkbox_selector = 2131231239;
    public static final int picture_layer_progress = 2131231240;
    public static final int picture_sb_thumb = 2131231241;
    public static final int picture_warning = 2131231242;
    /**
     * Nine numbers, 2131231243 through 2131231251, are skipped after picture_warning before sel
     * and sel_qq take two adjacent values.
     */
    public static final int sel = 2131231252;
    public static final int sel_qq = 2131231253;
    public static final int selector_btn_yellow = 2131231257;
    public static final int selector_drawable_black_border = 2131231258;
    public static final int selector_drawable_blue = 2131231259;
    public static final int selector_drawable_circle_yellow = 2131231260;
    public static final int selector_drawable_red = 2131231261;
    public static final int selector_drawable_white_item = 2131231262;
    public static final int selector_drawable_yellow = 2131231263;
    public static final int selector_tv_blue = 2131231269;
    public static final int selector_tv_grey = 2131231270;
    public static final int shape_black_border = 2131231276;
    public static final int shape_black_border_light = 2131231277;
    public static final int shape_blue = 2131231278;
    /**
     * The distance from a name to its _pre partner differs per colour: shape_blue_pre is
     * shape_blue + 2, shape_grey_pre is shape_grey + 3 and shape_yellow_pre is shape_yellow + 5,
     * so each must be looked up by name rather than derived.
     */
    public static final int shape_blue_pre = 2131231280;
    /**
     * shape_circle through shape_circle_yellow_pre fill the fifteen numbers 2131231284 to
     * 2131231298 without a gap.
     */
    public static final int shape_circle = 2131231284;
    public static final int shape_circle_b = 2131231285;
    public static final int shape_circle_b_light = 2131231286;
    public static final int shape_circle_b_light_press = 2131231287;
    public static final int shape_circle_b_press = 2131231288;
    public static final int shape_circle_black = 2131231289;
    public static final int shape_circle_black_green = 2131231290;
    public static final int shape_circle_black_press = 2131231291;
    public static final int shape_circle_login_bg = 2131231292;
    public static final int shape_circle_trans = 2131231293;
    public static final int shape_circle_white = 2131231294;
    public static final int shape_circle_white_alpha = 2131231295;
    public static final int shape_circle_white_press = 2131231296;
    public static final int shape_circle_yellow = 2131231297;
    public static final int shape_circle_yellow_pre = 2131231298;
    public static final int shape_gradient_grey = 2131231302;
    public static final int shape_green_corner = 2131231312;
    public static final int shape_green_corner_deep = 2131231313;
    public static final int shape_green_corner_light = 2131231314;
    public static final int shape_grey = 2131231315;
    public static final int shape_grey_pre = 2131231318;
    public static final int shape_grey_raduis_10 = 2131231319;
    public static final int shape_rect_blue = 2131231324;
    public static final int shape_rect_grey = 2131231325;
    public static final int shape_rect_grey_10 = 2131231326;
    public static final int shape_rect_red = 2131231327;
    public static final int shape_red = 2131231328;
    public static final int shape_red_8 = 2131231329;
    public static final int shape_red_pre = 2131231331;
    /**
     * From shape_white at 2131231335 the white entries skip one number after each of 2131231336,
     * 2131231339 and 2131231341, so even closely related names are not evenly spaced.
     */
    public static final int shape_white = 2131231335;
    public static final int shape_white_12dp = 2131231336;
    public static final int shape_white_bottom_10 = 2131231338;
    public static final int shape_white_rect = 2131231339;
    public static final int shape_white_rect_pre = 2131231341;
    public static final int shape_white_top_radius = 2131231343;
    public static final int shape_yellow = 2131231344;
    public static final int shape_yellow_corners = 2131231347;
    public static final int shape_yellow_light_alpha = 2131231348;
    public static final int shape_yellow_pre = 2131231349;
    public static final int tooltip_frame_dark = 2131231351;
    public static final int tooltip_frame_light = 2131231352;
    /**
     * The last eighteen fields, from ucrop_ic_angle to white_radius, fill 2131231355 to 2131231372
     * without a gap, after the two numbers 2131231353 and 2131231354 are skipped.
     */
    public static final int ucrop_ic_angle = 2131231355;
    public static final int ucrop_ic_crop = 2131231356;
    public static final int ucrop_ic_cross = 2131231357;
    public static final int ucrop_ic_delete_photo = 2131231358;
    public static final int ucrop_ic_done = 2131231359;
    public static final int ucrop_ic_next = 2131231360;
    public static final int ucrop_ic_reset = 2131231361;
    public static final int ucrop_ic_rotate = 2131231362;
    public static final int ucrop_ic_scale = 2131231363;
    public static final int ucrop_oval_true = 2131231364;
    public static final int ucrop_shadow_upside = 2131231365;
    public static final int ucrop_vector_ic_crop = 2131231366;
    public static final int ucrop_vector_loader = 2131231367;
    public static final int ucrop_vector_loader_animated = 2131231368;
    public static final int update_dialog_top = 2131231369;
    public static final int update_version_rect = 2131231370;
    public static final int video_icon = 2131231371;
    /**
     * Highest value in the table, 2131231372; the three fields set in the static block all lie
     * below it.
     */
    public static final int white_radius = 2131231372;

    static {
        // Runs once, when the class is first initialized, and gives each of the three blank finals
        // its only assignment; Java requires every blank static final to be definitely assigned
        // exactly once here, so dropping or doubling a line is a compile error. The fields with
        // initializers already hold their values before this runs, and these three assignments
        // read nothing, so their order within the block does not matter.
        ic_back_black = 2131230941;
        ic_expand_less_black_12dp = 2131231009;
        ic_expand_more_black_12dp = 2131231011;
    }
}
