package app.keyboard.utils

/**
 * Carries the stack of the place where coroutine work was started (see ExceptionHandlerFactory).
 */
class FilteredStackException : Throwable("coroutine launched here")
