/*
 * Trims text and unescapes its HTML entities through Apache Commons Lang. clean maps null or empty
 * input to an empty string, while the String form of unescapeHtml passes null through.
 */
package com.tencent.tv.qie.util;

import android.text.TextUtils;

import errors.ErrorLogger;

import org.apache.commons.lang.StringEscapeUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class TextUtil {
    public static String clean(String head) {
        if (TextUtils.isEmpty(head)) {
            return "";
        }
        return unescapeHtml(head.trim());
    }


    public static String unescapeHtml(String input) {
        if (input == null) {
            // Cannot be processed by the Writer.
            return null;
        }
        try {
            // The starting capacity of 1.5 times the input length is only a sizing hint; the
            // buffer grows if needed.
            StringWriter writer = new StringWriter((int) (input.length() * 1.5));
            unescapeHtml(writer, input);
            return writer.toString();
        } catch (IOException ioe) {
            // Given must be non-null, so caught only because of the
            // throws clauses. Can never happen.
            return null;
        }
    }

    public static void unescapeHtml(Writer writer, String input) throws IOException {
        // A null writer is logged instead of thrown, and null input writes nothing.
        if (writer == null) {
            ErrorLogger.log("The Writer must not be null.");
        } else
        if (input != null) {
            StringEscapeUtils.unescapeHtml(writer, input);
        }
    }
}
