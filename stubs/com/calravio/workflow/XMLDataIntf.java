// Stand-in for the workflow host, which cannot be had here: only the members this plug-in calls.
package com.calravio.workflow;

import java.util.Vector;

import org.w3c.dom.Document;

/** The data of one configuration file, as the configuration editor shows and edits it. */
public interface XMLDataIntf {
    Document getXMLDocument();

    String getConfigDescription();

    Vector getXMLValues(Document xmlDoc);

    Vector getXMLColNames();

    void saveXMLValues(Vector tagData, String saveFilePath);

    boolean isAddAllowed();

    boolean isUpdateAllowed();

    boolean isDeleteAllowed();
}
