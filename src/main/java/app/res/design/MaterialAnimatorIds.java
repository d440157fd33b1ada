/*
 * Holds animator and motion-spec resource identifiers as public static final int constants in a
 * class that cannot be instantiated. The names are in alphabetical order, and the values rise with
 * them.
 */
package app.res.design;

public final class MaterialAnimatorIds {
    /**
     * Each field is a compile-time constant, so Java inlines its number into every class that
     * reads it. A changed value only reaches classes that are recompiled.
     */
    public static final int design_appbar_state_list_animator = 2130837504;
    public static final int design_fab_hide_motion_spec = 2130837505;
    public static final int design_fab_show_motion_spec = 2130837506;
    /**
     * The values jump after design_fab_show_motion_spec and then run consecutively, so an id
     * cannot be derived from a neighbour by counting.
     */
    public static final int linear_indeterminate_line1_head_interpolator = 2130837515;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130837516;
    public static final int linear_indeterminate_line2_head_interpolator = 2130837517;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130837518;
    public static final int mtrl_btn_state_list_anim = 2130837519;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837520;
    public static final int mtrl_card_state_list_anim = 2130837521;
    public static final int mtrl_chip_state_list_anim = 2130837522;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837523;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837524;
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837525;
    public static final int mtrl_extended_fab_show_motion_spec = 2130837526;
    public static final int mtrl_extended_fab_state_list_animator = 2130837527;
    public static final int mtrl_fab_hide_motion_spec = 2130837528;
    public static final int mtrl_fab_show_motion_spec = 2130837529;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837530;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837531;

    /**
     * A private constructor stops instances from being created, so callers can use only the static
     * fields.
     */
    private MaterialAnimatorIds() {
    }
}
