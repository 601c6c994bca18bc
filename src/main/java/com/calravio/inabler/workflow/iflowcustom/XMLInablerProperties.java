/*
 * Reads the product table from XMLInablerDef.xml into a Vector of Hashtables, one per
 * InablerConfig element, each mapping child element names to their text; the form handler searches
 * it by ProductID. The activity constructor fetches the document through the activity and fills
 * inablerSystemVersionJobname, while the path constructor only parses the file into xmlInablerDoc.
 * The other methods act as the XMLDataIntf editor model: column labels, a six-tag save layout, and
 * add, update and delete all allowed.
 */
package com.calravio.inabler.workflow.iflowcustom;

import com.calravio.workflow.XMLDataIntf;
import com.calravio.workflow.XMLProcessor;
import com.calravio.workflow.engineintf.Activity;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLInablerProperties extends XMLProcessor implements XMLDataIntf {
	private DocumentBuilder docParser;
	public Vector inablerSystemVersionJobname;
	public Document xmlInablerDoc = null;
	private Activity activity;

	/**
	 * Load exceptions are printed, not rethrown.
	 */
	public XMLInablerProperties(Activity activity) {
		this.activity = activity;
		try {
			getInablerSystemVersionJobname();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Treats xmlFile as a directory; the file read is xmlFile + separator + XMLInablerDef.xml.
	 */
	public XMLInablerProperties(String xmlFile) {
		super(xmlFile + File.separator + "XMLInablerDef.xml");
		try {
			xmlInablerDoc = getXMLDocument(xmlFile + File.separator + "XMLInablerDef.xml");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private Vector getAllHashValues(Document xmlDoc) {
		Vector vectorValues = new Vector();

		try {
			NodeList rootList = xmlDoc.getElementsByTagName("InablerConfig");
			for (int index = 0; index < rootList.getLength(); index++) {
				NodeList propList = rootList.item(index).getChildNodes();
				Hashtable hashValues = new Hashtable(7);
				// Starting at 1 and stepping by 2 relies on element and whitespace nodes
				// alternating; the children [ws, ProductID, ws, SystemName, ws] are read at
				// positions 1 and 3.
				for (int propIdx = 1; propIdx < propList.getLength(); propIdx += 2) {
					// process each property element, skipping the whitespace nodes between them
					Node subNode = propList.item(propIdx).getFirstChild();
					// An empty element maps to ''; an element whose first child is not text is
					// left out.
					if(subNode == null)
					{
					    hashValues.put(propList.item(propIdx).getNodeName(),"");
					}
			
					else if (propList.item(propIdx).getFirstChild().getNodeType() == Node.TEXT_NODE) {
						hashValues.put(propList.item(propIdx).getNodeName(), propList.item(propIdx).getFirstChild().getNodeValue());
					}
				}
				vectorValues.add(hashValues);
			}
		} catch (Exception ex) {
			// Errors are shown in a dialog, and the entries collected so far are still returned.
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Exception", JOptionPane.ERROR_MESSAGE);
		}

		return vectorValues;
	}

	private Vector getInablerSystemVersionJobname() throws Exception {
		Document doc = activity.getXmlConfigFileDocument("XMLInablerDef.xml");
		this.inablerSystemVersionJobname = getAllHashValues(doc);
		
		// An empty table shows an error dialog but is still returned to the caller.
		if (this.inablerSystemVersionJobname.size() == 0){
			JOptionPane.showMessageDialog(null, Resources.get("ERROR_INABLER_CONFIG_FILE_ERROR"), Resources.get("TITLE_ERROR"), JOptionPane.ERROR_MESSAGE);
		}

		return this.inablerSystemVersionJobname;

	}

	public Document getXMLDocument() {
		return xmlInablerDoc;
	}

	public String getConfigDescription() {
		return Resources.get("Inabler_Properties");
	}

	public Vector getXMLValues(Document xmlDoc) {
		return super.getAllValues(xmlDoc, "InablerConfig");
	}

	public Vector getXMLColNames() {
		Vector colNames = new Vector();
		colNames.add(Resources.get("Product_ID"));
		colNames.add(Resources.get("Product_Name"));
		colNames.add(Resources.get("System_Name"));
    	colNames.add(Resources.get("Version"));
		colNames.add(Resources.get("App_Library"));
		colNames.add(Resources.get("Base_URL"));

		return colNames;
	}

	/**
	 * The tag order matches the column order in getXMLColNames.
	 */
	public void saveXMLValues(Vector tagData, String saveFilePath) {
		Vector tagNames = new Vector();
		tagNames.add("ProductID");
		tagNames.add("ProductName");
		tagNames.add("SystemName");
		tagNames.add("EnvVersion");
		tagNames.add("AppLibrary");
		tagNames.add("BaseURL");
		super.saveAllValues(tagData, tagNames, "InablerConfigs", "InablerConfig");
	}

	public boolean isAddAllowed() {
		return true;
	}

	public boolean isUpdateAllowed() {
		return true;
	}

	public boolean isDeleteAllowed() {
		return true;
	}

}
