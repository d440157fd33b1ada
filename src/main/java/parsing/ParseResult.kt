package parsing

/** Outcome of a JSON conversion: the parsed data, or the exception that stopped it. */
sealed class ParseResult<T>(val isSuccessful: Boolean, val data: T?, val exception: Exception?) {
    class Success<T>(data: T) : ParseResult<T>(true, data, null)
    class Failure<T>(exception: Exception) : ParseResult<T>(false, null, exception)
}
