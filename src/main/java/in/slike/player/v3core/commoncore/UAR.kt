/*
 * Three states, each carrying a string code from "1" to "3" in declaration order.
 */
package `in`.slike.player.v3core.commoncore

enum class UAR(val type: String) {
    NOT_REQUIRED("1"),
    REQUIRED("2"),
    CLICK_RECEIVED("3");
}
