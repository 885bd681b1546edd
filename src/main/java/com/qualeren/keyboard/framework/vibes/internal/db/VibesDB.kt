package com.qualeren.keyboard.framework.vibes.internal.db

import b5.t_2
import dao.VibesDao

/**
 * This class is abstract; a concrete subclass must provide dao().
 */
abstract class VibesDB : t_2() {
    abstract fun dao(): VibesDao
}
