/*
 * Base for mutable entry sets: the final contains routes every lookup through the subclass's
 * containsEntry, which accepts any Map.Entry.
 */
package app.util.collections

internal abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    final override fun contains(element: E): Boolean = containsEntry(element)

    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    override fun remove(element: E): Boolean = super.remove(element)
}
