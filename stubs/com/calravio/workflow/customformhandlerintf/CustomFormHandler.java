// Stand-in for the workflow host, which cannot be had here: only the members this plug-in calls.
package com.calravio.workflow.customformhandlerintf;

import com.calravio.workflow.engineintf.Activity;
import com.calravio.workflow.engineintf.Form;
import com.calravio.workflow.engineintf.WFConnection;
import com.calravio.workflow.engineintf.WFException;

import java.awt.Frame;
import java.util.prefs.Preferences;

/** A form handler of the desktop client: true when it handled the form. */
public interface CustomFormHandler {
    boolean handleForm(Form form, String option, Activity activity,
        WFConnection connection, Preferences pref, Frame parent) throws WFException;

    boolean isCanceled();

    boolean isAutoChoiceEnabled();
}
