/*
 * Named int constants grouped by feature: app text, login, gestures, permissions, upgrade prompts,
 * support-library strings, image crop and picker text, and pull-to-refresh labels. Fields with an
 * inline value are compile-time constants. javac copies those values into every class that uses
 * them, so a changed value takes effect only after those classes are recompiled. The thirteen
 * fields without one are blank finals assigned in the static initializer at the end. Other classes
 * read them at run time, which also loads this class.
 */
package app.resource;

/**
 * Only static fields, each fixed once the class has loaded; nothing here is computed from another
 * value.
 */
public final class ResourceIds {

    // Android - Text
    public static final int exception_btn_text = 2131755088;

    public static final int str_app_exit = 2131755236;

    public static final int str_news_content = 2131755260;

    public static final int str_fold_text = 2131755245;
    public static final int str_full_text = 2131755246;

    public static final int str_private_policy = 2131755266;
    public static final int str_user_agreement = 2131755276;
    public static final int str_private_policy2 = 2131755267;
    public static final int str_user_agreement2 = 2131755277;
    /**
     * These four login-related fields are blank finals set in the static block below, so unlike
     * their neighbours they are not compile-time constants and cannot be used as switch case
     * labels.
     */
    public static final int str_cancel_login;
    public static final int str_error_login;
    public static final int str_no_wx_install;
    public static final int str_agreement_select_tips;


    public static final int str_open_permission_store = 2131755263;

    public static final int exception_empty_message = 2131755089;
    public static final int exception_loading = 2131755091;
    public static final int exception_network_error = 2131755092;
    public static final int exception_imageload_fail = 2131755090;

    /**
     * gesture_default, gesture_correct and gesture_error get their values in the static block,
     * while gesture_forget_gesture beside them is an inline constant; both kinds read the same
     * way, but only the inline one works as a case label.
     */
    public static final int gesture_default;
    public static final int gesture_correct;
    public static final int gesture_error;
    public static final int gesture_forget_gesture = 2131755109;
    public static final int create_gesture_activity = 2131755076;
    /**
     * Five create_gesture fields here are blank finals assigned in the static block;
     * create_gesture_activity and create_gesture_reset keep inline constants.
     */
    public static final int create_gesture_correct;
    public static final int create_gesture_confirm_correct;
    public static final int create_gesture_confirm_error;
    public static final int create_gesture_default;
    public static final int create_gesture_less_error;
    public static final int create_gesture_reset = 2131755082;

    /**
     * Each field is read by name, so declaration order has no effect; reordering or regrouping
     * fields anywhere in this class is harmless.
     */
    public static final int permission_requesting = 2131755141;
    public static final int permission_name_activity_recognition = 2131755130;
    public static final int permission_name_calendar = 2131755131;
    public static final int permission_name_call_log = 2131755132;
    public static final int permission_name_camera = 2131755133;
    public static final int permission_name_contacts = 2131755134;
    public static final int permission_name_location = 2131755135;
    public static final int permission_name_microphone = 2131755136;
    public static final int permission_name_phone = 2131755137;
    public static final int permission_name_sensors = 2131755138;
    public static final int permission_name_sms = 2131755139;
    public static final int permission_name_storage = 2131755140;

    /**
     * app_name is a blank final, set in the static block rather than inline.
     */
    public static final int app_name;
    public static final int search_menu_title = 2131755187;
    public static final int splash_activity = 2131755188;

    // 检查应用升级
    public static final int strToastCheckingUpgrade = 2131755220;
    public static final int strToastYourAreTheLatestVersion = 2131755221;

    public static final int strToastCheckUpgradeError = 2131755219;

    /**
     * Declared in descending numeric order, which has no effect because callers refer to each
     * field by name.
     */
    public static final int strNetworkTipsTitle = 2131755210;
    public static final int strNetworkTipsMessage = 2131755209;
    public static final int strNetworkTipsConfirmBtn = 2131755208;
    public static final int strNetworkTipsCancelBtn = 2131755207;

