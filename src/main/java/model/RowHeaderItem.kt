package model

/** A row's title in the plans table. */
class RowHeaderItem(id: String, data: Any?) : CellItem(id, data)
