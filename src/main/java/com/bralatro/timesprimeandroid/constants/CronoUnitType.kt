/*
 * Enumerates week, month and year units, each carrying its own name as type.
 */
package com.bralatro.timesprimeandroid.constants

enum class CronoUnitType(val type:String) {
    WEEKS("WEEKS"),
    MONTHS("MONTHS"),
    YEARS("YEARS")
}
