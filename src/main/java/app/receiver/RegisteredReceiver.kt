package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.util.concurrent.atomic.AtomicBoolean

abstract class RegisteredReceiver : BroadcastReceiver() {
    private val registered = AtomicBoolean(false)

    fun register(context: Context, filter: IntentFilter): Intent? {
        val intent = context.registerReceiver(this, filter)
        // Set only after registerReceiver returns, so if registration throws, unregister() stays a
        // no-op.
        registered.set(true)
        return intent
    }

    fun unregister(context: Context) {
        // Only unregister a receiver that was registered before; compareAndSet() makes sure
        // this happens at most once per registration.
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(this)
        }
    }
}
