// Stand-in for the workflow host, which cannot be had here: only the members this plug-in calls.
package com.calravio.workflow.customformhandlerintf;

import com.calravio.workflow.engineintf.Activity;
import com.calravio.workflow.engineintf.Form;
import com.calravio.workflow.engineintf.WFConnection;
import com.calravio.workflow.engineintf.WFException;

/** A form handler of the web servlet: the URL of the form, or null for a form it does not handle. */
public interface CustomFormHandlerForServlet {
    String handleForm(Form form, String option, Activity activity,
        WFConnection connection, String userName, String passWord) throws WFException;
}
