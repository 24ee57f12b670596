/*
 * Single-method callback, usable as a lambda, that carries no data.
 */
package app.zalletix.listener;

/**
 * 无实际参数的回调
 */
public interface ActionListener {

    void onAction();
}
