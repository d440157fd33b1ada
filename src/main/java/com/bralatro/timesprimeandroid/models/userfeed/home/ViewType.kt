package com.bralatro.timesprimeandroid.models.userfeed.home

/** One section of a list, by name, with the priority it is sorted by. */
data class ViewType(val type: String, val priority: Int)
