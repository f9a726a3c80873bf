/*
 * These wrap Kotlin's String checks. matchesPattern needs the whole text to match, not only a part
 * of it.
 */
package unnamed

object StringUtils2 {
    fun matchesPattern(text: String, pattern: String, ignoreCase: Boolean): Boolean =
        if (ignoreCase) text.matches(Regex(pattern, RegexOption.IGNORE_CASE)) else text.matches(Regex(pattern))

    fun startsWithText(text: String, prefix: String): Boolean = text.startsWith(prefix)

    fun containsText(text: String, part: String): Boolean = text.contains(part)
}
