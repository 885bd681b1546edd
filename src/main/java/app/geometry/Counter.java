/*
 * Measurable holder of one mutable int count, which is zero until setCount is called.
 */
package app.geometry;

import measure.Measurable;

public class Counter implements Measurable {
  private int count;

  public int getCount() {
    return count;
  }

  public void setCount(int integer) {
    count =integer;
  }
}
