package app.book

/** Bound in Koin (ServiceDefinitions kind 21); no caller reads a member of it. */
class ReadingStats
