/*
 * Carries one crop state: the crop and image rectangles plus scale and angle, all set only in the
 * constructor. The RectF objects are kept by reference, so later edits by the caller show through
 * the getters.
 */
package image;

import android.graphics.RectF;

public class CropRegion {
   private float scale;
   private float angle;
   private RectF cropRect;
   private RectF imageRect;

   public CropRegion(RectF cropRect, RectF imageRect, float scale, float angle) {
      this.cropRect = cropRect;
      this.imageRect = imageRect;
      this.scale = scale;
      this.angle = angle;
   }

   public RectF getCropRect() {
      return this.cropRect;
   }

   public float getAngle() {
      return this.angle;
   }

   public RectF getImageRect() {
      return this.imageRect;
   }

   public float getScale() {
      return this.scale;
   }
}
