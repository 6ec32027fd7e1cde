/*
 * Holds a public, mutable int count that starts at zero.
 */
package app.data;

public class Counter {
  public int count;
}
