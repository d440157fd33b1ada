/*
 * Holds a single integer resource identifier in a non-instantiable class.
 */
package app.res3;

public final class IntegerIds {
    public static final int status_bar_notification_info_maxnum = 2131427371;

    private IntegerIds() {
    }
}
