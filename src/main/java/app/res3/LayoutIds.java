/*
 * Holds layout resource identifiers as compile-time int constants, with values ascending alongside
 * the alphabetical names. The two ime_ ids are consecutive, as are notification_action and
 * notification_action_tombstone.
 */
package app.res3;

public final class LayoutIds {
    public static final int custom_dialog = 2131558568;
    public static final int ime_base_split_test_activity = 2131558679;
    public static final int ime_secondary_split_test_activity = 2131558680;
    public static final int notification_action = 2131558845;
    public static final int notification_action_tombstone = 2131558846;
    public static final int notification_template_custom_big = 2131558853;
    public static final int notification_template_icon_group = 2131558854;
    public static final int notification_template_part_chronometer = 2131558858;
    public static final int notification_template_part_time = 2131558859;

    private LayoutIds() {
    }
}
