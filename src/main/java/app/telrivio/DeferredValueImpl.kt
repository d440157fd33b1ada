package app.telrivio

import java.io.Serializable

// Computes the value on first access without synchronization.
class DeferredValueImpl<T>(initializer: () -> T) : Serializable, Lazy<T> {
    /**
     * Reading value here runs the initializer if it has not run yet.
     */
    private fun writeReplace(): Any = SerializedDeferredValue(value)

    private var initializer: (() -> T)? = initializer
    private var _value: Any? = UninitializedMarker

    override val value: T
        get() {
            if (_value === UninitializedMarker) {
                _value = initializer!!()
                // Dropping the initializer releases what it captured. If it throws, the marker
                // stays and the next read retries.
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedMarker

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}

/** Stands in _value until the initializer has run. */
internal object UninitializedMarker

/** The form a computed value is serialized in: already initialized. */
internal class SerializedDeferredValue<T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
