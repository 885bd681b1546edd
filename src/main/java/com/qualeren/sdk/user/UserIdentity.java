package com.qualeren.sdk.user;

/**
 * Holds identifier for the user.
 */
public interface UserIdentity {
    /**
     * Unique identifier of the user.
     */
    public String getId();

    /**
     * Factory for {@link UserIdentity} instances.
     */
    public static final class Factory {

        /**
         * The single shared instance; the private constructor prevents creating others.
         */
        static final Factory INSTANCE = new Factory();

        private Factory() {}

        /**
         * Create a {@link UserIdentity} with associated key
         * @param key the identifier of the user
         */
        public final UserIdentity of (String key) {
            // Makes a new UserSession on every call; the key is not checked here.
            return new UserSession(key);
        }
    }

    public static final Factory factory = Factory.INSTANCE;
}
