/*
 * Models ad actions as AdAction implementations; Close is a single shared instance, equal to any
 * Close object, with a fixed hash code and the name Close.
 */
package com.qualeren.keyboard.framework.ads;

public interface AdAction {
    final class Close implements AdAction {
        public static final Close INSTANCE = new Close();
        private Close() {}
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Close)) return false;
            Close other = (Close) obj;
            return true;
        }
        @Override
        public int hashCode() {
            return 2129083487;
        }
        @Override
        public String toString() {
            return "Close";
        }
    }
}
