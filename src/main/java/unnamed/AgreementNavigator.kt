package unnamed

import android.content.Context

/** Opens the user agreement and the privacy policy pages. */
interface AgreementNavigator {
    fun openAgreement(context: Context)

    fun openPolicy(context: Context)
}

/** Opens the user agreement and the privacy policy pages. */
interface AgreementService {
    fun navigateToUserAgreement(context: Context)

    fun navigatePrivacyPolicy(context: Context)
}
