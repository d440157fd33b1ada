/*
 * Declares a getValue signature taking an optional owner and the property being read.
 */
package app.property

import kotlin.reflect.KProperty

interface PropertyDelegate<T, V> {
    fun getValue(thisRef: T?, property: KProperty<*>): V
}
