/*
 * Bounds subtype holding four independent mutable int edges: top, bottom, left and right. All four
 * start at zero, and each setter stores its value unchecked.
 */
package app.geometry;

public class Margins extends Bounds {
  private int top;
  private int bottom;
  private int left;
  private int right;

  public int getTop() {
    return top;
  }

  public int getBottom() {
    return bottom;
  }

  public int getLeft() {
    return left;
  }

  public int getRight() {
    return right;
  }

  public void setTop(int i) {
    top = i;
  }

  public void setBottom(int i) {
    bottom = i;
  }

  public void setLeft(int i) {
    left = i;
  }

  public void setRight(int i) {
    right = i;
  }
}
