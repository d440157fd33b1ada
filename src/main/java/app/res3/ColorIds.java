/*
 * Holds color resource identifiers as int constants in a non-instantiable class. The two
 * call_notification ids are consecutive, while the others stand apart.
 */
package app.res3;

public final class ColorIds {
    public static final int androidx_core_ripple_material_light = 2131099682;
    public static final int androidx_core_secondary_text_default_material_light = 2131099683;
    public static final int call_notification_answer_color = 2131099745;
    public static final int call_notification_decline_color = 2131099746;
    public static final int notification_action_color_filter = 2131100151;
    public static final int notification_icon_bg_color = 2131100156;

    private ColorIds() {
    }
}
