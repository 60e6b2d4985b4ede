package app.strategy

/** Bound in Koin (ServiceDefinitions kind 3); no caller reads a member of it. */
class DefaultStrategy
