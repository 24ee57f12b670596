/*
 * Wraps one content string; getContent returns it, or null if unset.
 */
package app.zalletix.entity.resulte;

public class HtmlEntity {
    private String content;

    public String getContent() {
        return content;
    }
}
