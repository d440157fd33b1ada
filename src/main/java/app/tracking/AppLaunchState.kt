/*
 * Holds one mutable flag, false until some caller sets it true.
 */
package app.tracking

class AppLaunchState  {
    var isAppLaunchPushedAndValidated : Boolean = false
}
