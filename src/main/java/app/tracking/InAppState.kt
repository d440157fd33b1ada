/*
 * Holds one mutable isInappEnabled flag, which starts false until set.
 */
package app.tracking

class InAppState {
    var isInappEnabled : Boolean = false
}
