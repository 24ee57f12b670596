package app.draleria.bussinessutils.rxbus;

/**
 * Chooses the thread a subscriber method runs on; CURRENT_THREAD is the default.
 */
public enum ThreadMode {
    CURRENT_THREAD, // 在调用线程中执行
    MAIN, // 在主线程中执行
    NEW_THREAD, // 新开启一个线程，再做处理
    IO // 放入到IO线程池中
}
