/*
 * Holds named int constants in a final class that cannot be instantiated. Half of them get their
 * value in the declaration; the other fourteen are blank finals assigned once in the static block.
 * Java requires each blank static final to be assigned exactly once before class initialization
 * ends, so a new one needs a matching line there.
 */
package resources;

public final class StringIds {
    /**
     * Blank final: its value comes from the static block below, and the compiler rejects the class
     * if that assignment is missing or repeated.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    public static final int abc_menu_alt_shortcut_label;

    public static final int abc_menu_ctrl_shortcut_label;

    public static final int abc_menu_delete_shortcut_label;

    public static final int abc_menu_enter_shortcut_label;

    public static final int abc_menu_function_shortcut_label;

    public static final int abc_menu_meta_shortcut_label;

    public static final int abc_menu_shift_shortcut_label;

    public static final int abc_menu_space_shortcut_label;

    public static final int abc_menu_sym_shortcut_label;

    public static final int abc_prepend_shortcut_label;

    /**
     * With a constant initializer, this and the other inline fields are compile-time constants
     * that javac copies into referencing classes, so changing a value means recompiling the
     * classes that use it.
     */
    public static final int abc_search_hint = 2131951669;

    public static final int abc_searchview_description_clear = 2131951670;

    public static final int abc_searchview_description_query = 2131951671;

    public static final int abc_searchview_description_search;

    public static final int abc_searchview_description_submit = 2131951673;

    public static final int abc_searchview_description_voice = 2131951674;

    public static final int abc_shareactionprovider_share_with = 2131951675;

    public static final int abc_shareactionprovider_share_with_application = 2131951676;

    public static final int abc_toolbar_collapse_description = 2131951677;

    public static final int abc_action_bar_home_description = 2131951651;

    public static final int abc_action_menu_overflow_description = 2131951653;

    public static final int abc_action_mode_done = 2131951654;

    public static final int abc_activity_chooser_view_see_all = 2131951655;

    public static final int abc_activitychooserview_choose_application = 2131951656;

    public static final int search_menu_title = 2131953224;

    static {
        // Values set here are not compile-time constants: readers load them at run time, and the
        // first such read runs this block through class initialization. They also cannot serve as
        // switch case labels.
        abc_action_bar_up_description = 2131951652;
        abc_capital_off = 2131951657;
        abc_capital_on = 2131951658;
        abc_menu_alt_shortcut_label = 2131951659;
        abc_menu_ctrl_shortcut_label = 2131951660;
        abc_menu_delete_shortcut_label = 2131951661;
        abc_menu_enter_shortcut_label = 2131951662;
        abc_menu_function_shortcut_label = 2131951663;
        abc_menu_meta_shortcut_label = 2131951664;
        abc_menu_shift_shortcut_label = 2131951665;
        abc_menu_space_shortcut_label = 2131951666;
        abc_menu_sym_shortcut_label = 2131951667;
        abc_prepend_shortcut_label = 2131951668;
        abc_searchview_description_search = 2131951672;
    }

    /**
     * Private so the class cannot be instantiated; it exists only for its static fields.
     */
    private StringIds() {
    }
}
