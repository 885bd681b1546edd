package app.ime

import com.qualeren.keyboard.framework.MochaIME

/**
 * The running input method service, while it exists.
 */
object ImeHolder {
    private var ime: MochaIME? = null

    @JvmStatic
    fun currentIme(): MochaIME? = ime

    @JvmStatic
    fun setCurrentIme(ime: MochaIME?) {
        this.ime = ime
    }
}
