/*
 * Holds the body of a member-centre sign-in request: a signType and a points value, both set in
 * the constructor and changeable through setters.
 */
package app.zalletix.presenter.store;

/**
 * 会员中心签到module
 */
public class MemberLifeModule {

    public MemberLifeModule(int signType, int points) {
        this.signType = signType;
        this.points = points;
    }

    private int signType;

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    /**
     * 签到积分
     */
    private int points;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

}
