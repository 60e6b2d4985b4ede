/*
 * Plain holder pairing a picker search query with a string-to-string map of supported languages.
 */
package `in`.ralmerio.quanenex.model

data class TranslationLanguagePickerData(
    val query: String,
    val supportedLanguages: Map<String, String>
)
