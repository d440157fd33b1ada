/*
 * Enumerates event sources; each constant carries a name string matching its identifier.
 */
package com.bralatro.timesprimeandroid.utils.event

enum class EventSource(val sourceName: String) {
    ODP2("ODP2")
}
