/*
 * Maps names to fixed int identifiers; the lowest value, 2131361792, belongs to the first field,
 * none. Within a group the values often, but not always, follow declaration order, so position is
 * no guide to value. Several names differ only by case or underscore style, such as titleTxt and
 * title_txt, and each such pair carries separate values. As compile-time constants, the values are
 * copied into callers when those are compiled.
 */
package com.ralrerel.healthpedometer;

public final class ViewIds {
  /**
   * none through hybrid take five consecutive values, 2131361792 to 2131361796, in declaration
   * order.
   */
  public static final int none = 2131361792;

  public static final int normal = 2131361793;

  public static final int satellite = 2131361794;

  public static final int terrain = 2131361795;

  public static final int hybrid = 2131361796;

  public static final int holo_dark = 2131361797;

  public static final int holo_light = 2131361798;

  /**
   * production, sandbox and strict_sandbox follow at 2131361799 to 2131361801, after holo_dark and
   * holo_light at 2131361797 and 2131361798.
   */
  public static final int production = 2131361799;

  public static final int sandbox = 2131361800;

  public static final int strict_sandbox = 2131361801;

  /**
   * match_parent and wrap_content here are ordinary identifiers, 2131361804 and 2131361805, and
   * are not interchangeable with the negative size constants of Android's ViewGroup.LayoutParams.
   */
  public static final int match_parent = 2131361804;

  public static final int wrap_content = 2131361805;

  /**
   * book_now, buy_now and buy_with_google hold 2131361808, 2131361807 and 2131361806, the reverse
   * of their declaration order.
   */
  public static final int book_now = 2131361808;

  public static final int buy_now = 2131361807;

  public static final int buy_with_google = 2131361806;

  public static final int classic = 2131361809;

  public static final int grayscale = 2131361810;

  public static final int monochrome = 2131361811;

  public static final int addpic = 2131361829;

  /**
   * buyButton and selectionDetails are 2131361802 and 2131361803, which puts them between
   * strict_sandbox and match_parent in value though they are declared later.
   */
  public static final int buyButton = 2131361802;

  public static final int selectionDetails = 2131361803;

  public static final int dl_activity_main_drawer = 2131361820;

  public static final int img_prev = 2131361816;

  public static final int txt_date = 2131361817;

  public static final int img_next = 2131361818;

  public static final int control_layout = 2131361815;

  public static final int pager = 2131361812;

  public static final int pager_title_strip = 2131361813;

  public static final int simple_adview = 2131361814;

  public static final int fakeTabContent = 2131361822;

  public static final int layMain = 2131361821;

  public static final int layoutGraphView = 2131361819;

  public static final int navigation_drawer = 2131361823;

  public static final int scrollview = 2131361824;

  public static final int layout_profile = 2131361825;

  public static final int imgprofilepic = 2131361826;

  public static final int editProfileName = 2131361827;

  public static final int txtProfileName = 2131361828;

  public static final int lay_profileinfo = 2131361830;

  public static final int gender_layout = 2131361831;

  public static final int male_layout = 2131361832;

  public static final int female_layout = 2131361833;

  /**
   * The six item_ fields, unit through stride_run, hold 2131361834 to 2131361839 in declaration
   * order.
   */
  public static final int item_unit = 2131361834;

  public static final int item_height = 2131361835;

  public static final int item_weight = 2131361836;

  public static final int item_age = 2131361837;

  public static final int item_stride_walk = 2131361838;

  public static final int item_stride_run = 2131361839;

  public static final int layout_root = 2131361840;

  /**
   * titleLayout, titleImage, titleTxt and titleLine (2131361841 to 2131361844) are distinct from
   * title_layout and title_txt further down.
   */
  public static final int titleLayout = 2131361841;

  public static final int titleImage = 2131361842;

  public static final int titleTxt = 2131361843;

  public static final int titleLine = 2131361844;

  public static final int contentlayout = 2131361845;

