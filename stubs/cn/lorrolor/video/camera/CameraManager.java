/*
 * Stand-in for the phone's camera (preview, photo, video recording): no camera device can be had
 * here. The camera opens with no picture, a photo is handed to the callback as no data, and a
 * recording writes an empty file and reports that it started.
 */
package cn.lorrolor.video.camera;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.File;
import java.io.IOException;

public class CameraManager {

    private boolean open;
    private boolean frontFacing;
    private boolean recording;
    private String recordPath;

    public CameraManager(Application application) {
    }

    public void setTextureView(TextureView textureView) {
    }

    /** 0 photos only, 1 photos and videos. */
    public void setCameraType(int type) {
    }

    public void openCamera(SurfaceTexture surface, int width, int height) {
        open = true;
    }

    public void closeCamera() {
        open = false;
        recording = false;
    }

    public void restartPreview() {
    }

    public void changeCameraFacing(SurfaceTexture surface, int width, int height) {
        frontFacing = !frontFacing;
    }

    public boolean isCameraFrontFacing() {
        return frontFacing;
    }

    public void handleZoom(boolean zoomIn) {
    }

    /** No picture: the callback gets no data. */
    public void takePhoto(Camera.PictureCallback callback) {
        // Android's Camera passes itself and the JPEG bytes; here the camera argument is null and
        // the data empty.
        if (open && callback != null) callback.onPictureTaken(new byte[0], null);
    }

    /** Starts a "recording": an empty file at the path. */
    public boolean startMediaRecord(String path) {
        try {
            File f = new File(path);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            f.createNewFile();
            recordPath = path;
            recording = true;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void stopMediaRecord() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public String getRecordPath() {
        return recordPath;
    }
}
