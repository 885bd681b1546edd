/*
 * Clock backed by wall-clock time and by SystemClock's boot-relative elapsed time, which ignores
 * changes to the wall clock.
 */
package app.time;

import android.os.SystemClock;

import time.Clock;

public final class SystemTimeSource implements Clock {
	@Override public long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	@Override public long elapsedRealtime() {
		return SystemClock.elapsedRealtime();
	}
}
