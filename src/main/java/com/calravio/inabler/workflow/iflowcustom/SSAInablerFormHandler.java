/*
 * Turns a workflow form whose name starts with the inabler base URL prefix into a login URL for a
 * web application, either returning it to a servlet caller or opening it in a browser for a
 * desktop caller. Both handleForm entry points run the same pipeline: strip the #autochoice_...#
 * marker, replace {uda_name} tokens with activity variable values, replace [inv_productId] tokens
 * with system and version from the XML product table, then assemble the URL in getFullURL. The
 * [inv_] step sets infiniumBaseURL and infiniumLogicalSystemName as instance state that later
 * steps read, so substitution must run before the URL is built. The desktop path takes credentials
 * from a stored preference or from a modal dialog.
 */
package com.calravio.inabler.workflow.iflowcustom;

import com.calravio.workflow.BrowserLaunch;
import com.calravio.workflow.Encryptor;
import com.calravio.workflow.EncryptorImpl;
import com.calravio.workflow.customformhandlerintf.CustomFormHandler;
import com.calravio.workflow.customformhandlerintf.CustomFormHandlerForServlet;
import com.calravio.workflow.engineintf.Activity;
import com.calravio.workflow.engineintf.Form;
import com.calravio.workflow.engineintf.Variable;
import com.calravio.workflow.engineintf.WFConnection;
import com.calravio.workflow.engineintf.WFException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class SSAInablerFormHandler implements CustomFormHandler,
    CustomFormHandlerForServlet {
	/**
	 * Guards the one-time load of server options in getFullURL; it is shared by all instances and
	 * is cleared only after every option read succeeds.
	 */
	static boolean 	firstTime = true;
    private static final String XML_INABLER_OPTIONS_FILE = "XMLInablerDef.xml";
    private static final String UDA_START_DELIMITER = "{uda_";
    private static final String END_DELIMITER = "}";
    /**
     * These URL pieces start at these defaults and may be overwritten once, process-wide, by the
     * matching Client.inabler.login.* server options read in getFullURL.
     */
    private static String INABLER_BASE_APP_URL = "/web/httproot";
    private static String INABLER_LOGIN_URL = "/SysCommands/Profile/Login.jsp";
    private static String INABLER_LOGIN_CREDENTIALS_URL = "/LoginServlet?";
    private static String INABLER_LOGIN_CREDENTIALS_USERNAME = "username=";
    private static String INABLER_LOGIN_CREDENTIALS_PASSWORD = "&passwd=";
    private static String INABLER_LOGIN_CREDENTIALS_URL_PARMS = "&sys=prf&page=prfLogin&mlname=HTML";
    public static String INABLER_URL_CREDENTIALS_APP_BOOKMARK = "&appl=bookmark";

    private static final String INABLER_BASE_APP_URL_FROM_CONFIG ="Client.inabler.login.webroot";
    private static final String INABLER_LOGIN_URL_FROM_CONFIG ="Client.inabler.login.jspfileName";
    private static final String INABLER_LOGIN_CREDENTIALS_URL_FROM_CONFIG = "Client.inabler.login.servlet";
    private static final String INABLER_LOGIN_CREDENTIALS_USERNAME_FROM_CONFIG = "Client.inabler.login.usrfld";
    private static final String INABLER_LOGIN_CREDENTIALS_PASSWORD_FROM_CONFIG = "Client.inabler.login.pwdfld";
    private static final String INABLER_LOGIN_CREDENTIALS_URL_PARMS_FROM_CONFIG = "Client.inabler.login.parms";
    public 	 static final String INABLER_URL_CREDENTIALS_APP_BOOKMARK_FROM_CONFIG = "Client.inabler.login.bookmark";
    /**
     * Both are set by the [inv_] substitution from the matching product entry and stay empty if no
     * [inv_] token matches, which gives an empty base URL and a preference key that is only the
     * suffix.
     */
    private String infiniumBaseURL = "";
    private String infiniumLogicalSystemName = "";
    private String userName = null;
    private String passWord = null;
    private Activity activity;
    private WFConnection connection;
    private String formUrl = null;
    private Frame parent = null;
    /**
     * Suffix of the preference key; the stored value is user + '/' + encrypted password, under the
     * logical system name followed by this suffix.
     */
    private static final String CONNECTION_NAME_PREFERENCE = "WfInAblerID";
    private static final String CONNECTION_NAME_DEFAULT = "";
    private static final String LOGIN_USERID_DELIMTER = "/";
    private Encryptor encryptor;
    /**
     * Set by setAndStripAutoChoiceFromForm and reported by isAutoChoiceEnabled;
     * Boolean.parseBoolean makes any marker text other than 'true' (any case) false.
     */
    private boolean isAutoClose = false;

    /**
     * Servlet-side entry: returns the built URL for a matching form, or null for any other form.
     * The userName and passWord parameters shadow the fields and go straight to getFullURL, so no
     * preference or dialog is involved here.
     */
    public String handleForm(Form form, String option, Activity activity,
        WFConnection connection, String userName, String passWord) throws WFException {
        boolean canHandle = form.getName().toLowerCase().startsWith("client.inabler.base.ur");

        if (canHandle) {
            String formContent = form.getPath();
            // The connection must be stored before getFullURL runs, because getFullURL reads
            // server options through it.
            this.connection = connection;
            this.activity = activity;
            formContent = setAndStripAutoChoiceFromForm(formContent);
            String substitutedFormPath = substituteFormPath(formContent, activity, connection);
            // getInfBaseURL is read only after substitution, since the [inv_] step is what sets
            // it.
            String fullURL =  getFullURL(substitutedFormPath, getInfBaseURL(), userName, passWord);
            return fullURL;
        }

        return null;
    }

    /**
     * Desktop entry: builds the URL from the userName and passWord fields, loaded from the
     * preference or the dialog, opens it in the browser and returns whether the form matched.
     */
    public boolean handleForm(Form form, String option, Activity activity,
        WFConnection connection, Preferences pref, Frame parent) throws WFException {
        // These fields are set before the match test, so a non-matching form still replaces
        // parent, activity and connection.
        this.parent = parent;
        this.activity = activity;
        this.connection = connection;

        boolean canHandle = form.getName().toLowerCase().startsWith("client.inabler.base.ur");

        if (canHandle) {
            String formContent = form.getPath();
            formContent = setAndStripAutoChoiceFromForm(formContent);
            String substitutedFormPath = substituteFormPath(formContent, activity, connection);
            try{
                // The key uses the logical system name that substituteFormPath has just set, so
                // each product keeps its own saved login; product id P1 gives the key
                // P1WfInAblerID.
                String s = pref.get(infiniumLogicalSystemName + CONNECTION_NAME_PREFERENCE,CONNECTION_NAME_DEFAULT);
                if (s != null && s.length() > 0){
                    // The stored value is split at the first '/', so 'user1/XYZ' gives user
                    // 'user1' and encrypted password 'XYZ'.
                    int pwdindex = s.indexOf(LOGIN_USERID_DELIMTER);
                    userName = s.substring(0,pwdindex);
                    passWord = s.substring(pwdindex+1,s.length());
                    encryptor = new EncryptorImpl();
                    passWord = encryptor.decrypt(passWord);
                } else {
                    // With no saved login, the dialog fills the userName and passWord fields.
                    displayUserNameDialog(pref);
                }

            } catch (Exception e) {
            }
            // When either credential is null or empty, getFullURL builds the plain login page URL
            // without credentials.
            String fullURL =  getFullURL(substitutedFormPath, infiniumBaseURL, userName, passWord);
            try {
               // Browser launch failures are wrapped in WFException.
               BrowserLaunch.displayURL(fullURL);
            } catch (Exception e) {
                throw new WFException(e);
            }
        }
        return canHandle;
    }

    public String getInfBaseURL() {
        return infiniumBaseURL;
    }

    public String getInAblerLogicalSystemName() {
        return infiniumLogicalSystemName;
    }


    /**
     * Builds infBaseUrl + login part + form path. With both credentials, an old book path (one
     * containing '/screens') uses the credentials servlet with username, password, parms and
     * bookmark, and any other path uses the login JSP with username, password and applID=bookmark;
     * without credentials it is the login JSP with only applID=bookmark. With the defaults, base
     * B, user u, password p and path /x:
     * B/web/httproot/SysCommands/Profile/Login.jsp?username=u&passwd=p&applID=bookmark/x.
     */
    public String getFullURL(String substitutedFormPath, String infBaseUrl,String usr, String pwd) {
         StringBuffer baseURL = new StringBuffer("");
         baseURL.append(infBaseUrl);

	         // A class-level lock, so only one thread copies server options into the shared static
	         // fields; once firstTime is false, later calls skip this block.
	         synchronized (SSAInablerFormHandler.class) {
	         if (firstTime) {
	         	 
		         try {
		         String configParm = connection.getServerOption(INABLER_BASE_APP_URL_FROM_CONFIG);
		         // A null or empty option keeps the current value; each option below follows the
		         // same rule.
		         if (configParm != null && configParm.length() > 0) {
		         	 INABLER_BASE_APP_URL = configParm;
		         }
		
		         configParm = connection.getServerOption(INABLER_LOGIN_URL_FROM_CONFIG);
		         if (configParm != null && configParm.length() > 0) {
		         	 INABLER_LOGIN_URL = configParm;
		         }
		         
		         configParm = connection.getServerOption(INABLER_LOGIN_CREDENTIALS_URL_FROM_CONFIG);
		         if (configParm != null && configParm.length() > 0) {
		         	 INABLER_LOGIN_CREDENTIALS_URL = configParm;
		         }
		         
		         configParm = connection.getServerOption(INABLER_LOGIN_CREDENTIALS_USERNAME_FROM_CONFIG);
		         if (configParm != null && configParm.length() > 0) {
		         	 INABLER_LOGIN_CREDENTIALS_USERNAME = configParm;
		         }
		         
		         configParm = connection.getServerOption(INABLER_LOGIN_CREDENTIALS_PASSWORD_FROM_CONFIG);
		         if (configParm != null && configParm.length() > 0) {
		         	 INABLER_LOGIN_CREDENTIALS_PASSWORD = configParm;
		         }
		         
		         configParm = connection.getServerOption(INABLER_LOGIN_CREDENTIALS_URL_PARMS_FROM_CONFIG);
		         if (configParm != null && configParm.length() > 0) {
		         	 INABLER_LOGIN_CREDENTIALS_URL_PARMS = configParm;
		         }
		         
		         configParm = connection.getServerOption(INABLER_URL_CREDENTIALS_APP_BOOKMARK_FROM_CONFIG);
		         if (configParm != null && configParm.length() > 0) {
		         	 INABLER_URL_CREDENTIALS_APP_BOOKMARK = configParm;
		         }
		         // Reached only when every getServerOption call succeeded; an exception leaves
		         // firstTime true so the next call retries, keeping any values already applied.
		         firstTime = false;
		         } catch (Exception e) {}
         }
         }

         // Both values must be non-empty; if either is missing, the credential-free branch is
         // used.
         if (usr != null && usr.length() > 0 && pwd != null && pwd.length() > 0) {
          if (isOldBookPath(substitutedFormPath)) {
    	         baseURL.append(INABLER_LOGIN_CREDENTIALS_URL);
				 baseURL.append(INABLER_LOGIN_CREDENTIALS_USERNAME);
				 // User and password are URL-escaped by SSAInablerCustomNode before going into the
				 // query.
				 baseURL.append(SSAInablerCustomNode.escapeURL(usr));
				 baseURL.append(INABLER_LOGIN_CREDENTIALS_PASSWORD);
				 baseURL.append(SSAInablerCustomNode.escapeURL(pwd));
				 baseURL.append(INABLER_LOGIN_CREDENTIALS_URL_PARMS);
                 baseURL.append(INABLER_URL_CREDENTIALS_APP_BOOKMARK);
          } else {
	         baseURL.append(INABLER_BASE_APP_URL);
	         baseURL.append(INABLER_LOGIN_URL);
	         baseURL.append("?");
			 baseURL.append(INABLER_LOGIN_CREDENTIALS_USERNAME);
			 baseURL.append(SSAInablerCustomNode.escapeURL(usr));
			 baseURL.append(INABLER_LOGIN_CREDENTIALS_PASSWORD);
			 baseURL.append(SSAInablerCustomNode.escapeURL(pwd));
             baseURL.append("&applID=bookmark");
          }

         } else {
         	 baseURL.append(INABLER_BASE_APP_URL);
         	 baseURL.append(INABLER_LOGIN_URL);
             baseURL.append("?applID=bookmark");
         }

         // A <urlStub_ marker takes priority: infBaseUrl is put in its place inside the form path,
         // and no bookPath parameter is added even for an old book path.
         if (isBookPathUrlStubFound(substitutedFormPath))
         {
             // Replace the URL stub marker with the base URL
             int startIndex = substitutedFormPath.indexOf("<urlStub_");
             // Only the '<urlStub_' text itself is dropped, and only its first occurrence;
             // 'a<urlStub_/b' with base B becomes 'aB/b'.
             String stubStrippedForm = substitutedFormPath.substring(
                 startIndex + "<urlStub_".length());

             String preStubStrippedForm = substitutedFormPath.substring(0,
                 startIndex);
             substitutedFormPath = preStubStrippedForm + infBaseUrl +
                 stubStrippedForm;
         }
         else if(isOldBookPath(substitutedFormPath)) {
            // Old book paths get a bookPath pointing at base + webroot + '/libs', for example
            // '&bookPath=B/web/httproot/libs' with the defaults.
            baseURL.append("&bookPath=");
            baseURL.append(infBaseUrl);
            baseURL.append(INABLER_BASE_APP_URL);
			baseURL.append("/libs");
         }


         // The form path is appended as it stands after the query built above.
         baseURL.append(substitutedFormPath);

	        return baseURL.toString();
    }

	public boolean isCanceled() {
	    return false;
	}
	   public boolean isAutoChoiceEnabled() {
	        return isAutoClose;
	    }
	/**
	 * Removes the first #autochoice_value# marker and records the value in isAutoClose;
	 * 'a#autochoice_true#b' returns 'ab' and sets isAutoClose to true. Without a complete marker,
	 * the path comes back unchanged and isAutoClose keeps its previous value.
	 */
	private String setAndStripAutoChoiceFromForm(String formPath)
    {

        if (formPath == null || formPath.length() <= 0) {
            return null;
        }

        // Read and strip the #autochoice_...# marker
        int startIndex = formPath.indexOf("#autochoice_");
        // The search starts just past the prefix so the opening '#' is not taken as the closing
        // one; if the prefix is absent, the check below ignores this result.
        int endIndex = formPath.indexOf("#",
                                        startIndex + "#autochoice_".length());
        if (startIndex == -1 || endIndex == -1) {
            return formPath;
        }
        String autoChoice = formPath.substring(startIndex + "#autochoice_".length(),
                                        endIndex);
        int autoChoiceLen = 0;
        if (autoChoice != null) {
            autoChoiceLen = autoChoice.length();

            isAutoClose = Boolean.parseBoolean(autoChoice);
        }
        // Joins the text before the marker with the text after its closing '#', whose position is
        // recomputed from the prefix, value and '#' lengths.
        String strippedForm = formPath.substring(0, startIndex) + formPath.substring(startIndex + "#autochoice_".length() +
                                          autoChoiceLen +
                                          "#".length());
        return strippedForm;
    }

    /**
     * Replaces each {uda_name} token with the value of the activity variable of that name, after
     * SSAInablerCustomNode converts its Unicode characters and URL-escapes it, then resolves
     * [inv_] tokens. 'q={uda_Cust}' becomes 'q=' plus the converted, escaped value of Cust.
     */
    public String substituteFormPath(String formPath, Activity activity,
                                     WFConnection connection) throws
        WFException {
        int startIndex = formPath.indexOf(SSAInablerFormHandler.UDA_START_DELIMITER);
        int endIndex = formPath.indexOf(SSAInablerFormHandler.END_DELIMITER,
                                        startIndex +
                                        SSAInablerFormHandler.UDA_START_DELIMITER.length());
        // The search restarts from the beginning after each replacement, so text that a
        // replacement brings in is scanned again.
        while ( startIndex != -1 && endIndex != -1)
        {
            String udaName = formPath.substring(startIndex +
                                         SSAInablerFormHandler.UDA_START_DELIMITER.length(), endIndex);

            Variable variable = activity.getVariable(udaName);
            String value = variable.getValue();

            String preForm = formPath.substring(0, startIndex);
            // Everything after the closing '}' of the current token.
            String postForm = formPath.substring(startIndex +
                                                 SSAInablerFormHandler.UDA_START_DELIMITER.length() +
                                                 udaName.length() +
                                                 SSAInablerFormHandler.END_DELIMITER.length());
            value = SSAInablerCustomNode.convertUniCodeCharToStringRepresentation(value);
            value = SSAInablerCustomNode.escapeURL(value);
            formPath = preForm + value +
                postForm;
            startIndex = formPath.indexOf(SSAInablerFormHandler.
                                          UDA_START_DELIMITER);
            endIndex = formPath.indexOf(SSAInablerFormHandler.END_DELIMITER,
                                        startIndex +
                                        SSAInablerFormHandler.UDA_START_DELIMITER.length());

        }

        // If there are any invocation string involved in the form path replace it another delimited string
        formPath = SubstituteFormPathInvocationWithSystemVersionJobValue(formPath);

        return formPath;
    }


    // substitute [inv_<productId>] with 'SYSTEMNAME/VERSION'
    // <productId> - product id of an entry in XMLInablerDef.xml
    private String SubstituteFormPathInvocationWithSystemVersionJobValue(
        String formPath) {
        // Each [inv_id] becomes SystemName/EnvVersion from the entry whose ProductID matches id
        // ignoring case; a match also sets infiniumBaseURL and infiniumLogicalSystemName, so with
        // several tokens the last match wins. An unknown id becomes a lone '/'. '[inv_P1]/x' with
        // SystemName S and EnvVersion V gives 'S/V/x'.
        int startIndex = formPath.indexOf("[inv_");
        int endIndex = formPath.indexOf("]", startIndex);
        while ( startIndex != -1 && endIndex != -1) {
            String systemNameValue = "";
            String versionValue ="";
            String productId = formPath.substring(startIndex + "[inv_".length(), endIndex);
            // Each lookup builds a new XMLInablerProperties, so the configuration is fetched again
            // through the activity.
            Hashtable ht = getAppProductIDInfo(productId);
            if (ht != null) {
            	systemNameValue =(String)ht.get("SystemName");
            	versionValue =(String)ht.get("EnvVersion");
            	infiniumBaseURL = (String)ht.get("BaseURL");
                infiniumLogicalSystemName = productId;
            }

            String preForm = formPath.substring(0, startIndex);
            String postForm = formPath.substring(startIndex +
                                                 "[inv_".length() +
                                                 productId.length() +
                                                 "]".length());
            formPath = preForm + systemNameValue + "/" + versionValue +
                postForm;
            startIndex = formPath.indexOf("[inv_");
            endIndex = formPath.indexOf("]", startIndex);
        }
        return formPath;
    }

    /**
     * True when '<urlStub_' appears anywhere in the path.
     */
    private boolean isBookPathUrlStubFound (String formPath)
    {
          int startIndex = formPath.indexOf("<urlStub_");
         if (startIndex != -1){
             return true;
         } else {
             return false;
         }
    }


    /**
     * Any '/screens' in the path marks an old book path, which in getFullURL selects the servlet
     * login and the bookPath parameter.
     */
    private boolean isOldBookPath (String formPath) 
    {
         // Old book path
          int preAppLibStartIndex = formPath.indexOf("/screens");
         if (preAppLibStartIndex != -1){
             return true;
         } else {
             return false;
         }
    }
    /**
     * Linear search of the product table; returns the first entry whose ProductID matches ignoring
     * case, or null.
     */
    private Hashtable  getAppProductIDInfo(String productID) {

	            XMLInablerProperties inablerProps = new XMLInablerProperties(activity);
	            Vector v = inablerProps.inablerSystemVersionJobname;
	            for (int i = 0; i < v.size(); i++) {
				  Hashtable ht = (Hashtable)v.get(i);
				  if (ht != null){
				  	String prodId = (String)ht.get("ProductID");
					if (prodId != null && prodId.equalsIgnoreCase(productID)) {
						return ht;
					}
				  }
	            }

            return null;
    }

    /**
     * Shows the modal dialog, which blocks until it is closed, then copies its values into the
     * fields. The preference is written only when both values are non-empty:
     * user/encryptedPassword if Remember is ticked, otherwise an empty string, which clears a
     * saved login. Cancel yields empty strings, so nothing is stored.
     */
    private void displayUserNameDialog( Preferences pref ) throws Exception {
        UserNameDialog dialog = new UserNameDialog(this);
        dialog.setLocationRelativeTo(this.parent);
        dialog.setVisible(true);
        userName=dialog.getUserName();
        passWord=dialog.getPassWord();
        if (userName!=null && userName.length()>0 && passWord!=null && passWord.length()>0 ){
            encryptor = new EncryptorImpl();
            String encPassWord=encryptor.encrypt(passWord);
           pref.put(infiniumLogicalSystemName + CONNECTION_NAME_PREFERENCE,((dialog.isRemember())?(userName+LOGIN_USERID_DELIMTER+encPassWord):""));
           // Pushes the change to the preference backing store right away.
           pref.flush();
        }
    }

    /**
     *
     * UserNameDialog is a custom dialog class for getting the username, password for the
     * login
     */

    static class UserNameDialog extends JDialog
    {
        private  JTextComponent userControl;
        private  JPasswordField passwordControl;
        private  AbstractButton rememberButton;
        /**
         * Starts true and only the OK action clears it, so closing the window or pressing Cancel
         * makes both getters return empty strings.
         */
        boolean canceled;
        private  char[] connections;
         private  GridBagLayout gridBag;
         private  GridBagConstraints gbc;
         private  Container pane;
        private static final int TEXTBOX_WIDTH = 10;
        private final SSAInablerFormHandler handler;
        private UserNameDialog(SSAInablerFormHandler handler)
        {
            // A modal dialog owned by the handler's parent frame, so setVisible(true) blocks until
            // dispose is called.
            super(handler.parent, true);
            this.handler = handler;
            this.canceled = true;
              this.connections = new char[]{'\001'};
              this.gridBag = new GridBagLayout();
              this.gbc = new GridBagConstraints();
              this.pane = new JPanel(this.gridBag);

            Action okAction = new AbstractAction(Resources.get("OK")) {
                public void actionPerformed(ActionEvent e)
                {
                    canceled = false;
                    dispose();
                }
            };

            Action cancelAction = new AbstractAction(Resources.get("CANCEL")) {
                public void actionPerformed(ActionEvent e)
                {
                    dispose();
                }
            };


            setResizable(false);
            setTitle(Resources.get("USER_DIALOG_NAME"));
            getContentPane().add(pane);

            // The header label uses the values in effect after these lines: full row (REMAINDER),
            // weightx 0 and insets 5, 10, 0, 10.
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1;
            gbc.gridwidth = 1;
              gbc.insets = new Insets(5, 10, 0, 0);
              gbc.weightx = 0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(5, 10, 0, 10);
            // Shows the logical system name set by the [inv_] substitution.
            addComponent(new JLabel( Resources.get ("SYSTEMENV")+" : "+ this.handler.infiniumLogicalSystemName));

            userControl = new JTextField(TEXTBOX_WIDTH);
            passwordControl = new JPasswordField(TEXTBOX_WIDTH);
            passwordControl.setEchoChar('*');
            addLabelAndComponent("USER_NAME", userControl);
            addLabelAndComponent("PASSWORD", passwordControl);

            rememberButton = new JCheckBox(Resources.get("LABEL_REMEMBER"));
              rememberButton.setSelected(false);
              addComponent(rememberButton);

            Container buttonPane = Box.createHorizontalBox();
            buttonPane.add(Box.createHorizontalStrut(10));
            buttonPane.add(Box.createHorizontalGlue());
            JButton loginButton = new JButton(okAction);
            buttonPane.add(loginButton);
            buttonPane.add(Box.createHorizontalStrut(5));
            buttonPane.add(new JButton(cancelAction));
            buttonPane.add(Box.createHorizontalStrut(5));
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.weightx = 1.0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            addComponent(buttonPane);
            // Pressing Enter triggers the OK action.
            getRootPane().setDefaultButton(loginButton);
            pack();
        }

        /**
         * Puts the label in one cell and the component in the rest of the row; GridBagLayout
         * starts a new row after a REMAINDER cell.
         */
        private void addLabelAndComponent(String resourceName, Component component)
        {
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1;
            gbc.gridwidth = 1;
              gbc.insets = new Insets(5, 10, 0, 0);
              addComponent(new JLabel(Resources.get(resourceName)));
              gbc.weightx = 0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(5, 10, 0, 10);
            addComponent(component);
        }

        private void addComponent(Component component)
        {
            // setConstraints stores a copy of gbc, so later changes to gbc leave components added
            // earlier unaffected.
            gridBag.setConstraints(component, gbc);
            pane.add(component);
        }

        private boolean isRemember(){
            return rememberButton.isSelected();
        }

        private String getUserName()
        {
            if (!canceled)
            {
                return userControl.getText() ;
            } else {
                return "";
            }
        }

        private String getPassWord()
        {
            if (!canceled)
            {
                // The char array from JPasswordField is turned into a String for the caller.
                char[] passwordArray = passwordControl.getPassword();
                return new String(passwordArray);
            } else {
                return "";
            }
        }
    }

}
