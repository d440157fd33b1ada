package app.property

import g8.l_2

/**
 * thisRef is nullable, so callers may ask for the value with no receiver.
 */
interface PropertyDelegate<T, V> {
    fun getValue(thisRef: T?, property: l_2<*>): V
}
