/*
 * Holds a fixed table of named int constants with values between 2131689481 and 2131689732, so
 * none of them equals any value in ViewIds; no method reads or changes them.
 */
package app.prefs;

public final class StringIds {

    /**
     * not_set is assigned in the static block rather than at its declaration, so it is not a
     * compile-time constant: reading it initializes the class, it cannot be a switch case label,
     * and callers pick up a changed value without being recompiled.
     */
    public static final int not_set;
    /**
     * Every other field is a constant expression that javac copies into each caller, so a changed
     * value only takes effect once the code using it is recompiled.
     */
    public static final int search_menu_title = 2131689715;
    public static final int status_bar_notification_info_overflow = 2131689719;
    public static final int expand_button_title = 2131689605;
    public static final int preference_copied = 2131689702;
    public static final int copy = 2131689549;
    public static final int summary_collapsed_preference_list = 2131689725;
    public static final int abc_action_bar_home_description = 2131689481;
    public static final int abc_action_bar_up_description = 2131689482;
    public static final int abc_action_menu_overflow_description = 2131689483;
    public static final int abc_action_mode_done = 2131689484;
    public static final int abc_activity_chooser_view_see_all = 2131689485;
    public static final int abc_activitychooserview_choose_application = 2131689486;
    public static final int abc_capital_off = 2131689487;
    public static final int abc_capital_on = 2131689488;
    public static final int abc_menu_alt_shortcut_label = 2131689489;
    public static final int abc_menu_ctrl_shortcut_label = 2131689490;
    public static final int abc_menu_delete_shortcut_label = 2131689491;
    public static final int abc_menu_enter_shortcut_label = 2131689492;
    public static final int abc_menu_function_shortcut_label = 2131689493;
    public static final int abc_menu_meta_shortcut_label = 2131689494;
    public static final int abc_menu_shift_shortcut_label = 2131689495;
    public static final int abc_menu_space_shortcut_label = 2131689496;
    public static final int abc_menu_sym_shortcut_label = 2131689497;
    public static final int abc_prepend_shortcut_label = 2131689498;
    public static final int abc_search_hint = 2131689499;
    public static final int abc_searchview_description_clear = 2131689500;
    public static final int abc_searchview_description_query = 2131689501;
    public static final int abc_searchview_description_search = 2131689502;
    public static final int abc_searchview_description_submit = 2131689503;
    public static final int abc_searchview_description_voice = 2131689504;
    /**
     * The values do not follow listing order here: share_with_application is one above share_with,
     * although it is listed first.
     */
    public static final int abc_shareactionprovider_share_with_application = 2131689506;
    public static final int abc_shareactionprovider_share_with = 2131689505;
    public static final int abc_toolbar_collapse_description = 2131689507;
    public static final int v7_preference_off = 2131689731;
    public static final int v7_preference_on = 2131689732;

    static {
        // Runs once when the class is initialized, after the field initializers above.
        not_set = 2131689686;
    }
}
