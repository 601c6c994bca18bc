package com.calravio.inabler.workflow.iflowcustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calravio.inabler.example.WorkflowHost;
import com.calravio.inabler.example.WorkflowHost.HostActivity;
import com.calravio.inabler.example.WorkflowHost.HostForm;
import com.calravio.workflow.EncryptorImpl;
import com.calravio.workflow.engineintf.Activity;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FormHandlerTest {
    static final String INABLER_FORM = "Client.Inabler.Base.URL";
    /**
     * The Order value holds a space and a non-ASCII letter so the URLs show both encodings, while
     * Line gives a plain number.
     */
    static final Activity ACTIVITY = new HostActivity("config", "Order=A 1\u00e9", "Line=7");
    static final String LOGIN_JSP = "/web/httproot/SysCommands/Profile/Login.jsp?";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    Preferences prefs = Preferences.userRoot().node("inabler-form-handler-test");

    @After
    public void removePreferences() throws Exception {
        prefs.removeNode();
    }

    /** Opens the form as the desktop client does: what the browser was asked to open, "" for none. */
    static String open(SSAInablerFormHandler handler, String formName, String path, Preferences prefs)
        throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream browser = new ByteArrayOutputStream();
        System.setOut(new PrintStream(browser, true));
        try {
            boolean handled = handler.handleForm(new HostForm(formName, path), null, ACTIVITY,
                WorkflowHost.SERVER_OPTIONS, prefs, null);
            // The handler's boolean result must agree with whether a URL was printed.
            assertEquals(handled, browser.size() > 0);
        } finally {
            System.setOut(out);
        }
        return browser.toString().trim();
    }

    /** The URL of an Inabler form as the web servlet asks for it. */
    static String web(String path, Activity activity, String user, String password) throws Exception {
        return new SSAInablerFormHandler().handleForm(new HostForm(INABLER_FORM, path), null, activity,
            WorkflowHost.SERVER_OPTIONS, user, password);
    }

    /** Answers the next dialog that shows, on the event thread. */
    static void answerNextDialog(Consumer<JDialog> answer) {
        // Polls every 50 ms for a showing dialog and answers it on the event thread. It must start
        // before the call that shows the dialog, since that call waits for the answer. As a daemon
        // thread it cannot keep the JVM alive if no dialog appears.
        Thread watcher = new Thread(() -> {
            while (true) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        SwingUtilities.invokeLater(() -> answer.accept((JDialog) window));
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        watcher.setDaemon(true);
        watcher.start();
    }

    /**
     * Searches a container's whole component tree depth-first, so index 0 is the first match in
     * component order; the tests rely on this when they pick buttons and fields by index.
     */
    static <T> Vector<T> find(Container container, Class<T> type) {
        Vector<T> found = new Vector<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    @Test
    public void desktopOpensTheLoginUrlOfAnInablerForm() throws Exception {
        // A saved login is the user, a slash and the encrypted password, stored under the product
        // ID followed by WfInAblerID, so the handler needs no dialog.
        prefs.put("FINWfInAblerID", "jo/" + new EncryptorImpl().encrypt("secret"));
        SSAInablerFormHandler handler = new SSAInablerFormHandler();
        assertEquals("http://localhost:8080/LoginServlet?username=jo&passwd=secret&sys=prf&page=prfLogin"
            + "&mlname=HTML&appl=bookmark&bookPath=http://localhost:8080/web/httproot/libs"
            + "&bookName=FINSYS/V1/screens/A%201%5Cu00E9.htm?line=7",
            open(handler, INABLER_FORM, "#autochoice_true#&bookName=[inv_FIN]/screens/{uda_Order}.htm?line={uda_Line}", prefs));
        assertTrue(handler.isAutoChoiceEnabled());
        // A form of any other name is left alone: nothing is printed and the result is false.
        assertEquals("", open(new SSAInablerFormHandler(), "OtherForm", "&bookName=[inv_FIN]", prefs));
    }

    @Test
    public void webGivesTheDesktopUrlOfAnInablerForm() throws Exception {
        // The password's & and space are percent-encoded as %26 and %20.
        String url = web("&bookName=[inv_DST]/orders/{uda_Order}", ACTIVITY, "jo", "s&cret 1");
        assertEquals("http://localhost:8081" + LOGIN_JSP
            + "username=jo&passwd=s%26cret%201&applID=bookmark&bookName=DSTSYS/V2/orders/A%201%5Cu00E9", url);
        prefs.put("DSTWfInAblerID", "jo/" + new EncryptorImpl().encrypt("s&cret 1"));
        // The same login, saved for DST, makes the desktop path give exactly the URL the web path
        // gave.
        assertEquals(url, open(new SSAInablerFormHandler(), INABLER_FORM, "&bookName=[inv_DST]/orders/{uda_Order}", prefs));
        assertNull(new SSAInablerFormHandler().handleForm(new HostForm("OtherForm", "&bookName=[inv_DST]"), null,
            ACTIVITY, WorkflowHost.SERVER_OPTIONS, "jo", "secret"));
    }

    @Test
    public void anUnknownProductOrAFileWithNoProductLeavesNoBaseUrl() throws Exception {
        // With no matching product the base URL is empty and [inv_NONE] leaves only its '/', so
        // "[inv_NONE]/orders" becomes "//orders".
        assertEquals(LOGIN_JSP + "applID=bookmark&bookName=//orders", web("&bookName=[inv_NONE]/orders", ACTIVITY, "", ""));

        File folder = tmp.newFolder();
        Files.write(new File(folder, "XMLInablerDef.xml").toPath(), "<InablerConfigs>\n</InablerConfigs>".getBytes());
        AtomicReference<Object> shown = new AtomicReference<Object>();
        // A configuration file with no products makes the handler show a message box. Its text is
        // kept and its first button clicked so the call can go on.
        answerNextDialog(dialog -> {
            shown.set(find(dialog, JOptionPane.class).get(0).getMessage());
            find(dialog, JButton.class).get(0).doClick();
        });
        assertEquals(LOGIN_JSP + "applID=bookmark&bookName=//orders",
            web("&bookName=[inv_FIN]/orders", new HostActivity(folder.getPath()), "", ""));
        assertEquals(Resources.get("ERROR_INABLER_CONFIG_FILE_ERROR"), shown.get());
    }

    @Test
    public void aPathKeepsAllButTheAutoChoiceMarker() throws Exception {
        // A '#' elsewhere in the path stays; only the autochoice marker is removed, wherever it
        // stands.
        assertEquals(LOGIN_JSP + "applID=bookmark&x=#1", web("&x=#1", ACTIVITY, "", ""));
        assertEquals(LOGIN_JSP + "applID=bookmark&x=#1", web("&x=#1#autochoice_true#", ACTIVITY, "", ""));
    }

    @Test
    public void bookPathKinds() throws Exception {
        // a <urlStub_ marker takes the base URL, and no &bookPath= is added
        assertEquals("http://localhost:8080/LoginServlet?username=jo&passwd=secret&sys=prf&page=prfLogin"
            + "&mlname=HTML&appl=bookmark&bookName=FINSYS/V1&bookPath=http://localhost:8080/screens",
            web("&bookName=[inv_FIN]&bookPath=<urlStub_/screens", ACTIVITY, "jo", "secret"));
        // an old book path without a login: the login JSP, then &bookPath=
        assertEquals("http://localhost:8080" + LOGIN_JSP + "applID=bookmark"
            + "&bookPath=http://localhost:8080/web/httproot/libs&bookName=FINSYS/V1/screens",
            web("&bookName=[inv_FIN]/screens", ACTIVITY, "jo", ""));
    }
}
