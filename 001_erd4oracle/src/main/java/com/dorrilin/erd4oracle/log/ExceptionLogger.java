/*
 * Writes a reported exception, then all system properties, to a PrintWriter. Each block starts
 * with a fixed heading line and is framed by the title. handle prints the exception block, then
 * the properties block, and then flushes the writer so the text appears at once.
 */
package com.dorrilin.erd4oracle.log;

import com.dorrilin.erd4oracle.model.ERNamedObject;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;

public class ExceptionLogger implements ExceptionHandler{
    private java.io.PrintWriter out;
    private String title;
    private static final String[] strings;

    static {
        strings = new String[] {decode(""), decode("")};
    }

    //Reverses the XOR scrambling of a stored string
    private static String decode(String s) {
        char[] ch = s.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            ch[i] = (char) (ch[i] ^ (i % 5 == 0 ? 48 : i % 5 == 1 ? 44 : i % 5 == 2 ? 89 : i % 5 == 3 ? 69 : 104));
        }
        return new String(ch).intern();
    }

    public ExceptionLogger(PrintWriter out, String title) {
        this.out = out;
        this.title = title;
    }

    private void dumpSystemProperties() {
        //Dumps system property into the print writer object given as parameter
        Properties props = System.getProperties();
        // Sorting the keys gives a stable alphabetical listing; toArray(new String[0]) requires
        // every property key to be a String.
        String[] keys = props.keySet().toArray(new String[0]);
        Arrays.sort(keys);

        out.println(strings[0]);
        out.println(this.title);
        for (int i = 0; i < keys.length; i++) {
            out.print(keys[i]);
            out.print("");
            out.println(props.getProperty(keys[i]));
        }
        out.println(this.title);
    }

    private void printException(Exception e) {
        //Prints the exception parameter
        out.println(new Date());
        out.println(strings[1]);
        out.println(this.title);
        // The stack trace goes to the same writer, between the two title lines.
        e.printStackTrace(this.out);
        out.println(this.title);
    }

    @Override
    public void handle(java.lang.Exception e) {
        int condn = ErrorReporter.enabled;
        printException(e);
        dumpSystemProperties();
        // Flushing after both blocks leaves nothing buffered, for example when the writer wraps
        // System.err.
        out.flush();
        if (condn != 0) {
            ERNamedObject.count++;
        }
    }
}
