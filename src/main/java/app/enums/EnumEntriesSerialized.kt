package app.enums

import java.io.Serializable

/**
 * Serialized form of [EnumEntriesList]: it keeps only the enum class
 * and rebuilds the entries from its constants when read back.
 */
@OptIn(ExperimentalStdlibApi::class)
class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    /**
     * Only the enum class is kept, taken from the array's component type.
     */
    private val enumClass = entries.javaClass.componentType!! as Class<E>

    /**
     * Rebuilds the entries from the class's constants in declaration order.
     */
    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    private companion object {
        const val serialVersionUID: Long = 0L
    }
}
