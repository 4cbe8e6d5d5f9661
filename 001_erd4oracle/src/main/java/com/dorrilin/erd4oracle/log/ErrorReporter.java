/*
 * Routes every reported exception to one shared handler. The handler starts as an ExceptionLogger
 * that writes to standard error, and setHandler replaces it for all later calls.
 */
package com.dorrilin.erd4oracle.log;

import java.io.PrintWriter;

public class ErrorReporter {
    private static ExceptionHandler handler;
    public static int enabled;
    private static final String loggerName;

    static {
        //Initiate a default logger
        char[] ch = "".toCharArray();
        for (int j = 0; j < ch.length; j++) {
            ch[j] = (char) (ch[j] ^ (j % 5 == 0 ? 9 : j % 5 == 1 ? 2 : j % 5 == 2 ? 54 : j % 5 == 3 ? 35 : 41));
        }
        loggerName = new String(ch).intern();
        handler = new ExceptionLogger(new PrintWriter(System.err), loggerName);
    }

    public static void setHandler(ExceptionHandler h) {
        handler = h;
    }


    public static void report(Exception e) {
        // No setup is needed because the static block always sets a handler; after
        // setHandler(null) this call throws NullPointerException.
        handler.handle(e);
    }
}
