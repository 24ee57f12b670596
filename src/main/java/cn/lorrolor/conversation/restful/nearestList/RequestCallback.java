/*
 * A single-method callback; the response arrives as a raw string for the implementer to parse.
 */
package cn.lorrolor.conversation.restful.nearestList;

/** The answer (JSON) of a request for the nearest customers. */
public interface RequestCallback {
    void requestCallback(String response);
}