    public static final int strUpgradeDialogFileSizeLabel = 2131755225;
    public static final int strUpgradeDialogUpdateTimeLabel = 2131755228;
    public static final int strUpgradeDialogVersionLabel = 2131755230;
    public static final int strUpgradeDialogFeatureLabel = 2131755224;
    public static final int strUpgradeDialogCancelBtn = 2131755222;
    public static final int strUpgradeDialogUpgradeBtn = 2131755229;
    public static final int strUpgradeDialogInstallBtn = 2131755226;
    public static final int strUpgradeDialogRetryBtn = 2131755227;
    public static final int strUpgradeDialogContinueBtn = 2131755223;

    public static final int strNotificationDownloading = 2131755217;
    public static final int strNotificationHaveNewVersion = 2131755218;
    public static final int strNotificationDownloadSucc = 2131755216;
    public static final int strNotificationDownloadError = 2131755215;
    public static final int strNotificationClickToRetry = 2131755213;
    public static final int strNotificationClickToContinue = 2131755211;
    public static final int strNotificationClickToInstall = 2131755212;
    public static final int strNotificationClickToView = 2131755214;
    // 检查应用升级 end

    public static final int gif_tag = 2131755110;

    public static final int fgh_mask_bottom = 2131755095;
    public static final int fgh_mask_top_pull = 2131755096;
    public static final int fgh_mask_top_release = 2131755097;
    public static final int fgh_text_game_over = 2131755098;
    public static final int fgh_text_loading = 2131755099;
    public static final int fgh_text_loading_failed = 2131755100;
    public static final int fgh_text_loading_finish = 2131755101;

    // Support library / material components
    public static final int abc_action_bar_home_description = 2131755022;
    public static final int abc_action_bar_up_description = 2131755023;
    public static final int abc_action_menu_overflow_description = 2131755024;
    public static final int abc_action_mode_done = 2131755025;
    public static final int abc_activity_chooser_view_see_all = 2131755026;
    public static final int abc_activitychooserview_choose_application = 2131755027;
    public static final int abc_capital_off = 2131755028;
    public static final int abc_capital_on = 2131755029;
    public static final int abc_menu_alt_shortcut_label = 2131755030;
    public static final int abc_menu_ctrl_shortcut_label = 2131755031;
    public static final int abc_menu_delete_shortcut_label = 2131755032;
    public static final int abc_menu_enter_shortcut_label = 2131755033;
    public static final int abc_menu_function_shortcut_label = 2131755034;
    public static final int abc_menu_meta_shortcut_label = 2131755035;
    public static final int abc_menu_shift_shortcut_label = 2131755036;
    public static final int abc_menu_space_shortcut_label = 2131755037;
    public static final int abc_menu_sym_shortcut_label = 2131755038;
    public static final int abc_prepend_shortcut_label = 2131755039;
    public static final int abc_search_hint = 2131755040;
    public static final int abc_searchview_description_clear = 2131755041;
    public static final int abc_searchview_description_query = 2131755042;
    public static final int abc_searchview_description_search = 2131755043;
    public static final int abc_searchview_description_submit = 2131755044;
    public static final int abc_searchview_description_voice = 2131755045;
    public static final int abc_shareactionprovider_share_with = 2131755046;
    public static final int abc_shareactionprovider_share_with_application = 2131755047;
    public static final int abc_toolbar_collapse_description = 2131755048;
    public static final int appbar_scrolling_view_behavior = 2131755053;
    public static final int bottom_sheet_behavior = 2131755070;
    public static final int character_counter_content_description = 2131755072;
    public static final int character_counter_pattern = 2131755073;
    public static final int fab_transformation_scrim_behavior = 2131755093;
    public static final int fab_transformation_sheet_behavior = 2131755094;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755111;
    public static final int mtrl_chip_close_icon_content_description = 2131755119;
    public static final int password_toggle_content_description = 2131755125;
    public static final int path_password_eye = 2131755126;
    public static final int path_password_eye_mask_strike_through = 2131755127;
    public static final int path_password_eye_mask_visible = 2131755128;
    public static final int path_password_strike_through = 2131755129;
    public static final int status_bar_notification_info_overflow = 2131755206;

