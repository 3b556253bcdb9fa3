/*
 * Holds named int constants for screen layouts, one per field, with distinct values that run
 * consecutively from 2130903040 in the order the names are listed.
 */
package com.ralrerel.healthpedometer;

/**
 * Holds only static final int fields set to literals, so Java copies each value into calling code
 * at compile time, and a changed value reaches a caller only when that caller is recompiled.
 */
public final class LayoutIds {
    /**
     * This is the first value in the run, and each later field is exactly one greater than the
     * field above it.
     */
    public static final int action_bar_text = 2130903040;
    public static final int action_bar_two_line_text = 2130903041;
    public static final int activity_collection_demo = 2130903042;
    public static final int activity_graph = 2130903043;
    public static final int activity_main = 2130903044;
    public static final int activity_newprofile = 2130903045;
    public static final int activity_ranking = 2130903046;
    public static final int confirmdialog = 2130903047;
    public static final int details_fragment_activity = 2130903048;
    public static final int details_graph = 2130903049;
    public static final int dialog_height_item = 2130903050;
    public static final int dialog_height_select = 2130903051;
    public static final int dialog_pedometer = 2130903052;
    public static final int dialog_rate = 2130903053;
    public static final int dialog_setgoal_item = 2130903054;
    public static final int dialog_unit_select = 2130903055;
    public static final int essence_chart = 2130903056;
    public static final int fragment_collection_object = 2130903057;
    public static final int fragment_navigation_drawer = 2130903058;
    /**
     * graph_acitivity (2130903059) and activity_graph (2130903043) are separate fields with
     * different values, so one cannot stand in for the other.
     */
    public static final int graph_acitivity = 2130903059;
    public static final int home_layout = 2130903060;
    public static final int list_fragment_activity = 2130903061;
    public static final int list_popup_item = 2130903062;
    public static final int list_popup_layout = 2130903063;
    public static final int main = 2130903064;
    public static final int main_graph = 2130903065;
    public static final int pedo_list_children_item = 2130903066;
    public static final int pedo_list_group_item = 2130903067;
    public static final int pedometer_details_layout = 2130903068;
    public static final int pedometer_details_row = 2130903069;
    public static final int pedometer_profile_itemrow = 2130903070;
    public static final int popup_list_item = 2130903071;
    public static final int profile_gender_female_item = 2130903072;
    public static final int profile_gender_male_item = 2130903073;
    public static final int progress_layout = 2130903074;
    public static final int progress_spinner = 2130903075;
    public static final int progress_wheel_activity = 2130903076;
    public static final int record_fragment = 2130903077;
    public static final int search_edittext_layout = 2130903078;
    public static final int set_goal = 2130903079;
    public static final int simple_spinner_dropdown_item = 2130903080;
    public static final int simple_spinner_item = 2130903081;
    public static final int step_widget = 2130903082;
    public static final int tab_indicator_holo = 2130903083;
    /**
     * This is the last of 45 fields, so its value is 2130903040 + 44 = 2130903084.
     */
    public static final int tab_view = 2130903084;
}
