/*
 * Records microphone audio to an AMR-NB file at 8 kHz. The constructor fixes the output path under
 * GlobalUtil's audiodir. start() checks external storage and the parent directory, then configures
 * and starts the one MediaRecorder created with the object. stop() stops and releases that
 * recorder and reports the elapsed seconds. After release the field is null, so getAmplitude
 * returns 0 and further stops do nothing.
 */
package cn.lorrolor.chatoperator.voice;

import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;

import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.io.File;

public class AudioRecorder {
    //录音器
    private volatile MediaRecorder mediaRecorder = new MediaRecorder();
    //录音开始时间
    private long startTime = 0;
    /** 是否正在录音 */
    private boolean isReadyToRecoder = false;
    /** 音频采样率 */
    private static final int SAMPLE_RATE_IN_HZ = 8000;
    /** 保存音频的路径 */
    private final String mFilePath;

    /**
     * 构造函数
     *
     * @param path 音频保存的路径
     */
    public AudioRecorder(String path) {
        mFilePath = sanitizePath(path);
    }

    /**
     * 启动录音
     *
     * @return file path
     */
    public String start() throws RecordInterceptByPermissionException {
        //判断是否有外部存储设备sdcard
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = new File(mFilePath).getParentFile();
            // Returns an empty string instead of a path when the directory is missing and cannot
            // be created; callers must treat "" as failure.
            if (!file.exists() && !file.mkdirs()) {
                return "";
            }
            startRecord();
            return mFilePath;
        }
        return "";
    }

    /**
     * 结束录音
     *
     * @return 返回 录制时间 单位秒，如果返回0得话可以认为录制失败了
     */
    public float stop() {
        stopRecord();
        // Elapsed time since startTime in seconds, never negative; e.g. 2500 ms gives 2.5.
        return Math.max((System.currentTimeMillis() - startTime) / 1000f, 0f);
    }

    /**
     * 是否在录音
     *
     * @return boolean
     */
    public boolean isRecording() {
        return isReadyToRecoder;
    }

    /**
     * 获取录制音频的振幅
     */
    public double getAmplitude() {
        try {
            if (mediaRecorder == null) {
                return 0;
            }
            // MediaRecorder.getMaxAmplitude reports the peak since the previous call, so polling
            // returns per-interval peaks.
            return mediaRecorder.getMaxAmplitude();
        } catch (Exception e) {
            return 0;
        }
    }

    private String sanitizePath(String path) {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil != null) {
            if (!TextUtils.isEmpty(path)) {
                // The extension is added only to a non-empty name: "abc" becomes audiodir followed
                // by "abc.amr"; without a GlobalUtil the path is "".
                path += ".amr";
            }
            return globalUtil.audiodir + path;
        }
        return "";
    }

    /**
     * 开始录音
     */
    private synchronized void startRecord() throws RecordInterceptByPermissionException {
        // MediaRecorder requires this order: source before output format, encoder after format,
        // output file before prepare, and prepare before start. Any failure in the chain is
        // rethrown as RecordInterceptByPermissionException, whatever its cause.
        try {
            //设置麦克风
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置录音格式
            //输入格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            //设置AudioEncoder
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // 音频采样率
            mediaRecorder.setAudioSamplingRate(SAMPLE_RATE_IN_HZ);
            //设置保存录音的文件
            mediaRecorder.setOutputFile(mFilePath);
            //准备、开始
            mediaRecorder.prepare();
            mediaRecorder.start();
            // The timestamp is taken only after start succeeds, so stop() measures actual
            // recording time.
            startTime = System.currentTimeMillis();
            //标记正在录音
            isReadyToRecoder = true;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RecordInterceptByPermissionException();
        }
    }

    /**
     * 停止录音
     */
    private synchronized void stopRecord() {

        try {
            if (mediaRecorder != null) {
                //标记录音结束
                isReadyToRecoder = false;
                //停止录音
                try {
                    // stop() can throw when too little audio was captured; catching it here lets
                    // reset and release still run.
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                mediaRecorder.reset();
                //释放资源
                mediaRecorder.release();
                // Cleared so getAmplitude returns 0 and a second stopRecord skips this block.
                mediaRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Checked exception signalling that recording could not be started.
     */
    static class RecordInterceptByPermissionException extends Exception {

    }
}
