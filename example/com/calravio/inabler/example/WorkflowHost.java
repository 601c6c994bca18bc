/*
 * The start of the example: it plays the workflow host's part, which cannot be had here (its desktop
 * client, web servlet and configuration editor), creating the plug-in's classes and calling them as
 * the host does. The server options are Java system properties (-DClient.inabler.login.webroot=...).
 *
 *   open <configFolder> <formName> <formPath> [NAME=value ...]
 *   web <configFolder> <user> <password> <formName> <formPath> [NAME=value ...]
 *   properties <configFolder> [ProductID ProductName SystemName EnvVersion AppLibrary BaseURL]
 */
package com.calravio.inabler.example;

import com.calravio.inabler.workflow.iflowcustom.SSAInablerFormHandler;
import com.calravio.inabler.workflow.iflowcustom.XMLInablerProperties;
import com.calravio.workflow.XMLDataIntf;
import com.calravio.workflow.XMLProcessor;
import com.calravio.workflow.engineintf.Activity;
import com.calravio.workflow.engineintf.Form;
import com.calravio.workflow.engineintf.Variable;
import com.calravio.workflow.engineintf.WFConnection;
import com.calravio.workflow.engineintf.WFException;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import java.util.prefs.Preferences;

import org.w3c.dom.Document;

public class WorkflowHost {
    /**
     * Each server option is read as the Java system property of the same name, so an option not
     * given with -D reads as null.
     */
    public static final WFConnection SERVER_OPTIONS = System::getProperty;

    public static void main(String[] args) throws Exception {
        if (args[0].equals("open")) {
            SSAInablerFormHandler handler = new SSAInablerFormHandler();
            // For a desktop run, args[1] is the configuration folder, args[2] and args[3] are the
            // form name and path, and every later argument is a NAME=value variable. The option
            // and the parent frame are null, and saved logins live in this user preferences node.
            boolean handled = handler.handleForm(new HostForm(args[2], args[3]), null,
                new HostActivity(args[1], Arrays.copyOfRange(args, 4, args.length)), SERVER_OPTIONS,
                Preferences.userRoot().node("com/calravio/workflow/client"), null);
            System.out.println("handled: " + handled + ", autochoice: " + handler.isAutoChoiceEnabled());
            // The desktop path can show Swing dialogs, and the AWT threads they start would keep
            // the JVM running after main returns.
            System.exit(0);
        } else if (args[0].equals("web")) {
            // For a web run, the user and password take args[2] and args[3], so the form name and
            // path move to args[4] and args[5]. What is printed is the form's URL, or null when
            // the handler does not take the form.
            System.out.println(new SSAInablerFormHandler().handleForm(new HostForm(args[4], args[5]), null,
                new HostActivity(args[1], Arrays.copyOfRange(args, 6, args.length)), SERVER_OPTIONS,
                args[2], args[3]));
        } else if (args[0].equals("properties")) {
            // For a configuration editor run, prints the description, the column names and one
            // line per product row read from the folder's file.
            XMLDataIntf properties = new XMLInablerProperties(args[1]);
            System.out.println(properties.getConfigDescription());
            System.out.println(properties.getXMLColNames());
            Vector rows = properties.getXMLValues(properties.getXMLDocument());
            rows.forEach(System.out::println);
            // Exactly six values after the folder, in column order, add one product row; any other
            // count only lists the rows.
            if (args.length == 8) {
                rows.add(new Vector(Arrays.asList(args).subList(2, 8)));
                properties.saveXMLValues(rows, args[1]);
                // Reads the file again so the rows printed are what was written, not the edited
                // Vector.
                properties = new XMLInablerProperties(args[1]);
                System.out.println("saved:");
                properties.getXMLValues(properties.getXMLDocument()).forEach(System.out::println);
            }
        }
    }

    public static class HostForm implements Form {
        private final String name;
        private final String path;

        public HostForm(String name, String path) {
            this.name = name;
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }

    /** An activity whose variables are NAME=value pairs, and whose configuration files lie in one folder. */
    public static class HostActivity implements Activity {
        private final String configFolder;
        private final Hashtable variables = new Hashtable();

        public HostActivity(String configFolder, String... variables) {
            this.configFolder = configFolder;
            for (String variable : variables) {
                // Each argument is split at its first '=', so a value may itself hold '='. An
                // argument without '=' makes substring throw, and a repeated name keeps its last
                // value.
                int equals = variable.indexOf('=');
                this.variables.put(variable.substring(0, equals), variable.substring(equals + 1));
            }
        }

        public Document getXmlConfigFileDocument(String fileName) throws WFException {
            try {
                // The file name is resolved inside the configuration folder, and a missing or
                // unparsable file comes back as a WFException.
                return new XMLProcessor().getXMLDocument(new File(configFolder, fileName).getPath());
            } catch (Exception e) {
                throw new WFException(e);
            }
        }

        public Variable getVariable(String name) {
            String value = (String) variables.get(name);
            // An unknown name still gives a Variable, but its value is null.
            return () -> value;
        }
    }
}
