/*
 * Bundles a toast message and a server message into one value.
 */
package unnamed

data class AiEffectErrorInfo(
    val toastMessage: String,
    val serverMessage:String
)
