/*
 * Holds a table of named int constants with values from 2131230732 to 2131231190, all distinct; no
 * method reads or changes them. All but switchWidget are constant expressions fixed at compile
 * time, and switchWidget is set once when the class initializes.
 */
package app.prefs;

public final class ViewIds {
    /**
     * From here to wrap_content the values rise strictly in listed order, with gaps, which is why
     * no two fields share a value; a new entry must keep a value unused by every field here.
     */
    public static final int action_bar = 2131230766;
    public static final int action_bar_activity_content = 2131230767;
    public static final int action_bar_container = 2131230768;
    public static final int action_bar_root = 2131230769;
    public static final int action_bar_spinner = 2131230770;
    public static final int action_bar_subtitle = 2131230771;
    public static final int action_bar_title = 2131230772;
    public static final int action_container = 2131230773;
    public static final int action_context_bar = 2131230774;
    public static final int action_divider = 2131230775;
    public static final int action_image = 2131230776;
    public static final int action_menu_divider = 2131230777;
    public static final int action_menu_presenter = 2131230778;
    public static final int action_mode_bar = 2131230779;
    public static final int action_mode_bar_stub = 2131230780;
    public static final int action_mode_close_button = 2131230781;
    public static final int action_text = 2131230782;
    public static final int actions = 2131230783;
    public static final int activity_chooser_view_content = 2131230784;
    /**
     * add skips 2131230785, the first of several gaps; no field in this class uses a skipped
     * value, so a number in a gap matches none of these names.
     */
    public static final int add = 2131230786;
    public static final int alertTitle = 2131230789;
    public static final int async = 2131230793;
    public static final int blocking = 2131230797;
    public static final int bottom = 2131230798;
    public static final int buttonPanel = 2131230805;
    public static final int checkbox = 2131230822;
    public static final int checked = 2131230823;
    public static final int chronometer = 2131230826;
    public static final int content = 2131230835;
    public static final int contentPanel = 2131230836;
    public static final int custom = 2131230840;
    public static final int customPanel = 2131230841;
    public static final int decor_content_parent = 2131230846;
    public static final int default_activity_button = 2131230847;
    public static final int edit_query = 2131230864;
    public static final int end = 2131230867;
    /**
     * expand_activities_button sits 34 above end, the widest gap in the rising run.
     */
    public static final int expand_activities_button = 2131230901;
    public static final int expanded_menu = 2131230902;
    public static final int forever = 2131230926;
    public static final int group_divider = 2131230933;
    public static final int home = 2131230936;
    public static final int icon = 2131230938;
    public static final int icon_frame = 2131230939;
    public static final int icon_group = 2131230940;
    public static final int image = 2131230943;
    public static final int info = 2131230945;
    public static final int italic = 2131230949;
    public static final int item_touch_helper_previous_elevation = 2131230950;
    public static final int left = 2131230957;
    /**
     * line1 and line3 hold consecutive values, 2131230959 and 2131230960; there is no line2 field
     * between them.
     */
    public static final int line1 = 2131230959;
    public static final int line3 = 2131230960;
    public static final int listMode = 2131230963;
    public static final int list_item = 2131230965;
    public static final int message = 2131230983;
    public static final int multiply = 2131231012;
    public static final int none = 2131231020;
    public static final int normal = 2131231021;
    public static final int notification_background = 2131231022;
    public static final int notification_main_column = 2131231023;
    public static final int notification_main_column_container = 2131231024;
    public static final int off = 2131231025;
    public static final int on = 2131231026;
    public static final int parentPanel = 2131231038;
    public static final int progress_circular = 2131231051;
    public static final int progress_horizontal = 2131231052;
    public static final int radio = 2131231053;
    public static final int recycler_view = 2131231058;
    public static final int right = 2131231060;
    public static final int right_icon = 2131231061;
    public static final int right_side = 2131231062;
    public static final int screen = 2131231068;
    public static final int scrollIndicatorDown = 2131231070;
    public static final int scrollIndicatorUp = 2131231071;
    public static final int scrollView = 2131231072;
    public static final int search_badge = 2131231075;
    public static final int search_bar = 2131231076;
    public static final int search_button = 2131231077;
    public static final int search_close_btn = 2131231078;
    public static final int search_edit_frame = 2131231079;
    public static final int search_go_btn = 2131231080;
    public static final int search_mag_icon = 2131231081;
    public static final int search_plate = 2131231082;
    public static final int search_src_text = 2131231083;
    public static final int search_voice_btn = 2131231084;
    public static final int seekbar = 2131231085;
    public static final int seekbar_value = 2131231086;
    public static final int select_dialog_listview = 2131231087;
    public static final int shortcut = 2131231090;
    public static final int spacer = 2131231102;
    public static final int spinner = 2131231104;
    public static final int split_action_bar = 2131231105;
    public static final int src_atop = 2131231108;
    public static final int src_in = 2131231109;
    public static final int src_over = 2131231110;
    public static final int start = 2131231112;
    public static final int submenuarrow = 2131231116;
    public static final int submit_area = 2131231117;
    /**
     * switchWidget is a blank final assigned in the static block, so unlike its neighbours it is
     * not a constant expression: javac does not inline it and it cannot be a switch case label.
     * Its value, 2131231122, falls between submit_area and tabMode, so it still fits the rising
     * order.
     */
    public static final int switchWidget;
    public static final int tabMode = 2131231123;
    public static final int tag_accessibility_actions = 2131231127;
    public static final int tag_accessibility_clickable_spans = 2131231128;
    public static final int tag_accessibility_heading = 2131231129;
    public static final int tag_accessibility_pane_title = 2131231130;
    public static final int tag_screen_reader_focusable = 2131231131;
    public static final int tag_transition_group = 2131231132;
    public static final int tag_unhandled_key_event_manager = 2131231133;
    public static final int tag_unhandled_key_listeners = 2131231134;
    public static final int text = 2131231137;
    public static final int text2 = 2131231138;
    public static final int textSpacerNoButtons = 2131231140;
    public static final int textSpacerNoTitle = 2131231141;
    public static final int time = 2131231158;
    public static final int title = 2131231159;
    public static final int titleDividerNoCustom = 2131231160;
    public static final int title_template = 2131231161;
    public static final int top = 2131231166;
    public static final int topPanel = 2131231167;
    public static final int unchecked = 2131231175;
    public static final int uniform = 2131231176;
    public static final int up = 2131231178;
    public static final int wrap_content = 2131231190;
    /**
     * This block comes after wrap_content yet holds the lowest values, 2131230732 to 2131230764,
     * which are 33 consecutive numbers with no gaps.
     */
    public static final int accessibility_action_clickable_span = 2131230732;
    /**
     * The custom actions are numbered in text order, not numeric order (_0, _1, _10 through _19,
     * then _2, _20 and so on), so accessibility_custom_action_2 is 2131230745, one above _19 at
     * 2131230744, and adding the suffix to _0 does not give the value.
     */
    public static final int accessibility_custom_action_0 = 2131230733;
    public static final int accessibility_custom_action_1 = 2131230734;
    public static final int accessibility_custom_action_10 = 2131230735;
    public static final int accessibility_custom_action_11 = 2131230736;
    public static final int accessibility_custom_action_12 = 2131230737;
    public static final int accessibility_custom_action_13 = 2131230738;
    public static final int accessibility_custom_action_14 = 2131230739;
    public static final int accessibility_custom_action_15 = 2131230740;
    public static final int accessibility_custom_action_16 = 2131230741;
    public static final int accessibility_custom_action_17 = 2131230742;
    public static final int accessibility_custom_action_18 = 2131230743;
    public static final int accessibility_custom_action_19 = 2131230744;
    public static final int accessibility_custom_action_2 = 2131230745;
    public static final int accessibility_custom_action_20 = 2131230746;
    public static final int accessibility_custom_action_21 = 2131230747;
    public static final int accessibility_custom_action_22 = 2131230748;
    public static final int accessibility_custom_action_23 = 2131230749;
    public static final int accessibility_custom_action_24 = 2131230750;
    public static final int accessibility_custom_action_25 = 2131230751;
    public static final int accessibility_custom_action_26 = 2131230752;
    public static final int accessibility_custom_action_27 = 2131230753;
    public static final int accessibility_custom_action_28 = 2131230754;
    public static final int accessibility_custom_action_29 = 2131230755;
    /**
     * _3 is 2131230756, eleven above _2, because _20 through _29 take the ten values between them.
     */
    public static final int accessibility_custom_action_3 = 2131230756;
    public static final int accessibility_custom_action_30 = 2131230757;
    public static final int accessibility_custom_action_31 = 2131230758;
    /**
     * _4 to _9 are the only run where suffix and value rise together one step at a time, from
     * 2131230759 to 2131230764.
     */
    public static final int accessibility_custom_action_4 = 2131230759;
    public static final int accessibility_custom_action_5 = 2131230760;
    public static final int accessibility_custom_action_6 = 2131230761;
    public static final int accessibility_custom_action_7 = 2131230762;
    public static final int accessibility_custom_action_8 = 2131230763;
    public static final int accessibility_custom_action_9 = 2131230764;

    static {
        // Runs once when ViewIds is first initialized, after the field initializers above, so
        // every later reader sees 2131231122.
        switchWidget = 2131231122;
    }
}
