/*
 * Serializable holder for a single editing flag, which is false until setEditor is called.
 */
package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;

public class TempBean implements Serializable {
    private boolean isEditor;

    public boolean isEditor() {
        return isEditor;
    }

    public void setEditor(boolean editor) {
        isEditor = editor;
    }
}
