package app.book

/** Bound in Koin (ServiceDefinitions kind 23) and handed to BookManager and PublicationOpener, which read no member of it. */
class TextStyleProvider
