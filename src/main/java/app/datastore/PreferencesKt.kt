package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Returns a new, empty, immutable set of [Preferences].
 */
fun createEmpty(): Preferences = MutablePreferences(startFrozen = true)

/**
 * Returns a new, mutable set of [MutablePreferences] seeded with [pairs].
 */
fun createMutable(vararg pairs: Preferences.Pair2<*>): MutablePreferences =
    MutablePreferences(startFrozen = false).apply { putAll(*pairs) }

/**
 * Returns a new set of [Preferences] seeded with [pairs].
 */
fun create(vararg pairs: Preferences.Pair2<*>): Preferences = createMutable(*pairs)
