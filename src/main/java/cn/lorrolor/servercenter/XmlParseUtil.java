/*
 * Parses an asset stream into a flat JSON map of the root's child elements. For the platform file,
 * it copies platformid into GlobalUtilFactory. Any error keeps the keys read so far, and the
 * stream is closed in every case.
 */
package cn.lorrolor.servercenter;

import android.text.TextUtils;

import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the SDK's XML settings shipped in the app's assets: each element under the root that
 * holds text gives one key (its tag) and value (its text).
 */
public class XmlParseUtil {

    /** The settings as JSON; empty when the file can't be read. */
    public static JSONObject parseXml(InputStream in) {
        // Created before parsing, so a failure still returns an object, possibly partly filled.
        JSONObject json = new JSONObject();
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            // Only the root's direct children are read. Anything nested deeper is flattened by
            // getTextContent into one string.
            NodeList nodes = doc.getDocumentElement().getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node n = nodes.item(i);
                // Text and comment nodes between elements are skipped.
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    // A repeated tag overwrites the earlier value, e.g. two <a> elements keep the
                    // second one's trimmed text.
                    json.put(((Element) n).getTagName(), n.getTextContent().trim());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
                // already closed
            }
        }
        return json;
    }

    /** Takes the platform id (element "platformid") of the platform settings. */
    public static void parsePlatFormXml(InputStream in) {
        String platformId = parseXml(in).optString("platformid");
        // A missing or empty id leaves the current platformId unchanged.
        if (!TextUtils.isEmpty(platformId)) {
            GlobalUtilFactory.platformId = platformId;
        }
    }
}
