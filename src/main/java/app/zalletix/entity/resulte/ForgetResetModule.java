/*
 * Phone, code and password are fixed at construction, since the class has no setters or getters.
 * The constructor takes them in the order phone, code, password.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class ForgetResetModule implements Serializable {
    private String code;
    private String password;
    private String phone;

    public ForgetResetModule() {
    }

    public ForgetResetModule(String phone, String code, String password) {
        this.phone = phone;
        this.code = code;
        this.password = password;
    }
}
