/*
 * Maps drawable names to fixed int identifiers. Here the fields are declared in ASCII name order
 * and each value is one more than the one before, from 2130837504 at the top to 2130837676 at the
 * end, which makes 173 constants. Keeping that pattern when a name is added means renumbering
 * every later field. Because each field is a compile-time constant, renumbering reaches other
 * classes only when they are recompiled.
 */
package com.ralrerel.healthpedometer;

public final class DrawableIds {
  public static final int appicon2 = 2130837504;

  public static final int appicon2_title = 2130837505;

  public static final int background_tab = 2130837506;

  public static final int bottom_sub_btn_bg = 2130837507;

  public static final int bottom_sub_btn_bg_d = 2130837508;

  /**
   * Thirteen btn_toggle ids run from 2130837509 to 2130837521: the holo_light, off and on names,
   * then the off and on variants with focused, disabled, normal and pressed suffixes.
   */
  public static final int btn_toggle_holo_light = 2130837509;

  public static final int btn_toggle_off = 2130837510;

  public static final int btn_toggle_off_disabled_focused_holo_light = 2130837511;

  public static final int btn_toggle_off_disabled_holo_light = 2130837512;

  public static final int btn_toggle_off_focused_holo_light = 2130837513;

  public static final int btn_toggle_off_normal_holo_light = 2130837514;

  public static final int btn_toggle_off_pressed_holo_light = 2130837515;

  public static final int btn_toggle_on = 2130837516;

  public static final int btn_toggle_on_disabled_focused_holo_light = 2130837517;

  public static final int btn_toggle_on_disabled_holo_light = 2130837518;

  public static final int btn_toggle_on_focused_holo_light = 2130837519;

  public static final int btn_toggle_on_normal_holo_light = 2130837520;

  public static final int btn_toggle_on_pressed_holo_light = 2130837521;

  /**
   * The four _160 names, burn, distance, speed and walk_man, are spread through the table at
   * 2130837522, 2130837558, 2130837658 and 2130837674, because sorting uses the whole name.
   */
  public static final int burn_160 = 2130837522;

  /**
   * button_start and button_stop each have a _selected partner at the next value, 2130837524 and
   * 2130837526.
   */
  public static final int button_start = 2130837523;

  public static final int button_start_selected = 2130837524;

  public static final int button_stop = 2130837525;

  public static final int button_stop_selected = 2130837526;

  /**
   * buttonbarbutton sorts after button_stop_selected because the underscore comes before lowercase
   * letters in ASCII.
   */
  public static final int buttonbarbutton_selector_focused = 2130837527;

  public static final int cal_icon = 2130837528;

  public static final int child_list_selector = 2130837529;

  public static final int color_5d5d5d_b6b6b6 = 2130837530;

  /**
   * Twenty-four common_signin_btn ids span 2130837531 to 2130837554; each name combines icon or
   * text, an optional state and dark or light.
   */
  public static final int common_signin_btn_icon_dark = 2130837531;

  public static final int common_signin_btn_icon_disabled_dark = 2130837532;

  public static final int common_signin_btn_icon_disabled_focus_dark = 2130837533;

  public static final int common_signin_btn_icon_disabled_focus_light = 2130837534;

  public static final int common_signin_btn_icon_disabled_light = 2130837535;

  public static final int common_signin_btn_icon_focus_dark = 2130837536;

  public static final int common_signin_btn_icon_focus_light = 2130837537;

  public static final int common_signin_btn_icon_light = 2130837538;

  public static final int common_signin_btn_icon_normal_dark = 2130837539;

  public static final int common_signin_btn_icon_normal_light = 2130837540;

  public static final int common_signin_btn_icon_pressed_dark = 2130837541;

  public static final int common_signin_btn_icon_pressed_light = 2130837542;

  public static final int common_signin_btn_text_dark = 2130837543;

  public static final int common_signin_btn_text_disabled_dark = 2130837544;

  public static final int common_signin_btn_text_disabled_focus_dark = 2130837545;

  public static final int common_signin_btn_text_disabled_focus_light = 2130837546;

  public static final int common_signin_btn_text_disabled_light = 2130837547;

  public static final int common_signin_btn_text_focus_dark = 2130837548;

  public static final int common_signin_btn_text_focus_light = 2130837549;

  public static final int common_signin_btn_text_light = 2130837550;

