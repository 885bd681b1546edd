/*
 * Stand-in for the native library "liblibstemmer_c" that DatabaseProvider loads into the SDK
 * database (entry point sqlite3_extension_init); the tree does not hold it. A SQLite loadable
 * extension that registers the fts5 tokenizer "snowball": tokenize='snowball <language> [args]'.
 * The language is a Snowball algorithm name (SnowballLanguageMap's names); any further arguments
 * go to fts5's built-in unicode61 tokenizer, which this one wraps. Each token that unicode61
 * gives is stemmed with Debian's libstemmer before fts5 indexes or searches it. An unknown
 * language fails the table's creation.
 */
#include <sqlite3ext.h>
#include <libstemmer.h>
#include <string.h>
SQLITE_EXTENSION_INIT1

typedef struct Snowball {
  fts5_tokenizer inner;
  Fts5Tokenizer *innerTokenizer;
  struct sb_stemmer *stemmer;
} Snowball;

typedef struct StemContext {
  Snowball *tokenizer;
  void *ctx;
  int (*xToken)(void *, int, const char *, int, int, int);
} StemContext;

static void snowballDelete(Fts5Tokenizer *pTok) {
  Snowball *p = (Snowball *)pTok;
  if (p == 0) return;
  if (p->innerTokenizer) p->inner.xDelete(p->innerTokenizer);
  if (p->stemmer) sb_stemmer_delete(p->stemmer);
  sqlite3_free(p);
}

static int snowballCreate(void *pUnused, const char **azArg, int nArg, Fts5Tokenizer **ppOut) {
  fts5_api *api = (fts5_api *)pUnused;
  void *innerData = 0;
  Snowball *p;
  int rc;
  *ppOut = 0;
  if (nArg < 1) return SQLITE_ERROR;
  p = sqlite3_malloc(sizeof(Snowball));
  if (p == 0) return SQLITE_NOMEM;
  memset(p, 0, sizeof(Snowball));
  p->stemmer = sb_stemmer_new(azArg[0], "UTF_8");
  if (p->stemmer == 0) {
    snowballDelete((Fts5Tokenizer *)p);
    return SQLITE_ERROR;
  }
  rc = api->xFindTokenizer(api, "unicode61", &innerData, &p->inner);
  if (rc == SQLITE_OK) rc = p->inner.xCreate(innerData, azArg + 1, nArg - 1, &p->innerTokenizer);
  if (rc != SQLITE_OK) {
    snowballDelete((Fts5Tokenizer *)p);
    return rc;
  }
  *ppOut = (Fts5Tokenizer *)p;
  return SQLITE_OK;
}

static int stemToken(void *pCtx, int tflags, const char *token, int nToken, int iStart, int iEnd) {
  StemContext *c = (StemContext *)pCtx;
  const sb_symbol *stem = sb_stemmer_stem(c->tokenizer->stemmer, (const sb_symbol *)token, nToken);
  if (stem == 0) return SQLITE_NOMEM;
  return c->xToken(c->ctx, tflags, (const char *)stem, sb_stemmer_length(c->tokenizer->stemmer),
      iStart, iEnd);
}

static int snowballTokenize(Fts5Tokenizer *pTok, void *pCtx, int flags, const char *pText,
    int nText, int (*xToken)(void *, int, const char *, int, int, int)) {
  Snowball *p = (Snowball *)pTok;
  StemContext c;
  c.tokenizer = p;
  c.ctx = pCtx;
  c.xToken = xToken;
  return p->inner.xTokenize(p->innerTokenizer, &c, flags, pText, nText, stemToken);
}

int sqlite3_extension_init(sqlite3 *db, char **pzErrMsg, const sqlite3_api_routines *pApi) {
  fts5_api *api = 0;
  sqlite3_stmt *stmt = 0;
  fts5_tokenizer tokenizer = {snowballCreate, snowballDelete, snowballTokenize};
  int rc;
  SQLITE_EXTENSION_INIT2(pApi);
  rc = sqlite3_prepare_v2(db, "SELECT fts5(?1)", -1, &stmt, 0);
  if (rc != SQLITE_OK) return rc;
  sqlite3_bind_pointer(stmt, 1, (void *)&api, "fts5_api_ptr", 0);
  sqlite3_step(stmt);
  rc = sqlite3_finalize(stmt);
  if (rc != SQLITE_OK) return rc;
  if (api == 0) {
    *pzErrMsg = sqlite3_mprintf("fts5 is not available");
    return SQLITE_ERROR;
  }
  return api->xCreateTokenizer(api, "snowball", (void *)api, &tokenizer, 0);
}
