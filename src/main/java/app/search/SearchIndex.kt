package app.search

import android.content.Context

/** Bound in Koin (ServiceDefinitions kind 26) over the application context; no caller reads a member of it. */
class SearchIndex(@JvmField val context: Context)
