package app.device

import com.lanmetec.component.AppTheme

/** Whether the user accepted the privacy policy, kept in the preferences. */
object PrivacyPolicy {
    const val KEY = "privacy_policy_accepted"

    fun isAccepted(): Boolean = AppTheme.lazyPreferences().value.getString(KEY, "") == "true"
}
