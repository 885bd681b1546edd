/*
 * Measurable pair of mutable int bounds; both default to zero, and the setters do not enforce min
 * <= max.
 */
package app.geometry;

import measure.Measurable;

public class Range2 implements Measurable {
  private int min;
  private int max;

  public int getMax() {
    return max;
  }

  public int getMin() {
    return min;
  }

  public void setMax(int i) {
    max = i;
  }

  public void setMin(int i) {
    min = i;
  }
}
