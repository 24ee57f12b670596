/*
 * Serializable carrier of a phone and a password. They are set only through the two-argument
 * constructor and never read back by this class.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class OldPasswordModule implements Serializable {
    private String password;
    private String phone;

    public OldPasswordModule() {
    }

    public OldPasswordModule(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
