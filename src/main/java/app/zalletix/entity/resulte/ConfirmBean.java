/*
 * Holds one name and compares instances by it.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class ConfirmBean implements Serializable {
    private String name;

    public ConfirmBean() {
    }

    public ConfirmBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Equal by name, so a way can be looked up in a list of them (the checkout's stock handling). */
    @Override
    public boolean equals(Object o) {
        // Two null names count as equal, and hashCode gives 0 for null, so equals and hashCode
        // stay consistent: new ConfirmBean("a") equals another new ConfirmBean("a") and both hash
        // alike.
        return o instanceof ConfirmBean && java.util.Objects.equals(name, ((ConfirmBean) o).name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(name);
    }
}
