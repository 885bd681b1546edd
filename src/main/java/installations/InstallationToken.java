/*
 * Value type for an installation token with a status, a token string and an expiration timestamp,
 * built through an AutoValue-generated builder. builder presets the expiration to 0, so a token
 * built without setting it reports 0.
 */
package installations;

public abstract class InstallationToken {
   public static InstallationToken.Builder builder() {
      return (new AutoValue_InstallationToken.Builder()).setExpirationTimestamp(0L);
   }

   public abstract InstallationToken.Status getStatus();

   public abstract String getToken();

   public abstract long getExpirationTimestamp();

   public abstract static class Builder {
      public abstract InstallationToken build();

      public abstract InstallationToken.Builder setStatus(InstallationToken.Status status);

      public abstract InstallationToken.Builder setToken(String token);

      public abstract InstallationToken.Builder setExpirationTimestamp(long expirationTimestamp);
   }

   public static enum Status {
      OK,
      BAD_CONFIG,
      AUTH_ERROR
   }
}
