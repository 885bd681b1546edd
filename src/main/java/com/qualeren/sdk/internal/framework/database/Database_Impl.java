package com.qualeren.sdk.internal.framework.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * "unchecked" covers the raw Set, List and Map types in q() and k().
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Each DAO field is volatile because the getters read it without holding the lock. Without
  // volatile, another thread could see a non-null reference to an object whose construction is not
  // yet visible to it.
  private volatile AdvertDao _advertDao;

  private volatile ChannelDao _analyticsDao;

  private volatile GenericDao _bannerDao;

  private volatile ProductDao _brandDao;

  private volatile BrandKeywordDao _brandKeywordDao;

  private volatile FilterWordDao _filterWordDao;

  private volatile KeyboardThemeDao _keyboardThemeDao;

  private volatile CacheDao _productDao;

  private volatile CategoryProductDao _productKeywordDao;

  private volatile BrandStore _productCategoryDao;

  private volatile BrandDao _productRelationDao;

  private volatile TriggerDao _triggerDao;

  private volatile ContentDao _vibeDao;

  private volatile VibeService _vibeService;

  @Override
  protected f5.i_2 i(
      final b5.i_2 config) {
    final b5.v_2 _openCallback = new b5.v_2(config, new b5.v_2.b_2(16) {
      @Override
      public void a(final f5.h_2 db) {
        // AUTOINCREMENT keeps rowid values from ever being reused. After rows 1 to 5 are removed,
        // even by the bulk DELETE in f(), the next insert still gets 6, because SQLite keeps the
        // high mark in sqlite_sequence. Every table declared this way behaves the same. IF NOT
        // EXISTS leaves a table with an older layout untouched, and the check in g then reports
        // the difference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `adverts` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `external_id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `price` TEXT, `validFrom` TEXT, `validTo` TEXT, `rootDomain` TEXT, `image` TEXT, `image_width` INTEGER, `image_height` INTEGER, `link` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_adverts_uid` ON `adverts` (`uid`)");
        // analytics has no index on uid, so several rows with the same uid and type can coexist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `analytics` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `type` TEXT NOT NULL, `clicks` INTEGER NOT NULL, `impressions` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `banners` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `json` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_banners_uid` ON `banners` (`uid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `brands` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT, `short_name` TEXT, `link` TEXT, `offer_label` TEXT, `description` TEXT, `mocha_rank` INTEGER NOT NULL, `root_domain` TEXT, `site` TEXT, `thumbnail` TEXT, `icons` TEXT, `search_terms` TEXT, `hashtags` TEXT, `keywords` TEXT, `search_url` TEXT, `recommendable` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_brands_uid` ON `brands` (`uid`)");
        // In this table `rowid` is an ordinary column, not SQLite's built-in row id. A declared
        // column of that name hides the built-in one, and `id` is the real key. The column holds
        // the brands.rowid of the owning brand, so deleting a brand deletes its category rows once
        // foreign keys are on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `brands_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `rowid` INTEGER NOT NULL, FOREIGN KEY(`rowid`) REFERENCES `brands`(`rowid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique pair stops the same category from being attached twice to one brand: a second
        // insert of, say, ("food", 7) fails unless the insert resolves the conflict. Because this
        // index leads with category, it cannot serve lookups by rowid alone. That is why the next
        // index exists, and the cascade on brand deletion searches child rows by rowid.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_brands_categories_category_rowid` ON `brands_categories` (`category`, `rowid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_brands_categories_rowid` ON `brands_categories` (`rowid`)");
        // brand_uid has no foreign key, so deleting a brand leaves its keyword rows in place; they
        // have to be removed separately. Only uid is unique, so the same keyword may be stored
        // under many brands. The two plain indexes serve lookups by keyword and by brand.
        db.execSQL("CREATE TABLE IF NOT EXISTS `brands_keywords` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `brand_uid` TEXT NOT NULL, `keyword` TEXT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_brands_keywords_keyword` ON `brands_keywords` (`keyword`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_brands_keywords_brand_uid` ON `brands_keywords` (`brand_uid`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_brands_keywords_uid` ON `brands_keywords` (`uid`)");
        // name is unique, so each word is stored once whatever its diff_uid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `filter_words` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `diff_uid` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_filter_words_name` ON `filter_words` (`name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `keyboard_themes` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `json` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_keyboard_themes_uid` ON `keyboard_themes` (`uid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `name` TEXT, `short_name` TEXT, `sector` TEXT, `price` TEXT, `link` TEXT, `offer_label` TEXT, `mocha_rank` INTEGER NOT NULL, `root_domain` TEXT, `site` TEXT, `thumbnail` TEXT, `logo` TEXT, `keywords` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_products_uid` ON `products` (`uid`)");
        // Same layout as brands_categories: `rowid` is a plain column holding products.rowid, and
        // `id` is the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `products_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `rowid` INTEGER NOT NULL, FOREIGN KEY(`rowid`) REFERENCES `products`(`rowid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_products_categories_category_rowid` ON `products_categories` (`category`, `rowid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_products_categories_rowid` ON `products_categories` (`rowid`)");
        // As with brands_keywords, product_uid carries no foreign key, so deleting a product does
        // not remove its keyword rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `products_keywords` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `product_uid` TEXT NOT NULL, `keyword` TEXT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_products_keywords_keyword` ON `products_keywords` (`keyword`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_products_keywords_product_uid` ON `products_keywords` (`product_uid`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_products_keywords_uid` ON `products_keywords` (`uid`)");
        // This is the only table whose primary key is the text uid. It has no integer rowid
        // column, so no categories table references it, and in g its descriptor marks uid as the
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `quicklinks` (`uid` TEXT NOT NULL, `title` TEXT, `link` TEXT, `thumbnail` TEXT, `value` REAL, `packageName` TEXT, `fallbackUrl` TEXT, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_quicklinks_uid` ON `quicklinks` (`uid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `suggestions` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `value` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_suggestions_uid` ON `suggestions` (`uid`)");
        // Same layout as brands_categories, with `rowid` holding suggestions.rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `suggestions_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `rowid` INTEGER NOT NULL, FOREIGN KEY(`rowid`) REFERENCES `suggestions`(`rowid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_suggestions_categories_category_rowid` ON `suggestions_categories` (`category`, `rowid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_suggestions_categories_rowid` ON `suggestions_categories` (`rowid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `triggers` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `advert_id` TEXT, `start_time` TEXT, `end_time` TEXT, `rate_limit_minutes` INTEGER NOT NULL, `last_displayed` TEXT, `conditions` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_triggers_uid` ON `triggers` (`uid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `vibes` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `name` TEXT, `thumbnail` TEXT, `mocha_rank` INTEGER NOT NULL, `featured` INTEGER, `creatives` TEXT, `keywords` TEXT)");
        // Besides keeping vibe uids unique, this index is what allows vibes_recent to reference
        // vibes by uid.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vibes_uid` ON `vibes` (`uid`)");
        // Same layout as brands_categories, with `rowid` holding vibes.rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vibes_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `rowid` INTEGER NOT NULL, FOREIGN KEY(`rowid`) REFERENCES `vibes`(`rowid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vibes_categories_category_rowid` ON `vibes_categories` (`category`, `rowid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_vibes_categories_rowid` ON `vibes_categories` (`rowid`)");
        // The foreign key points at vibes.uid rather than at rowid. SQLite only accepts that
        // because index_vibes_uid makes uid unique; dropping or relaxing that index makes
        // statements on both tables fail with a foreign key mismatch error. With uid as the
        // primary key, a vibe appears here at most once, and deleting the vibe removes its entry.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vibes_recent` (`uid` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`uid`), FOREIGN KEY(`uid`) REFERENCES `vibes`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE makes the statement safe to rerun: it keeps exactly one row at the fixed id
        // instead of failing on the primary key. The stored text is the same literal as the first
        // string passed after the callback body below. Keep the two equal.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '534a481d0d15ceac343da69970e50de6')");
      }

      @Override
      public void b(final f5.h_2 db) {
        // Every drop uses IF EXISTS, so this also works on a file where only some tables were ever
        // created.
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
        // Callbacks run only after every table is gone. A null list skips them.
        final List<? extends b5.t_2.b_2> _callbacks = Database_Impl.this.h;
        if (_callbacks != null) {
          for (b5.t_2.b_2 _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void c(final f5.h_2 db) {
        // h may be null, and the loop is then skipped.
        final List<? extends b5.t_2.b_2> _callbacks = Database_Impl.this.h;
        if (_callbacks != null) {
          for (b5.t_2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void d(final f5.h_2 db) {
        // Field a is assigned first, so code reached from x(db) and the callbacks, which run next,
        // sees this connection.
        Database_Impl.this.a = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        Database_Impl.this.x(db);
        final List<? extends b5.t_2.b_2> _callbacks = Database_Impl.this.h;
        if (_callbacks != null) {
          for (b5.t_2.b_2 _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void e(final f5.h_2 db) {
      }

      @Override
      public void f(final f5.h_2 db) {
        d5.b_2.b(db);
      }

      // Compares the expected layout of every table with the one found on disk.
      @Override
      public b5.v_2.c_2 g(
          final f5.h_2 db) {
        // Every table below is described the same way. The third descriptor argument is true
        // exactly where the CREATE statement in a() says NOT NULL. The fourth is 1 only on the
        // column declared PRIMARY KEY. Names, types, index names and foreign key actions must
        // match a() letter for letter; a change to a CREATE statement without the same change here
        // makes a freshly created database fail this check. The HashMap and HashSet sizes equal
        // the column and index counts and serve only as initial capacities.
        final HashMap<String, d5.f_2.a_2> _columnsAdverts = new HashMap<String, d5.f_2.a_2>(13);
        _columnsAdverts.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsAdverts.put("uid", new d5.f_2.a_2("uid", "TEXT", true, 0, null, 1));
        _columnsAdverts.put("external_id", new d5.f_2.a_2("external_id", "TEXT", true, 0, null, 1));
        _columnsAdverts.put("title", new d5.f_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsAdverts.put("description", new d5.f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsAdverts.put("price", new d5.f_2.a_2("price", "TEXT", false, 0, null, 1));
        _columnsAdverts.put("validFrom", new d5.f_2.a_2("validFrom", "TEXT", false, 0, null, 1));
        _columnsAdverts.put("validTo", new d5.f_2.a_2("validTo", "TEXT", false, 0, null, 1));
        _columnsAdverts.put("rootDomain", new d5.f_2.a_2("rootDomain", "TEXT", false, 0, null, 1));
        _columnsAdverts.put("image", new d5.f_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsAdverts.put("image_width", new d5.f_2.a_2("image_width", "INTEGER", false, 0, null, 1));
        _columnsAdverts.put("image_height", new d5.f_2.a_2("image_height", "INTEGER", false, 0, null, 1));
        _columnsAdverts.put("link", new d5.f_2.a_2("link", "TEXT", false, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysAdverts = new HashSet<d5.f_2.c_2>(0);
        final HashSet<d5.f_2.e_2> _indicesAdverts = new HashSet<d5.f_2.e_2>(1);
        _indicesAdverts.add(new d5.f_2.e_2("index_adverts_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final d5.f_2 _infoAdverts = new d5.f_2("adverts", _columnsAdverts, _foreignKeysAdverts, _indicesAdverts);
        final d5.f_2 _existingAdverts = d5.f_2.a(db, "adverts");
        // The first mismatching table ends the check and later tables are not compared, so the
        // message names at most one table.
        if (!_infoAdverts.equals(_existingAdverts)) {
          return new b5.v_2.c_2(false, "adverts(com.qualeren.sdk.internal.framework.database.AdvertEntity).\n"
                  + " Expected:\n" + _infoAdverts + "\n"
                  + " Found:\n" + _existingAdverts);
        }
        final HashMap<String, d5.f_2.a_2> _columnsAnalytics = new HashMap<String, d5.f_2.a_2>(5);
        _columnsAnalytics.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsAnalytics.put("uid", new d5.f_2.a_2("uid", "TEXT", true, 0, null, 1));
        _columnsAnalytics.put("type", new d5.f_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsAnalytics.put("clicks", new d5.f_2.a_2("clicks", "INTEGER", true, 0, null, 1));
        _columnsAnalytics.put("impressions", new d5.f_2.a_2("impressions", "INTEGER", true, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysAnalytics = new HashSet<d5.f_2.c_2>(0);
        final HashSet<d5.f_2.e_2> _indicesAnalytics = new HashSet<d5.f_2.e_2>(0);
        final d5.f_2 _infoAnalytics = new d5.f_2("analytics", _columnsAnalytics, _foreignKeysAnalytics, _indicesAnalytics);
        final d5.f_2 _existingAnalytics = d5.f_2.a(db, "analytics");
        if (!_infoAnalytics.equals(_existingAnalytics)) {
          return new b5.v_2.c_2(false, "analytics(com.qualeren.sdk.internal.framework.database.AnalyticEntity).\n"
                  + " Expected:\n" + _infoAnalytics + "\n"
                  + " Found:\n" + _existingAnalytics);
        }
        final HashMap<String, d5.f_2.a_2> _columnsBanners = new HashMap<String, d5.f_2.a_2>(3);
        _columnsBanners.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsBanners.put("uid", new d5.f_2.a_2("uid", "TEXT", true, 0, null, 1));
        _columnsBanners.put("json", new d5.f_2.a_2("json", "TEXT", true, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysBanners = new HashSet<d5.f_2.c_2>(0);
        final HashSet<d5.f_2.e_2> _indicesBanners = new HashSet<d5.f_2.e_2>(1);
        _indicesBanners.add(new d5.f_2.e_2("index_banners_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final d5.f_2 _infoBanners = new d5.f_2("banners", _columnsBanners, _foreignKeysBanners, _indicesBanners);
        final d5.f_2 _existingBanners = d5.f_2.a(db, "banners");
        if (!_infoBanners.equals(_existingBanners)) {
          return new b5.v_2.c_2(false, "banners(com.qualeren.sdk.internal.framework.database.BannerEntity).\n"
                  + " Expected:\n" + _infoBanners + "\n"
                  + " Found:\n" + _existingBanners);
        }
        final HashMap<String, d5.f_2.a_2> _columnsBrands = new HashMap<String, d5.f_2.a_2>(18);
        _columnsBrands.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsBrands.put("uid", new d5.f_2.a_2("uid", "TEXT", true, 0, null, 1));
        _columnsBrands.put("type", new d5.f_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsBrands.put("title", new d5.f_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsBrands.put("short_name", new d5.f_2.a_2("short_name", "TEXT", false, 0, null, 1));
        _columnsBrands.put("link", new d5.f_2.a_2("link", "TEXT", false, 0, null, 1));
        _columnsBrands.put("offer_label", new d5.f_2.a_2("offer_label", "TEXT", false, 0, null, 1));
        _columnsBrands.put("description", new d5.f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsBrands.put("mocha_rank", new d5.f_2.a_2("mocha_rank", "INTEGER", true, 0, null, 1));
        _columnsBrands.put("root_domain", new d5.f_2.a_2("root_domain", "TEXT", false, 0, null, 1));
        _columnsBrands.put("site", new d5.f_2.a_2("site", "TEXT", false, 0, null, 1));
        _columnsBrands.put("thumbnail", new d5.f_2.a_2("thumbnail", "TEXT", false, 0, null, 1));
        _columnsBrands.put("icons", new d5.f_2.a_2("icons", "TEXT", false, 0, null, 1));
        _columnsBrands.put("search_terms", new d5.f_2.a_2("search_terms", "TEXT", false, 0, null, 1));
        _columnsBrands.put("hashtags", new d5.f_2.a_2("hashtags", "TEXT", false, 0, null, 1));
        _columnsBrands.put("keywords", new d5.f_2.a_2("keywords", "TEXT", false, 0, null, 1));
        _columnsBrands.put("search_url", new d5.f_2.a_2("search_url", "TEXT", false, 0, null, 1));
        _columnsBrands.put("recommendable", new d5.f_2.a_2("recommendable", "INTEGER", false, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysBrands = new HashSet<d5.f_2.c_2>(0);
        final HashSet<d5.f_2.e_2> _indicesBrands = new HashSet<d5.f_2.e_2>(1);
        _indicesBrands.add(new d5.f_2.e_2("index_brands_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final d5.f_2 _infoBrands = new d5.f_2("brands", _columnsBrands, _foreignKeysBrands, _indicesBrands);
        final d5.f_2 _existingBrands = d5.f_2.a(db, "brands");
        if (!_infoBrands.equals(_existingBrands)) {
          return new b5.v_2.c_2(false, "brands(com.qualeren.sdk.internal.framework.database.BrandEntity).\n"
                  + " Expected:\n" + _infoBrands + "\n"
                  + " Found:\n" + _existingBrands);
        }
        final HashMap<String, d5.f_2.a_2> _columnsBrandsCategories = new HashMap<String, d5.f_2.a_2>(3);
        _columnsBrandsCategories.put("id", new d5.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBrandsCategories.put("category", new d5.f_2.a_2("category", "TEXT", true, 0, null, 1));
        _columnsBrandsCategories.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysBrandsCategories = new HashSet<d5.f_2.c_2>(1);
        // CASCADE and NO ACTION appear in the same order as in the SQL, ON DELETE first and then
        // ON UPDATE.
        _foreignKeysBrandsCategories.add(new d5.f_2.c_2("brands", "CASCADE", "NO ACTION", Arrays.asList("rowid"), Arrays.asList("rowid")));
        final HashSet<d5.f_2.e_2> _indicesBrandsCategories = new HashSet<d5.f_2.e_2>(2);
        _indicesBrandsCategories.add(new d5.f_2.e_2("index_brands_categories_category_rowid", true, Arrays.asList("category", "rowid"), Arrays.asList("ASC", "ASC")));
        _indicesBrandsCategories.add(new d5.f_2.e_2("index_brands_categories_rowid", false, Arrays.asList("rowid"), Arrays.asList("ASC")));
        final d5.f_2 _infoBrandsCategories = new d5.f_2("brands_categories", _columnsBrandsCategories, _foreignKeysBrandsCategories, _indicesBrandsCategories);
        final d5.f_2 _existingBrandsCategories = d5.f_2.a(db, "brands_categories");
        if (!_infoBrandsCategories.equals(_existingBrandsCategories)) {
          return new b5.v_2.c_2(false, "brands_categories(com.qualeren.sdk.internal.framework.database.BrandCategoryEntity).\n"
                  + " Expected:\n" + _infoBrandsCategories + "\n"
                  + " Found:\n" + _existingBrandsCategories);
        }
        final HashMap<String, d5.f_2.a_2> _columnsBrandsKeywords = new HashMap<String, d5.f_2.a_2>(4);
        _columnsBrandsKeywords.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsBrandsKeywords.put("uid", new d5.f_2.a_2("uid", "TEXT", true, 0, null, 1));
        _columnsBrandsKeywords.put("brand_uid", new d5.f_2.a_2("brand_uid", "TEXT", true, 0, null, 1));
        _columnsBrandsKeywords.put("keyword", new d5.f_2.a_2("keyword", "TEXT", true, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysBrandsKeywords = new HashSet<d5.f_2.c_2>(0);
        final HashSet<d5.f_2.e_2> _indicesBrandsKeywords = new HashSet<d5.f_2.e_2>(3);
        _indicesBrandsKeywords.add(new d5.f_2.e_2("index_brands_keywords_keyword", false, Arrays.asList("keyword"), Arrays.asList("ASC")));
        _indicesBrandsKeywords.add(new d5.f_2.e_2("index_brands_keywords_brand_uid", false, Arrays.asList("brand_uid"), Arrays.asList("ASC")));
        _indicesBrandsKeywords.add(new d5.f_2.e_2("index_brands_keywords_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final d5.f_2 _infoBrandsKeywords = new d5.f_2("brands_keywords", _columnsBrandsKeywords, _foreignKeysBrandsKeywords, _indicesBrandsKeywords);
        final d5.f_2 _existingBrandsKeywords = d5.f_2.a(db, "brands_keywords");
        if (!_infoBrandsKeywords.equals(_existingBrandsKeywords)) {
          return new b5.v_2.c_2(false, "brands_keywords(com.qualeren.sdk.internal.framework.database.BrandKeywordEntity).\n"
                  + " Expected:\n" + _infoBrandsKeywords + "\n"
                  + " Found:\n" + _existingBrandsKeywords);
        }
        final HashMap<String, d5.f_2.a_2> _columnsFilterWords = new HashMap<String, d5.f_2.a_2>(3);
        _columnsFilterWords.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsFilterWords.put("name", new d5.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsFilterWords.put("diff_uid", new d5.f_2.a_2("diff_uid", "TEXT", true, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysFilterWords = new HashSet<d5.f_2.c_2>(0);
        final HashSet<d5.f_2.e_2> _indicesFilterWords = new HashSet<d5.f_2.e_2>(1);
        _indicesFilterWords.add(new d5.f_2.e_2("index_filter_words_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final d5.f_2 _infoFilterWords = new d5.f_2("filter_words", _columnsFilterWords, _foreignKeysFilterWords, _indicesFilterWords);
        final d5.f_2 _existingFilterWords = d5.f_2.a(db, "filter_words");
        if (!_infoFilterWords.equals(_existingFilterWords)) {
          return new b5.v_2.c_2(false, "filter_words(com.qualeren.sdk.internal.framework.database.FilterWordEntity).\n"
                  + " Expected:\n" + _infoFilterWords + "\n"
                  + " Found:\n" + _existingFilterWords);
        }
        final HashMap<String, d5.f_2.a_2> _columnsKeyboardThemes = new HashMap<String, d5.f_2.a_2>(3);
        _columnsKeyboardThemes.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsKeyboardThemes.put("uid", new d5.f_2.a_2("uid", "TEXT", true, 0, null, 1));
        _columnsKeyboardThemes.put("json", new d5.f_2.a_2("json", "TEXT", false, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysKeyboardThemes = new HashSet<d5.f_2.c_2>(0);
        final HashSet<d5.f_2.e_2> _indicesKeyboardThemes = new HashSet<d5.f_2.e_2>(1);
        _indicesKeyboardThemes.add(new d5.f_2.e_2("index_keyboard_themes_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final d5.f_2 _infoKeyboardThemes = new d5.f_2("keyboard_themes", _columnsKeyboardThemes, _foreignKeysKeyboardThemes, _indicesKeyboardThemes);
        final d5.f_2 _existingKeyboardThemes = d5.f_2.a(db, "keyboard_themes");
        if (!_infoKeyboardThemes.equals(_existingKeyboardThemes)) {
          return new b5.v_2.c_2(false, "keyboard_themes(com.qualeren.sdk.internal.framework.database.KeyboardThemeEntity).\n"
                  + " Expected:\n" + _infoKeyboardThemes + "\n"
                  + " Found:\n" + _existingKeyboardThemes);
        }
        final HashMap<String, d5.f_2.a_2> _columnsProducts = new HashMap<String, d5.f_2.a_2>(14);
        _columnsProducts.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsProducts.put("uid", new d5.f_2.a_2("uid", "TEXT", true, 0, null, 1));
        _columnsProducts.put("name", new d5.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsProducts.put("short_name", new d5.f_2.a_2("short_name", "TEXT", false, 0, null, 1));
        _columnsProducts.put("sector", new d5.f_2.a_2("sector", "TEXT", false, 0, null, 1));
        _columnsProducts.put("price", new d5.f_2.a_2("price", "TEXT", false, 0, null, 1));
        _columnsProducts.put("link", new d5.f_2.a_2("link", "TEXT", false, 0, null, 1));
        _columnsProducts.put("offer_label", new d5.f_2.a_2("offer_label", "TEXT", false, 0, null, 1));
        _columnsProducts.put("mocha_rank", new d5.f_2.a_2("mocha_rank", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("root_domain", new d5.f_2.a_2("root_domain", "TEXT", false, 0, null, 1));
        _columnsProducts.put("site", new d5.f_2.a_2("site", "TEXT", false, 0, null, 1));
        _columnsProducts.put("thumbnail", new d5.f_2.a_2("thumbnail", "TEXT", false, 0, null, 1));
        _columnsProducts.put("logo", new d5.f_2.a_2("logo", "TEXT", false, 0, null, 1));
        _columnsProducts.put("keywords", new d5.f_2.a_2("keywords", "TEXT", false, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysProducts = new HashSet<d5.f_2.c_2>(0);
        final HashSet<d5.f_2.e_2> _indicesProducts = new HashSet<d5.f_2.e_2>(1);
        _indicesProducts.add(new d5.f_2.e_2("index_products_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final d5.f_2 _infoProducts = new d5.f_2("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final d5.f_2 _existingProducts = d5.f_2.a(db, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          return new b5.v_2.c_2(false, "products(com.qualeren.sdk.internal.framework.database.ProductEntity).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        final HashMap<String, d5.f_2.a_2> _columnsProductsCategories = new HashMap<String, d5.f_2.a_2>(3);
        _columnsProductsCategories.put("id", new d5.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsProductsCategories.put("category", new d5.f_2.a_2("category", "TEXT", true, 0, null, 1));
        _columnsProductsCategories.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysProductsCategories = new HashSet<d5.f_2.c_2>(1);
        _foreignKeysProductsCategories.add(new d5.f_2.c_2("products", "CASCADE", "NO ACTION", Arrays.asList("rowid"), Arrays.asList("rowid")));
        final HashSet<d5.f_2.e_2> _indicesProductsCategories = new HashSet<d5.f_2.e_2>(2);
        _indicesProductsCategories.add(new d5.f_2.e_2("index_products_categories_category_rowid", true, Arrays.asList("category", "rowid"), Arrays.asList("ASC", "ASC")));
        _indicesProductsCategories.add(new d5.f_2.e_2("index_products_categories_rowid", false, Arrays.asList("rowid"), Arrays.asList("ASC")));
        final d5.f_2 _infoProductsCategories = new d5.f_2("products_categories", _columnsProductsCategories, _foreignKeysProductsCategories, _indicesProductsCategories);
        final d5.f_2 _existingProductsCategories = d5.f_2.a(db, "products_categories");
        if (!_infoProductsCategories.equals(_existingProductsCategories)) {
          return new b5.v_2.c_2(false, "products_categories(com.qualeren.sdk.internal.framework.database.ProductCategoryEntity).\n"
                  + " Expected:\n" + _infoProductsCategories + "\n"
                  + " Found:\n" + _existingProductsCategories);
        }
        final HashMap<String, d5.f_2.a_2> _columnsProductsKeywords = new HashMap<String, d5.f_2.a_2>(4);
        _columnsProductsKeywords.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsProductsKeywords.put("uid", new d5.f_2.a_2("uid", "TEXT", true, 0, null, 1));
        _columnsProductsKeywords.put("product_uid", new d5.f_2.a_2("product_uid", "TEXT", true, 0, null, 1));
        _columnsProductsKeywords.put("keyword", new d5.f_2.a_2("keyword", "TEXT", true, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysProductsKeywords = new HashSet<d5.f_2.c_2>(0);
        final HashSet<d5.f_2.e_2> _indicesProductsKeywords = new HashSet<d5.f_2.e_2>(3);
        _indicesProductsKeywords.add(new d5.f_2.e_2("index_products_keywords_keyword", false, Arrays.asList("keyword"), Arrays.asList("ASC")));
        _indicesProductsKeywords.add(new d5.f_2.e_2("index_products_keywords_product_uid", false, Arrays.asList("product_uid"), Arrays.asList("ASC")));
        _indicesProductsKeywords.add(new d5.f_2.e_2("index_products_keywords_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final d5.f_2 _infoProductsKeywords = new d5.f_2("products_keywords", _columnsProductsKeywords, _foreignKeysProductsKeywords, _indicesProductsKeywords);
        final d5.f_2 _existingProductsKeywords = d5.f_2.a(db, "products_keywords");
        if (!_infoProductsKeywords.equals(_existingProductsKeywords)) {
          return new b5.v_2.c_2(false, "products_keywords(com.qualeren.sdk.internal.framework.database.ProductKeywordEntity).\n"
                  + " Expected:\n" + _infoProductsKeywords + "\n"
                  + " Found:\n" + _existingProductsKeywords);
        }
        final HashMap<String, d5.f_2.a_2> _columnsQuicklinks = new HashMap<String, d5.f_2.a_2>(7);
        // Here uid, not rowid, carries the primary key mark, matching the quicklinks CREATE
        // statement.
        _columnsQuicklinks.put("uid", new d5.f_2.a_2("uid", "TEXT", true, 1, null, 1));
        _columnsQuicklinks.put("title", new d5.f_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsQuicklinks.put("link", new d5.f_2.a_2("link", "TEXT", false, 0, null, 1));
        _columnsQuicklinks.put("thumbnail", new d5.f_2.a_2("thumbnail", "TEXT", false, 0, null, 1));
        _columnsQuicklinks.put("value", new d5.f_2.a_2("value", "REAL", false, 0, null, 1));
        _columnsQuicklinks.put("packageName", new d5.f_2.a_2("packageName", "TEXT", false, 0, null, 1));
        _columnsQuicklinks.put("fallbackUrl", new d5.f_2.a_2("fallbackUrl", "TEXT", false, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysQuicklinks = new HashSet<d5.f_2.c_2>(0);
        final HashSet<d5.f_2.e_2> _indicesQuicklinks = new HashSet<d5.f_2.e_2>(1);
        _indicesQuicklinks.add(new d5.f_2.e_2("index_quicklinks_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final d5.f_2 _infoQuicklinks = new d5.f_2("quicklinks", _columnsQuicklinks, _foreignKeysQuicklinks, _indicesQuicklinks);
        final d5.f_2 _existingQuicklinks = d5.f_2.a(db, "quicklinks");
        if (!_infoQuicklinks.equals(_existingQuicklinks)) {
          return new b5.v_2.c_2(false, "quicklinks(com.qualeren.sdk.internal.framework.database.QuickLinkEntity).\n"
                  + " Expected:\n" + _infoQuicklinks + "\n"
                  + " Found:\n" + _existingQuicklinks);
        }
        final HashMap<String, d5.f_2.a_2> _columnsSuggestions = new HashMap<String, d5.f_2.a_2>(3);
        _columnsSuggestions.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsSuggestions.put("uid", new d5.f_2.a_2("uid", "TEXT", true, 0, null, 1));
        _columnsSuggestions.put("value", new d5.f_2.a_2("value", "INTEGER", true, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysSuggestions = new HashSet<d5.f_2.c_2>(0);
        final HashSet<d5.f_2.e_2> _indicesSuggestions = new HashSet<d5.f_2.e_2>(1);
        _indicesSuggestions.add(new d5.f_2.e_2("index_suggestions_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final d5.f_2 _infoSuggestions = new d5.f_2("suggestions", _columnsSuggestions, _foreignKeysSuggestions, _indicesSuggestions);
        final d5.f_2 _existingSuggestions = d5.f_2.a(db, "suggestions");
        if (!_infoSuggestions.equals(_existingSuggestions)) {
          return new b5.v_2.c_2(false, "suggestions(com.qualeren.sdk.internal.framework.database.SuggestionEntity).\n"
                  + " Expected:\n" + _infoSuggestions + "\n"
                  + " Found:\n" + _existingSuggestions);
        }
        final HashMap<String, d5.f_2.a_2> _columnsSuggestionsCategories = new HashMap<String, d5.f_2.a_2>(3);
        _columnsSuggestionsCategories.put("id", new d5.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSuggestionsCategories.put("category", new d5.f_2.a_2("category", "TEXT", true, 0, null, 1));
        _columnsSuggestionsCategories.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysSuggestionsCategories = new HashSet<d5.f_2.c_2>(1);
        _foreignKeysSuggestionsCategories.add(new d5.f_2.c_2("suggestions", "CASCADE", "NO ACTION", Arrays.asList("rowid"), Arrays.asList("rowid")));
        final HashSet<d5.f_2.e_2> _indicesSuggestionsCategories = new HashSet<d5.f_2.e_2>(2);
        _indicesSuggestionsCategories.add(new d5.f_2.e_2("index_suggestions_categories_category_rowid", true, Arrays.asList("category", "rowid"), Arrays.asList("ASC", "ASC")));
        _indicesSuggestionsCategories.add(new d5.f_2.e_2("index_suggestions_categories_rowid", false, Arrays.asList("rowid"), Arrays.asList("ASC")));
        final d5.f_2 _infoSuggestionsCategories = new d5.f_2("suggestions_categories", _columnsSuggestionsCategories, _foreignKeysSuggestionsCategories, _indicesSuggestionsCategories);
        final d5.f_2 _existingSuggestionsCategories = d5.f_2.a(db, "suggestions_categories");
        if (!_infoSuggestionsCategories.equals(_existingSuggestionsCategories)) {
          return new b5.v_2.c_2(false, "suggestions_categories(com.qualeren.sdk.internal.framework.database.SuggestionCategoryEntity).\n"
                  + " Expected:\n" + _infoSuggestionsCategories + "\n"
                  + " Found:\n" + _existingSuggestionsCategories);
        }
        final HashMap<String, d5.f_2.a_2> _columnsTriggers = new HashMap<String, d5.f_2.a_2>(8);
        _columnsTriggers.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsTriggers.put("uid", new d5.f_2.a_2("uid", "TEXT", true, 0, null, 1));
        _columnsTriggers.put("advert_id", new d5.f_2.a_2("advert_id", "TEXT", false, 0, null, 1));
        _columnsTriggers.put("start_time", new d5.f_2.a_2("start_time", "TEXT", false, 0, null, 1));
        _columnsTriggers.put("end_time", new d5.f_2.a_2("end_time", "TEXT", false, 0, null, 1));
        _columnsTriggers.put("rate_limit_minutes", new d5.f_2.a_2("rate_limit_minutes", "INTEGER", true, 0, null, 1));
        _columnsTriggers.put("last_displayed", new d5.f_2.a_2("last_displayed", "TEXT", false, 0, null, 1));
        _columnsTriggers.put("conditions", new d5.f_2.a_2("conditions", "TEXT", true, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysTriggers = new HashSet<d5.f_2.c_2>(0);
        final HashSet<d5.f_2.e_2> _indicesTriggers = new HashSet<d5.f_2.e_2>(1);
        _indicesTriggers.add(new d5.f_2.e_2("index_triggers_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final d5.f_2 _infoTriggers = new d5.f_2("triggers", _columnsTriggers, _foreignKeysTriggers, _indicesTriggers);
        final d5.f_2 _existingTriggers = d5.f_2.a(db, "triggers");
        if (!_infoTriggers.equals(_existingTriggers)) {
          return new b5.v_2.c_2(false, "triggers(com.qualeren.sdk.internal.framework.database.TriggerEntity).\n"
                  + " Expected:\n" + _infoTriggers + "\n"
                  + " Found:\n" + _existingTriggers);
        }
        final HashMap<String, d5.f_2.a_2> _columnsVibes = new HashMap<String, d5.f_2.a_2>(10);
        _columnsVibes.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsVibes.put("uid", new d5.f_2.a_2("uid", "TEXT", true, 0, null, 1));
        _columnsVibes.put("type", new d5.f_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsVibes.put("created_at", new d5.f_2.a_2("created_at", "INTEGER", true, 0, null, 1));
        _columnsVibes.put("name", new d5.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsVibes.put("thumbnail", new d5.f_2.a_2("thumbnail", "TEXT", false, 0, null, 1));
        _columnsVibes.put("mocha_rank", new d5.f_2.a_2("mocha_rank", "INTEGER", true, 0, null, 1));
        _columnsVibes.put("featured", new d5.f_2.a_2("featured", "INTEGER", false, 0, null, 1));
        _columnsVibes.put("creatives", new d5.f_2.a_2("creatives", "TEXT", false, 0, null, 1));
        _columnsVibes.put("keywords", new d5.f_2.a_2("keywords", "TEXT", false, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysVibes = new HashSet<d5.f_2.c_2>(0);
        final HashSet<d5.f_2.e_2> _indicesVibes = new HashSet<d5.f_2.e_2>(1);
        _indicesVibes.add(new d5.f_2.e_2("index_vibes_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final d5.f_2 _infoVibes = new d5.f_2("vibes", _columnsVibes, _foreignKeysVibes, _indicesVibes);
        final d5.f_2 _existingVibes = d5.f_2.a(db, "vibes");
        if (!_infoVibes.equals(_existingVibes)) {
          return new b5.v_2.c_2(false, "vibes(com.qualeren.sdk.internal.framework.database.VibeEntity).\n"
                  + " Expected:\n" + _infoVibes + "\n"
                  + " Found:\n" + _existingVibes);
        }
        final HashMap<String, d5.f_2.a_2> _columnsVibesCategories = new HashMap<String, d5.f_2.a_2>(3);
        _columnsVibesCategories.put("id", new d5.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsVibesCategories.put("category", new d5.f_2.a_2("category", "TEXT", true, 0, null, 1));
        _columnsVibesCategories.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysVibesCategories = new HashSet<d5.f_2.c_2>(1);
        _foreignKeysVibesCategories.add(new d5.f_2.c_2("vibes", "CASCADE", "NO ACTION", Arrays.asList("rowid"), Arrays.asList("rowid")));
        final HashSet<d5.f_2.e_2> _indicesVibesCategories = new HashSet<d5.f_2.e_2>(2);
        _indicesVibesCategories.add(new d5.f_2.e_2("index_vibes_categories_category_rowid", true, Arrays.asList("category", "rowid"), Arrays.asList("ASC", "ASC")));
        _indicesVibesCategories.add(new d5.f_2.e_2("index_vibes_categories_rowid", false, Arrays.asList("rowid"), Arrays.asList("ASC")));
        final d5.f_2 _infoVibesCategories = new d5.f_2("vibes_categories", _columnsVibesCategories, _foreignKeysVibesCategories, _indicesVibesCategories);
        final d5.f_2 _existingVibesCategories = d5.f_2.a(db, "vibes_categories");
        if (!_infoVibesCategories.equals(_existingVibesCategories)) {
          return new b5.v_2.c_2(false, "vibes_categories(com.qualeren.sdk.internal.framework.database.VibeCategoryEntity).\n"
                  + " Expected:\n" + _infoVibesCategories + "\n"
                  + " Found:\n" + _existingVibesCategories);
        }
        final HashMap<String, d5.f_2.a_2> _columnsVibesRecent = new HashMap<String, d5.f_2.a_2>(2);
        _columnsVibesRecent.put("uid", new d5.f_2.a_2("uid", "TEXT", true, 1, null, 1));
        _columnsVibesRecent.put("timestamp", new d5.f_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<d5.f_2.c_2> _foreignKeysVibesRecent = new HashSet<d5.f_2.c_2>(1);
        // The key column is uid on both sides, matching the reference to vibes.uid in a().
        _foreignKeysVibesRecent.add(new d5.f_2.c_2("vibes", "CASCADE", "NO ACTION", Arrays.asList("uid"), Arrays.asList("uid")));
        final HashSet<d5.f_2.e_2> _indicesVibesRecent = new HashSet<d5.f_2.e_2>(0);
        final d5.f_2 _infoVibesRecent = new d5.f_2("vibes_recent", _columnsVibesRecent, _foreignKeysVibesRecent, _indicesVibesRecent);
        final d5.f_2 _existingVibesRecent = d5.f_2.a(db, "vibes_recent");
        if (!_infoVibesRecent.equals(_existingVibesRecent)) {
          return new b5.v_2.c_2(false, "vibes_recent(com.qualeren.sdk.internal.framework.database.VibeRecentEntity).\n"
                  + " Expected:\n" + _infoVibesRecent + "\n"
                  + " Found:\n" + _existingVibesRecent);
        }
        // This is reached only when all 18 tables match, and a passing result carries no message.
        return new b5.v_2.c_2(true, null);
      }
    }, "534a481d0d15ceac343da69970e50de6", "7c96188b13ee94cc05ef655ac75395a9");
    final f5.i_2.b_2 _sqliteConfig = f5.i_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final f5.i_2 _helper = config.c.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.InvalidationTracker h() {
    // Both maps are empty because the schema has no shadow tables and no views. Every table must
    // appear in the name list, or changes to a missing table will not reach observers watching it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "adverts","analytics","banners","brands","brands_categories","brands_keywords","filter_words","keyboard_themes","products","products_categories","products_keywords","quicklinks","suggestions","suggestions_categories","triggers","vibes","vibes_categories","vibes_recent");
  }

  // Deletes every row of every table, then checkpoints the log and vacuums the file.
  @Override
  public void f() {
    super.c();
    // The writable database is fetched before the try. If it cannot be opened, the finally block
    // never runs, and no checkpoint or vacuum is attempted.
    final f5.h_2 _db = super.o().getWritableDatabase();
    try {
      super.e();
      // Foreign key checks are postponed to commit, so the deletes can run in the listed order,
      // parents before children, without a check failing between statements. The setting clears
      // itself when the transaction ends, so it does not carry over to later work on this
      // connection.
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
      // If any DELETE throws, this call is skipped, but the finally block below still runs.
      super.F();
    } finally {
      super.j();
      // This runs only after super.j(), outside the try. wal_checkpoint returns a result row, so
      // it is sent as a query and the cursor is closed at once. FULL copies the whole log back
      // into the database file before the vacuum.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when one is still open, and
      // the file is then left at its current size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    // Each interface is paired with the same implementation class its getter below creates, for
    // example ChannelDao with AnalyticsDaoImpl. Keep the pairs in step when a getter changes.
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

  @Override
  public Set q() {
    // No auto-migration specs exist, and a new empty set is built on every call.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List k(
      final Map autoMigrationSpecs) {
    // No auto-migrations are declared. Each call returns a new empty list, so adding to one does
    // not affect later calls.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public AdvertDao getAdvertDao() {
    // The unlocked read serves the common case. The second null test under the lock makes two
    // racing threads build only one AdvertDaoImpl per database object. Every getter below repeats
    // this pattern, each locking on this.
    if (_advertDao != null) {
      return _advertDao;
    } else {
      synchronized(this) {
        if(_advertDao == null) {
          _advertDao = new AdvertDaoImpl(this);
        }
        return _advertDao;
      }
    }
  }

  @Override
  public ChannelDao getAnalyticDao() {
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

  @Override
  public GenericDao getBannerDao() {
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

  @Override
  public ProductDao getBrandDao() {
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

  @Override
  public BrandKeywordDao getBrandCategoryDao() {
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

  @Override
  public FilterWordDao getBrandKeywordDao() {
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

  @Override
  public KeyboardThemeDao getFilterWordDao() {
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

  @Override
  public CacheDao getKeyboardThemeDao() {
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

  @Override
  public CategoryProductDao getProductDao() {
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

  @Override
  public BrandStore getProductCategoryDao() {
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

  @Override
  public BrandDao getProductKeywordDao() {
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

  @Override
  public TriggerDao getQuickLinkDao() {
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

  @Override
  public ContentDao getSuggestionDao() {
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

  @Override
  public VibeService getSuggestionCategoryDao() {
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
