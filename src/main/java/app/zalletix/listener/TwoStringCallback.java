package app.zalletix.listener;

/**
 * 传递两个String
 */
public interface TwoStringCallback{
    void onResult2(String str1, String str2);
}
