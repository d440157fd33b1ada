/*
 * Holds string resource identifiers as int constants in a non-instantiable class. The seven
 * call_notification ids are consecutive, while status_bar_notification_info_overflow lies far
 * above them.
 */
package app.res3;

public final class StringIds {
    public static final int call_notification_answer_action = 2131951872;
    public static final int call_notification_answer_video_action = 2131951873;
    public static final int call_notification_decline_action = 2131951874;
    public static final int call_notification_hang_up_action = 2131951875;
    public static final int call_notification_incoming_text = 2131951876;
    public static final int call_notification_ongoing_text = 2131951877;
    public static final int call_notification_screening_text = 2131951878;
    public static final int status_bar_notification_info_overflow = 2131953348;

    private StringIds() {
    }
}
