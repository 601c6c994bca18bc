// Stand-in for the workflow host, which cannot be had here: only the members this plug-in calls.
// The host's helper that reads a configuration file into rows and writes the rows back.
package com.calravio.workflow;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLProcessor {
    private String xmlFilePath;

    public XMLProcessor() {
    }

    /** @param xmlFilePath the file that saveAllValues writes */
    public XMLProcessor(String xmlFilePath) {
        this.xmlFilePath = xmlFilePath;
    }

    public Document getXMLDocument(String path) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
    }

    /** One Vector per element named elementTag, with the text of each of its child elements. */
    public Vector getAllValues(Document xmlDoc, String elementTag) {
        Vector rows = new Vector();
        NodeList elements = xmlDoc.getElementsByTagName(elementTag);
        for (int index = 0; index < elements.getLength(); index++) {
            Vector row = new Vector();
            for (Node child = elements.item(index).getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    row.add(child.getTextContent());
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** Writes rootTag holding one elementTag per row, with one child element per tag name, indented. */
    public void saveAllValues(Vector rows, Vector tagNames, String rootTag, String elementTag) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement(rootTag);
            doc.appendChild(root);
            for (int index = 0; index < rows.size(); index++) {
                Vector row = (Vector) rows.get(index);
                Element element = doc.createElement(elementTag);
                root.appendChild(element);
                for (int tag = 0; tag < tagNames.size(); tag++) {
                    Element child = doc.createElement((String) tagNames.get(tag));
                    child.setTextContent((String) row.get(tag));
                    element.appendChild(child);
                }
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(doc), new StreamResult(new File(xmlFilePath)));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
