package model

/** One value of the plans table, with the id of its place in the table. */
open class CellItem(val id: String, val data: Any?)
