package model

/** A column's title in the plans table. */
class ColumnHeaderItem(id: String, data: Any?) : CellItem(id, data)
