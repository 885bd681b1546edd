/*
 * Bundles the settings for writing an image out: target width and height, Bitmap compression
 * format and quality, input and output paths, and a TileGrid. Every value is fixed at construction
 * and no field has a setter.
 */
package image;

import android.graphics.Bitmap;

public class ExportOptions {
   private TileGrid tileGrid;
   private String inputPath;
   private String outputPath;
   private int width;
   private int height;
   private Bitmap.CompressFormat compressFormat;
   private int compressQuality;

   /**
    * No argument is checked, so zero sizes, null paths or a quality outside Bitmap's 0 to 100
    * range are stored as given.
    */
   public ExportOptions(int width, int height, Bitmap.CompressFormat compressFormat, int compressQuality, String inputPath, String outputPath, TileGrid tileGrid) {
      this.width = width;
      this.height = height;
      this.compressFormat = compressFormat;
      this.compressQuality = compressQuality;
      this.inputPath = inputPath;
      this.outputPath = outputPath;
      this.tileGrid = tileGrid;
   }

   public Bitmap.CompressFormat getCompressFormat() {
      return this.compressFormat;
   }

   public int getCompressQuality() {
      return this.compressQuality;
   }

   public TileGrid getTileGrid() {
      return this.tileGrid;
   }

   public String getInputPath() {
      return this.inputPath;
   }

   public String getOutputPath() {
      return this.outputPath;
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }
}
