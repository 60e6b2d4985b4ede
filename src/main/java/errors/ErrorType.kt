package errors

import `in`.ralmerio.mohit.english.novels.books.R

/** Why a page failed to load, with the image, title and message the error group shows for it. */
enum class ErrorType(val icon: Int, val title: Int, val message: Int) {
    NO_INTERNET_CONNECTION(R.drawable.ic_no_connection, R.string.error_no_connection_title, R.string.error_no_connection_message),
    GENERIC_ERROR(R.drawable.ic_page_error, R.string.error_generic_title, R.string.error_generic_message),
}
