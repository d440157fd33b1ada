package app.telrivio

/** Two values carried together; first and second as in Pair. */
typealias LocationPair<A, B> = Pair<A, B>
