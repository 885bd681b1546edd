/*
 * Immutable value holder for an installation token: status, token string and expiry timestamp, set
 * once in the private constructor and read back through the getters. Instances come from the
 * nested Builder, whose build() insists on an expiry timestamp but accepts a null status or token.
 * equals and hashCode use all three fields, so tokens with the same values behave alike as map
 * keys.
 */
package installations;

/**
 * The value class of InstallationToken (the class AutoValue would generate for it).
 */
final class AutoValue_InstallationToken extends InstallationToken {
  private final InstallationToken.Status status;
  private final String token;
  private final long expirationTimestamp;

  private AutoValue_InstallationToken(InstallationToken.Status status, String token,
      long expirationTimestamp) {
    this.status = status;
    this.token = token;
    this.expirationTimestamp = expirationTimestamp;
  }

  @Override
  public InstallationToken.Status getStatus() {
    return status;
  }

  @Override
  public String getToken() {
    return token;
  }

  @Override
  public long getExpirationTimestamp() {
    return expirationTimestamp;
  }

  @Override
  public String toString() {
    return "InstallationToken{status=" + status + ", token=" + token
        + ", expirationTimestamp=" + expirationTimestamp + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters of any InstallationToken, so another subclass holding equal
    // values also counts as equal.
    if (!(o instanceof InstallationToken)) {
      return false;
    }
    InstallationToken that = (InstallationToken) o;
    // A null status or token matches only a null on the other side.
    return (status == null ? that.getStatus() == null : status.equals(that.getStatus()))
        && (token == null ? that.getToken() == null : token.equals(that.getToken()))
        && expirationTimestamp == that.getExpirationTimestamp();
  }

  @Override
  public int hashCode() {
    // Each field is XORed into h and h is then multiplied by 1000003 before the next field, so
    // field order changes the result.
    int h = 1000003;
    h ^= status == null ? 0 : status.hashCode();
    h *= 1000003;
    h ^= token == null ? 0 : token.hashCode();
    h *= 1000003;
    // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves.
    h ^= (int) ((expirationTimestamp >>> 32) ^ expirationTimestamp);
    return h;
  }

  static final class Builder extends InstallationToken.Builder {
    private InstallationToken.Status status;
    private String token;
    /**
     * Boxed so build() can tell an unset timestamp (null) from a timestamp of 0.
     */
    private Long expirationTimestamp;

    Builder() {
    }

    @Override
    public InstallationToken.Builder setStatus(InstallationToken.Status status) {
      this.status = status;
      return this;
    }

    @Override
    public InstallationToken.Builder setToken(String token) {
      this.token = token;
      return this;
    }

    @Override
    public InstallationToken.Builder setExpirationTimestamp(long expirationTimestamp) {
      this.expirationTimestamp = expirationTimestamp;
      return this;
    }

    @Override
    public InstallationToken build() {
      // Only the timestamp is checked; status and token may stay null.
      if (expirationTimestamp == null) {
        throw new IllegalStateException("Missing required properties: expirationTimestamp");
      }
      return new AutoValue_InstallationToken(status, token, expirationTimestamp);
    }
  }
}
