package app.telrivio

/** The function type that a FunctionAdapter hands out as its delegate. */
typealias FunctionBase<R> = Function<R>
