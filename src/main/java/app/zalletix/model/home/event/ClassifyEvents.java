/*
 * ClassifySelected is a non-static inner class, so it can only be built from a ClassifyEvents
 * instance and keeps a reference to it.
 */
package app.zalletix.model.home.event;

import java.io.Serializable;

public class ClassifyEvents implements Serializable {

    public class ClassifySelected implements Serializable {
        private String categoryIds;
        private boolean selected;

        public ClassifySelected() {
        }

        public ClassifySelected(boolean selected, String categoryIds) {
            this.selected = selected;
            this.categoryIds = categoryIds;
        }
    }
}
