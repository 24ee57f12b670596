package app.zalletix.listener;

/**
 * 传递两个String
 */
public interface TwoStringCallback{
    void onResult2(String str1, String str2);

    /** onResult2 under the name the coupon category pop-up calls it by. */
    default void onResult(String str1, String str2) {
        onResult2(str1, str2);
    }
}
