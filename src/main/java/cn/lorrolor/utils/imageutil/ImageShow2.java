/*
 * Shows images in ImageViews, and GIFs in a WebView, without loading them on the calling thread. A
 * public DisplayImage call first tries the in-memory bitmap cache and placeholder rules in
 * setImageFromCache. On a miss it queues a PhotosLoader on a pooled worker thread, which reads the
 * image from a disk file or downloads it, decodes it and hands an ImageDisplayer to the main
 * thread. Requests for the same URL share one fetch: workers record waiting views and in-flight
 * URLs under the PhotosLoader.class lock, and the displayer drains them. Each view's most recent
 * URL is kept so that late results never overwrite a view that has been rebound.
 */
package cn.lorrolor.utils.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.common.XNThemeManager;

import com.lorrolor.nttools.MemoryCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide singleton obtained through getInstance; its caches, executor and per-view bindings
 * live as long as the instance does.
 */
public class ImageShow2
{
    /**
     * Latest URL requested for each view, which workers and the displayer compare against to skip
     * rebound views; weak keys let discarded views drop out, and the synchronized wrapper covers
     * access from caller, worker and main threads.
     */
    private final Map<ImageView, String>                        _imageViewsMap  = Collections.synchronizedMap( new WeakHashMap<ImageView, String>());
    /**
     * Cached pool that creates threads on demand from DefaultThreadFactory, so each runs at
     * priority 6 with a "lorrolor-imload" name.
     */
    private final Executor                                      _executorService;
    /**
     * Decoded bitmaps keyed by the load URL; every type except IMAGE_BIG and IMAGE_GIF stores its
     * result here.
     */
    private final MemoryCache                                   _memoryCache    = new MemoryCache();
    /**
     * Rebuilt on every IMAGE_NORMAL lookup in getBitmap and used there to map a URL to its cache
     * file.
     */
    private ImageCache                                          _fileCache;
    /**
     * Type codes passed by callers select the caching, decoding and display path; IMAGE_ICON also
     * serves as the divisor for _defaultWidth.
     */
    private static final int IMAGE_ICON = 1;
    public static final int IMAGE_THUMB = 2;
    private static final int IMAGE_BIG = 3;
    private static final int IMAGE_NORMAL = 4;
    private static final int IMAGE_GIF = 5;
    private static final int IMAGE_APP_ICON_GRAY = 6;
    private static final int IMAGE_APP_ICON = 7;
    public static final int IMAGE_PHOTO = 8;
    /**
     * Timeouts in milliseconds, applied only to the GIF download in loadGIF.
     */
    private static final int TIME_OUT_CONNECT = 5 * 1000;
    private static final int TIME_OUT_LOAD    = 30 * 1000;
    private static ImageShow2 loader;
    /**
     * When false, a cache miss queues no load, so the view keeps its placeholder.
     */
    private       boolean                                       wifiLoader      = true;
    /**
     * While true, setImageFromCache shows the placeholder and reports the view as handled, so no
     * lookup or load starts.
     */
    private boolean                                     isScroll        = false;     
    /**
     * URLs currently being fetched. Read and written under the PhotosLoader.class lock.
     */
    private final HashSet<String>                               _downUrlMap;
    /**
     * URL to the views waiting for it; workers add to it and ImageDisplayer removes the whole
     * entry, both under the PhotosLoader.class lock.
     */
    private final HashMap<String, HashSet<ImageView>> _downUrlViewMap;

    /**
     * Used as both the required width and height for every decode; for example, a 1080-pixel-wide
     * screen divided by IMAGE_ICON (1) gives 1080.
     */
    private final int _defaultWidth;

    /**
     * Lazily creates the single instance under the class lock; only the first caller's context is
     * used, and later contexts are ignored.
     */
    public static synchronized ImageShow2 getInstance(Context context)
    {
        if (loader == null)
        {
            loader = new ImageShow2(context);
        } 

        return loader;
    } 


