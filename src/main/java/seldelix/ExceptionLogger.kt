package seldelix

/** Receives exceptions that the SDK handled, for the app's crash reporting. */
interface ExceptionLogger {
    fun logHandledException(e: Exception)
    fun logHandledException(e: Exception, data: String) = logHandledException(Exception(data, e))
}
