/*
 * Orders tab view types by their priority value, lowest first, so sorting a list of tabs with it
 * puts them in priority order.
 */
package com.bralatro.timesprimeandroid.odp2.viewmodel

import com.bralatro.timesprimeandroid.odp2.adapter.OdpFnqTncAboutTabAdapter.FnqTncAboutTabViewType

class TabViewTypePriorityComparator : Comparator<FnqTncAboutTabViewType> {
    override fun compare(
        first: FnqTncAboutTabViewType,
        second: FnqTncAboutTabViewType
    ): Int {
        return compareValues(first.priority, second.priority)
    }
}
