/*
 * A plain mutable holder for a remark's text and title, both null until their setters are called.
 */
package app.zalletix.zpage.confirmorder;

public class RemarkItem {
    private String text;
    private String title;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
