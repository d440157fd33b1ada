/*
 * Error kinds that choose which table sendMediaError maps codes through.
 */
package `in`.slike.player.v3core.commoncore

enum class ERROR {
    MEDIA,
    HTTP,
    OTHER
}
