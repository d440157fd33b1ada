/*
 * Unchecked exception whose constructors mirror RuntimeException's message and cause overloads.
 */
package app.telrivio

class AppRuntimeException : RuntimeException {
    constructor()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
