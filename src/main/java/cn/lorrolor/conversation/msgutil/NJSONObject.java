/*
 * Makes puts never force a checked exception: every typed put boxes its value and goes through one
 * catching put, which returns this so calls chain.
 */
package cn.lorrolor.conversation.msgutil;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSONObject whose put does not throw: a value that can't be put (a bad number) is left out. */
public class NJSONObject extends JSONObject {

    @Override
    public NJSONObject put(String name, Object value) {
        // JSONObject rejects NaN and infinite doubles with JSONException; the trace is printed and
        // the object is left as it was.
        try {
            super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public NJSONObject put(String name, int value) {
        return put(name, (Object) value);
    }

    @Override
    public NJSONObject put(String name, long value) {
        return put(name, (Object) value);
    }

    @Override
    public NJSONObject put(String name, boolean value) {
        return put(name, (Object) value);
    }
}
