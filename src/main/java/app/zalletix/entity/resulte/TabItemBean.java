package app.zalletix.entity.resulte;

import java.io.Serializable;

public class TabItemBean implements Serializable {
    private String clzz;

    public String getClzz() {
        return clzz;
    }
}
