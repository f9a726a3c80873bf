/*
 * Holds an ad failure's code and message, readable under several accessor names.
 */
package unnamed

/** Why an ad failed. */
class AdError(val code: Int, val message: String) {
    fun code(): Int = code

    fun message(): String = message

    fun errorCode(): Int = code

    fun errorMessage(): String = message
}

typealias AdErrorInfo = AdError
