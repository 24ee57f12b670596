/*
 * Callback receiving download progress: amount read, total count, progress value and completion
 * flag.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownLoadListener;

/**
 * 进度监听接口
 */
public interface DownloadProgressListener {
    void update(long read, long count, int progress, boolean done);
}
