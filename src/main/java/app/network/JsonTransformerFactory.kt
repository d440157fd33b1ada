/*
 * Dagger provider that builds a new JsonTransformer on every get() call.
 */
package app.network

import dagger.internal.Factory

class JsonTransformerFactory : Factory<JsonTransformer> {
    override fun get() = JsonTransformer()
    companion object { @JvmStatic fun create() = JsonTransformerFactory() }
}
