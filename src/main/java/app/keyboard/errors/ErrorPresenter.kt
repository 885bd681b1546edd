package app.keyboard.errors

import app.keyboard.utils.ToastPresenter

/**
 * Tells the user about a failed action with a toast holding the error's message.
 */
class ErrorPresenter(private val toastPresenter: ToastPresenter) {
    fun showErrorMessage(error: Throwable) {
        toastPresenter.show(error.message ?: error.toString())
    }

    fun present(error: Throwable) = showErrorMessage(error)
}
