/*
 * Serializable holder for a single editor flag, false until setEditor changes it.
 */
package app.zalletix.entity.resulte;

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
