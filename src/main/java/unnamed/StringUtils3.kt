/*
 * These checks accept null. Empty means null or length zero, while hasText and isTrimEmpty also
 * treat whitespace-only text such as "  " as empty.
 */
package unnamed

object StringUtils3 {
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    fun hasText(text: String?): Boolean = !text.isNullOrBlank()

    fun isTrimEmpty(text: String?): Boolean = text.isNullOrBlank()
}

typealias StringUtils = StringUtils3
typealias StringUtil = StringUtils3
typealias TextHelper = StringUtils3

/**
 * The extensions and aliases reuse these checks; notNull is false for "" too.
 */
fun String?.isNotEmptyString(): Boolean = StringUtils3.isNotEmpty(this)

fun String?.isNotNullOrEmpty(): Boolean = StringUtils3.isNotEmpty(this)

fun String?.notNull(): Boolean = StringUtils3.isNotEmpty(this)

fun String?.isEmptyString(): Boolean = StringUtils3.isEmpty(this)

fun String?.isStringValuable(): Boolean = StringUtils3.hasText(this)

fun String?.hasText(): Boolean = StringUtils3.hasText(this)
