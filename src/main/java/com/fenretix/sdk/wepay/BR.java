/*
 * Six public static int fields holding consecutive values from zero to five.
 */
package com.fenretix.sdk.wepay;

public class BR {
  public static int _all = 0;

  public static int check = 1;

  public static int data = 2;

  public static int idNum = 3;

  public static int isSend = 4;

  public static int msgCode = 5;
}
