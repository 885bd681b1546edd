package com.qualeren.keyboard.inputmethod.latin.makedict;

import com.qualeren.keyboard.inputmethod.annotations.UsedForTesting;

import java.util.Date;
import java.util.HashMap;

/**
 * Holds the option types read from or written to a word list file header.
 */
public final class FormatSpec {

    /** The format options of word list file. */
    public static final class FormatOptions {
        public final int mVersion;
        public final boolean mSupportsDynamicUpdate;

        @UsedForTesting
        public FormatOptions(final int version) {
            this(version, false /* supportsDynamicUpdate */);
        }

        public FormatOptions(final int version, final boolean supportsDynamicUpdate) {
            mVersion = version;
            mSupportsDynamicUpdate = supportsDynamicUpdate;
        }
    }

    /**
     * Attributes: key-value pairs that represent the option of the dictionary.
     * Some dictionaries may have specific options that only the code with the knowledge of
     * the said options can correctly interpret.
     */
    public static final class DictionaryOptions {
        public final HashMap<String, String> mAttributes;

        /**
         * Keeps the given map itself, not a copy, so later changes to it show in format().
         */
        public DictionaryOptions(final HashMap<String, String> attributes) {
            mAttributes = attributes;
        }

        /**
         * Header lines get an "H:" prefix and no indent; other lines get depth spaces. Keys come
         * in HashMap order. A non-numeric date value outside a header throws
         * NumberFormatException.
         */
        public String format(final int depth, final boolean isHeader) {
            final StringBuilder sb = new StringBuilder();
            if (isHeader) {
                sb.append("H:");
            } else {
                for (int i = 0; i < depth; ++i) {
                    sb.append(" ");
                }
            }
            final StringBuilder ret = new StringBuilder();
            for (final String key : mAttributes.keySet()) {
                ret.append(sb);
                ret.append(key);
                ret.append(" = ");
                // Headers print the date as the raw stored number; elsewhere it becomes readable,
                // e.g. "1" turns into 1000 ms after the epoch.
                if (!"date".equals(key) || isHeader) {
                    ret.append(mAttributes.get(key));
                } else {
                    // Dates are stored in seconds, but Date expects milliseconds.
                    ret.append(new Date(Long.parseLong(mAttributes.get(key)) * 1000).toString());
                }
                ret.append("\n");
            }
            return ret.toString();
        }

        @Override
        public String toString() {
            return format(0, false);
        }
    }
}
