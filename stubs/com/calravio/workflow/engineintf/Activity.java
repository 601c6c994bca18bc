// Stand-in for the workflow host, which cannot be had here: only the members this plug-in calls.
package com.calravio.workflow.engineintf;

import org.w3c.dom.Document;

public interface Activity {
    Document getXmlConfigFileDocument(String fileName) throws WFException;

    Variable getVariable(String name) throws WFException;
}
