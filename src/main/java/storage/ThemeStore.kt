package storage

import themes.storage.ThemeEntity

/**
 * Room DAO of the installed keyboard themes (table `themes`).
 */
interface ThemeStore {
    fun getAll(): List<ThemeEntity>

    fun findById(id: String): ThemeEntity?

    fun insert(entity: ThemeEntity)
}
