/*
 * Upgrades the SDK's Room database schema from version 1 to 16, with one Migration object per
 * version step, each running SQL on the SupportSQLiteDatabase it is given. The steps live in
 * private vals and are gathered in version order in the public migrations array. Later steps
 * depend on earlier ones. The spellfix tables built in 4→5 are filled from the fts5vocab tables of
 * 2→3, and 10→11 restores rowid-only indexes after 5→6 replaced them. The 13→14 step also reaches
 * into SdkComponents for the stemmer, a SQL generator and the user session, so those must be
 * usable while migrations run.
 */
package com.qualeren.sdk.internal.framework.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.sql.SqlStringBuilder

internal object DatabaseMigrations {
    /**
     * Renames products.category to sector and adds one category child table per entity. Each child
     * row points at its parent's rowid and, through ON DELETE CASCADE, is deleted with the parent
     * when SQLite foreign key enforcement is on.
     */
    private val migration1To2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE products RENAME COLUMN category TO sector")
            database.execSQL("CREATE TABLE brands_categories (id INTEGER PRIMARY KEY NOT NULL, category TEXT NOT NULL, rowid INTEGER NOT NULL, FOREIGN KEY(rowid) REFERENCES brands(rowid) ON DELETE CASCADE)")
            database.execSQL("CREATE TABLE products_categories (id INTEGER PRIMARY KEY NOT NULL, category TEXT NOT NULL, rowid INTEGER NOT NULL, FOREIGN KEY(rowid) REFERENCES products(rowid) ON DELETE CASCADE)")
            database.execSQL("CREATE TABLE vibes_categories (id INTEGER PRIMARY KEY NOT NULL, category TEXT NOT NULL, rowid INTEGER NOT NULL, FOREIGN KEY(rowid) REFERENCES vibes(rowid) ON DELETE CASCADE)")
            database.execSQL("CREATE TABLE suggestions_categories (id INTEGER PRIMARY KEY NOT NULL, category TEXT NOT NULL, rowid INTEGER NOT NULL, FOREIGN KEY(rowid) REFERENCES suggestions(rowid) ON DELETE CASCADE)")
            // Plain indexes on the parent reference support finding and cascading a parent's
            // categories; 5→6 later replaces them under the same names.
            database.execSQL("CREATE INDEX index_brands_categories_rowid ON brands_categories(rowid)")
            database.execSQL("CREATE INDEX index_products_categories_rowid ON products_categories(rowid)")
            database.execSQL("CREATE INDEX index_vibes_categories_rowid ON vibes_categories(rowid)")
            database.execSQL("CREATE INDEX index_suggestions_categories_rowid ON suggestions_categories(rowid)")
        }
    }

    private val migration2To3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // An fts5vocab table of type row exposes one row per distinct term in the named FTS5
            // index, with its total occurrence count in cnt; 4→5 reads term and cnt from these.
            database.execSQL("CREATE VIRTUAL TABLE brands_vocab USING fts5vocab('brands_fts','row')")
            database.execSQL("CREATE VIRTUAL TABLE products_vocab USING fts5vocab('products_fts','row')")
            database.execSQL("CREATE VIRTUAL TABLE vibes_vocab USING fts5vocab('vibes_fts','row')")
        }
    }

    private val migration3To4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The added columns are nullable with no default, so rows that already exist read NULL
            // for them.
            database.execSQL("ALTER TABLE adverts ADD COLUMN image_width INTEGER")
            database.execSQL("ALTER TABLE adverts ADD COLUMN image_height INTEGER")
            database.execSQL("ALTER TABLE brands ADD COLUMN offer_label TEXT")
            database.execSQL("ALTER TABLE products ADD COLUMN offer_label TEXT")
            database.execSQL("ALTER TABLE vibes ADD COLUMN featured INTEGER")
            database.execSQL("CREATE TABLE keyboard_themes (rowid INTEGER PRIMARY KEY NOT NULL, uid TEXT NOT NULL, json TEXT)")
            database.execSQL("CREATE UNIQUE INDEX index_keyboard_themes_uid ON keyboard_themes(uid)")
        }
    }

    private val migration4To5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Dropping first with IF EXISTS lets the spellfix tables be rebuilt whether or not an
            // earlier schema had them, so each is recreated with the editcost table attached.
            database.execSQL("DROP TABLE IF EXISTS brands_spellfix")
            database.execSQL("DROP TABLE IF EXISTS products_spellfix")
            database.execSQL("DROP TABLE IF EXISTS vibes_spellfix")
            // spellfix1 reads per-language character edit costs from a table with these four
            // columns; it is created empty here.
            database.execSQL("CREATE TABLE editcost (iLang INT, cFrom TEXT, cTo TEXT, iCost INT)")
            database.execSQL("CREATE VIRTUAL TABLE brands_spellfix USING spellfix1(edit_cost_table=editcost)")
            database.execSQL("CREATE VIRTUAL TABLE products_spellfix USING spellfix1(edit_cost_table=editcost)")
            database.execSQL("CREATE VIRTUAL TABLE vibes_spellfix USING spellfix1(edit_cost_table=editcost)")
            // Seeds each spellfix dictionary with every vocabulary term, using its occurrence
            // count as rank; a term appearing 12 times in brands_fts enters brands_spellfix with
            // rank 12.
            database.execSQL("INSERT INTO brands_spellfix(word, rank) SELECT term, cnt FROM brands_vocab")
            database.execSQL("INSERT INTO products_spellfix(word, rank) SELECT term, cnt FROM products_vocab")
            database.execSQL("INSERT INTO vibes_spellfix(word, rank) SELECT term, cnt FROM vibes_vocab")
        }
    }

    private val migration5To6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Drops the single-column indexes so their names can be reused for unique composite
            // ones.
            database.execSQL("DROP INDEX IF EXISTS index_brands_categories_rowid")
            database.execSQL("DROP INDEX IF EXISTS index_products_categories_rowid")
            database.execSQL("DROP INDEX IF EXISTS index_vibes_categories_rowid")
            database.execSQL("DROP INDEX IF EXISTS index_suggestions_categories_rowid")
            // The unique (category, rowid) index stops a parent row getting the same category
            // twice; if such duplicate pairs already exist, index creation fails and the migration
            // throws.
            database.execSQL("CREATE UNIQUE INDEX index_brands_categories_rowid ON brands_categories(category, rowid)")
            database.execSQL("CREATE UNIQUE INDEX index_products_categories_rowid ON products_categories(category, rowid)")
            database.execSQL("CREATE UNIQUE INDEX index_vibes_categories_rowid ON vibes_categories(category, rowid)")
            database.execSQL("CREATE UNIQUE INDEX index_suggestions_categories_rowid ON suggestions_categories(category, rowid)")
        }
    }

    private val migration6To7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE brands ADD COLUMN recommendable INTEGER")
        }
    }

    private val migration7To8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite only accepts an added NOT NULL column with a non-null default, so every
            // existing vibe gets mocha_rank 0; created_at in 11→12 follows the same rule.
            database.execSQL("ALTER TABLE vibes ADD COLUMN mocha_rank INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val migration8To9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Keywords link to their brand by uid, not rowid, and declare no foreign key, so
            // deleting a brand leaves its keyword rows in place.
            database.execSQL("CREATE TABLE brands_keywords (rowid INTEGER PRIMARY KEY NOT NULL, uid TEXT NOT NULL, brand_uid TEXT NOT NULL, keyword TEXT NOT NULL)")
            database.execSQL("CREATE INDEX index_brands_keywords ON brands_keywords(keyword)")
            database.execSQL("CREATE INDEX index_brands_keywords_brand_uid ON brands_keywords(brand_uid)")
            database.execSQL("CREATE UNIQUE INDEX index_brands_keywords_uid ON brands_keywords(uid)")
        }
    }

    private val migration9To10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE products_keywords (rowid INTEGER PRIMARY KEY NOT NULL, uid TEXT NOT NULL, product_uid TEXT NOT NULL, keyword TEXT NOT NULL)")
            database.execSQL("CREATE INDEX index_products_keywords ON products_keywords(keyword)")
            database.execSQL("CREATE INDEX index_products_keywords_product_uid ON products_keywords(product_uid)")
            database.execSQL("CREATE UNIQUE INDEX index_products_keywords_uid ON products_keywords(uid)")
        }
    }

    private val migration10To11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The composite indexes from 5→6 lead with category, so they cannot serve lookups by
            // rowid alone; these _2 indexes restore that, and IF NOT EXISTS keeps the step
            // harmless if they are already present.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_brands_categories_rowid_2 ON brands_categories(rowid)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_products_categories_rowid_2 ON products_categories(rowid)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_vibes_categories_rowid_2 ON vibes_categories(rowid)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_suggestions_categories_rowid_2 ON suggestions_categories(rowid)")
        }
    }

    private val migration11To12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE vibes ADD COLUMN created_at INTEGER NOT NULL DEFAULT 0")
            database.execSQL("CREATE TABLE banners (rowid INTEGER PRIMARY KEY NOT NULL, uid TEXT NOT NULL, json TEXT NOT NULL)")
            database.execSQL("CREATE UNIQUE INDEX index_banners_uid ON banners(uid)")
        }
    }

    private val migration12To13 = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The unique index is on name, so each filter word can appear only once.
            database.execSQL("CREATE TABLE filter_words (rowid INTEGER PRIMARY KEY NOT NULL, name TEXT NOT NULL, diff_uid TEXT NOT NULL)")
            database.execSQL("CREATE UNIQUE INDEX index_filter_words_uid ON filter_words(name)")
        }
    }

    /**
     * Discards all stored suggestions and their sync state so nothing stored before the upgrade
     * survives; it needs SdkComponents to be initialised before Room opens the database.
     */
    private val migration13To14 = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Flush entire list of Suggestions
            database.execSQL("DELETE FROM suggestions")

            // Run the statements generated for the suggestions table
            SdkComponents.let { dbComponent ->
                val columnUid = dbComponent.database.stemmer.getStemmerName()
                // The statements are built from the suggestions table, the stemmer and rowid.
                // They run only after the table is emptied above.
                val stale = dbComponent.database.sqlExecutor.generate(
                    SqlStringBuilder(
                        "suggestions",
                        columnUid,
                        "rowid",
                        arrayOf("uid")
                    )
                )
                // Each generated statement runs on the handle Room passed to migrate, in the order
                // generate returned them, so it belongs to this migration step.
                stale.forEach { database.execSQL(it) }
            }

            // Reset the stored sync state of the suggestions
            SdkComponents.frameworkComponent.userSession.removeValue(SyncType.SUGGESTIONS.syncTag)
        }
    }

    private val migration14To15 = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Keeps one row per recently used vibe, keyed by the vibe's uid; the row goes with its
            // vibe when foreign key enforcement is on.
            database.execSQL("""
                CREATE TABLE vibes_recent (
                    uid TEXT PRIMARY KEY NOT NULL, 
                    timestamp INTEGER NOT NULL,
                    FOREIGN KEY(uid) REFERENCES vibes(uid) ON DELETE CASCADE
                )
                """
            )
        }
    }

    private val migration15To16 = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both quicklinks columns default to NULL, so existing links carry no package name or
            // fallback URL.
            database.execSQL("ALTER TABLE quicklinks ADD COLUMN packageName TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE quicklinks ADD COLUMN fallbackUrl TEXT DEFAULT NULL")
        }
    }

    /**
     * Lists every step from 1→2 to 15→16 in version order; given to a Room builder, these let Room
     * chain the steps leading from the installed version to the target.
     */
    val migrations = arrayOf(
        migration1To2,
        migration2To3,
        migration3To4,
        migration4To5,
        migration5To6,
        migration6To7,
        migration7To8,
        migration8To9,
        migration9To10,
        migration10To11,
        migration11To12,
        migration12To13,
        migration13To14,
        migration14To15,
        migration15To16
    )
}
