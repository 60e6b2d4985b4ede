/*
 * Builds a new default PrivacyPreferences instance each time it is invoked.
 */
package com.appodeal.consent

import com.appodeal.consent.cache.PrivacyPreferences

internal object PrivacyPreferencesFactory : () -> PrivacyPreferences {

    override fun invoke(): PrivacyPreferences = PrivacyPreferences()
}
