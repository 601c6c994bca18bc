/*
 * Drives the login dialog that the desktop path shows when no login is saved for the product. The
 * answer puts the user in the first text field and the password in the second, sets the remember
 * box, and clicks the first button for OK or the second for Cancel. The timeouts end a test whose
 * dialog is never answered, since the open call waits for it.
 */
package com.calravio.inabler.workflow.iflowcustom;

import static com.calravio.inabler.workflow.iflowcustom.FormHandlerTest.INABLER_FORM;
import static com.calravio.inabler.workflow.iflowcustom.FormHandlerTest.find;
import static org.junit.Assert.assertEquals;

import com.calravio.workflow.EncryptorImpl;

import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** The login dialog, on a display (Xvfb in .ci/run). */
public class LoginDialogTest {
    static final String PATH = "&bookName=[inv_FIN]/orders/{uda_Line}";
    /**
     * The two URLs differ only in the username and passwd parameters; {uda_Line} becomes 7 in
     * both.
     */
    static final String NO_LOGIN = "http://localhost:8080" + FormHandlerTest.LOGIN_JSP
        + "applID=bookmark&bookName=FINSYS/V1/orders/7";
    static final String LOGIN = "http://localhost:8080" + FormHandlerTest.LOGIN_JSP
        + "username=jo&passwd=secret&applID=bookmark&bookName=FINSYS/V1/orders/7";

    Preferences prefs = Preferences.userRoot().node("inabler-login-dialog-test");

    @After
    public void removePreferences() throws Exception {
        prefs.removeNode();
    }

    private String openAnswering(String user, String password, boolean remember, boolean ok) throws Exception {
        FormHandlerTest.answerNextDialog(dialog -> {
            Vector<JTextField> fields = find(dialog, JTextField.class);
            fields.get(0).setText(user);
            fields.get(1).setText(password);
            find(dialog, JCheckBox.class).get(0).setSelected(remember);
            find(dialog, JButton.class).get(ok ? 0 : 1).doClick();
        });
        return FormHandlerTest.open(new SSAInablerFormHandler(), INABLER_FORM, PATH, prefs);
    }

    @Test(timeout = 60000)
    public void okWithRememberKeepsTheLoginForTheNextForm() throws Exception {
        assertEquals(LOGIN, openAnswering("jo", "secret", true, true));
        // With remember ticked, the login is saved as the user, a slash and the encrypted
        // password.
        String saved = prefs.get("FINWfInAblerID", null);
        assertEquals("jo/", saved.substring(0, 3));
        assertEquals("secret", new EncryptorImpl().decrypt(saved.substring(3)));
        // no dialog now: one would wait for an answer until the timeout
        assertEquals(LOGIN, FormHandlerTest.open(new SSAInablerFormHandler(), INABLER_FORM, PATH, prefs));
    }

    @Test(timeout = 60000)
    public void withoutRememberNothingIsKeptAndCancelOrAnEmptyFieldGivesNoLogin() throws Exception {
        assertEquals(LOGIN, openAnswering("jo", "secret", false, true));
        // Without remember, the key is written as an empty string rather than left absent.
        assertEquals("", prefs.get("FINWfInAblerID", null));
        // Cancel, even with remember ticked, and an empty password each open the form without a
        // login and save nothing.
        assertEquals(NO_LOGIN, openAnswering("jo", "secret", true, false));
        assertEquals(NO_LOGIN, openAnswering("jo", "", true, true));
        assertEquals("", prefs.get("FINWfInAblerID", null));
    }
}
