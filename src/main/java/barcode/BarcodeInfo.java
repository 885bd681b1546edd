/*
 * Read-only data for one detected barcode: raw value, type, format, bounding box and corner
 * points.
 */
package barcode;

import android.graphics.Point;
import android.graphics.Rect;

public interface BarcodeInfo {
   Rect getBoundingBox();

   String getRawValue();

   int getValueType();

   Point[] getCornerPoints();

   int getFormat();
}