    /**
     * Shared by all requests, and each public DisplayImage call replaces it, so messages go to
     * whichever handler was set last.
     */
    private Handler imagereadyhandler;

    private ImageShow2(Context context)
    {
        // The application context is kept because the singleton outlives any one activity.
        _context = context.getApplicationContext();
        _defaultWidth = context.getResources().getDisplayMetrics().widthPixels / IMAGE_ICON;

        _executorService = Executors.newCachedThreadPool(new DefaultThreadFactory(
                6, "lorrolor-imload"));

        _downUrlMap = new HashSet<String>();

        _downUrlViewMap = new HashMap<String, HashSet<ImageView>>();
    }

    private final Context _context;

    public void setWifiLoader(boolean wifiLoader)
    {

        this.wifiLoader = wifiLoader;
    } 


    public void setScroll(boolean scroll)
    {

        this.isScroll = scroll;
    }


    /**
     * Blank or whitespace-only url falls back to localdir, so the local path then becomes the
     * cache key and download key; decoding always uses compression.
     */
    public void DisplayImage(int type, String localdir, String url,
                             ImageView imageView, WebView webView, int useImageId, int failImageId, Handler handler)
    {

        String loadUrl = url;


        if (url == null || url.trim().length() == 0)
        {

            loadUrl = localdir;
        }


        this.imagereadyhandler = handler;
        DisplayImage(localdir, loadUrl, imageView, webView, useImageId, _defaultWidth, failImageId, type, true);
    }

    /**
     * Same as the other overload, but the caller chooses whether large images are sampled down to
     * about 500 pixels.
     */
    public void DisplayImage(int type, String localdir, String url,
                             ImageView imageView, WebView webView, int useImageId, int failImageId, boolean isCompress, Handler handler)
    {

        String loadUrl = url;


        if (url == null || url.trim().length() == 0)
        {

            loadUrl = localdir;
        }


        this.imagereadyhandler = handler;
        DisplayImage(localdir, loadUrl, imageView, webView,
                useImageId, _defaultWidth, failImageId, type, isCompress);
    }


    /**
     * Cache first; on a miss the load is queued only while wifiLoader is true.
     */
    private void DisplayImage(String localdir, String url,
                              ImageView imageView, WebView webView, int useImageId, int requiredSize,
                              int failImageId, int type, boolean isCompress)
    {

        //优先从本地缓存中加载图片
        if (setImageFromCache( localdir, url,
                imageView, useImageId, type))
        {

            return;
        }

        if (wifiLoader)
        {

            queuePhoto(localdir, url, imageView, webView,
                    requiredSize, failImageId, type, isCompress);
        }
    } 

    /**
     * Returns true when the view needs no background load. Order: GIFs always go to the loader;
     * "localresid" shows the resource; the view is bound to the url; BIG and APP_ICON skip the
     * memory cache; scrolling shows the placeholder; otherwise the placeholder is set and then the
     * cached bitmap, greyed for IMAGE_APP_ICON_GRAY.
     */
    private boolean setImageFromCache(String localdir, String url,
                                      ImageView imageView, int useImageId, int type)
    {

        if (type == IMAGE_GIF)
        {
            return false;
        }

        if (localdir != null && localdir.equals("localresid"))
        {

            imageView.setImageResource( useImageId);
            return true;
        }

        // This binding is what imageViewReused and ImageDisplayer check, so a later call for the
        // same view makes earlier pending loads skip it.
        _imageViewsMap.put(imageView, url);

        if (type == IMAGE_BIG)
        {
            return false;
        }else if (type == IMAGE_APP_ICON){
            return false;
        }

        if (isScroll)
        {
            imageView.setImageResource( useImageId);
            return true;
        }

        if (imageView == null)
        {

            return false;
        }


        // The placeholder is set before the lookup so that a miss shows it until the worker's
        // result arrives.
        imageView.setImageResource( useImageId);

        Bitmap bitmap = _memoryCache.get(url);

        if (bitmap == null)
        {
            return false;


        }


        // A grey copy is made on each display; the cache keeps the colour bitmap.
        if (type == IMAGE_APP_ICON_GRAY)
        {
            bitmap = getGrayBitmap(bitmap);
        }

        imageView.setImageBitmap(bitmap);

        return true;
    } 

