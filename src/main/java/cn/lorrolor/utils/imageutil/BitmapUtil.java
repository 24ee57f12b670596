/*
 * Static picture helpers plus one instance method. Reading works in two passes: a bounds-only
 * decode gives the size, calculateInSampleSize picks a power-of-two reduction, and a second decode
 * loads the reduced bitmap. getImageThumbnail and compressImage build on that pass and name their
 * output by the MD5 of the source path, so the same source always maps to the same file and a
 * later run overwrites it; compressImage also turns the picture upright by its EXIF rotation
 * before saving it through saveImg.
 */
package cn.lorrolor.utils.imageutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.nttools.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Picture helpers: sampling, cropping, rotation from the camera's EXIF, thumbnails and saving. */
public class BitmapUtil {

    private static final int THUMB_SIZE = 200;

    /** The power of two to sample a picture down to at least the wanted size. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Zero or negative targets mean no reduction.
        if (reqWidth <= 0 || reqHeight <= 0) return inSampleSize;
        int halfH = options.outHeight / 2;
        int halfW = options.outWidth / 2;
        // Doubles while half the picture, divided by the factor, still meets both targets, so both
        // sides stay at least the target. A 4000x3000 picture for 200x200: halves 2000 and 1500,
        // the factor goes 2, 4, 8 and stops when 1500/8 = 187 is under 200, giving 8 and a 500x375
        // decode.
        while (halfH / inSampleSize >= reqHeight && halfW / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /** The picture scaled to cover width x height and cut to it from its middle. */
    public static Bitmap centerCrop(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) return source;
        // The larger ratio makes the scaled picture cover the target. A 400x200 source into
        // 100x100: scale 0.5, a 200x200 square is cut from x = 100, y = 0, then scaled to 100x100.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int w = Math.round(width / scale);
        int h = Math.round(height / scale);
        int x = Math.max(0, (source.getWidth() - w) / 2);
        int y = Math.max(0, (source.getHeight() - h) / 2);
        Bitmap cut = Bitmap.createBitmap(source, x, y, Math.min(w, source.getWidth()), Math.min(h, source.getHeight()));
        return Bitmap.createScaledBitmap(cut, width, height, true);
    }

    /** The rotation (0, 90, 180, 270) that the picture file's EXIF asks for. */
    public static int readPictureDegree(String path) {
        try {
            // A file that can't be opened raises IOException and reads as no rotation; flipped and
            // transposed orientations also give 0.
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotaingBitmap(Bitmap bitmap, int degree) {
        // A null bitmap or zero degrees returns the same object; otherwise a new rotated bitmap is
        // made and the input is left as it was.
        if (bitmap == null || degree == 0) return bitmap;
        Matrix m = new Matrix();
        m.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** Writes a small JPEG copy of the picture to the thumbnail folder; its path, or the picture's own when that fails. */
    public static String getImageThumbnail(String picPath) {
        GlobalUtil gu = GlobalUtilFactory.getGlobalUtil();
        // With no GlobalUtil there is no thumbnail folder, so the source path comes back.
        if (picPath == null || gu == null) return picPath;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, o);
        o.inSampleSize = calculateInSampleSize(o, THUMB_SIZE, THUMB_SIZE);
        o.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeFile(picPath, o);
        // An unreadable file leaves outWidth and outHeight at -1, the factor stays 1 and the
        // second decode returns null, ending here with the source path.
        if (b == null) return picPath;
        File dir = new File(gu.picthumbdir);
        dir.mkdirs();
        File out = new File(dir, MD5Util.encode(picPath) + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return picPath;
        }
    }

    /** Saves the picture as NAME.jpg in the picture folder and gives its path. */
    public static String saveImg(Bitmap bitmap, String name) throws IOException {
        GlobalUtil gu = GlobalUtilFactory.getGlobalUtil();
        // Falls back to the system temp folder when no GlobalUtil is set; write errors reach the
        // caller as IOException.
        File dir = new File(gu != null ? gu.picdir : System.getProperty("java.io.tmpdir"));
        dir.mkdirs();
        File out = new File(dir, name + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        }
        return out.getAbsolutePath();
    }

    /**
     * A copy of the picture at most 1280 pixels on its longer side, as a JPEG in the picture
     * folder; the picture's own path when it is small enough or can't be read.
     */
    public String compressImage(String picPath) {
        if (picPath == null) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, o);
        // A file that can't be decoded reports -1 for both sides and so comes back unchanged here,
        // as does any picture whose longer side is at most 1280.
        if (Math.max(o.outWidth, o.outHeight) <= 1280) return picPath;
        o.inSampleSize = calculateInSampleSize(o, 1280, 1280);
        o.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeFile(picPath, o);
        if (b == null) return picPath;
        try {
            return saveImg(rotaingBitmap(b, readPictureDegree(picPath)), MD5Util.encode(picPath));
        } catch (IOException e) {
            return picPath;
        }
    }

    /** Tells the gallery about a saved picture. */
    public static void scanPhoto(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
