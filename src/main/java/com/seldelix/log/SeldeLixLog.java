/*
 * Static wrapper over android.util.Log. Every method except always and printStackAlways does
 * nothing unless enableDebugging is true. setup ignores its argument, so that flag is the only
 * switch, and it starts false.
 */
package com.seldelix.log;

import android.util.Log;

public class SeldeLixLog {
  /**
   * Public and mutable, read on every call with no synchronization.
   */
  public static boolean enableDebugging;

  public static void setup(int application) {
  }

  private static boolean canLog() {
    return enableDebugging;
  }

  public static void always(String tag, String s) {
    Log.d(tag, s);
  }

  public static void d(String tag, String s) {
    if (canLog()) {
      Log.d(tag, s);
    }
  }

  public static void v(String tag, String s) {
    if (canLog()) {
      Log.v(tag, s);
    }
  }

  public static void w(String tag, String s) {
    if (canLog()) {
      Log.w(tag, s);
    }
  }

  public static void e(String tag, String s) {
    if (canLog()) {
      Log.e(tag, s);
    }
  }

  public static void i(String tag, String s) {
    if (canLog()) {
      Log.i(tag, s);
    }
  }

  public static void printStack(Throwable e) {
    if (canLog()) {
      e.printStackTrace();
    }
  }

  public static void printStackAlways(Throwable e) {
    e.printStackTrace();
  }

  /**
   * Java picks this overload over the Throwable one for Exception arguments; both behave the same.
   */
  public static void printStack(Exception e) {
    if (canLog()) {
      e.printStackTrace();
    }
  }
}
