// Stand-in for the workflow host, which cannot be had here: only the members this plug-in calls.
package com.calravio.workflow.engineintf;

public interface Variable {
    String getValue();
}