    // ucrop
    public static final int ucrop_error_input_data_is_absent = 2131755285;
    public static final int ucrop_label_edit_photo = 2131755286;
    public static final int ucrop_label_original = 2131755287;
    public static final int ucrop_menu_crop = 2131755288;
    public static final int ucrop_mutate_exception_hint = 2131755289;

    // picture
    public static final int picture_error = 2131755156;
    public static final int picture_camera = 2131755146;
    public static final int picture_audio_error = 2131755145;
    public static final int picture_done = 2131755151;
    public static final int picture_quit_audio = 2131755171;
    public static final int picture_preview = 2131755168;
    public static final int picture_empty = 2131755153;
    public static final int picture_empty_audio_title = 2131755154;
    public static final int picture_empty_title = 2131755155;
    public static final int picture_please = 2131755166;
    public static final int picture_rule = 2131755173;
    public static final int picture_message_max_num = 2131755159;
    /**
     * Compile-time constant like its neighbours; the spacing around the equals sign carries no
     * meaning.
     */
    public static final int picture_message_video_max_num =2131755160;
    public static final int picture_prompt = 2131755169;
    public static final int picture_prompt_content = 2131755170;
    public static final int picture_cancel = 2131755148;
    public static final int picture_tape = 2131755178;
    public static final int picture_jurisdiction = 2131755157;
    public static final int picture_camera_roll = 2131755147;
    public static final int picture_video_error = 2131755179;
    public static final int picture_take_picture = 2131755177;
    public static final int picture_record_video = 2131755172;
    public static final int picture_play_audio = 2131755165;
    public static final int picture_pause_audio = 2131755163;
    public static final int picture_stop_audio = 2131755176;
    public static final int picture_long_chart = 2131755158;
    public static final int picture_save_success = 2131755175;
    public static final int picture_save_error = 2131755174;
    public static final int picture_warning = 2131755181;
    public static final int picture_min_img_num = 2131755161;
    public static final int picture_min_video_num = 2131755162;
    public static final int picture_please_select = 2131755167;
    public static final int picture_done_front_num = 2131755152;
    public static final int picture_completed = 2131755149;
    public static final int picture_audio = 2131755143;
    public static final int picture_all_audio = 2131755142;
    public static final int picture_confirm = 2131755150;
    public static final int picture_video_toast = 2131755180;
    public static final int picture_audio_empty = 2131755144;
    public static final int picture_photograph = 2131755164;

    //下拉组件普通刷新
    public static final int srl_header_pulling = 2131755201;
    public static final int srl_header_release = 2131755203;
    public static final int srl_header_loading = 2131755200;
    public static final int srl_header_refreshing = 2131755202;
    public static final int srl_header_finish = 2131755199;
    public static final int srl_header_failed = 2131755198;
    public static final int srl_header_secondary = 2131755204;
    public static final int srl_header_update = 2131755205;

    //下拉组件上拉加载
    public static final int srl_content_empty = 2131755190;
    public static final int srl_component_falsify = 2131755189;
    public static final int srl_footer_pulling = 2131755195;
    public static final int srl_footer_release = 2131755197;
    public static final int srl_footer_loading = 2131755193;
    public static final int srl_footer_refreshing = 2131755196;
    public static final int srl_footer_finish = 2131755192;
    public static final int srl_footer_failed = 2131755191;
    public static final int srl_footer_nothing = 2131755194;

    static {
        app_name = 2131755050;
        create_gesture_confirm_correct = 2131755077;
        create_gesture_confirm_error = 2131755078;
        create_gesture_correct = 2131755079;
        create_gesture_default = 2131755080;
        create_gesture_less_error = 2131755081;
        gesture_correct = 2131755106;
        gesture_default = 2131755107;
        gesture_error = 2131755108;
        str_agreement_select_tips = 2131755235;
        str_cancel_login = 2131755240;
        str_error_login = 2131755244;
        str_no_wx_install = 2131755262;
    }

}
