/*
 * Integer ids for data-binding variable names, matching InnerBrLookup's strings.
 */
package com.drarotor.pasaj;

public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int holder = 2;

  public static final int item = 3;
}