  public static final int contentTxt = 2131361846;

  public static final int buttonlayout = 2131361847;

  public static final int details_container = 2131361850;

  public static final int numberPicker1 = 2131361851;

  public static final int txtUnit1 = 2131361852;

  public static final int numberPicker2 = 2131361853;

  public static final int txtUnit2 = 2131361854;

  /**
   * button_cancel and button_done (2131361848, 2131361849) are separate from cancel_button and
   * ok_button (2131361860, 2131361861), and the two pairs are not interchangeable.
   */
  public static final int button_cancel = 2131361848;

  public static final int button_done = 2131361849;

  public static final int title_layout = 2131361855;

  public static final int title_txt = 2131361856;

  public static final int close_btn = 2131361857;

  public static final int content_layout = 2131361858;

  public static final int button_layout = 2131361859;

  public static final int ok_button = 2131361861;

  public static final int content_txt = 2131361862;

  public static final int check_layout = 2131361863;

  public static final int check_box = 2131361864;

  public static final int check_txt = 2131361865;

  public static final int unit_radio_group = 2131361866;

  public static final int metric_btn = 2131361867;

  public static final int mile_btn = 2131361868;

  public static final int cancel_button = 2131361860;

  public static final int simple_adview_chart = 2131361869;

  public static final int summary_layout = 2131361870;

  /**
   * The eight chart_summary fields alternate title and content for slots 1 to 4 and run from
   * 2131361871 to 2131361878 in order.
   */
  public static final int chart_summary_title_1 = 2131361871;

  public static final int chart_summary_content_1 = 2131361872;

  public static final int chart_summary_title_2 = 2131361873;

  public static final int chart_summary_content_2 = 2131361874;

  public static final int chart_summary_title_3 = 2131361875;

  public static final int chart_summary_content_3 = 2131361876;

  public static final int chart_summary_title_4 = 2131361877;

  public static final int chart_summary_content_4 = 2131361878;

  public static final int chart01 = 2131361879;

  public static final int bestValuetxt = 2131361881;

  public static final int lay_chart = 2131361882;

  /**
   * lay_profile (2131361880) and layout_profile (2131361825) are different ids despite their
   * similar names.
   */
  public static final int lay_profile = 2131361880;

  /**
   * imageView01 starts lowercase while ImageView03 and ImageView04 start uppercase; field names
   * are case-sensitive, so each must be spelled as declared.
   */
  public static final int imageView01 = 2131361889;

  public static final int ImageView03 = 2131361883;

  public static final int txtchart = 2131361884;

  public static final int ImageView04 = 2131361886;

  public static final int lay_ranking = 2131361885;

  public static final int txtranking = 2131361887;

  public static final int lay_setting = 2131361888;

  public static final int txtsetting = 2131361890;

  public static final int fl_activity_main_container = 2131361891;

  public static final int dl_activity_list_drawer = 2131361893;

  public static final int lv_activity_main_nav_list = 2131361892;

  public static final int navigation_drawer_list = 2131361894;

  public static final int panel_layout = 2131361897;

  public static final int topPanel = 2131361898;

  public static final int title_template = 2131361900;

  public static final int list_icon = 2131361895;

  public static final int title_icon = 2131361901;

  public static final int title_text = 2131361902;

  public static final int list_title = 2131361896;

  public static final int titleDividerTop = 2131361899;

  public static final int titleDivider = 2131361903;

  public static final int listview = 2131361904;

  /**
   * row_1 and row_2 each head a block of consecutive values: the steps block runs 2131361905 to
   * 2131361909, then distance and calories run 2131361910 to 2131361916.
   */
  public static final int row_1 = 2131361905;

  public static final int box_steps = 2131361906;

  public static final int step_layout = 2131361907;

  public static final int pedometer_step_value = 2131361908;

  public static final int step_units = 2131361909;

  public static final int row_2 = 2131361910;

  public static final int box_distance = 2131361911;

