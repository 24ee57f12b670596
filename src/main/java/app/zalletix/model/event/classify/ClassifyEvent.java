/*
 * Event with a public jump flag and a category id string.
 */
package app.zalletix.model.event.classify;

import java.io.Serializable;

public class ClassifyEvent implements Serializable {

    public static class JumpEvent implements Serializable {

        public boolean isJump;

        public String categoryId;
    }
}
