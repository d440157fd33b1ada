package app.ui

/**
 * A recycler row's model: layoutId is the layout that shows it, viewType its row type.
 */
interface ItemViewModel {
    val layoutId: Int
    val viewType: Int
}
