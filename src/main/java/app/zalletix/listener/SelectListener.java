/*
 * Single no-argument callback, onSelect, fired once a selection is made.
 */
package app.zalletix.listener;

/**
 * 选择结果回调
 */
public interface SelectListener {

    void onSelect();
}
