package app.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.view.View;

/**
 * One cell of the emoji grid: the emoji glyph centred in the cell and, when the emoji has skin
 * tone variants, a small triangle in the bottom end corner that hints at the long press.
 */
public class EmojiView extends View {
  /** Glyph size as a share of the cell's shorter side. */
  private static final float GLYPH_SCALE = 0.7f;

  /** Variant marker size as a share of the cell's shorter side. */
  private static final float MARKER_SCALE = 0.12f;

  private final TextPaint glyphPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path markerPath = new Path();

  private String emoji = "";
  private boolean hasVariants;

  public EmojiView(Context context) {
    super(context);
    glyphPaint.setTextAlign(Paint.Align.CENTER);
    markerPaint.setStyle(Paint.Style.FILL);
    markerPaint.setColor(0x61000000);
  }

  public String getEmoji() {
    return emoji;
  }

  public void setEmoji(String emoji) {
    this.emoji = emoji == null ? "" : emoji;
    setContentDescription(this.emoji);
    invalidate();
  }

  public boolean getHasVariants() {
    return hasVariants;
  }

  public void setHasVariants(boolean hasVariants) {
    this.hasVariants = hasVariants;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth() - getPaddingLeft() - getPaddingRight();
    int height = getHeight() - getPaddingTop() - getPaddingBottom();
    float side = Math.min(width, height);
    if (side <= 0) {
      return;
    }
    float centerX = getPaddingLeft() + width / 2f;
    float centerY = getPaddingTop() + height / 2f;

    glyphPaint.setTextSize(side * GLYPH_SCALE);
    // The baseline is moved down by half the glyph's ascent and descent, so the glyph is centred
    // vertically.
    float baseline = centerY - (glyphPaint.descent() + glyphPaint.ascent()) / 2f;
    canvas.drawText(emoji, centerX, baseline, glyphPaint);

    if (hasVariants) {
      float marker = side * MARKER_SCALE;
      float right = getWidth() - getPaddingRight();
      float bottom = getHeight() - getPaddingBottom();
      markerPath.reset();
      markerPath.moveTo(right, bottom - marker);
      markerPath.lineTo(right, bottom);
      markerPath.lineTo(right - marker, bottom);
      markerPath.close();
      canvas.drawPath(markerPath, markerPaint);
    }
  }
}
