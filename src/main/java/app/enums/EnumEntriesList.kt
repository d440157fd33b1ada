package app.enums

import java.io.Serializable

/**
 * A read-only list backed by an array of enum values,
 * supports [equals] and [hashCode] and can be serialized.
 */
@OptIn(ExperimentalStdlibApi::class)
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {

    // Serialized through a proxy that only keeps the enum class.
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    // An element belongs to the list only if it sits at its own ordinal.
    override operator fun contains(element: T): Boolean {
        // Identity check at the element's ordinal gives constant-time lookup; an out-of-range
        // ordinal yields null, so false.
        return entries.getOrNull(element.ordinal) === element
    }

    override operator fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index: $index, Size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) !== element) -1 else ordinal
    }

    /**
     * Each constant sits at exactly one index, so first and last index always match.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    override val size: Int get() = entries.size
}
