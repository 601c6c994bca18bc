/*
 * Checks the configuration editor against the shipped product file, and checks that what it saves
 * is what the form handler then reads.
 */
package com.calravio.inabler.workflow.iflowcustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calravio.inabler.example.WorkflowHost.HostActivity;
import com.calravio.workflow.XMLDataIntf;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLInablerPropertiesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void editorListsEditsAndSavesTheProductsThatTheFormHandlerReads() throws Exception {
        File folder = tmp.newFolder();
        // Works on a copy in a temporary folder so that saving leaves the shipped file unchanged.
        Files.copy(Paths.get("config", "XMLInablerDef.xml"), new File(folder, "XMLInablerDef.xml").toPath());
        XMLDataIntf editor = new XMLInablerProperties(folder.getPath());
        assertEquals("Inabler products", editor.getConfigDescription());
        assertEquals(Arrays.asList("Product ID", "Product Name", "System Name", "Version", "App Library", "Base URL"),
            editor.getXMLColNames());
        assertTrue(editor.isAddAllowed() && editor.isUpdateAllowed() && editor.isDeleteAllowed());
        Vector rows = editor.getXMLValues(editor.getXMLDocument());
        assertEquals(2, rows.size());
        assertEquals(Arrays.asList("FIN", "Finance", "FINSYS", "V1", "FINLIB", "http://localhost:8080"), rows.get(0));

        // The edits cover each kind of change: the second row is deleted, the first row's Base URL
        // is changed, and a row with an empty App Library is added.
        rows.remove(1);
        ((Vector) rows.get(0)).set(5, "http://localhost:8090");
        rows.add(new Vector(Arrays.asList("NEW", "New", "NEWSYS", "V3", "", "http://localhost:9090")));
        editor.saveXMLValues(rows, folder.getPath());
        XMLDataIntf saved = new XMLInablerProperties(folder.getPath());
        // Reading the saved file back gives the same rows, including the empty App Library.
        assertEquals(rows, saved.getXMLValues(saved.getXMLDocument()));
        // The handler, given the same folder, finds the new product: [inv_NEW] becomes NEWSYS/V3,
        // and the base URL comes from the new row.
        assertEquals("http://localhost:9090" + FormHandlerTest.LOGIN_JSP + "applID=bookmark&bookName=NEWSYS/V3",
            FormHandlerTest.web("&bookName=[inv_NEW]", new HostActivity(folder.getPath()), "", ""));
    }
}
