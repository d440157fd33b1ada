package app.enums

/**
 * Returns a new read-only list of enum entries,
 * which have the same order as the original enum constants.
 */
@OptIn(ExperimentalStdlibApi::class)
public inline fun <reified T : Enum<T>> enumEntries(): EnumEntries<T> = enumEntries(enumValues<T>())

/**
 * Returns a new read-only list of the enum entries supplied by [entriesProvider].
 */
@OptIn(ExperimentalStdlibApi::class)
@JvmName("enumEntries")
@PublishedApi
internal inline fun <E : Enum<E>> enumEntries(entriesProvider: () -> Array<E>): EnumEntries<E> = EnumEntriesList(entriesProvider())

/**
 * Returns a new read-only list of enum entries,
 * which have the same order as the original [entries] array.
 */
@OptIn(ExperimentalStdlibApi::class)
public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
