/*
 * Converts rich text into a JSONArray of display blocks, each holding text, a text size and style
 * ranges stored as a JSON string. Input without the substring "blocks" becomes one block, built
 * from the "message" field of a JSON object or from the raw string, with a single style range over
 * the whole text at size 14. Other input is parsed as a JSON document whose blocks array is mapped
 * one block per entry, with a size chosen by block type and an optional image or link entity
 * looked up in its entityMap. Empty input, an empty blocks array or any parse error gives null.
 */
package cn.lorrolor.richtext;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class RichTextBean {

    public JSONArray parseRichText(String richText) {
        if (TextUtils.isEmpty(richText)) {
            return null;
        }

        JSONArray jsonArray = null;
        try {
            // The choice is a substring test on the raw text, so plain text that happens to
            // contain "blocks" takes the JSON path, fails to parse and ends as null.
            if (!richText.contains("blocks")) {
                JSONArray textArray = new JSONArray();
                JSONObject contentObject = new JSONObject();
                // Likewise, text containing "message" must be valid JSON or the exception makes
                // the whole result null.
                if (richText.contains("message")) {
                    JSONObject jsonObjectMessage = new JSONObject(richText);
                    String content = jsonObjectMessage.optString("message", "");
                    contentObject.put("text", content);
                    // richText is replaced so the style length below measures the extracted
                    // message and not its JSON wrapper; for {"message":"hi"} the length is 2.
                    richText = content;
                } else {
                    contentObject.put("text", richText);
                }
                JSONArray textStylesArray = new JSONArray();
                JSONObject textStylesObject = new JSONObject();
                textStylesObject.put("offset", 0);
                textStylesObject.put("length", richText.length());
                textStylesArray.put(textStylesObject);
                contentObject.put("textSize", 14);
                // The style array is stored as its string form, not as a nested array, so readers
                // must parse it again.
                contentObject.put("textStyles", textStylesArray.toString());

                textArray.put(contentObject);

                return textArray;
            } else {
                JSONObject jsonObject = new JSONObject(richText);

                JSONArray jsonArr = jsonObject.getJSONArray("blocks");

                // An empty blocks array yields null rather than an empty array.
                if (jsonArr.length() == 0) {
                    return null;
                }

                JSONArray array = new JSONArray();
                for (int i = 0, length = jsonArr.length(); i < length; i++) {
                    JSONObject object = new JSONObject();

                    JSONObject json = jsonArr.getJSONObject(i);
                    String text = json.optString("text");
                    String type = json.optString("type");
                    int textSize;
                    String richType = "";
                    String data = "";
                    // header-one is 22 and each lower header level is 2 smaller, down to 12 for
                    // header-six; unstyled, header-five and any unknown type get 14.
                    if ("unstyled".equals(type)) {
                        textSize = 14;
                    } else if ("header-one".equals(type)) {
                        textSize = 22;
                    } else if ("header-two".equals(type)) {
                        textSize = 20;
                    } else if ("header-three".equals(type)) {
                        textSize = 18;
                    } else if ("header-four".equals(type)) {
                        textSize = 16;
                    } else if ("header-five".equals(type)) {
                        textSize = 14;
                    } else if ("header-six".equals(type)) {
                        textSize = 12;
                    } else {
                        textSize = 14;
                    }

                    JSONArray inlineStyleRangesArr = null;
                    if (json.has("inlineStyleRanges")) {
                        inlineStyleRangesArr = json.getJSONArray("inlineStyleRanges");
                    }

                    // Only the first entity range is used; its numeric key is turned into a string
                    // to index the top-level entityMap, so key 3 reads entityMap["3"]. A failure
                    // here is caught, and the block is still added with an empty richType and
                    // data.
                    if (json.has("entityRanges")) {
                        try {
                            JSONArray entityRangesArr = json.getJSONArray("entityRanges");
                            if (entityRangesArr.length() != 0) {
                                JSONObject entityRangesObject = entityRangesArr.getJSONObject(0);

                                int key = entityRangesObject.optInt("key");

                                JSONObject entityObject = jsonObject.getJSONObject("entityMap").getJSONObject("" + key);
                                String entityType = entityObject.optString("type");
                                // richType takes any entity type, but data is filled only for
                                // image (from src) and link (from url).
                                richType = entityType;
                                if ("image".equals(entityType)) {
                                    JSONObject entityObjectData = entityObject.getJSONObject("data");
                                    data = entityObjectData.optString("src");
                                } else if ("link".equals(entityType)) {
                                    JSONObject entityObjectData = entityObject.getJSONObject("data");
                                    data = entityObjectData.optString("url");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    object.put("text", text);
                    object.put("textSize", textSize);
                    // Blocks without inlineStyleRanges get no textStyles key, unlike the
                    // plain-text path, which always sets one.
                    if (inlineStyleRangesArr != null) {
                        object.put("textStyles", inlineStyleRangesArr.toString());
                    }
                    object.put("richType", richType);
                    object.put("data", data);
                    array.put(object);
                }

                return array;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception; jsonArray is never assigned, so the result here is
        // null.
        return jsonArray;
    }
}
