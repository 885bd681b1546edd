/*
 * Caches one UserHistoryDictionary per locale and account behind soft references, so the garbage
 * collector can reclaim unused ones. getDictionary returns the live cached instance after calling
 * onReused on it, or builds a new one and caches it. removeAllDictionaries closes every cached
 * instance that is still live, empties the cache and deletes the files in the app's files
 * directory whose names start with the dictionary prefix. Both methods lock the map, so a
 * lookup-and-create cannot interleave with a clear.
 */
package com.qualeren.keyboard.inputmethod.latin.personalization;

import android.content.Context;

import com.qualeren.keyboard.inputmethod.latin.ExpandableBinaryDictionary;
import com.qualeren.keyboard.inputmethod.latin.common.FileUtils;

import app.keyboard.utils.AppLog;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.SoftReference;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Utility class for personalization
 */
public class PersonalizationHelper {
    private static final ConcurrentHashMap<String, SoftReference<UserHistoryDictionary>>
            dictionaries = new ConcurrentHashMap<>();

    // Accepts files whose names start with the given dictionary name prefix
    private static class DictFilter implements FilenameFilter {
        private final String prefix;

        DictFilter(final String prefix) {
            this.prefix = prefix;
        }

        @Override
        public boolean accept(final File dir, final String name) {
            return name.startsWith(prefix);
        }
    }

    public static UserHistoryDictionary getDictionary(
            final Context context, final Locale locale, final String account) {
        // Locale en_US with account "acct" gives key "en_US.acct"; a null account gives just
        // "en_US".
        final String key = locale.toString() + (account == null ? "" : "." + account);
        // The containsKey, get and put steps are not atomic together, so the lock keeps two
        // callers from creating two dictionaries for one key.
        synchronized (dictionaries) {
            if (dictionaries.containsKey(key)) {
                final SoftReference<UserHistoryDictionary> dictionaryreference = dictionaries.get(
                        key);
                final UserHistoryDictionary dict =
                        dictionaryreference == null ? null : dictionaryreference.get();
                if (dict != null) {
                    dict.onReused();
                    return dict;
                }
            }
            // Also reached when the soft reference was cleared, replacing the stale entry.
            final UserHistoryDictionary dict = new UserHistoryDictionary(context, locale, account);
            dictionaries.put(key, new SoftReference<>(dict));
            return dict;
        }
    }

    public static void removeAllDictionaries(final Context context) {
        synchronized (dictionaries) {
            for (final Map.Entry<String, SoftReference<UserHistoryDictionary>> e : dictionaries.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                final ExpandableBinaryDictionary dict = e.getValue().get();
                if (dict != null) {
                    dict.close();
                }
            }
            // Cleared only after closing, so no live dictionary is dropped from the map while
            // still open.
            dictionaries.clear();
            final File filesDir = context.getFilesDir();
            if (filesDir == null) {
                AppLog.debug("context.getFilesDir() returned null.");
                return;
            }
            final String dictPrefix = UserHistoryDictionary.NAME_PREFIX;
            // A failed deletion is only logged; the cache is already empty by then.
            if (!FileUtils.deleteFilteredFiles(filesDir, new DictFilter(dictPrefix))) {
                AppLog.debug("Cannot remove dictionary files. filesDir: "
                        + filesDir.getAbsolutePath() + ", dictNamePrefix: " + dictPrefix);
            }
        }
    }
}
