/*
 * Range2 that also stores a mutable int index, which defaults to zero.
 */
package app.geometry;

public class IndexedRange extends Range2 {
  private int index;

  public int getIndex() {
    return index;
  }

  public void setIndex(int i) {
    index = i;
  }

}