  public static final int common_signin_btn_text_normal_dark = 2130837551;

  public static final int common_signin_btn_text_normal_light = 2130837552;

  public static final int common_signin_btn_text_pressed_dark = 2130837553;

  public static final int common_signin_btn_text_pressed_light = 2130837554;

  /**
   * dashboard_item_back_normal and profile_item_back_normal share a suffix but sit far apart, at
   * 2130837555 and 2130837645.
   */
  public static final int dashboard_item_back_normal = 2130837555;

  public static final int dialog_button_selector = 2130837556;

  public static final int dialog_title_line = 2130837557;

  public static final int distance_160 = 2130837558;

  public static final int distance_icon = 2130837559;

  /**
   * drawer_default, drawer_list_selector and drawer_shadow take the consecutive values 2130837560
   * to 2130837562.
   */
  public static final int drawer_default = 2130837560;

  public static final int drawer_list_selector = 2130837561;

  public static final int drawer_shadow = 2130837562;

  /**
   * essence_summary_back, its _pressed and _selected forms, and essence_summary_selector take four
   * consecutive values starting at 2130837563.
   */
  public static final int essence_summary_back = 2130837563;

  public static final int essence_summary_back_pressed = 2130837564;

  public static final int essence_summary_back_selected = 2130837565;

  public static final int essence_summary_selector = 2130837566;

  public static final int expandable_background_selector = 2130837567;

  public static final int expandable_selected_color = 2130837568;

  public static final int expandable_selector = 2130837569;

  /**
   * female, female_sel and female_selector are 2130837570 to 2130837572; male, male_sel and
   * male_selector repeat the pattern at 2130837628 to 2130837630.
   */
  public static final int female = 2130837570;

  public static final int female_sel = 2130837571;

  public static final int female_selector = 2130837572;

  public static final int gold_coin = 2130837573;

  public static final int gradient_progress = 2130837574;

  public static final int group_list_selector = 2130837575;

  public static final int header = 2130837576;

  /**
   * The ic_ names, 2130837577 to 2130837597, come before icon because underscore sorts below the
   * letter o.
   */
  public static final int ic_ab_back_holo_light = 2130837577;

  public static final int ic_clear_search_api_holo_light = 2130837578;

  public static final int ic_collapse_large_holo_light = 2130837579;

  public static final int ic_drawer = 2130837580;

  public static final int ic_expand_large_holo_light = 2130837581;

  /**
   * ic_launcher at 2130837582 and icon_launcher at 2130837599 are separate ids, and choosing the
   * wrong one still compiles.
   */
  public static final int ic_launcher = 2130837582;

  public static final int ic_menu_cancel_holo_light = 2130837583;

  public static final int ic_menu_done_disabled_holo_light = 2130837584;

  public static final int ic_menu_done_holo_light = 2130837585;

  public static final int ic_menu_share_holo_light = 2130837586;

  public static final int ic_menu_trash_disabled_holo = 2130837587;

  public static final int ic_menu_trash_holo_dark = 2130837588;

  public static final int ic_newer_arrow_disabled_holo_light = 2130837589;

  public static final int ic_newer_arrow_holo_light = 2130837590;

  public static final int ic_notification = 2130837591;

  public static final int ic_older_arrow_disabled_holo_light = 2130837592;

  public static final int ic_older_arrow_holo_light = 2130837593;

  public static final int ic_plusone_medium_off_client = 2130837594;

  public static final int ic_plusone_small_off_client = 2130837595;

  public static final int ic_plusone_standard_off_client = 2130837596;

  public static final int ic_plusone_tall_off_client = 2130837597;

  /**
   * ViewIds also declares a field named icon with a different value, so each use must name the
   * right class.
   */
  public static final int icon = 2130837598;

  public static final int icon_launcher = 2130837599;

  public static final int icon_man = 2130837600;

  public static final int line40 = 2130837601;

  /**
   * The list_ names fill 2130837602 to 2130837624, twenty-three values, and list_selector_selector
   * follows list_selector_holo_light.
   */
  public static final int list_divider_holo_light = 2130837602;

  public static final int list_focused_holo = 2130837603;

  /**
   * list_icon_checkbox_n, n1, s and s1 sit at 2130837604 to 2130837607, with the n pair before the
   * s pair.
   */
  public static final int list_icon_checkbox_n = 2130837604;

