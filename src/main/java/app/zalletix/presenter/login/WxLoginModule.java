/*
 * Write-only profile body. Each field has a setter and no getter, and every field stays null until
 * it is set. Gender is kept as a string.
 */
package app.zalletix.presenter.login;

/**
 * Body of the WeChat third-party login: the profile the WeChat sign-in handed back.
 */
public class WxLoginModule {

    private String openId;
    private String unionId;
    private String avatar;
    private String gender;
    private String nickName;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
