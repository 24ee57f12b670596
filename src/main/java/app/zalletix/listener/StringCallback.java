/*
 * Its only method, onError, passes an error message string.
 */
package app.zalletix.listener;

/**
 * 传递一个string的回调
 */
public interface StringCallback{
    void onError(String msg);

}
