/*
 * Reports why a consent operation failed as a sealed set of five value classes, each holding only
 * an int code. Two errors of the same class are equal when their codes match, and hashCode returns
 * the code itself so equal errors hash alike. Errors of different classes are never equal, even
 * with the same code, because each equals checks its own class first. A switch over the sealed
 * interface must handle all five.
 */
package com.qualeren.sdk.ump;

/**
 * Describes the error state that caused a consent operation to fail.
 * Each error carries a numeric code.
 */
public sealed interface ConsentError
{
    final class InternalError implements ConsentError {
        /**
         * Fixed at construction with no range check, so zero and negative codes are accepted as
         * given.
         */
        private final int code;

        public InternalError(int code) {
            this.code = code;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // The instanceof test rejects null and every other kind, so InternalError(3) never
            // equals Timeout(3) even though both hash to 3.
            if (!(obj instanceof InternalError)) return false;
            InternalError other = (InternalError) obj;
            return code == other.code;
        }

        @Override
        public int hashCode() {
            // Returning the code as the hash keeps it consistent with equals; different kinds that
            // share a code collide here but still differ under equals.
            return code;
        }

        @Override
        public String toString() {
            // Prints the kind and the code, for example InternalError(code=3); the other four
            // classes follow the same pattern.
            return "InternalError(code=" + code + ")";
        }
    }

    final class InternetError implements ConsentError {
        private final int code;

        public InternetError(int code) {
            this.code = code;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof InternetError)) return false;
            InternetError other = (InternetError) obj;
            return code == other.code;
        }

        @Override
        public int hashCode() {
            return code;
        }

        @Override
        public String toString() {
            return "InternetError(code=" + code + ")";
        }
    }

    final class InvalidOperation implements ConsentError {
        private final int code;

        public InvalidOperation(int code) {
            this.code = code;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof InvalidOperation)) return false;
            InvalidOperation other = (InvalidOperation) obj;
            return code == other.code;
        }

        @Override
        public int hashCode() {
            return code;
        }

        @Override
        public String toString() {
            return "InvalidOperation(code=" + code + ")";
        }
    }

    final class Timeout implements ConsentError {
        private final int code;

        public Timeout(int code) {
            this.code = code;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Timeout)) return false;
            Timeout other = (Timeout) obj;
            return code == other.code;
        }

        @Override
        public int hashCode() {
            return code;
        }

        @Override
        public String toString() {
            return "Timeout(code=" + code + ")";
        }
    }

    final class UnknownError implements ConsentError {
        private final int code;

        public UnknownError(int code) {
            this.code = code;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof UnknownError)) return false;
            UnknownError other = (UnknownError) obj;
            return code == other.code;
        }

        @Override
        public int hashCode() {
            return code;
        }

        @Override
        public String toString() {
            return "UnknownError(code=" + code + ")";
        }
    }
}