  public static final int distance_value = 2131361912;

  public static final int distance_units = 2131361913;

  public static final int box_calories = 2131361914;

  public static final int calories_value = 2131361915;

  public static final int calories_units = 2131361916;

  public static final int progress_layout = 2131361917;

  public static final int progress_view = 2131361918;

  /**
   * The goal fields are out of value order: goal_layout is 2131361919, goal_title 2131361920,
   * goal_setting 2131361921 and goal_value 2131361922, with startButton at 2131361923.
   */
  public static final int goal_setting = 2131361921;

  public static final int startButton = 2131361923;

  public static final int goal_layout = 2131361919;

  public static final int goal_title = 2131361920;

  public static final int goal_value = 2131361922;

  public static final int group_expandable_button = 2131361927;

  public static final int group_date_txt = 2131361928;

  public static final int img_medal = 2131361926;

  public static final int children_step_txt = 2131361924;

  public static final int children_hour_txt = 2131361925;

  public static final int main_layout = 2131361931;

  public static final int data_layout = 2131361933;

  public static final int valueTxt = 2131361932;

  public static final int timeTxt = 2131361930;

  public static final int group_date_step = 2131361929;

  public static final int steps_layout = 2131361934;

  public static final int distance_layout = 2131361935;

  public static final int calorie_layout = 2131361936;

  public static final int row_icon = 2131361937;

  public static final int row_name = 2131361938;

  public static final int row_value = 2131361939;

  public static final int row_arrow = 2131361940;

  public static final int RelativeLayout01 = 2131361947;

  public static final int progressImage = 2131361948;

  public static final int btn_spin = 2131361950;

  public static final int btn_increment = 2131361951;

  public static final int progressBarTwo = 2131361952;

  public static final int progressBarThree = 2131361953;

  public static final int progressBarFour = 2131361954;

  public static final int record_list = 2131361955;

  public static final int tv_progressText = 2131361949;

  public static final int progressbar_you = 2131361945;

  /**
   * The four gender icon and txt fields hold 2131361941 to 2131361944 with female first, while
   * male_layout has the lower value of the earlier layout pair.
   */
  public static final int female_gender_icon = 2131361941;

  public static final int female_gender_txt = 2131361942;

  public static final int male_gender_icon = 2131361943;

  public static final int male_gender_txt = 2131361944;

  public static final int progress_text = 2131361946;

  public static final int number_picker_layout = 2131361956;

  /**
   * The five number_picker fields are named by place value, 10000 down to 1, and hold the
   * consecutive values 2131361957 to 2131361961.
   */
  public static final int number_picker_10000 = 2131361957;

  public static final int number_picker_1000 = 2131361958;

  public static final int number_picker_100 = 2131361959;

  public static final int number_picker_10 = 2131361960;

  public static final int number_picker_1 = 2131361961;

  public static final int apply_button = 2131361962;

  public static final int mainIcon = 2131361964;

  /**
   * DrawableIds also has a field named icon with another value, so unqualified use depends on
   * which class is imported.
   */
  public static final int icon = 2131361966;

  public static final int title = 2131361967;

  public static final int stepvalue = 2131361965;

  public static final int steplayout = 2131361963;

  /**
   * The action_ fields are declared cancel, delete_main, delete, share, done, edit but valued
   * share 2131361970, delete 2131361971, delete_main 2131361972, cancel 2131361973, done
   * 2131361974 and edit 2131361975, the highest value in this table.
   */
  public static final int action_cancel = 2131361973;

  public static final int action_delete_main = 2131361972;

  public static final int action_delete = 2131361971;

  public static final int action_share = 2131361970;

  public static final int action_done = 2131361974;

  public static final int action_edit = 2131361975;

  /**
   * tabs_layout and tab_title are 2131361968 and 2131361969, just below the action_ ids.
   */
  public static final int tabs_layout = 2131361968;

  public static final int tab_title = 2131361969;
}
