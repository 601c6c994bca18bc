/*
 * Loads Resources.properties from beside this class once, when the class is first initialized, and
 * looks texts up by key. An unknown key gives null, and a failed read leaves the class unusable.
 */
package com.calravio.inabler.workflow.iflowcustom;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The texts that the user sees, from Resources.properties beside this class.
 */
class Resources {
    private static final Properties texts = new Properties();

    static {
        try (InputStream in = Resources.class.getResourceAsStream("Resources.properties")) {
            texts.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static String get(String key) {
        return texts.getProperty(key);
    }
}
