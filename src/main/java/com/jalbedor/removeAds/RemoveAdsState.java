/*
 * Defines a closed state with exactly two cases, Free and Upgraded. Each is a stateless singleton
 * reachable only through its INSTANCE field because its constructor is private, and a switch over
 * the sealed interface covers both.
 */
package com.jalbedor.removeAds;

public sealed interface RemoveAdsState {
    final class Free implements RemoveAdsState {
        public static final Free INSTANCE = new Free();

        private Free() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Any two Free objects are equal because the result depends on type alone, and the
            // fixed hashCode below agrees with that.
            if (!(obj instanceof Free)) return false;
            Free other = (Free) obj;
            return true;
        }

        @Override
        public int hashCode() {
            return -149622340;
        }

        @Override
        public String toString() {
            return "Free";
        }
    }

    final class Upgraded implements RemoveAdsState {
        public static final Upgraded INSTANCE = new Upgraded();

        private Upgraded() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Upgraded)) return false;
            Upgraded other = (Upgraded) obj;
            return true;
        }

        @Override
        public int hashCode() {
            return 1279352088;
        }

        @Override
        public String toString() {
            return "Upgraded";
        }
    }
}
