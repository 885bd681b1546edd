/*
 * A named width and height pair, stored as floats, that Android can pass between components as a
 * Parcelable. writeToParcel writes name, width and height in that order, and the Parcel
 * constructor reads them back in the same order when CREATOR rebuilds an instance.
 */
package image;

import android.os.Parcel;
import android.os.Parcelable;

public class Resolution implements Parcelable {
   public static final Parcelable.Creator<Resolution> CREATOR = new Parcelable.Creator<Resolution>() {
      @Override
      public Resolution createFromParcel(Parcel parcel) {
         return new Resolution(parcel);
      }

      @Override
      public Resolution[] newArray(int size) {
         return new Resolution[size];
      }
   };
   private final float width;
   private final float height;
   private final String name;

   public Resolution(String name, float width, float height) {
      this.name = name;
      this.width = width;
      this.height = height;
   }

   /**
    * Reads must follow the write order in writeToParcel exactly; swapping the two float reads
    * would silently swap width and height.
    */
   protected Resolution(Parcel parcel) {
      this.name = parcel.readString();
      this.width = parcel.readFloat();
      this.height = parcel.readFloat();
   }

   public String getName() {
      return this.name;
   }

   public float getWidth() {
      return this.width;
   }

   public float getHeight() {
      return this.height;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.name);
      parcel.writeFloat(this.width);
      parcel.writeFloat(this.height);
   }
}
