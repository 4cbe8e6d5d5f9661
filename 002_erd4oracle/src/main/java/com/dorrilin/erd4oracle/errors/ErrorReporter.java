package com.dorrilin.erd4oracle.errors;

import java.io.PrintWriter;

public class ErrorReporter {
  public static boolean enabled = false;

  /**
   * Sets the exception handler.
   *
   * @param handler exception handler
   */
  public static void setHandler(ExceptionHandler handler) {
    ErrorReporter.handler = handler;
  }

  /**
   * Reports an exception with an exception handler.
   *
   * @param exception the exception to report
   */
  public static void report(Exception exception) {
    handler.handle(exception);
  }

  private static ExceptionHandler handler;

  private static final String separator;
  static {
    // decodes the XOR-encoded separator string
    char[] charArray = "".toCharArray();
    final char[] key = { 27, 65, 71, 45, 119 };
    for (int i2 = 0; i2 < charArray.length; i2++) {
      charArray[i2] ^= key[i2 % 5];
    }
    separator = new String(charArray).intern();
  }
  static {
    handler = new ExceptionReporter(new PrintWriter(System.err), separator);
  }

}
