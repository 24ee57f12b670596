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
}
