/*
 * Phone number and phone code pair set once through the constructor, since the class has no
 * getters or setters.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class ForgetModule implements Serializable {
    private String phone;
    private String phoneCode;

    public ForgetModule() {
    }

    public ForgetModule(String phone, String phoneCode) {
        this.phone = phone;
        this.phoneCode = phoneCode;
    }
}
