package com.bralatro.timesprimeandroid.tableview.sort

/** Order of the table's rows by their row headers. */
enum class SortState { UNSORTED, ASCENDING, DESCENDING }
