package installations;

import com.google.firebase.installations.Utils;

import java.util.concurrent.TimeUnit;

/**
 * Blocks requests after a failure until nextRequestTime has passed. A success, 401 or 404 clears
 * the attempt count.
 */
class BackoffPolicy {
   private static final long LONG_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(24L);
   private static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30L);
   private long nextRequestTime;
   private int attemptCount;
   private final Utils utils = Utils.getInstance();

   // Exponential backoff with a random delay for retryable errors, a long fixed pause otherwise.
   private synchronized long getBackoffDuration(int statusCode) {
      if(!isRetryableStatus(statusCode)) {
         return LONG_BACKOFF_MILLIS;
      } else {
         // attemptCount is already incremented, so the first failure uses 2^1. For example, 3
         // failures give 8 plus the random delay, capped at 30 minutes.
         return (long)Math.min(Math.pow(2.0D, (double)this.attemptCount) + this.utils.getRandomDelayForSyncPrevention(), (double)MAX_BACKOFF_MILLIS);
      }
   }

   // Too many requests or a server error.
   private static boolean isRetryableStatus(int statusCode) {
      return statusCode == 429 || statusCode >= 500 && statusCode < 600;
   }

   // Success, unauthorized or not found: no backoff is needed.
   private static boolean isTerminalStatus(int statusCode) {
      return statusCode >= 200 && statusCode < 300 || statusCode == 401 || statusCode == 404;
   }

   private synchronized void resetBackoff() {
      this.attemptCount = 0;
   }

   public synchronized boolean isRequestAllowed() {
      boolean allowed;
      // A zero count means no failure since the last reset, so nextRequestTime is ignored.
      // Requests stay blocked until the current time passes nextRequestTime.
      if(this.attemptCount != 0 && this.utils.currentTimeInMillis() <= this.nextRequestTime) {
         allowed = false;
      } else {
         allowed = true;
      }

      return allowed;
   }

   public synchronized void updateBackoff(int statusCode) {
      // Any status that is neither terminal nor retryable, such as 400, gets the 24-hour pause.
      if(isTerminalStatus(statusCode)) {
         this.resetBackoff();
      } else {
         ++this.attemptCount;
         long backoff = this.getBackoffDuration(statusCode);
         this.nextRequestTime = this.utils.currentTimeInMillis() + backoff;
      }
   }
}
