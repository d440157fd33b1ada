/*
 * Holds drawable resource identifiers as int constants in a non-instantiable class. The
 * notification entries share their values with the same-named fields of
 * app.res.design.MaterialDrawableIds. notification_oversize_large_icon_bg holds the one id in that
 * run that MaterialDrawableIds does not name.
 */
package app.res3;

public final class DrawableIds {
    /**
     * Six consecutive ids, from ic_call_answer through ic_call_decline_low.
     */
    public static final int ic_call_answer = 2131231470;
    public static final int ic_call_answer_low = 2131231471;
    public static final int ic_call_answer_video = 2131231472;
    public static final int ic_call_answer_video_low = 2131231473;
    public static final int ic_call_decline = 2131231474;
    public static final int ic_call_decline_low = 2131231475;
    public static final int notification_action_background = 2131232423;
    public static final int notification_bg = 2131232424;
    public static final int notification_bg_low = 2131232425;
    public static final int notification_bg_low_normal = 2131232426;
    public static final int notification_bg_low_pressed = 2131232427;
    public static final int notification_bg_normal = 2131232428;
    public static final int notification_bg_normal_pressed = 2131232429;
    public static final int notification_icon_background = 2131232431;
    public static final int notification_oversize_large_icon_bg = 2131232432;
    public static final int notification_template_icon_bg = 2131232433;
    public static final int notification_template_icon_low_bg = 2131232434;
    public static final int notification_tile_bg = 2131232435;
    public static final int notify_panel_notification_icon_bg = 2131232436;

    private DrawableIds() {
    }
}
