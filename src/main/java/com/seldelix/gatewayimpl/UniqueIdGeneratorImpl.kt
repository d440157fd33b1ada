/*
 * Each call returns a fresh random UUID in its dashed form.
 */
package com.seldelix.gatewayimpl

import seldelix.IdentifierGenerator
import java.util.UUID

class UniqueIdGeneratorImpl : IdentifierGenerator {
    override fun generateUniqueId(): String = UUID.randomUUID().toString()
}
