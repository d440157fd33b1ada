package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Read only access to a set of preferences.
 */
abstract class Preferences {
    /**
     * A key to any value in [Preferences].
     */
    class Key2<T>(val name: String) {
        /**
         * Equality and hash use only the name, so keys with one name but different types are
         * equal.
         */
        override fun equals(other: Any?) = other is Key2<*> && name == other.name
        override fun hashCode() = name.hashCode()
        infix fun to(value: T) = Pair2(this, value)
        override fun toString() = name
    }

    /**
     * A key-value pair where the value is of type [T].
     */
    class Pair2<T>(internal val key: Key2<T>, internal val value: T)

    /**
     * Converts the preferences to a read only map.
     */
    abstract fun asMap(): Map<Key2<*>, Any>

    /**
     * Returns `true` if the [key] is in the preferences.
     */
    abstract operator fun <T> contains(key: Key2<T>): Boolean

    /**
     * Gets the value for the given [key].
     */
    abstract operator fun <T> get(key: Key2<T>): T

    /**
     * Converts the preferences to [MutablePreferences].
     */
    fun toMutablePreferences(): MutablePreferences = MutablePreferences(asMap().toMutableMap(), false)

    /**
     * Copies the entries into a MutablePreferences with startFrozen set to true, unlike
     * toMutablePreferences.
     */
    fun toPreferences(): Preferences = MutablePreferences(asMap().toMutableMap(), true)
}
