package com.calravio.inabler.workflow.iflowcustom;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Prepares a workflow variable's value, or a login's user and password, to stand in an Inabler URL.
 */
public class SSAInablerCustomNode {

    // Writes each character outside ASCII as a backslash, "u" and its code in four hex digits
    public static String convertUniCodeCharToStringRepresentation(String value) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c > 127) {
                result.append(String.format("\\u%04X", (int) c));
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    // Percent-encodes what may not stand as it is in a URL query value, a space as %20
    public static String escapeURL(String value) {
        try {
            // The form encoding writes a space as '+'. A '+' in the value was already %2B, so only
            // spaces change. "s&cret 1" becomes "s%26cret%201".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is never reached.
            throw new IllegalStateException(e);
        }
    }
}
