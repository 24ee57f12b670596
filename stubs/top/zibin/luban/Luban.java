// Stand-in for Luban (top.zibin.luban), not served: compresses an image file off the main thread
// (halving its size until the long side is under 1280 px, JPEG at quality 60) into the cache
// folder; files under ignoreBy KB are handed back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private final Context context;
    private String path;
    private int ignoreSizeKb = 100;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        this.ignoreSizeKb = sizeKb;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        // Here onStart runs at once on whatever thread calls launch, whereas Luban sends it
        // through its main-thread handler.
        if (listener != null) listener.onStart();
        new Thread(() -> {
            try {
                File result = compress();
                main.post(() -> {
                    if (listener != null) listener.onSuccess(result);
                });
            } catch (IOException | RuntimeException e) {
                main.post(() -> {
                    if (listener != null) listener.onError(e);
                });
            }
        }).start();
    }

    private File compress() throws IOException {
        File source = new File(path);
        if (!source.exists()) throw new IOException("no such file: " + path);
        if (source.length() <= ignoreSizeKb * 1024L) return source;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // This stub only halves the sample size until the long side is at most 1280 px, which is
        // simpler than the size rule Luban's own engine computes from the image's aspect ratio.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("not an image: " + path);
        File target = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
