/*
 * Returns a new array of the six privacy fields on each call, in the order written here.
 */
package com.appodeal.consent.cache

internal object PrivacyFieldsFactory : () -> Array<PrivacyField> {

    override fun invoke(): Array<PrivacyField> = arrayOf(
        PrivacyFields.UsPrivacy,
        PrivacyFields.GppString,
        PrivacyFields.GppSections,
        PrivacyFields.AdditionalConsent,
        PrivacyFields.ConsentString,
        PrivacyFields.GdprApplies
    )
}