    /**
     * Draws the bitmap through a zero-saturation colour matrix into a new bitmap of the same size
     * in ARGB_4444 (4 bits per channel); the source bitmap is left unchanged.
     */
    private Bitmap getGrayBitmap(Bitmap bitmap){

        int w = bitmap.getWidth(),h = bitmap.getHeight();
        Bitmap mBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(mBitmap);
        Paint paint = new Paint();

        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);


        ColorMatrixColorFilter predicate = new ColorMatrixColorFilter(matrix);

        paint.setColorFilter(predicate);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return mBitmap;
    }

    private void queuePhoto(String localdir, String url,
                            ImageView imageView, WebView webView, int requiredSize,
                            int failImageId, int type, boolean isCompress)
    {

        PhotoToLoad p = new PhotoToLoad(localdir, url,
                imageView, webView, requiredSize, failImageId, isCompress);

        // Runs on a pool thread; results come back to the main thread through loadImg.
        _executorService.execute(new PhotosLoader(p, type));
    } 


    /**
     * Request bundle created on the caller thread and read by the worker and the displayer.
     */
    private class PhotoToLoad
    {

        final String url;
        final String localdir;
        final ImageView imageView;
        final WebView webView;
        /**
         * Passed to getBitmap as both the required width and the required height.
         */
        private final int requiredSize;
        final int failImage;
        boolean isCompress = true;

        PhotoToLoad(String localdir, String url,
                    ImageView imageView, WebView webView,
                    int requiredSize, int failImage, boolean isCompress)
        {
            this.localdir = localdir;
            this.url = url;
            this.imageView = imageView;
            this.webView = webView;
            this.requiredSize = requiredSize;
            this.failImage = failImage;
            this.isCompress = isCompress;

        } 

    } 

    /**
     * Worker task: deduplicates fetches per URL, loads and decodes, caches, then posts an
     * ImageDisplayer; GIFs take a separate path with no deduplication or memory cache.
     */
    class PhotosLoader implements Runnable
    {

        final PhotoToLoad photoToLoad;
        final int type;

        PhotosLoader(PhotoToLoad photoToLoad, int type)
        {

            this.photoToLoad = photoToLoad;
            this.type = type;
        } 

        @Override

        public void run()
        {


            if (type != IMAGE_GIF)
            {

                // Checked here and, after the slow load, for each waiting view in the displayer,
                // because a view may have been rebound to another URL in the meantime.
                if (imageViewReused(photoToLoad))
                {
                    return;
                }

                synchronized (PhotosLoader.class)
                {

                    // Every request adds its view to the waiting set, even when a fetch is already
                    // running, so one fetch serves all views for that URL.
                    if (_downUrlViewMap.get(
                            photoToLoad.url) == null)
                    {

                        HashSet<ImageView> imageViews = new HashSet<ImageView>();
                        imageViews.add(photoToLoad.imageView);

                        _downUrlViewMap.put(
                                photoToLoad.url, imageViews);
                    } 
                    else
                    {
                        _downUrlViewMap.get(photoToLoad.url)
                                .add(photoToLoad.imageView);
                    }

                    // Another worker is already fetching this URL, and its displayer will set this
                    // view.
                    if (_downUrlMap.contains(photoToLoad.url))
                    {

                        return;
                    }

                    _downUrlMap.add(photoToLoad.url);
                } 


                Bitmap bitmap = getBitmap( photoToLoad.localdir, photoToLoad.url,
                        photoToLoad.requiredSize, photoToLoad.requiredSize, type, photoToLoad.isCompress);

                //居中裁剪图片
                if (type == IMAGE_PHOTO && bitmap != null) {
                    // Crops to the view's current size, read here on the worker thread.
                    bitmap = BitmapUtil.centerCrop(
                            bitmap, photoToLoad.imageView.getWidth(),
                            photoToLoad.imageView.getHeight());
                }

                synchronized (PhotosLoader.class)
                {
                    // From this point a new request for the URL starts its own fetch.
                    _downUrlMap.remove(photoToLoad.url);
                }


                if (bitmap != null)
                {

                    if (type != IMAGE_BIG)
                    {

                        _memoryCache.put(photoToLoad.url, bitmap);

                        // Also drops any entry keyed by the local path, such as one stored earlier
                        // when url was blank and localdir stood in as the key.
                        if (!photoToLoad.url.equals(photoToLoad.localdir) &&
                                _memoryCache.get(photoToLoad.localdir) != null)
                        {

                            _memoryCache.remove(photoToLoad.localdir);
                        } 
                    } 


                    // Greying happens after caching, so the cache holds the colour version.
                    if (type == IMAGE_APP_ICON_GRAY)
                    {

                        bitmap = getGrayBitmap(bitmap);
                    } 
                } 

                // Posted even when this task's own view was rebound meanwhile: the displayer checks
                // each waiting view and removes the URL's entry.
                ImageDisplayer bd = new ImageDisplayer(bitmap, photoToLoad, null, type);

                loadImg(bd);
            } 
            else
            {
                // loadGIF returns a file path or null; the displayer loads it into the WebView.
                String gifPath = loadGIF(photoToLoad.localdir,
                        photoToLoad.url);
                ImageDisplayer bd = new ImageDisplayer(null, photoToLoad, gifPath, type);
                loadImg(bd);
            } 

        } 


        /**
         * Both routes run the displayer on the main thread; with no ImageView, only a GIF result
         * is posted.
         */
        private void loadImg(ImageDisplayer bd)
        {

            if (photoToLoad.imageView == null)
            {
                // A GIF is shown in the WebView alone, so it needs no view to post through.
                if (type == IMAGE_GIF)
                {
                    new Handler(Looper.getMainLooper()).post(bd);
                }
                return;
            } 
            if (ViewCompat.isAttachedToWindow(photoToLoad.imageView))
            {
                photoToLoad.imageView.post(bd);
            } 
            else
            {
                // A main-looper Handler runs the displayer without waiting for the detached view
                // to be attached.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(bd);
            } 
        }
    } 

    /**
     * True when the view's latest binding differs from this task's URL; for example, a view bound
     * to A and then to B makes A's task return true.
     */
    private boolean imageViewReused(PhotoToLoad photoToLoad)
    {


        String tag = _imageViewsMap.get(photoToLoad.imageView);


        if (tag == null || !tag.equals(photoToLoad.url))
        {
            return true;
        }

        return false;
    } 

    /**
     * Reuses the file at savePath if it exists; otherwise it downloads the URL and copies the
     * response in 1024-byte chunks to that file. Any exception deletes the file and returns null.
     */
    private String loadGIF(String savePath, String url)
    {

        String gifFilePath;
        File file = null;

        try {
            file = new File(savePath);
            if (file.exists()) {
                gifFilePath = file.getAbsolutePath();
            } else {
                // Only non-ASCII characters are percent-encoded; the rest of the URL is passed
                // through unchanged.
                String utf8url = toURLEncoded(url);
                HttpURLConnection conn =(HttpURLConnection)new URL(utf8url).openConnection();
                //设置连接超时时间 5秒
                conn.setConnectTimeout(TIME_OUT_CONNECT);
                //设置读取超时时间 30秒
                conn.setReadTimeout(TIME_OUT_LOAD);
                conn.setInstanceFollowRedirects(true);

                //设置可输入
                conn.setDoInput(true);
                if( conn.getResponseCode() == HttpURLConnection.HTTP_OK ) {
                    InputStream is = conn.getInputStream();
                    FileOutputStream fos = new FileOutputStream(file);

                    byte[] buffer = new byte[1024];
                    int len = 0;

                    while ((len = is.read(buffer)) != -1){
                        fos.write(buffer, 0, len);
                    }

                    is.close();
                    fos.close();
                }
                gifFilePath = file.getAbsolutePath();
            }
        }catch (Exception e) {
            e.printStackTrace();
            if (file != null)
            {
                file.delete();
            }
            return null;
        }

        return gifFilePath;
    } 

    /**
     * Picks the file first: for IMAGE_NORMAL, the ImageCache file for the url; for other types,
     * the localdir path, creating its directory. An existing IMAGE_PHOTO file is decoded directly.
     * Otherwise a non-empty file is decoded, and an empty file or a failed decode leads to a
     * download into that same file.
     */
    private Bitmap getBitmap(String localdir, String url,

                             int requiredSizeW, int requiredSizeH, int type, boolean isCompress)
    {

        File f = null;

        try {

            if (type == IMAGE_NORMAL)
            {

                _fileCache = new ImageCache(_context);
                f = _fileCache.getFile(url);
            } else
            {

                // For example, "/sdcard/app/img/a.jpg" splits into "/sdcard/app/img/" and "a.jpg";
                // a path with no slash gives an empty dir and the whole string as the name.
                String dir = localdir.substring(0, localdir.lastIndexOf("/") + 1);

                String filename = localdir.substring(localdir.lastIndexOf("/") + 1);

                f = getFilePath(dir, filename);
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }


        //from SD cache
        try {
            if (type == IMAGE_PHOTO && f != null && f.exists()){
                return decodeFile(f, isCompress, requiredSizeW, requiredSizeH, type);
            }
        }catch (Exception e){

            return null;
        }

        try {
            Bitmap b = null;
            // A missing file has length 0 and so goes to the download; a null f throws here and is
            // caught below, giving null.
            if (Objects.requireNonNull(f).length() > 0)
            {

                b = decodeFile(f, isCompress, requiredSizeW, requiredSizeH, type);

                if (b != null)
                {

                    return b;
                }
            }

            //from web
            if( !URLUtil.isNetworkUrl( url ) ) {
                return null;
            }

            String utf8url = toURLEncoded( url );
            // The returned file replaces f; a null result leaves b null.
            f = NHttpUitls.getInstance().doGetFile( utf8url, f );

            if( f != null ) {
                NLogger.t("图片").i("图片下载成功,path: %s", f.getAbsolutePath());
                b = decodeFile(f, isCompress, requiredSizeW, requiredSizeH, type);
            }

            return b;
        }catch (Exception e){

            e.printStackTrace();
        }
        return null;
    } 

    /**
     * Scans the string and replaces every occurrence of each character whose default-charset bytes
     * number more than one with its UTF-8 percent form, so a CJK character becomes three %XX
     * escapes. Errors are printed, and the partly encoded string is returned.
     */
    private String toURLEncoded(String url)

    {

        if (url == null)
        {

            return null;
        }

        try
        {

            // The length is re-read on each pass because replace makes the string longer; the
            // inserted escapes are ASCII, so later passes skip them.
            for (int i = 0; i < url.length(); i++)
            {

                String character = "" + url.charAt(i);
                if ((character.getBytes()).length > 1)
                {

                    String str_old = url.substring(i, i + 1);
                    String str_new = URLEncoder.encode(str_old, "UTF-8");
                    url = url.replace(str_old, str_new);
                } 
            } 
        } 
        catch (Exception ex)
        {

            ex.printStackTrace();

        }

        return url;

    } 


    /**
     * Runs on the main thread and sets the result on every view still bound to the URL, or loads a
     * GIF file into the WebView.
     */
    class ImageDisplayer implements Runnable
    {

        final Bitmap bitmap;
        final PhotoToLoad photoToLoad;
        final String gifLocalDir;
        final int type;

        ImageDisplayer( Bitmap bitmap, PhotoToLoad photoToLoad, String gifLocalDir, int type)
        {

            this.bitmap = bitmap;
            this.photoToLoad = photoToLoad;
            this.gifLocalDir = gifLocalDir;
            this.type = type;
        } 

        @Override

        public void run()
        {


            if (type != IMAGE_GIF)
            {
                // Uses the same lock as the workers, so the waiting set cannot change while it is
                // iterated.
                synchronized (PhotosLoader.class)
                {
                HashSet<ImageView> imageViews = _downUrlViewMap
                        .get(photoToLoad.url);

                if (imageViews == null)
                {
                    // Null when another displayer for this URL has already drained the entry.
                    return;
                }

                Iterator<ImageView> iter = imageViews.iterator();

                while (iter.hasNext())
                {
                    ImageView view = iter.next();
                    if (imagereadyhandler != null)
                    {
                        // Sent once per waiting view and before the rebound check, so skipped
                        // views are counted too.
                        imagereadyhandler.sendEmptyMessage(100);
                    }

                    // Each waiting view is checked on its own, so a rebound view is skipped and
                    // the remaining waiting views are still set.
                    if (!photoToLoad.url.equals(_imageViewsMap.get(view)))
                    {
                        continue;
                    } 

                    if (bitmap != null)
                    {

                        view.setImageBitmap(bitmap);
                    }
                    else
                    {
                        // A null bitmap means the load or decode failed, so the theme's fail
                        // drawable is shown.
                        view
                                .setImageDrawable(
                                        XNThemeManager.getDrawable(photoToLoad.failImage));
                    } 
                } 

                // Removing the entry lets the next request for this URL register a fresh waiting
                // set.
                _downUrlViewMap.remove(photoToLoad.url);
                }

            } 
            else
            {

                if (photoToLoad.webView == null)
                {

                    return;
                } 

                String js = "file://" + gifLocalDir;
                photoToLoad.webView.loadUrl(js);


            } 
        } 

    } 


    /**
     * Names threads per pool, makes them non-daemon and gives them a fixed priority.
     */
    private static class DefaultThreadFactory implements ThreadFactory
    {

        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        private final ThreadGroup _group;

        private final AtomicInteger _threadNumber = new AtomicInteger(1);

        private final String _namePrefix;

        private final int _threadPriority;

        DefaultThreadFactory(int threadPriority, String threadNamePrefix)
        {

            _threadPriority = threadPriority;

            SecurityManager s = System.getSecurityManager();

            // Uses the security manager's thread group when one is installed, and otherwise the
            // creating thread's group.
            _group = ( s != null ) ? s.getThreadGroup()
                    : Thread.currentThread().getThreadGroup();

            // Names come out like "lorrolor-imload1-thread-3". The pool number counts factories,
            // and the thread number counts threads within one pool.
            _namePrefix = threadNamePrefix + poolNumber.getAndIncrement() +
                    "-thread-";
        } 


        @Override
        public Thread newThread(Runnable r)
        {

            // A stack size of 0 means the platform default.
            Thread t = new Thread( _group, r,
                    _namePrefix + _threadNumber.getAndIncrement(), 0 );


            // Daemon status is inherited from the creating thread, so it is forced off here.
            if (t.isDaemon())
            {

                t.setDaemon( false);
            } 

            // Priority 6 is one step above Thread.NORM_PRIORITY (5).
            t.setPriority(_threadPriority);

            return t;
        } 

    } 

    /**
     * Creates the directory if it is missing and returns the File for dir plus filename; a failed
     * mkdirs is not checked, so the caller can get a path whose parent is absent.
     */
    private File getFilePath(String dir, String filename)
    {

        File fpath = null;

        try
        {

            fpath = new File(dir);

            if (!fpath.exists())
            {
                fpath.mkdirs();
            }

            fpath = new File(dir + filename);

        } catch (Exception e)
        {

            e.printStackTrace();
        }

        return fpath;
    } 

    /**
     * Encodes as JPEG at quality 100, then re-encodes at 90, 80 and so on while the result exceeds
     * 100 KB, and decodes the last encoding. For example, a 250 KB first pass is followed by a
     * pass at quality 90, and the loop stops once a pass is at most 100 KB.
     */
    public static Bitmap compressImage(Bitmap image)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();


        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 90;


        while (baos.toByteArray().length / 1024 > 100)
        {

            baos.reset();//重置baos即清空baos


            image.compress(Bitmap.CompressFormat.JPEG, options, baos);


            options -= 10;//每次都减少10
        }


        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        //把压缩后的数据baos存放到ByteArrayInputStream中


        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);

        //把ByteArrayInputStream数据生成图片

        return bitmap;

    }

    /**
     * The stream is closed in finally, so it is released even when decoding throws.
     */
    private static Bitmap decodeFileStream(File f, BitmapFactory.Options options) throws IOException
    {
        FileInputStream in = new FileInputStream(f);
        try
        {
            return BitmapFactory.decodeStream(in, null, options);
        } finally
        {
            in.close();
        }
    }

    /**
     * Reads the bounds only, chooses a sample size, decodes in RGB_565, retries once with a
     * tenfold sample size on OutOfMemoryError, then rotates by the file's recorded orientation.
     * Any exception gives null.
     */
    private static Bitmap decodeFile(File f, boolean isCompress, int reqWidth, int reqHeight, int type)
    {


        try
        {

            //Decode image size

            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();

            boundsOptions.inJustDecodeBounds = true;//这样就不会解码整个图片,只是读取它的尺寸。

            boundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;

            boundsOptions.inPurgeable = true;

            boundsOptions.inInputShareable = true;

            decodeFileStream(f, boundsOptions);


            //Decode with inSampleSize

            BitmapFactory.Options options = new BitmapFactory.Options();

            int imageHeight = boundsOptions.outHeight;

            double maxHeight = reqHeight * 1.2;


            // For example, with reqHeight 1080 the limit is 1296, so a 4000-pixel-tall image is
            // decoded at half size (inSampleSize 2).
            if (imageHeight > maxHeight)
            {
                options.inSampleSize = 2;
                options.outHeight = reqHeight;
                options.outWidth = boundsOptions.outWidth;
            } 
            else if (isCompress && (boundsOptions.outWidth > 1000 || boundsOptions.outHeight > 1000))
            {

                // For example, a 1200x900 image under the 1296 height limit gives 1200 / 500 = 2.
                options.inSampleSize = Math.max(boundsOptions.outHeight, boundsOptions.outWidth) / 500;
            } 
            else
            {
                options.inSampleSize = BitmapUtil.calculateInSampleSize(boundsOptions, reqWidth, reqHeight);
            }

            Bitmap b = null;

            try
            {
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inJustDecodeBounds = false;
                b = decodeFileStream(f, options);

            } catch (OutOfMemoryError e)
            {
                // For example, a sample size of 2 becomes 20, which trades quality for a decode
                // that fits in memory.
                options.inSampleSize = options.inSampleSize * 10;
                b = decodeFileStream(f, options);

            } 

            // The orientation is read from the file path, and the bitmap is rotated only when that
            // angle is non-zero.
            int degree = BitmapUtil.readPictureDegree(f.getAbsolutePath());

            if( degree != 0 ) {
                b = BitmapUtil.rotaingBitmap( b, degree );
            }

            return b;
        } catch (Exception e)
        {

            e.printStackTrace();
        } 


        return null;
    } 


    /**
     * Clears the static reference, so the next getInstance builds a new instance with empty caches
     * and a new executor.
     */
    public static void destoryInstance()
    {
        if (loader == null)
        {
            return;
        } 

        loader = null;
    } 


    /**
     * Drops pending message-100 notifications and detaches the handler, so displayers stop sending
     * until a DisplayImage call sets a new one.
     */
    public void destoryHandler()
    {

        if (imagereadyhandler != null)
        {

            imagereadyhandler.removeMessages(100);
        }

        this.imagereadyhandler = null;
    } 

}
