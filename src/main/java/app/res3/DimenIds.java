/*
 * Holds dimension resource identifiers as compile-time int constants in a class that cannot be
 * instantiated. The names are alphabetical and the values rise with them.
 */
package app.res3;

public final class DimenIds {
    /**
     * The seven compat_ ids are consecutive, and so are the fifteen notification_ ids below, but
     * the two runs are far apart. Java inlines these constants into each class that reads them, so
     * a changed value needs those classes rebuilt.
     */
    public static final int compat_button_inset_horizontal_material = 2131165998;
    public static final int compat_button_inset_vertical_material = 2131165999;
    public static final int compat_button_padding_horizontal_material = 2131166000;
    public static final int compat_button_padding_vertical_material = 2131166001;
    public static final int compat_control_corner_material = 2131166002;
    public static final int compat_notification_large_icon_max_height = 2131166003;
    public static final int compat_notification_large_icon_max_width = 2131166004;
    public static final int notification_action_icon_size = 2131166500;
    public static final int notification_action_text_size = 2131166501;
    public static final int notification_big_circle_margin = 2131166502;
    public static final int notification_content_margin_start = 2131166503;
    public static final int notification_large_icon_height = 2131166504;
    public static final int notification_large_icon_width = 2131166505;
    public static final int notification_main_column_padding_top = 2131166506;
    public static final int notification_media_narrow_margin = 2131166507;
    public static final int notification_right_icon_size = 2131166508;
    public static final int notification_right_side_padding_top = 2131166509;
    public static final int notification_small_icon_background_padding = 2131166510;
    public static final int notification_small_icon_size_as_large = 2131166511;
    public static final int notification_subtext_size = 2131166512;
    public static final int notification_top_pad = 2131166513;
    public static final int notification_top_pad_large_text = 2131166514;

    /**
     * A private constructor stops instances from being created, leaving only the static fields in
     * use.
     */
    private DimenIds() {
    }
}
