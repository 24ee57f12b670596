/*
 * Shows one picture full screen, taking its source URL, local path, file name and extension from
 * intent extras. onCreate loads the image into an ImageView through ImageShow, and attaches a
 * PhotoViewAttacher for tap and long-press only when picHandler receives what 100. A bottom bar
 * offers saving: a tap hides a visible bar or else closes the screen, while a long press or the
 * menu key shows it. Saving fetches the file through Glide on a worker thread, copies it into the
 * public Pictures directory, and shows the result on the UI thread. webViewPicture can show the
 * same picture in a WebView with matching tap and long-press handling.
 */
package cn.lorrolor.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.security.api.webview.SafeWebView;
import cn.lorrolor.utils.imageutil.ImageShow;
import cn.lorrolor.utils.photoview.PhotoViewAttacher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import com.lorrolor.nttools.FileUtil;
import com.lorrolor.xnchatui.R;

import java.io.File;
import java.io.IOException;

public class ShowPictureActivity extends NBaseActivity {

    /**
     * Remote source of the picture, replaced by localdir when the intent carries "unknown".
     */
    private String sourceurl;
    private String extension;//文件的扩展名。
    /**
     * Local path, used as the fallback source and as the WebView base URL.
     */
    private String localdir;
    /**
     * File name for the saved copy; isInsideDir checks that it stays inside the Pictures
     * directory.
     */
    private String picName;
    private ImageView iv_bigpicture;
    private SafeWebView wv_biggif;

    private PhotoViewAttacher pva;
    private LinearLayout ll_Bottom;

    private Handler picHandler;
    /**
     * Touch-down and touch-up times in the WebView, used to tell a tap from a long press.
     */
    private long start = 0;
    private long end = 0;

    protected int  initLayout() {
        return R.layout.nt_activity_show_bigimg;
    }


    protected void  onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ll_Bottom = (LinearLayout) findViewById(R.id.ll_pic_bottom);
        wv_biggif = (SafeWebView) findViewById(R.id.wv_biggif);
        iv_bigpicture = (ImageView) findViewById(R.id.iv_show_image_item);
        iv_bigpicture.setDrawingCacheEnabled(true);
        TextView tv_back = (TextView) findViewById(R.id.tv_pic_back);
        TextView tv_stolocal = (TextView) findViewById(R.id.tv_stolocal);

