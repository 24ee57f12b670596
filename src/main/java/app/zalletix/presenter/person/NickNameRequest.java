/*
 * Nickname body built on NickNameModule, holding one string.
 */
package app.zalletix.presenter.person;

public class NickNameRequest extends NickNameModule {
    private String nickName;

    public NickNameRequest() {
    }

    /**
     * The name is stored as given; the no-argument form leaves it null.
     */
    public NickNameRequest(String nickName) {
        this.nickName = nickName;
    }
}
