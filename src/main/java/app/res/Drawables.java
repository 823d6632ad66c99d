/*
 * Maps each drawable name to a fixed int identifier, so other code can name an image or shape by
 * constant instead of by a literal number. The class declares no methods and no mutable state;
 * each member is a public static final int with a constant initializer. Every value shares the
 * upper half 0x7f08. The lower half rises strictly with declaration order, which also matches the
 * ASCII order of the names.
 */
package app.res;

/**
 * Each field is a compile-time constant, so the Java compiler copies its value into every class
 * that reads it. Changing a number here does not reach already compiled callers until they are
 * rebuilt too. The same property lets these names serve as case labels in a switch.
 */
public final class Drawables {
  /**
   * The first run of constants is dense. From 0x7f080012 each following declaration is one higher,
   * so abc_btn_borderless_material, two places down, is 0x7f080014.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080012;

  public static final int abc_action_bar_item_background_material = 0x7f080013;

  public static final int abc_btn_borderless_material = 0x7f080014;

  public static final int abc_btn_check_material = 0x7f080015;

  /**
   * A name that extends another sorts directly after it, so this entry takes the next value,
   * 0x7f080016, after abc_btn_check_material at 0x7f080015.
   */
  public static final int abc_btn_check_material_anim = 0x7f080016;

  /**
   * The digits at the end of a name do not track the value: the 000 and 015 variants here differ
   * by only one, 0x7f080017 and 0x7f080018.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080017;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080018;

  public static final int abc_btn_colored_material = 0x7f080019;

  public static final int abc_btn_default_mtrl_shape = 0x7f08001a;

  public static final int abc_btn_radio_material = 0x7f08001b;

  public static final int abc_btn_radio_material_anim = 0x7f08001c;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001d;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001e;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001f;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080020;

  public static final int abc_cab_background_internal_bg = 0x7f080021;

  public static final int abc_cab_background_top_material = 0x7f080022;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080023;

  public static final int abc_control_background_material = 0x7f080024;

  public static final int abc_dialog_material_background = 0x7f080025;

  public static final int abc_edit_text_material = 0x7f080026;

  public static final int abc_ic_ab_back_material = 0x7f080027;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080028;

  public static final int abc_ic_clear_material = 0x7f080029;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08002a;

  public static final int abc_ic_go_search_api_material = 0x7f08002b;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08002c;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002d;

  public static final int abc_ic_menu_overflow_material = 0x7f08002e;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002f;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080030;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080031;

  public static final int abc_ic_search_api_material = 0x7f080032;

  public static final int abc_ic_star_black_16dp = 0x7f080033;

  public static final int abc_ic_star_black_36dp = 0x7f080034;

  public static final int abc_ic_star_black_48dp = 0x7f080035;

  public static final int abc_ic_star_half_black_16dp = 0x7f080036;

  public static final int abc_ic_star_half_black_36dp = 0x7f080037;

  public static final int abc_ic_star_half_black_48dp = 0x7f080038;

  public static final int abc_ic_voice_search_api_material = 0x7f080039;

  public static final int abc_item_background_holo_dark = 0x7f08003a;

  public static final int abc_item_background_holo_light = 0x7f08003b;

  /**
   * In ASCII, 'a' sorts before 't', so the _material entry comes before the _mtrl_alpha one and
   * gets the lower value, 0x7f08003c against 0x7f08003d.
   */
  public static final int abc_list_divider_material = 0x7f08003c;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08003d;

  public static final int abc_list_focused_holo = 0x7f08003e;

  public static final int abc_list_longpressed_holo = 0x7f08003f;

  public static final int abc_list_pressed_holo_dark = 0x7f080040;

  public static final int abc_list_pressed_holo_light = 0x7f080041;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080042;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080043;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080044;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080045;

  public static final int abc_list_selector_holo_dark = 0x7f080046;

  public static final int abc_list_selector_holo_light = 0x7f080047;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080048;

  public static final int abc_popup_background_mtrl_mult = 0x7f080049;

  public static final int abc_ratingbar_indicator_material = 0x7f08004a;

  public static final int abc_ratingbar_material = 0x7f08004b;

  public static final int abc_ratingbar_small_material = 0x7f08004c;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004d;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004e;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004f;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080050;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080051;

  public static final int abc_seekbar_thumb_material = 0x7f080052;

  public static final int abc_seekbar_tick_mark_material = 0x7f080053;

  public static final int abc_seekbar_track_material = 0x7f080054;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080055;

  public static final int abc_spinner_textfield_background_material = 0x7f080056;

  public static final int abc_switch_thumb_material = 0x7f080057;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080058;

  public static final int abc_tab_indicator_material = 0x7f080059;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08005a;

  public static final int abc_text_cursor_material = 0x7f08005b;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08005c;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08005d;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08005e;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08005f;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080060;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080061;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080062;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080063;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080064;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080065;

  public static final int abc_textfield_search_material = 0x7f080066;

  /**
   * This closes the dense run. It holds 86 names from 0x7f080012 through 0x7f080067, which checks
   * out as 0x67 - 0x12 + 1 = 86.
   */
  public static final int abc_vector_test = 0x7f080067;

  /**
   * The values jump here from 0x7f080067 to 0x7f08008d, so the constants do not form one
   * contiguous range. A loop that steps by one from the first value would reach numbers that have
   * no name in this class.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08008d;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08008e;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08008f;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080090;

  /**
   * Another gap of four, from 0x7f080090 to 0x7f080094, falls between the checkbox and radio
   * groups.
   */
  public static final int btn_radio_off_mtrl = 0x7f080094;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080095;

  public static final int btn_radio_on_mtrl = 0x7f080096;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080097;

  /**
   * The notification group is dense again: twelve names run one apart from 0x7f0801f2 to
   * 0x7f0801fd.
   */
  public static final int notification_action_background = 0x7f0801f2;

  public static final int notification_bg = 0x7f0801f3;

  public static final int notification_bg_low = 0x7f0801f4;

  public static final int notification_bg_low_normal = 0x7f0801f5;

  public static final int notification_bg_low_pressed = 0x7f0801f6;

  public static final int notification_bg_normal = 0x7f0801f7;

  public static final int notification_bg_normal_pressed = 0x7f0801f8;

  public static final int notification_icon_background = 0x7f0801f9;

  public static final int notification_template_icon_bg = 0x7f0801fa;

  public static final int notification_template_icon_low_bg = 0x7f0801fb;

  public static final int notification_tile_bg = 0x7f0801fc;

  public static final int notify_panel_notification_icon_bg = 0x7f0801fd;

  /**
   * The final pair, 0x7f080277 and 0x7f080278, holds the largest values, so names and values both
   * keep ascending to the end of the class.
   */
  public static final int tooltip_frame_dark = 0x7f080277;

  public static final int tooltip_frame_light = 0x7f080278;
}
