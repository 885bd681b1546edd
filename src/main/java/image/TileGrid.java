/*
 * Describes a grid of tiles by a count, a row number and a column number, with value equality over
 * all three fields.
 */
package image;

public class TileGrid {
   private int count;
   private int rows;
   private int columns;

   public TileGrid(int count, int rows, int columns) {
      this.count = count;
      this.rows = rows;
      this.columns = columns;
   }

   public int getRows() {
      return this.rows;
   }

   public int getColumns() {
      return this.columns;
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else {
         boolean equal = false;
         if(o != null) {
            // An exact class match is used rather than instanceof, so a subclass instance never
            // equals a plain TileGrid.
            if(this.getClass() == o.getClass()) {
               TileGrid other = (TileGrid)o;
               if(this.count != other.count) {
                  return false;
               }

               if(this.rows != other.rows) {
                  return false;
               }

               if(this.columns != other.columns) {
                  return false;
               }

               equal = true;
            }
         }

         return equal;
      }
   }

   @Override
   public int hashCode() {
      // A 31-multiplier hash over the same three fields that equals compares; for example, count
      // 4, rows 2 and columns 2 give (4*31+2)*31+2 = 3908.
      return (this.count * 31 + this.rows) * 31 + this.columns;
   }
}
