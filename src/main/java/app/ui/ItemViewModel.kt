package app.ui

/**
 * A row of a data-bound list: the layout that shows it and its view type.
 */
interface ItemViewModel {
    val layoutId: Int
    val viewType: Int
}
