package app.keyboard;

import android.graphics.Paint;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

/** The device draws every glyph: Robolectric's native graphics find no fonts on this machine. */
@Implements(Paint.class)
public class GlyphPaint extends ShadowPaint {
  @Implementation
  protected static boolean nHasGlyph(long paintPtr, int bidiFlags, String string) {
    return !string.isEmpty();
  }
}