        Intent intent = getIntent();
        sourceurl = intent.getStringExtra("picturesource");
        picName = intent.getStringExtra("picName");
        extension =intent.getStringExtra("pictureextension");
        localdir = intent.getStringExtra("picturelocal");
        if(!TextUtils.isEmpty(sourceurl)){//找出扩展名
            if(sourceurl.equals("unknown")){
                // From here on, the local path goes through the gif check below as the source.
                sourceurl = localdir;//服务器返回的URL异常
            }
            // Overrides the intent's extension, e.g. ".../a.gif" gives "gif".
            if(sourceurl.endsWith("gif")){extension = "gif";}
        }
        //单击，返回
        tv_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        tv_stolocal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    downloadImage();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // The screen always starts in ImageView mode, with the WebView hidden.
        wv_biggif.setVisibility(View.GONE);
        iv_bigpicture.setVisibility(View.VISIBLE);
        // Created on the UI thread in onCreate, so its messages are handled on that thread.
        picHandler = new Handler(){
            public void handleMessage(Message msg){
                switch (msg.what){
                    case 100:
                        // The attacher is created only once ImageShow sends what 100, not at
                        // startup.
                        pva = new PhotoViewAttacher(iv_bigpicture);
                        //点击图片，隐藏下边的底部框
                        pva.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                            public void onPhotoTap(View view, float x, float y) {
                                // The first tap on a shown bar only hides it; the next tap closes
                                // the screen.
                                if(ll_Bottom.getVisibility() == View.VISIBLE)
                                    ll_Bottom.setVisibility(View.GONE);
                                else
                                    finish();
                            }
                        });
                        //图片添加长按事件
                        pva.setOnLongClickListener(new View.OnLongClickListener() {
                            public boolean onLongClick(View v) {
                                ll_Bottom.setVisibility(View.VISIBLE);
                                // Returning false leaves the long click unconsumed.
                                return false;
                            }
                        });
                        break;
                }

            }
        };
        iv_bigpicture.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Passes both paths, the target view, the same default drawable for both image slots, and
        // picHandler to receive the signal.
        ImageShow.getInstance(this).DisplayImage(3,localdir, sourceurl,
                iv_bigpicture, null, R.drawable.nt_pic_download_default,
                R.drawable.nt_pic_download_default,picHandler);

    }
    //按下物理返回键，自动返回上一界面
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 如果是back键，则直接退出
                // Back closes the screen and is consumed; menu shows the bar and then falls
                // through to the default handling.
                finish();
                return true;
            case KeyEvent.KEYCODE_MENU: // 如果是MENU键，则在底部显示保存栏
                ll_Bottom.setVisibility(View.VISIBLE);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    //用webView显示图片
    private void webViewPicture(final String localpath){
        wv_biggif.setDrawingCacheEnabled(true);
        WebSettings wvsets = wv_biggif.getSettings();
        wvsets.setUseWideViewPort(true);//将图片调整到适合webView的大小
        wvsets.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        wvsets.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        // Transparent background, so only the image shows.
        wv_biggif.setBackgroundColor(Color.parseColor("#00000000"));
        wv_biggif.setWebViewClient(new WebViewClient() {
            //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links load inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        wv_biggif.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                if(ll_Bottom.getVisibility() == View.GONE)
                    ll_Bottom.setVisibility(View.VISIBLE);
                // The long press is consumed.
                return true;
            }
        });
        wv_biggif.setOnTouchListener(new View.OnTouchListener() {
            // Returns false so the WebView still receives every touch.
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        start = System.currentTimeMillis();
                        break;
                    case  MotionEvent.ACTION_UP:
                        end = System.currentTimeMillis();
                        // A press shorter than 500 ms counts as a tap, e.g. down at 1000 and up at
                        // 1300 gives 300.
                        if(end-start < 500){
                            if(ll_Bottom.getVisibility() == View.VISIBLE)
                                ll_Bottom.setVisibility(View.GONE);
                            else
                                finish();
                        }
                        break;
                }
                return false;
            }
        });
        // Base URL under the local path, against which a relative sourceurl in the image tag
        // resolves.
        String src = "file://"+ localdir;
        String body = "<html><body><div align=center><IMG style='width:100%;'src='"+ sourceurl +"'/></div></body></html>";
        wv_biggif.loadDataWithBaseURL(src, body, "text/html","UTF-8",null);
    }

    //保存图片到本地
    private void downloadImage(){
        new Thread(new Runnable() {
            public void run() {
                try{
                    final Context context = getApplicationContext();
                    // Integer.MIN_VALUE for both sizes asks Glide for the original-size file;
                    // future.get() below blocks this worker thread until it arrives.
                    FutureTarget<File> future =  Glide.with(context).load(sourceurl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    final File path = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES) + "/");
                    if (!path.exists())
                        path.mkdirs();
                    final File target = new File(path + "/" + picName);
                    // A name such as "../a.png" resolves outside Pictures, so result 2 is used
                    // without copying.
                    final int result = isInsideDir(path, target)
                            ? FileUtil.copyFile(future.get(), path + "/" + picName) : 2;
                    // Toasts run on the UI thread; only code 0 also triggers the media scan.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            switch (result) {
                                case 0:
                                    toast(context.getResources().getString(R.string.xn_tt_savepicture_success));
                                    upDataPic(context,path);
                                    break;
                                case 1:
                                    toast(context.getResources().getString(R.string.xn_tt_savepicture_fail_1)
                                            + String.valueOf(path));
                                    break;
                                case 2:
                                    toast(context.getResources().getString(R.string.xn_tt_savepicture_fail));
                                    break;
                            }
                        }
                    });
                }catch (Exception e){
                    // Any failure, including the download, is only printed and shows no toast.
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        // The trailing separator keeps a sibling such as "Pictures2" from matching the prefix
        // "Pictures".
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    private void upDataPic(Context context,File path){//保存图片到本地后更新系统相册

        // Rebuilds the same path the copy was written to, so the scan covers the new file.
        Uri uri = Uri.fromFile(new File(path.getAbsolutePath() +"/" + picName));
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri);
        sendBroadcast(scannerIntent);

    }

    protected void  onDestroy() {
        super.onDestroy();
        // Releases ImageShow's handler when the screen is destroyed.
        ImageShow.getInstance(this).destoryHandler();
    }
    }
