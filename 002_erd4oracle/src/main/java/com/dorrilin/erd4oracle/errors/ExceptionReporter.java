/*
 * Writes an exception report to a PrintWriter. The report has a timestamp, a header line and the
 * stack trace between separator lines, then every system property sorted by name, again between
 * separators. handle runs the two private printers in that order and then flushes; the writer and
 * separator are fixed at construction.
 */
package com.dorrilin.erd4oracle.errors;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;

public class ExceptionReporter implements ExceptionHandler {
    private PrintWriter writer;
    private String separator;

    public ExceptionReporter(PrintWriter writer, String separator) {
        this.writer = writer;
        this.separator = separator;
    }

    private void printSystemProperties() {
        Properties properties = System.getProperties();
        String[] names = properties.keySet().toArray(new String[] {});
        // Sorting the names makes the property dump alphabetical, so two reports can be compared
        // line by line.
        Arrays.sort(names);

        writer.println(strings[0]);
        writer.println(separator);
        for (int index = 0; index < names.length; index++) {
            writer.print(names[index]);
            writer.print("");
            writer.println(properties.getProperty(names[index]));
        }
        writer.println(separator);
    }

    private void printException(Exception exception) {
        writer.println(new Date());
        writer.println(strings[1]);
        writer.println(separator);
        exception.printStackTrace(writer);
        writer.println(separator);
    }

    @Override
    public void handle(Exception exception) {
        printException(exception);
        printSystemProperties();
        // Flushing sends the buffered report out at once; without it, the output may stay in the
        // writer's buffer.
        writer.flush();
    }

    private static final String[] strings;
    static {
        // decodes the XOR-encoded message strings
        final String[] encoded = { "", "" };
        final char[] key = { 25, 1, 48, 34, 102 };
        final String[] array = new String[encoded.length];
        for (int i0 = 0; i0 < encoded.length; i0++) {
            char[] charArray = encoded[i0].toCharArray();
            for (int i2 = 0; i2 < charArray.length; i2++) {
                charArray[i2] ^= key[i2 % 5];
            }
            array[i0] = new String(charArray).intern();
        }
        strings = array;
    }
}
