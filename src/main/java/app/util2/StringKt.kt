/*
 * True only when the string holds at least one non-whitespace character.
 */
package app.util2

fun String.isNotEmptyAndNotBlank() = isNotEmpty() && isNotBlank()
