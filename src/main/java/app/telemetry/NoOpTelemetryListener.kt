/*
 * Implements TelemetryListener with empty bodies throughout, so every error, crash, action, view,
 * long-task and configuration report passed to it returns at once and is dropped.
 */
package app.telemetry

import config.Configuration
import model.ViewEvent
import monitor.ActionType
import monitor.ErrorSource

class NoOpTelemetryListener : TelemetryListener {

    /**
     * A null throwable is accepted here and in addError, and neither the message nor the throwable
     * is read.
     */
    @Override
    override fun sendErrorTelemetryEvent(message: String, throwable: Throwable?) {
    }

    @Override
    override fun addError(message: String, source: ErrorSource, throwable: Throwable?, attributes: Map<*, *>) {
    }

    @Override
    override fun addCrash(message: String, source: ErrorSource, throwable: Throwable) {
    }

    @Override
    override fun sendDebugTelemetryEvent(message: String) {
    }

    @Override
    override fun sendConfigurationTelemetryEvent(configuration: Configuration) {
    }

    @Override
    override fun startAction(type: ActionType, name: String, attributes: Map<*, *>) {
    }

    @Override
    override fun addAction(type: ActionType, name: String, attributes: Map<*, *>) {
    }

    @Override
    override fun stopView(key: Any, attributes: Map<*, *>) {
    }

    /**
     * The UserAction from this package is ignored like every other argument.
     */
    @Override
    override fun eventSent(viewId: String, event: UserAction) { }

    @Override
    override fun addLongTask(duration: Long, target: String) { }

    @Override
    override fun startView(key: Any, name: String, attributes: Map<*, *>) { }

    @Override
    override fun stopAction(type: ActionType, name: String, attributes: Map<*, *>) { }

    /**
     * The loading time and its ViewEvent.LoadingType are not stored anywhere.
     */
    @Override
    override fun updateViewLoadingTime(key: Any, loadingTime: Long, type: ViewEvent.LoadingType) { }

}
