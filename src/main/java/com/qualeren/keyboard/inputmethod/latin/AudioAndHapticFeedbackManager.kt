package com.qualeren.keyboard.inputmethod.latin

import android.content.Context
import android.media.AudioManager
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View
import app.keyboard.utils.PreferencesProvider
import com.qualeren.keyboard.inputmethod.latin.settings.Settings

/**
 * Key-press feedback: a haptic tick when "vibrate on keypress" is on, a click sound when "sound
 * on keypress" is on and the ringer is not silent.
 */
class AudioAndHapticFeedbackManager private constructor() {

    /**
     * [code] picks the sound: delete, return, space, or the standard click for anything else.
     */
    fun performHapticAndAudioFeedback(code: Int, viewToPerformHapticFeedbackOn: View?) {
        val settings = Settings.getInstance().current
        val view = viewToPerformHapticFeedbackOn ?: return
        if (settings.mVibrateOn) {
            vibrate(view)
        }
        if (settings.mSoundOn) {
            playKeySound(view.context, code)
        }
    }

    /**
     * With a duration chosen in the settings the vibrator runs that long; otherwise the view gives
     * the system's keyboard tick.
     */
    private fun vibrate(view: View) {
        val durationMillis = PreferencesProvider.defaultPreferences(view.context).getInt(PREF_VIBRATION_DURATION, -1)
        val vibrator = view.context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (durationMillis > 0 && vibrator != null && vibrator.hasVibrator()) {
            @Suppress("DEPRECATION")
            vibrator.vibrate(durationMillis.toLong())
        } else {
            view.performHapticFeedback(
                HapticFeedbackConstants.KEYBOARD_TAP,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING,
            )
        }
    }

    private fun playKeySound(context: Context, code: Int) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        if (audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL) return
        val effect = when (code) {
            CODE_DELETE -> AudioManager.FX_KEYPRESS_DELETE
            CODE_ENTER -> AudioManager.FX_KEYPRESS_RETURN
            CODE_SPACE -> AudioManager.FX_KEYPRESS_SPACEBAR
            else -> AudioManager.FX_KEYPRESS_STANDARD
        }
        // A negative volume means the system's default key-click volume.
        val volume = PreferencesProvider.defaultPreferences(context).getFloat(PREF_KEYPRESS_SOUND_VOLUME, -1f)
        audioManager.playSoundEffect(effect, volume)
    }

    companion object {
        private const val CODE_DELETE = -5
        private const val CODE_ENTER = 10
        private const val CODE_SPACE = 32
        private const val PREF_VIBRATION_DURATION = "pref_vibration_duration_settings"
        private const val PREF_KEYPRESS_SOUND_VOLUME = "pref_keypress_sound_volume"

        private val INSTANCE = AudioAndHapticFeedbackManager()

        @JvmStatic
        fun getInstance(): AudioAndHapticFeedbackManager = INSTANCE
    }
}
