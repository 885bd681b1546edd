/*
 * Static pass-throughs to android.os.Trace; each beginSection must be matched by an endSection on
 * the same thread.
 */
package app.tracing;

import android.os.Trace;

public abstract class TraceSections {
  public static void endSection() {
    Trace.endSection();
  }

  public static void beginSection(String name) {
    Trace.beginSection(name);
  }
}
