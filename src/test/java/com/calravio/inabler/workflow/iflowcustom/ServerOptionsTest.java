/*
 * Sets all seven login options before the first handler call in this JVM, then changes one of them
 * to show that the values were read once and kept.
 */
package com.calravio.inabler.workflow.iflowcustom;

import static com.calravio.inabler.workflow.iflowcustom.FormHandlerTest.ACTIVITY;
import static com.calravio.inabler.workflow.iflowcustom.FormHandlerTest.web;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** In a JVM of its own: the handler reads the server options once, into statics. */
public class ServerOptionsTest {

    @Test
    public void serverOptionsReplaceTheUrlPartsOnTheFirstUrlOnly() throws Exception {
        String[][] options = {{"webroot", "/root"}, {"jspfileName", "/Login2.jsp"}, {"servlet", "/Servlet?"},
            {"usrfld", "u="}, {"pwdfld", "&p="}, {"parms", "&lang=en"}, {"bookmark", "&bm=1"}};
        for (String[] option : options) {
            System.setProperty("Client.inabler.login." + option[0], option[1]);
        }
        // Each option replaces its default part: the servlet, the user and password fields, parms
        // and bookmark, and the webroot inside the bookPath.
        assertEquals("http://localhost:8080/Servlet?u=jo&p=secret&lang=en&bm=1"
            + "&bookPath=http://localhost:8080/root/libs&bookName=FINSYS/V1/screens",
            web("&bookName=[inv_FIN]/screens", ACTIVITY, "jo", "secret"));
        // This change comes too late: the next URL still carries /root.
        System.setProperty("Client.inabler.login.webroot", "/later");
        assertEquals("http://localhost:8080/root/Login2.jsp?u=jo&p=secret&applID=bookmark&bookName=FINSYS/V1",
            web("&bookName=[inv_FIN]", ACTIVITY, "jo", "secret"));
    }
}
