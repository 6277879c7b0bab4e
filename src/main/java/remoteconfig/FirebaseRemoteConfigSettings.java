/*
 * Immutable fetch settings produced by Builder: build copies the builder's current timeout and
 * minimum interval, so changing the builder afterwards leaves settings built earlier untouched.
 */
package remoteconfig;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.internal.m;

public class FirebaseRemoteConfigSettings {
  private final long fetchTimeoutInSeconds;
  private final long minimumFetchIntervalInSeconds;

  private FirebaseRemoteConfigSettings(Builder paramBuilder) {
    this.fetchTimeoutInSeconds = paramBuilder.fetchTimeoutInSeconds;
    this.minimumFetchIntervalInSeconds = paramBuilder.minimumFetchIntervalInSeconds;
  }

  public long getFetchTimeoutInSeconds() {
    return this.fetchTimeoutInSeconds;
  }

  public long getMinimumFetchIntervalInSeconds() {
    return this.minimumFetchIntervalInSeconds;
  }

  public static class Builder {
    /**
     * No setter exists for the timeout, so every settings object built here carries 60 seconds.
     */
    private long fetchTimeoutInSeconds = 60L;
    private long minimumFetchIntervalInSeconds = m.j;

    @NonNull
    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings(this);
    }

    public long getMinimumFetchIntervalInSeconds() {
      return this.minimumFetchIntervalInSeconds;
    }

    @NonNull
    public Builder setMinimumFetchIntervalInSeconds(long paramLong) {
      // Zero is accepted; a negative value such as -5 throws IllegalArgumentException and keeps
      // the previous interval. Returns the builder so calls can be chained.
      if (paramLong >= 0L) {
        this.minimumFetchIntervalInSeconds = paramLong;
        return this;
      }
      throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + paramLong + " is an invalid argument");
    }
  }
}
