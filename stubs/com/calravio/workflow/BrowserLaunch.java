// Stand-in for the workflow host, which cannot be had here: only the members this plug-in calls.
// A plain stand-in for the desktop browser: it prints the URL it is asked to open.
package com.calravio.workflow;

public class BrowserLaunch {
    public static void displayURL(String url) {
        System.out.println(url);
    }
}