  public static final int list_icon_checkbox_n1 = 2130837605;

  public static final int list_icon_checkbox_s = 2130837606;

  public static final int list_icon_checkbox_s1 = 2130837607;

  public static final int list_icon_medal = 2130837608;

  public static final int list_longpressed_holo = 2130837609;

  public static final int list_menu = 2130837610;

  public static final int list_menu_sel = 2130837611;

  public static final int list_popup_bg_holo = 2130837612;

  public static final int list_pressed_holo = 2130837613;

  public static final int list_pressed_holo_light = 2130837614;

  public static final int list_primary_holo = 2130837615;

  public static final int list_read_holo = 2130837616;

  public static final int list_secondary_holo = 2130837617;

  public static final int list_selected_holo_light = 2130837618;

  public static final int list_selector_background_transition_holo_light = 2130837619;

  public static final int list_selector_default = 2130837620;

  public static final int list_selector_disabled_holo_light = 2130837621;

  public static final int list_selector_holo_light = 2130837622;

  public static final int list_selector_selector = 2130837623;

  public static final int list_unread_holo = 2130837624;

  public static final int login_gradient = 2130837625;

  public static final int login_gradient_flip = 2130837626;

  public static final int logo = 2130837627;

  public static final int male = 2130837628;

  public static final int male_sel = 2130837629;

  public static final int male_selector = 2130837630;

  public static final int menu_dropdown_panel_holo_light = 2130837631;

  public static final int menu_item_newer = 2130837632;

  public static final int menu_item_older = 2130837633;

  public static final int menu_panel_holo_light = 2130837634;

  public static final int navi_chart = 2130837635;

  public static final int navi_settings = 2130837636;

  /**
   * The six popup ids pair bottom, full and top with bright and dark, from 2130837637 to
   * 2130837642.
   */
  public static final int popup_bottom_bright = 2130837637;

  public static final int popup_bottom_dark = 2130837638;

  public static final int popup_full_bright = 2130837639;

  public static final int popup_full_dark = 2130837640;

  public static final int popup_top_bright = 2130837641;

  public static final int popup_top_dark = 2130837642;

  public static final int powered_by_google_dark = 2130837643;

  public static final int powered_by_google_light = 2130837644;

  public static final int profile_item_back_normal = 2130837645;

  public static final int profileicon = 2130837646;

  public static final int profileicon_background = 2130837647;

  /**
   * Seven rounded_ ids run from 2130837648 to 2130837654; rounded_edge_button_select directly
   * follows rounded_edge_button.
   */
  public static final int rounded_bottom_shape = 2130837648;

  public static final int rounded_edge_button = 2130837649;

  public static final int rounded_edge_button_select = 2130837650;

  public static final int rounded_edge_edittext = 2130837651;

  public static final int rounded_edge_shape = 2130837652;

  public static final int rounded_shape = 2130837653;

  public static final int rounded_top_shape = 2130837654;

  public static final int running_man = 2130837655;

  public static final int selector_bottom_sub_btn_bg = 2130837656;

  public static final int selector_list_checkbox = 2130837657;

  public static final int speed_160 = 2130837658;

  public static final int spinner_divider = 2130837659;

  public static final int start_background = 2130837660;

  public static final int steps_icon = 2130837661;

  public static final int stop_background = 2130837662;

  /**
   * The tab_ ids fill 2130837663 to 2130837672; under ASCII order, tab_selected_bg comes before
   * the example forms and tab_selector comes after them.
   */
  public static final int tab_bg = 2130837663;

  public static final int tab_indicator_ab_example = 2130837664;

  public static final int tab_selected_bg = 2130837665;

  public static final int tab_selected_example = 2130837666;

  public static final int tab_selected_focused_example = 2130837667;

  public static final int tab_selected_pressed_example = 2130837668;

  public static final int tab_selector = 2130837669;

  public static final int tab_unselected_example = 2130837670;

  public static final int tab_unselected_focused_example = 2130837671;

  public static final int tab_unselected_pressed_example = 2130837672;

  public static final int trophy64 = 2130837673;

  public static final int walk_man_160 = 2130837674;

  public static final int walker = 2130837675;

  /**
   * widget_preview closes the run at 2130837676, the largest value in this table.
   */
  public static final int widget_preview = 2130837676;
}
