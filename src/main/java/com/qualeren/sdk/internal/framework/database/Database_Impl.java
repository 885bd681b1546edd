/*
 * Builds and checks the on-disk SQLite schema behind the abstract Database class through AndroidX
 * Room, and hands out its data-access objects. createOpenHelper wraps a RoomOpenHelper delegate
 * that creates, drops and validates eighteen tables with their indexes and foreign keys, then asks
 * the configured factory for the real open helper. Each time a connection opens, the delegate
 * stores it, turns on foreign-key enforcement and starts the invalidation tracker, whose table
 * list comes from createInvalidationTracker. Fourteen accessors each lazily build one DAO under a
 * lock on this object, and clearAllTables empties every table in one transaction before compacting
 * the file.
 */
package com.qualeren.sdk.internal.framework.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The raw Set, List and HashSet types in the two auto-migration methods near the end are the kind
 * of code the unchecked suppression keeps quiet.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Null until advertDao() first runs, then fixed for the life of this object, since nothing here
  // resets it. It is volatile so the unlocked read in advertDao() sees a fully built AdvertDaoImpl
  // once another thread has stored it inside the lock.
  private volatile AdvertDao _advertDao;

  // Filled by channelDao() with an AnalyticsDaoImpl; same volatile, set-once rule as _advertDao.
  private volatile ChannelDao _analyticsDao;

  // Filled by bannerDao() with a BannerDaoImpl, held as a GenericDao.
  private volatile GenericDao _bannerDao;

  // Filled by brandDao() with a BrandDaoImpl, held as a ProductDao.
  private volatile ProductDao _brandDao;

  // Filled by brandKeywordDao() with a BrandKeywordDaoImpl.
  private volatile BrandKeywordDao _brandKeywordDao;

  // Filled by filterWordDao() with a FilterWordDaoImpl.
  private volatile FilterWordDao _filterWordDao;

  // Filled by keyboardThemeDao() with a KeyboardThemeDaoImpl.
  private volatile KeyboardThemeDao _keyboardThemeDao;

  // Filled by cacheDao() with a CacheDaoImpl.
  private volatile CacheDao _productDao;

  // Filled by categoryProductDao() with a ProductKeywordDaoImpl.
  private volatile CategoryProductDao _productKeywordDao;

  // Filled by quickLinksDao() with a QuickLinkDao instance, held as a BrandStore.
  private volatile BrandStore _productCategoryDao;

  // Filled by suggestionsDao() with a SuggestionDaoImpl, held as a BrandDao.
  private volatile BrandDao _productRelationDao;

  // Filled by triggerDao() with a TriggerDaoImpl.
  private volatile TriggerDao _triggerDao;

  // Filled by contentDao() with a VibeDaoImpl.
  private volatile ContentDao _vibeDao;

  // Filled by vibeService() with a VibesRecentDaoImpl.
  private volatile VibeService _vibeService;

  // RoomDatabase calls this while it is initialised with the builder's configuration, and the
  // helper returned is what getOpenHelper() gives back later. Nothing touches the file until a
  // readable or writable database is first requested from that helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(
      final DatabaseConfiguration config) {
    // The 16 given to the delegate is the schema version. When an existing file reports a lower
    // version, RoomOpenHelper runs the migrations held in config, and if none cover the step it
    // either recreates the schema through dropAllTables and createAllTables or throws, depending
    // on the builder's destructive-migration setting. Changing the tables below without raising
    // this number leaves existing files with a mismatched identity hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(16) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Runs on a brand-new file, and again after dropAllTables during a destructive migration.
        // IF NOT EXISTS turns each statement into a no-op on a table or index that is already
        // there. In adverts the declared rowid INTEGER PRIMARY KEY AUTOINCREMENT becomes SQLite's
        // own row id, and AUTOINCREMENT keeps the ids of deleted rows from being handed out again,
        // so a row removed at id 7 never comes back as 7.
        db.execSQL("CREATE TABLE IF NOT EXISTS `adverts` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `external_id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `price` TEXT, `validFrom` TEXT, `validTo` TEXT, `rootDomain` TEXT, `image` TEXT, `image_width` INTEGER, `image_height` INTEGER, `link` TEXT)");
        // Unique over uid: a second advert with the same uid breaks this index, so uid, not rowid,
        // is the identity an advert keeps across inserts.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_adverts_uid` ON `adverts` (`uid`)");
        // analytics gets no index at all, so nothing stops several rows from sharing one uid and
        // type, and a lookup by uid reads the whole table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `analytics` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `type` TEXT NOT NULL, `clicks` INTEGER NOT NULL, `impressions` INTEGER NOT NULL)");
        // banners requires json to be non-null, unlike keyboard_themes further down, where json
        // may be null; onValidateSchema mirrors both choices.
        db.execSQL("CREATE TABLE IF NOT EXISTS `banners` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `json` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_banners_uid` ON `banners` (`uid`)");
        // brands has eighteen columns. After uid and type, mocha_rank is the only NOT NULL column,
        // so every insert must supply it, while recommendable is a nullable integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `brands` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT, `short_name` TEXT, `link` TEXT, `offer_label` TEXT, `description` TEXT, `mocha_rank` INTEGER NOT NULL, `root_domain` TEXT, `site` TEXT, `thumbnail` TEXT, `icons` TEXT, `search_terms` TEXT, `hashtags` TEXT, `keywords` TEXT, `search_url` TEXT, `recommendable` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_brands_uid` ON `brands` (`uid`)");
        // One row per brand-category pair. Because this table declares its own column named rowid,
        // that name here means the declared column, which holds the parent brand's rowid, and not
        // this row's internal id, which id aliases. ON DELETE CASCADE removes a brand's category
        // rows when the brand is deleted, but only on connections where onOpen has switched
        // foreign keys on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `brands_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `rowid` INTEGER NOT NULL, FOREIGN KEY(`rowid`) REFERENCES `brands`(`rowid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique over (category, rowid): the same brand cannot be filed twice under one category,
        // though one category can hold many brands.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_brands_categories_category_rowid` ON `brands_categories` (`category`, `rowid`)");
        // The composite index above leads with category, so it cannot find rows by rowid alone;
        // this index serves the child lookups SQLite makes when a brands row is deleted and its
        // categories cascade.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_brands_categories_rowid` ON `brands_categories` (`rowid`)");
        // brands_keywords points at its brand through the brand_uid text column and has no foreign
        // key. Deleting a brand therefore leaves its keyword rows in place, and nothing checks
        // that brand_uid names an existing brand.
        db.execSQL("CREATE TABLE IF NOT EXISTS `brands_keywords` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `brand_uid` TEXT NOT NULL, `keyword` TEXT NOT NULL)");
        // keyword and brand_uid carry plain indexes for lookups in either direction, while uid
        // alone is unique, so the same keyword may repeat across brands.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_brands_keywords_keyword` ON `brands_keywords` (`keyword`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_brands_keywords_brand_uid` ON `brands_keywords` (`brand_uid`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_brands_keywords_uid` ON `brands_keywords` (`uid`)");
        // filter_words is unique by name, so each word is stored once; diff_uid has no index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `filter_words` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `diff_uid` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_filter_words_name` ON `filter_words` (`name`)");
        // A keyboard theme row may exist with no json, unlike a banner row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `keyboard_themes` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `json` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_keyboard_themes_uid` ON `keyboard_themes` (`uid`)");
        // products follows the brands pattern with its own columns: uid is unique, and after uid
        // mocha_rank is the only NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `name` TEXT, `short_name` TEXT, `sector` TEXT, `price` TEXT, `link` TEXT, `offer_label` TEXT, `mocha_rank` INTEGER NOT NULL, `root_domain` TEXT, `site` TEXT, `thumbnail` TEXT, `logo` TEXT, `keywords` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_products_uid` ON `products` (`uid`)");
        // Same shape and cascade rule as brands_categories, with rowid holding a products rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `products_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `rowid` INTEGER NOT NULL, FOREIGN KEY(`rowid`) REFERENCES `products`(`rowid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_products_categories_category_rowid` ON `products_categories` (`category`, `rowid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_products_categories_rowid` ON `products_categories` (`rowid`)");
        // Like brands_keywords, this table is linked by product_uid text with no foreign key, so
        // deleting a product does not touch these rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `products_keywords` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `product_uid` TEXT NOT NULL, `keyword` TEXT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_products_keywords_keyword` ON `products_keywords` (`keyword`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_products_keywords_product_uid` ON `products_keywords` (`product_uid`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_products_keywords_uid` ON `products_keywords` (`uid`)");
        // quicklinks, like vibes_recent, is keyed by its text uid instead of an integer row id, so
        // uid must be supplied on every insert; value is stored as REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `quicklinks` (`uid` TEXT NOT NULL, `title` TEXT, `link` TEXT, `thumbnail` TEXT, `value` REAL, `packageName` TEXT, `fallbackUrl` TEXT, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_quicklinks_uid` ON `quicklinks` (`uid`)");
        // suggestions stores a NOT NULL integer value per unique uid, and its categories hang off
        // it in suggestions_categories below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `suggestions` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `value` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_suggestions_uid` ON `suggestions` (`uid`)");
        // Same shape and cascade rule as brands_categories, pointing at suggestions.rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `suggestions_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `rowid` INTEGER NOT NULL, FOREIGN KEY(`rowid`) REFERENCES `suggestions`(`rowid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_suggestions_categories_category_rowid` ON `suggestions_categories` (`category`, `rowid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_suggestions_categories_rowid` ON `suggestions_categories` (`rowid`)");
        // triggers keeps start_time, end_time and last_displayed as nullable TEXT, while
        // rate_limit_minutes and conditions must always be present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `triggers` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `advert_id` TEXT, `start_time` TEXT, `end_time` TEXT, `rate_limit_minutes` INTEGER NOT NULL, `last_displayed` TEXT, `conditions` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_triggers_uid` ON `triggers` (`uid`)");
        // vibes keeps created_at and mocha_rank as required integers; featured is a nullable
        // integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vibes` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `name` TEXT, `thumbnail` TEXT, `mocha_rank` INTEGER NOT NULL, `featured` INTEGER, `creatives` TEXT, `keywords` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vibes_uid` ON `vibes` (`uid`)");
        // Same shape and cascade rule as brands_categories, pointing at vibes.rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vibes_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `rowid` INTEGER NOT NULL, FOREIGN KEY(`rowid`) REFERENCES `vibes`(`rowid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vibes_categories_category_rowid` ON `vibes_categories` (`category`, `rowid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_vibes_categories_rowid` ON `vibes_categories` (`rowid`)");
        // There is at most one recent entry per vibe, since uid is the primary key. The foreign
        // key targets vibes.uid rather than its rowid, and SQLite accepts a parent column only
        // when it is a primary key or has a unique index, so index_vibes_uid must stay unique or
        // writes here fail with a foreign key mismatch. Deleting a vibe cascades to its recent
        // entry.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vibes_recent` (`uid` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`uid`), FOREIGN KEY(`uid`) REFERENCES `vibes`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // room_master_table is not one of the entity tables: it holds the identity hash that
        // RoomOpenHelper reads back each time the file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps a single row, so a rerun after a
        // destructive migration overwrites the hash instead of adding a second one. The string
        // must equal the first hash passed to RoomOpenHelper at the end of createOpenHelper, or
        // the next open reports the schema as changed.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '534a481d0d15ceac343da69970e50de6')");
      }

      // Used for destructive migration. Each entity table is dropped in the order listed, but
      // room_master_table stays, and createAllTables later overwrites its hash row. A table added
      // to createAllTables must also be dropped here; otherwise IF NOT EXISTS would keep its old
      // layout when the schema is recreated.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `adverts`");
        db.execSQL("DROP TABLE IF EXISTS `analytics`");
        db.execSQL("DROP TABLE IF EXISTS `banners`");
        db.execSQL("DROP TABLE IF EXISTS `brands`");
        db.execSQL("DROP TABLE IF EXISTS `brands_categories`");
        db.execSQL("DROP TABLE IF EXISTS `brands_keywords`");
        db.execSQL("DROP TABLE IF EXISTS `filter_words`");
        db.execSQL("DROP TABLE IF EXISTS `keyboard_themes`");
        db.execSQL("DROP TABLE IF EXISTS `products`");
        db.execSQL("DROP TABLE IF EXISTS `products_categories`");
        db.execSQL("DROP TABLE IF EXISTS `products_keywords`");
        db.execSQL("DROP TABLE IF EXISTS `quicklinks`");
        db.execSQL("DROP TABLE IF EXISTS `suggestions`");
        db.execSQL("DROP TABLE IF EXISTS `suggestions_categories`");
        db.execSQL("DROP TABLE IF EXISTS `triggers`");
        db.execSQL("DROP TABLE IF EXISTS `vibes`");
        db.execSQL("DROP TABLE IF EXISTS `vibes_categories`");
        db.execSQL("DROP TABLE IF EXISTS `vibes_recent`");
        // mCallbacks is null when the builder registered no callbacks. Otherwise each callback
        // hears of the destructive migration after the tables are gone and before they are created
        // again.
        final List<? extends RoomDatabase.Callback> _callbacks = Database_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once for a new file, after createAllTables, so callbacks can seed data into tables
      // that already exist.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = Database_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored first because the invalidation-tracker setup and the callbacks
        // below work through this database object.
        Database_Impl.this.mDatabase = db;
        // SQLite leaves foreign-key enforcement off on each new connection and does not store the
        // setting in the file, so this must run on every open. Without it the ON DELETE CASCADE
        // clauses do nothing, and category and recent rows outlive their parents.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker, before any callback can write.
        Database_Impl.this.internalInitInvalidationTracker(db);
        // Callbacks run last, so they see foreign keys switched on and tracking ready.
        final List<? extends RoomDatabase.Callback> _callbacks = Database_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Left empty: no extra work follows a migration.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Runs before any migration step. It drops the triggers Room uses to keep FTS tables in
      // sync; no table created above is an FTS table, which is also why createInvalidationTracker
      // passes an empty shadow-table map.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the expected layout of every table with the one found on disk.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Every table goes through the same steps: build the expected columns, foreign keys and
        // indexes, read the actual layout with TableInfo.read, and compare with equals. In each
        // Column the third argument is the NOT NULL flag and the fourth is the position in the
        // primary key, so rowid is (true, 1) and the other columns have 0. Tables are checked in a
        // fixed order and the first mismatch returns at once, so the message names only that
        // table.
        final HashMap<String, TableInfo.Column> _columnsAdverts = new HashMap<String, TableInfo.Column>(13);
        // The capacities given to each map and set match their entry counts, for example 13
        // columns here for adverts.
        _columnsAdverts.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsAdverts.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        _columnsAdverts.put("external_id", new TableInfo.Column("external_id", "TEXT", true, 0, null, 1));
        _columnsAdverts.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAdverts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAdverts.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsAdverts.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0, null, 1));
        _columnsAdverts.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, 1));
        _columnsAdverts.put("rootDomain", new TableInfo.Column("rootDomain", "TEXT", false, 0, null, 1));
        _columnsAdverts.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsAdverts.put("image_width", new TableInfo.Column("image_width", "INTEGER", false, 0, null, 1));
        _columnsAdverts.put("image_height", new TableInfo.Column("image_height", "INTEGER", false, 0, null, 1));
        _columnsAdverts.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdverts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdverts = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and sort orders. true with one ASC column
        // mirrors the CREATE UNIQUE INDEX on uid in createAllTables.
        _indicesAdverts.add(new TableInfo.Index("index_adverts_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoAdverts = new TableInfo("adverts", _columnsAdverts, _foreignKeysAdverts, _indicesAdverts);
        // Reads the layout SQLite reports for this table in the file. A table missing from the
        // file yields no columns and so fails the comparison.
        final TableInfo _existingAdverts = TableInfo.read(db, "adverts");
        if (!_infoAdverts.equals(_existingAdverts)) {
          // A failed result carries the table name, its entity class and both layouts.
          // RoomOpenHelper turns it into an IllegalStateException, so opening stops instead of
          // running DAOs against a mismatched table. For example, a file whose adverts table
          // lacked link would show 12 columns under Found against 13 under Expected.
          return new RoomOpenHelper.ValidationResult(false, "adverts(com.qualeren.sdk.internal.framework.database.AdvertEntity).\n"
                  + " Expected:\n" + _infoAdverts + "\n"
                  + " Found:\n" + _existingAdverts);
        }
        // analytics expects an empty index set. Adding an index in createAllTables without listing
        // it here would fail this check on the next open, and the same pairing holds for every
        // table.
        final HashMap<String, TableInfo.Column> _columnsAnalytics = new HashMap<String, TableInfo.Column>(5);
        _columnsAnalytics.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsAnalytics.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        _columnsAnalytics.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsAnalytics.put("clicks", new TableInfo.Column("clicks", "INTEGER", true, 0, null, 1));
        _columnsAnalytics.put("impressions", new TableInfo.Column("impressions", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalytics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalytics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalytics = new TableInfo("analytics", _columnsAnalytics, _foreignKeysAnalytics, _indicesAnalytics);
        final TableInfo _existingAnalytics = TableInfo.read(db, "analytics");
        if (!_infoAnalytics.equals(_existingAnalytics)) {
          return new RoomOpenHelper.ValidationResult(false, "analytics(com.qualeren.sdk.internal.framework.database.AnalyticEntity).\n"
                  + " Expected:\n" + _infoAnalytics + "\n"
                  + " Found:\n" + _existingAnalytics);
        }
        // json is marked NOT NULL here (true), matching the banners statement in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsBanners = new HashMap<String, TableInfo.Column>(3);
        _columnsBanners.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsBanners.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        _columnsBanners.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanners = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanners = new HashSet<TableInfo.Index>(1);
        _indicesBanners.add(new TableInfo.Index("index_banners_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoBanners = new TableInfo("banners", _columnsBanners, _foreignKeysBanners, _indicesBanners);
        final TableInfo _existingBanners = TableInfo.read(db, "banners");
        if (!_infoBanners.equals(_existingBanners)) {
          return new RoomOpenHelper.ValidationResult(false, "banners(com.qualeren.sdk.internal.framework.database.BannerEntity).\n"
                  + " Expected:\n" + _infoBanners + "\n"
                  + " Found:\n" + _existingBanners);
        }
        // The 18 columns must match the brands statement one for one in name, type, nullability
        // and key position.
        final HashMap<String, TableInfo.Column> _columnsBrands = new HashMap<String, TableInfo.Column>(18);
        _columnsBrands.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsBrands.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        _columnsBrands.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsBrands.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsBrands.put("short_name", new TableInfo.Column("short_name", "TEXT", false, 0, null, 1));
        _columnsBrands.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsBrands.put("offer_label", new TableInfo.Column("offer_label", "TEXT", false, 0, null, 1));
        _columnsBrands.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsBrands.put("mocha_rank", new TableInfo.Column("mocha_rank", "INTEGER", true, 0, null, 1));
        _columnsBrands.put("root_domain", new TableInfo.Column("root_domain", "TEXT", false, 0, null, 1));
        _columnsBrands.put("site", new TableInfo.Column("site", "TEXT", false, 0, null, 1));
        _columnsBrands.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsBrands.put("icons", new TableInfo.Column("icons", "TEXT", false, 0, null, 1));
        _columnsBrands.put("search_terms", new TableInfo.Column("search_terms", "TEXT", false, 0, null, 1));
        _columnsBrands.put("hashtags", new TableInfo.Column("hashtags", "TEXT", false, 0, null, 1));
        _columnsBrands.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0, null, 1));
        _columnsBrands.put("search_url", new TableInfo.Column("search_url", "TEXT", false, 0, null, 1));
        // recommendable is a nullable INTEGER, so the entity field behind it must allow null as
        // well.
        _columnsBrands.put("recommendable", new TableInfo.Column("recommendable", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrands = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrands = new HashSet<TableInfo.Index>(1);
        _indicesBrands.add(new TableInfo.Index("index_brands_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoBrands = new TableInfo("brands", _columnsBrands, _foreignKeysBrands, _indicesBrands);
        final TableInfo _existingBrands = TableInfo.read(db, "brands");
        if (!_infoBrands.equals(_existingBrands)) {
          return new RoomOpenHelper.ValidationResult(false, "brands(com.qualeren.sdk.internal.framework.database.BrandEntity).\n"
                  + " Expected:\n" + _infoBrands + "\n"
                  + " Found:\n" + _existingBrands);
        }
        // id is the key (position 1), while rowid is an ordinary NOT NULL integer with position 0,
        // matching the declared column that points at brands.
        final HashMap<String, TableInfo.Column> _columnsBrandsCategories = new HashMap<String, TableInfo.Column>(3);
        _columnsBrandsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBrandsCategories.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsBrandsCategories.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrandsCategories = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // the child columns and the parent columns. This one reads as rowid references
        // brands(rowid), with deletes cascading and updates not acted on.
        _foreignKeysBrandsCategories.add(new TableInfo.ForeignKey("brands", "CASCADE", "NO ACTION", Arrays.asList("rowid"), Arrays.asList("rowid")));
        final HashSet<TableInfo.Index> _indicesBrandsCategories = new HashSet<TableInfo.Index>(2);
        // Column order matters: the index is (category, rowid) here and in createAllTables, and
        // reversing it on one side alone fails validation.
        _indicesBrandsCategories.add(new TableInfo.Index("index_brands_categories_category_rowid", true, Arrays.asList("category", "rowid"), Arrays.asList("ASC", "ASC")));
        _indicesBrandsCategories.add(new TableInfo.Index("index_brands_categories_rowid", false, Arrays.asList("rowid"), Arrays.asList("ASC")));
        final TableInfo _infoBrandsCategories = new TableInfo("brands_categories", _columnsBrandsCategories, _foreignKeysBrandsCategories, _indicesBrandsCategories);
        final TableInfo _existingBrandsCategories = TableInfo.read(db, "brands_categories");
        if (!_infoBrandsCategories.equals(_existingBrandsCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "brands_categories(com.qualeren.sdk.internal.framework.database.BrandCategoryEntity).\n"
                  + " Expected:\n" + _infoBrandsCategories + "\n"
                  + " Found:\n" + _existingBrandsCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsBrandsKeywords = new HashMap<String, TableInfo.Column>(4);
        _columnsBrandsKeywords.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsBrandsKeywords.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        _columnsBrandsKeywords.put("brand_uid", new TableInfo.Column("brand_uid", "TEXT", true, 0, null, 1));
        _columnsBrandsKeywords.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrandsKeywords = new HashSet<TableInfo.ForeignKey>(0);
        // The indices go into a HashSet, so the order they are added in does not affect the
        // comparison; only names, uniqueness, columns and orders count.
        final HashSet<TableInfo.Index> _indicesBrandsKeywords = new HashSet<TableInfo.Index>(3);
        _indicesBrandsKeywords.add(new TableInfo.Index("index_brands_keywords_keyword", false, Arrays.asList("keyword"), Arrays.asList("ASC")));
        _indicesBrandsKeywords.add(new TableInfo.Index("index_brands_keywords_brand_uid", false, Arrays.asList("brand_uid"), Arrays.asList("ASC")));
        _indicesBrandsKeywords.add(new TableInfo.Index("index_brands_keywords_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoBrandsKeywords = new TableInfo("brands_keywords", _columnsBrandsKeywords, _foreignKeysBrandsKeywords, _indicesBrandsKeywords);
        final TableInfo _existingBrandsKeywords = TableInfo.read(db, "brands_keywords");
        if (!_infoBrandsKeywords.equals(_existingBrandsKeywords)) {
          return new RoomOpenHelper.ValidationResult(false, "brands_keywords(com.qualeren.sdk.internal.framework.database.BrandKeywordEntity).\n"
                  + " Expected:\n" + _infoBrandsKeywords + "\n"
                  + " Found:\n" + _existingBrandsKeywords);
        }
        // Expects rowid, name and diff_uid, with name as the only indexed column.
        final HashMap<String, TableInfo.Column> _columnsFilterWords = new HashMap<String, TableInfo.Column>(3);
        _columnsFilterWords.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsFilterWords.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFilterWords.put("diff_uid", new TableInfo.Column("diff_uid", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterWords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilterWords = new HashSet<TableInfo.Index>(1);
        _indicesFilterWords.add(new TableInfo.Index("index_filter_words_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoFilterWords = new TableInfo("filter_words", _columnsFilterWords, _foreignKeysFilterWords, _indicesFilterWords);
        final TableInfo _existingFilterWords = TableInfo.read(db, "filter_words");
        if (!_infoFilterWords.equals(_existingFilterWords)) {
          return new RoomOpenHelper.ValidationResult(false, "filter_words(com.qualeren.sdk.internal.framework.database.FilterWordEntity).\n"
                  + " Expected:\n" + _infoFilterWords + "\n"
                  + " Found:\n" + _existingFilterWords);
        }
        // json is nullable here (false), matching keyboard_themes in createAllTables, where json
        // has no NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsKeyboardThemes = new HashMap<String, TableInfo.Column>(3);
        _columnsKeyboardThemes.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsKeyboardThemes.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        _columnsKeyboardThemes.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyboardThemes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyboardThemes = new HashSet<TableInfo.Index>(1);
        _indicesKeyboardThemes.add(new TableInfo.Index("index_keyboard_themes_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoKeyboardThemes = new TableInfo("keyboard_themes", _columnsKeyboardThemes, _foreignKeysKeyboardThemes, _indicesKeyboardThemes);
        final TableInfo _existingKeyboardThemes = TableInfo.read(db, "keyboard_themes");
        if (!_infoKeyboardThemes.equals(_existingKeyboardThemes)) {
          return new RoomOpenHelper.ValidationResult(false, "keyboard_themes(com.qualeren.sdk.internal.framework.database.KeyboardThemeEntity).\n"
                  + " Expected:\n" + _infoKeyboardThemes + "\n"
                  + " Found:\n" + _existingKeyboardThemes);
        }
        // The 14 expected product columns must stay in step with the products statement in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(14);
        _columnsProducts.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsProducts.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        _columnsProducts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProducts.put("short_name", new TableInfo.Column("short_name", "TEXT", false, 0, null, 1));
        _columnsProducts.put("sector", new TableInfo.Column("sector", "TEXT", false, 0, null, 1));
        _columnsProducts.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsProducts.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsProducts.put("offer_label", new TableInfo.Column("offer_label", "TEXT", false, 0, null, 1));
        _columnsProducts.put("mocha_rank", new TableInfo.Column("mocha_rank", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("root_domain", new TableInfo.Column("root_domain", "TEXT", false, 0, null, 1));
        _columnsProducts.put("site", new TableInfo.Column("site", "TEXT", false, 0, null, 1));
        _columnsProducts.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsProducts.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsProducts.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(1);
        _indicesProducts.add(new TableInfo.Index("index_products_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(db, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "products(com.qualeren.sdk.internal.framework.database.ProductEntity).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        final HashMap<String, TableInfo.Column> _columnsProductsCategories = new HashMap<String, TableInfo.Column>(3);
        _columnsProductsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProductsCategories.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsProductsCategories.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductsCategories = new HashSet<TableInfo.ForeignKey>(1);
        // Same foreign key as brands_categories, with products as the parent table.
        _foreignKeysProductsCategories.add(new TableInfo.ForeignKey("products", "CASCADE", "NO ACTION", Arrays.asList("rowid"), Arrays.asList("rowid")));
        final HashSet<TableInfo.Index> _indicesProductsCategories = new HashSet<TableInfo.Index>(2);
        _indicesProductsCategories.add(new TableInfo.Index("index_products_categories_category_rowid", true, Arrays.asList("category", "rowid"), Arrays.asList("ASC", "ASC")));
        _indicesProductsCategories.add(new TableInfo.Index("index_products_categories_rowid", false, Arrays.asList("rowid"), Arrays.asList("ASC")));
        final TableInfo _infoProductsCategories = new TableInfo("products_categories", _columnsProductsCategories, _foreignKeysProductsCategories, _indicesProductsCategories);
        final TableInfo _existingProductsCategories = TableInfo.read(db, "products_categories");
        if (!_infoProductsCategories.equals(_existingProductsCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "products_categories(com.qualeren.sdk.internal.framework.database.ProductCategoryEntity).\n"
                  + " Expected:\n" + _infoProductsCategories + "\n"
                  + " Found:\n" + _existingProductsCategories);
        }
        // Mirrors brands_keywords, with product_uid in place of brand_uid and the same three
        // indexes.
        final HashMap<String, TableInfo.Column> _columnsProductsKeywords = new HashMap<String, TableInfo.Column>(4);
        _columnsProductsKeywords.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsProductsKeywords.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        _columnsProductsKeywords.put("product_uid", new TableInfo.Column("product_uid", "TEXT", true, 0, null, 1));
        _columnsProductsKeywords.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductsKeywords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductsKeywords = new HashSet<TableInfo.Index>(3);
        _indicesProductsKeywords.add(new TableInfo.Index("index_products_keywords_keyword", false, Arrays.asList("keyword"), Arrays.asList("ASC")));
        _indicesProductsKeywords.add(new TableInfo.Index("index_products_keywords_product_uid", false, Arrays.asList("product_uid"), Arrays.asList("ASC")));
        _indicesProductsKeywords.add(new TableInfo.Index("index_products_keywords_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoProductsKeywords = new TableInfo("products_keywords", _columnsProductsKeywords, _foreignKeysProductsKeywords, _indicesProductsKeywords);
        final TableInfo _existingProductsKeywords = TableInfo.read(db, "products_keywords");
        if (!_infoProductsKeywords.equals(_existingProductsKeywords)) {
          return new RoomOpenHelper.ValidationResult(false, "products_keywords(com.qualeren.sdk.internal.framework.database.ProductKeywordEntity).\n"
                  + " Expected:\n" + _infoProductsKeywords + "\n"
                  + " Found:\n" + _existingProductsKeywords);
        }
        // quicklinks has no rowid column: uid sits at primary-key position 1, and value is
        // expected as REAL.
        final HashMap<String, TableInfo.Column> _columnsQuicklinks = new HashMap<String, TableInfo.Column>(7);
        _columnsQuicklinks.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsQuicklinks.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsQuicklinks.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsQuicklinks.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsQuicklinks.put("value", new TableInfo.Column("value", "REAL", false, 0, null, 1));
        _columnsQuicklinks.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
        _columnsQuicklinks.put("fallbackUrl", new TableInfo.Column("fallbackUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuicklinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuicklinks = new HashSet<TableInfo.Index>(1);
        // The explicit unique index on uid is listed as well, because createAllTables creates it
        // alongside the primary key.
        _indicesQuicklinks.add(new TableInfo.Index("index_quicklinks_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoQuicklinks = new TableInfo("quicklinks", _columnsQuicklinks, _foreignKeysQuicklinks, _indicesQuicklinks);
        final TableInfo _existingQuicklinks = TableInfo.read(db, "quicklinks");
        if (!_infoQuicklinks.equals(_existingQuicklinks)) {
          return new RoomOpenHelper.ValidationResult(false, "quicklinks(com.qualeren.sdk.internal.framework.database.QuickLinkEntity).\n"
                  + " Expected:\n" + _infoQuicklinks + "\n"
                  + " Found:\n" + _existingQuicklinks);
        }
        // value is expected as a NOT NULL INTEGER here, unlike the nullable REAL value in
        // quicklinks.
        final HashMap<String, TableInfo.Column> _columnsSuggestions = new HashMap<String, TableInfo.Column>(3);
        _columnsSuggestions.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsSuggestions.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        _columnsSuggestions.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuggestions = new HashSet<TableInfo.Index>(1);
        _indicesSuggestions.add(new TableInfo.Index("index_suggestions_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoSuggestions = new TableInfo("suggestions", _columnsSuggestions, _foreignKeysSuggestions, _indicesSuggestions);
        final TableInfo _existingSuggestions = TableInfo.read(db, "suggestions");
        if (!_infoSuggestions.equals(_existingSuggestions)) {
          return new RoomOpenHelper.ValidationResult(false, "suggestions(com.qualeren.sdk.internal.framework.database.SuggestionEntity).\n"
                  + " Expected:\n" + _infoSuggestions + "\n"
                  + " Found:\n" + _existingSuggestions);
        }
        final HashMap<String, TableInfo.Column> _columnsSuggestionsCategories = new HashMap<String, TableInfo.Column>(3);
        _columnsSuggestionsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSuggestionsCategories.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsSuggestionsCategories.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestionsCategories = new HashSet<TableInfo.ForeignKey>(1);
        // Same foreign key as brands_categories, with suggestions as the parent table.
        _foreignKeysSuggestionsCategories.add(new TableInfo.ForeignKey("suggestions", "CASCADE", "NO ACTION", Arrays.asList("rowid"), Arrays.asList("rowid")));
        final HashSet<TableInfo.Index> _indicesSuggestionsCategories = new HashSet<TableInfo.Index>(2);
        _indicesSuggestionsCategories.add(new TableInfo.Index("index_suggestions_categories_category_rowid", true, Arrays.asList("category", "rowid"), Arrays.asList("ASC", "ASC")));
        _indicesSuggestionsCategories.add(new TableInfo.Index("index_suggestions_categories_rowid", false, Arrays.asList("rowid"), Arrays.asList("ASC")));
        final TableInfo _infoSuggestionsCategories = new TableInfo("suggestions_categories", _columnsSuggestionsCategories, _foreignKeysSuggestionsCategories, _indicesSuggestionsCategories);
        final TableInfo _existingSuggestionsCategories = TableInfo.read(db, "suggestions_categories");
        if (!_infoSuggestionsCategories.equals(_existingSuggestionsCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "suggestions_categories(com.qualeren.sdk.internal.framework.database.SuggestionCategoryEntity).\n"
                  + " Expected:\n" + _infoSuggestionsCategories + "\n"
                  + " Found:\n" + _existingSuggestionsCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsTriggers = new HashMap<String, TableInfo.Column>(8);
        _columnsTriggers.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsTriggers.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        _columnsTriggers.put("advert_id", new TableInfo.Column("advert_id", "TEXT", false, 0, null, 1));
        _columnsTriggers.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, 1));
        _columnsTriggers.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, 1));
        // rate_limit_minutes and conditions are the only required columns besides rowid and uid.
        _columnsTriggers.put("rate_limit_minutes", new TableInfo.Column("rate_limit_minutes", "INTEGER", true, 0, null, 1));
        _columnsTriggers.put("last_displayed", new TableInfo.Column("last_displayed", "TEXT", false, 0, null, 1));
        _columnsTriggers.put("conditions", new TableInfo.Column("conditions", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTriggers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTriggers = new HashSet<TableInfo.Index>(1);
        _indicesTriggers.add(new TableInfo.Index("index_triggers_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoTriggers = new TableInfo("triggers", _columnsTriggers, _foreignKeysTriggers, _indicesTriggers);
        final TableInfo _existingTriggers = TableInfo.read(db, "triggers");
        if (!_infoTriggers.equals(_existingTriggers)) {
          return new RoomOpenHelper.ValidationResult(false, "triggers(com.qualeren.sdk.internal.framework.database.TriggerEntity).\n"
                  + " Expected:\n" + _infoTriggers + "\n"
                  + " Found:\n" + _existingTriggers);
        }
        final HashMap<String, TableInfo.Column> _columnsVibes = new HashMap<String, TableInfo.Column>(10);
        _columnsVibes.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsVibes.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        _columnsVibes.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        // created_at and mocha_rank are expected NOT NULL, as in the vibes statement.
        _columnsVibes.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsVibes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsVibes.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsVibes.put("mocha_rank", new TableInfo.Column("mocha_rank", "INTEGER", true, 0, null, 1));
        _columnsVibes.put("featured", new TableInfo.Column("featured", "INTEGER", false, 0, null, 1));
        _columnsVibes.put("creatives", new TableInfo.Column("creatives", "TEXT", false, 0, null, 1));
        _columnsVibes.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVibes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVibes = new HashSet<TableInfo.Index>(1);
        _indicesVibes.add(new TableInfo.Index("index_vibes_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoVibes = new TableInfo("vibes", _columnsVibes, _foreignKeysVibes, _indicesVibes);
        final TableInfo _existingVibes = TableInfo.read(db, "vibes");
        if (!_infoVibes.equals(_existingVibes)) {
          return new RoomOpenHelper.ValidationResult(false, "vibes(com.qualeren.sdk.internal.framework.database.VibeEntity).\n"
                  + " Expected:\n" + _infoVibes + "\n"
                  + " Found:\n" + _existingVibes);
        }
        final HashMap<String, TableInfo.Column> _columnsVibesCategories = new HashMap<String, TableInfo.Column>(3);
        _columnsVibesCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVibesCategories.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsVibesCategories.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVibesCategories = new HashSet<TableInfo.ForeignKey>(1);
        // Same foreign key as brands_categories, with vibes as the parent table.
        _foreignKeysVibesCategories.add(new TableInfo.ForeignKey("vibes", "CASCADE", "NO ACTION", Arrays.asList("rowid"), Arrays.asList("rowid")));
        final HashSet<TableInfo.Index> _indicesVibesCategories = new HashSet<TableInfo.Index>(2);
        _indicesVibesCategories.add(new TableInfo.Index("index_vibes_categories_category_rowid", true, Arrays.asList("category", "rowid"), Arrays.asList("ASC", "ASC")));
        _indicesVibesCategories.add(new TableInfo.Index("index_vibes_categories_rowid", false, Arrays.asList("rowid"), Arrays.asList("ASC")));
        final TableInfo _infoVibesCategories = new TableInfo("vibes_categories", _columnsVibesCategories, _foreignKeysVibesCategories, _indicesVibesCategories);
        final TableInfo _existingVibesCategories = TableInfo.read(db, "vibes_categories");
        if (!_infoVibesCategories.equals(_existingVibesCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "vibes_categories(com.qualeren.sdk.internal.framework.database.VibeCategoryEntity).\n"
                  + " Expected:\n" + _infoVibesCategories + "\n"
                  + " Found:\n" + _existingVibesCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsVibesRecent = new HashMap<String, TableInfo.Column>(2);
        // uid is the whole primary key of vibes_recent, so the layout holds just two columns.
        _columnsVibesRecent.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsVibesRecent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVibesRecent = new HashSet<TableInfo.ForeignKey>(1);
        // The foreign key joins uid to vibes.uid. vibes_recent has no index of its own, so the
        // expected index set stays empty.
        _foreignKeysVibesRecent.add(new TableInfo.ForeignKey("vibes", "CASCADE", "NO ACTION", Arrays.asList("uid"), Arrays.asList("uid")));
        final HashSet<TableInfo.Index> _indicesVibesRecent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVibesRecent = new TableInfo("vibes_recent", _columnsVibesRecent, _foreignKeysVibesRecent, _indicesVibesRecent);
        final TableInfo _existingVibesRecent = TableInfo.read(db, "vibes_recent");
        if (!_infoVibesRecent.equals(_existingVibesRecent)) {
          return new RoomOpenHelper.ValidationResult(false, "vibes_recent(com.qualeren.sdk.internal.framework.database.VibeRecentEntity).\n"
                  + " Expected:\n" + _infoVibesRecent + "\n"
                  + " Found:\n" + _existingVibesRecent);
        }
        // Reached only when all eighteen tables matched, so the message is null.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "534a481d0d15ceac343da69970e50de6", "7c96188b13ee94cc05ef655ac75395a9");
    // Context and file name come from the builder's configuration; a null name gives an in-memory
    // database that is lost when it is closed. _openCallback is the callback, so each create,
    // upgrade and open event on the file reaches the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory also comes from config, so a factory supplied to the builder decides which
    // SQLite implementation actually opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // No FTS tables and no views are declared, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These eighteen names must match the tables in createAllTables; a table left out would change
    // without notifying the tracker's observers.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "adverts","analytics","banners","brands","brands_categories","brands_keywords","filter_words","keyboard_themes","products","products_categories","products_keywords","quicklinks","suggestions","suggestions_categories","triggers","vibes","vibes_categories","vibes_recent");
  }

  // Deletes every row of every table, then checkpoints the log and vacuums the file.
  @Override
  public void clearAllTables() {
    // RoomDatabase throws here when called on the main thread, unless the builder allowed
    // main-thread queries.
    super.assertNotMainThread();
    // Asking for a writable database opens the file if it is not open yet, which runs the
    // delegate's create, migrate and open steps before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than _db, so Room's own bookkeeping, such
      // as syncing the invalidation tracker, happens around it.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `adverts`");
      _db.execSQL("DELETE FROM `analytics`");
      _db.execSQL("DELETE FROM `banners`");
      _db.execSQL("DELETE FROM `brands`");
      _db.execSQL("DELETE FROM `brands_categories`");
      _db.execSQL("DELETE FROM `brands_keywords`");
      _db.execSQL("DELETE FROM `filter_words`");
      _db.execSQL("DELETE FROM `keyboard_themes`");
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `products_categories`");
      _db.execSQL("DELETE FROM `products_keywords`");
      _db.execSQL("DELETE FROM `quicklinks`");
      _db.execSQL("DELETE FROM `suggestions`");
      _db.execSQL("DELETE FROM `suggestions_categories`");
      _db.execSQL("DELETE FROM `triggers`");
      _db.execSQL("DELETE FROM `vibes`");
      _db.execSQL("DELETE FROM `vibes_categories`");
      _db.execSQL("DELETE FROM `vibes_recent`");
      // Reached only if every DELETE succeeded. If one throws, this line is skipped and
      // endTransaction rolls everything back, so no table is left half cleared; the exception
      // still propagates after the checkpoint and vacuum in finally.
      super.setTransactionSuccessful();
    } finally {
      // Commits, or rolls back when setTransactionSuccessful was not reached.
      super.endTransaction();
      // This runs only after super.endTransaction(), outside the try. wal_checkpoint returns a result row, so
      // it is sent as a query and the cursor is closed at once. FULL copies the whole log back
      // into the database file before the vacuum.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // inTransaction is still true when the caller wrapped clearAllTables in its own transaction,
      // because endTransaction above then closed only the inner level. SQLite refuses VACUUM
      // inside a transaction, so the vacuum is skipped in that case. Otherwise VACUUM rebuilds the
      // file, so the pages freed by the deletes are given back.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares, and Room checks
  // this map against the converters given to the builder. Each pairing must name the same class
  // that the matching accessor below builds, for example ChannelDao with AnalyticsDaoImpl and
  // BrandStore with QuickLinkDao.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AdvertDao.class, AdvertDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChannelDao.class, AnalyticsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GenericDao.class, BannerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, BrandDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BrandKeywordDao.class, BrandKeywordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FilterWordDao.class, FilterWordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(KeyboardThemeDao.class, KeyboardThemeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CacheDao.class, CacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategoryProductDao.class, ProductKeywordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BrandStore.class, QuickLinkDao.getRequiredConverters());
    _typeConvertersMap.put(BrandDao.class, SuggestionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TriggerDao.class, TriggerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContentDao.class, VibeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VibeService.class, VibesRecentDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so the set is empty.
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  // There are no auto-migrations, so moving between schema versions relies only on the migrations
  // in config or on destructive recreation.
  @Override
  public List getAutoMigrations(
      final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  // The first call builds the DAO and later calls return the same one. The unlocked null check
  // skips the lock once the field is set, and the second check inside the lock stops two racing
  // threads from each building an instance. The lock is this object and every accessor here shares
  // it, so building one DAO briefly blocks building any other.
  @Override
  public AdvertDao advertDao() {
    if (_advertDao != null) {
      return _advertDao;
    } else {
      synchronized(this) {
        if(_advertDao == null) {
          _advertDao = new AdvertDaoImpl(this);
        }
        // Returned from inside the lock, so a thread that waited sees the instance stored by the
        // thread that got there first.
        return _advertDao;
      }
    }
  }

  // Same double-checked pattern as advertDao(), building an AnalyticsDaoImpl into _analyticsDao.
  @Override
  public ChannelDao channelDao() {
    if (_analyticsDao != null) {
      return _analyticsDao;
    } else {
      synchronized(this) {
        if(_analyticsDao == null) {
          _analyticsDao = new AnalyticsDaoImpl(this);
        }
        return _analyticsDao;
      }
    }
  }

  // Same pattern, building a BannerDaoImpl into _bannerDao.
  @Override
  public GenericDao bannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new BannerDaoImpl(this);
        }
        return _bannerDao;
      }
    }
  }

  // Same pattern, building a BrandDaoImpl into _brandDao and returning it as a ProductDao.
  @Override
  public ProductDao brandDao() {
    if (_brandDao != null) {
      return _brandDao;
    } else {
      synchronized(this) {
        if(_brandDao == null) {
          _brandDao = new BrandDaoImpl(this);
        }
        return _brandDao;
      }
    }
  }

  // Same pattern, building a BrandKeywordDaoImpl into _brandKeywordDao.
  @Override
  public BrandKeywordDao brandKeywordDao() {
    if (_brandKeywordDao != null) {
      return _brandKeywordDao;
    } else {
      synchronized(this) {
        if(_brandKeywordDao == null) {
          _brandKeywordDao = new BrandKeywordDaoImpl(this);
        }
        return _brandKeywordDao;
      }
    }
  }

  // Same pattern, building a FilterWordDaoImpl into _filterWordDao.
  @Override
  public FilterWordDao filterWordDao() {
    if (_filterWordDao != null) {
      return _filterWordDao;
    } else {
      synchronized(this) {
        if(_filterWordDao == null) {
          _filterWordDao = new FilterWordDaoImpl(this);
        }
        return _filterWordDao;
      }
    }
  }

  // Same pattern, building a KeyboardThemeDaoImpl into _keyboardThemeDao.
  @Override
  public KeyboardThemeDao keyboardThemeDao() {
    if (_keyboardThemeDao != null) {
      return _keyboardThemeDao;
    } else {
      synchronized(this) {
        if(_keyboardThemeDao == null) {
          _keyboardThemeDao = new KeyboardThemeDaoImpl(this);
        }
        return _keyboardThemeDao;
      }
    }
  }

  // Same pattern, building a CacheDaoImpl into _productDao.
  @Override
  public CacheDao cacheDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new CacheDaoImpl(this);
        }
        return _productDao;
      }
    }
  }

  // Same pattern, building a ProductKeywordDaoImpl into _productKeywordDao and returning it as a
  // CategoryProductDao.
  @Override
  public CategoryProductDao categoryProductDao() {
    if (_productKeywordDao != null) {
      return _productKeywordDao;
    } else {
      synchronized(this) {
        if(_productKeywordDao == null) {
          _productKeywordDao = new ProductKeywordDaoImpl(this);
        }
        return _productKeywordDao;
      }
    }
  }

  // Same pattern, building a QuickLinkDao into _productCategoryDao and returning it as a
  // BrandStore.
  @Override
  public BrandStore quickLinksDao() {
    if (_productCategoryDao != null) {
      return _productCategoryDao;
    } else {
      synchronized(this) {
        if(_productCategoryDao == null) {
          _productCategoryDao = new QuickLinkDao(this);
        }
        return _productCategoryDao;
      }
    }
  }

  // Same pattern, building a SuggestionDaoImpl into _productRelationDao and returning it as a
  // BrandDao.
  @Override
  public BrandDao suggestionsDao() {
    if (_productRelationDao != null) {
      return _productRelationDao;
    } else {
      synchronized(this) {
        if(_productRelationDao == null) {
          _productRelationDao = new SuggestionDaoImpl(this);
        }
        return _productRelationDao;
      }
    }
  }

  // Same pattern, building a TriggerDaoImpl into _triggerDao.
  @Override
  public TriggerDao triggerDao() {
    if (_triggerDao != null) {
      return _triggerDao;
    } else {
      synchronized(this) {
        if(_triggerDao == null) {
          _triggerDao = new TriggerDaoImpl(this);
        }
        return _triggerDao;
      }
    }
  }

  // Same pattern, building a VibeDaoImpl into _vibeDao and returning it as a ContentDao.
  @Override
  public ContentDao contentDao() {
    if (_vibeDao != null) {
      return _vibeDao;
    } else {
      synchronized(this) {
        if(_vibeDao == null) {
          _vibeDao = new VibeDaoImpl(this);
        }
        return _vibeDao;
      }
    }
  }

  // Same pattern, building a VibesRecentDaoImpl into _vibeService.
  @Override
  public VibeService vibeService() {
    if (_vibeService != null) {
      return _vibeService;
    } else {
      synchronized(this) {
        if(_vibeService == null) {
          _vibeService = new VibesRecentDaoImpl(this);
        }
        return _vibeService;
      }
    }
  }
}
