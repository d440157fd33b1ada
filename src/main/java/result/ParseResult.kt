package result

/**
 * The outcome of a parse: the parsed data, or the exception that stopped it.
 */
sealed class ParseResult<out T>(val data: T?, val isSuccessful: Boolean) {
    class Success<T>(data: T) : ParseResult<T>(data, true)
    class Failure(val exception: Exception) : ParseResult<Nothing>(null, false)
}
