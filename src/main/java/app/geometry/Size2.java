/*
 * Bounds subtype with mutable int width and height, both zero until set and stored without
 * validation.
 */
package app.geometry;

public class Size2 extends Bounds {
  private int width;
  private int height;

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public void setWidth(int i) {
    width = i;
  }

  public void setHeight(int i) {
    height = i;
  }
}
