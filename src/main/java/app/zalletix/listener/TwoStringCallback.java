package app.zalletix.listener;

/**
 * 传递两个String
 */
public interface TwoStringCallback{
    void onResult2(String name, String categoryCode);

    /** onResult2 under the name the coupon category pop-up calls it by. */
    default void onResult(String name, String categoryCode) {
        onResult2(name, categoryCode);
    }
}
