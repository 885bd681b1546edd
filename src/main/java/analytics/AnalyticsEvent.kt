/*
 * Builds named analytics events that hold a map of typed parameters; the companion factories fill
 * it for button-tap and screen-shown events from an AnalyticsScreen, adding the screen type, extra
 * and order keys only when those values are non-null.
 */
package analytics

class AnalyticsEvent @JvmOverloads constructor(val name: String, val size: Int = 4) {
    /**
     * LinkedHashMap keeps keys in insertion order, so toString and log output list parameters as
     * they were put; putting an existing key replaces its value.
     */
    val params: MutableMap<String, Any> = LinkedHashMap()

    fun putInt(name: String, value: Int) {
        params[name] = value
    }

    fun putLong(name: String, value: Long) {
        params[name] = value
    }

    fun putString(name: String, value: String) {
        params[name] = value
    }

    override fun toString(): String {
        return "Event(name=$name, params=$params)"
    }

    companion object FACTORY {
        fun buttonTappedForScreen(screen: AnalyticsScreen): AnalyticsEvent {
            return buttonTapped("abc", screen, null, null)
        }

        @JvmStatic
        fun buttonTapped(
            buttonName: String,
            screen: AnalyticsScreen,
            extra: String? = null,
            order: Int? = null,
        ): AnalyticsEvent {
            // Optional values are left out rather than stored, since params holds only non-null
            // values; an order of 0 is sent as 1.
            val event = AnalyticsEvent("ui_button_tapped")
            event.putString("name", buttonName)
            event.putString("screen_name", screen.name)
            screen.type?.let {
                event.putString("screen_type", it)
            }
            extra?.let {
                event.putString("extra", it)
            }
            // The order is reported 1-based.
            order?.let {
                event.putInt("order", it + 1)
            }
            return event
        }

        @JvmStatic
        fun screenShown(screen: AnalyticsScreen): AnalyticsEvent {
            return screenShownWithExtra(screen, null)
        }

        fun screenShownWithExtra(
            screen: AnalyticsScreen,
            extra: String? = null,
        ): AnalyticsEvent {
            // Here the screen type goes under the key type, while buttonTapped uses screen_type.
            val event = AnalyticsEvent("ui_screen_shown")
            event.putString("name", screen.name)
            screen.type?.let {
                event.putString("type", it)
            }
            extra?.let {
                event.putString("extra", it)
            }
            return event
        }
    }
}
