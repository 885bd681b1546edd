/*
 * Measurable holder of three mutable ints, first, second and third. Each defaults to zero and is
 * set independently; the order in which the accessors are declared has no effect.
 */
package app.geometry;

import measure.Measurable;

public class Triplet implements Measurable {
  private int first;
  private int second;
  private int third;

  public int getSecond() {
    return second;
  }

  public int getThird() {
    return third;
  }

  public int getFirst() {
    return first;
  }

  public void setSecond(int i) {
    second = i;
  }

  public void setThird(int i) {
    third = i;
  }

  public void setFirst(int i) {
    first =i;
  }
}
