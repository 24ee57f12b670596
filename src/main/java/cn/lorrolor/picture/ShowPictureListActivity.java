/*
 * A full-screen pager for a set of images. It is launched with the images and a message id, copies
 * them into a list, and opens at the image whose message id matches. It keeps an "n/total" counter
 * in step with the selected page. Taps from the adapter close the screen, long presses open a save
 * dialog, and the download button copies the current image into the public Pictures directory on a
 * pool thread. The launcher that takes a view also passes that view's screen position and size,
 * which the adapter hands to each page's DragDismissLayout.
 */
package cn.lorrolor.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.picture.adapter.ViewPagerImagedapter;
import cn.lorrolor.picture.dialog.SaveImageDialog;
import cn.lorrolor.uiview.ImgListBean;
import cn.lorrolor.uiview.dragdismisslayout.Location;
import cn.lorrolor.uiview.dragdismisslayout.LocationUtil;
import cn.lorrolor.utils.imageutil.BitmapUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import com.lorrolor.nttools.FileUtil;
import com.lorrolor.xnchatui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class ShowPictureListActivity extends NBaseActivity implements ViewPager.OnPageChangeListener,
        ViewPagerImagedapter.ImgPagerClicklistener {

    /**
     * Extra keys shared by both launchers and onCreate; the source rectangle uses the literal keys
     * "x", "y", "width" and "height" instead.
     */
    private static final String KEY_PICTURE_MSG = "KEY_PICTURE_MSG";
    private static final String KEY_PICTURE_LIST = "KEY_PICTURE_LIST";
    private TextView act_examinebigimage_tv_number;
    private ViewPager act_examinedigimage_vp;
    /**
     * Copy of the launched set in its iteration order, so index i here is pager page i and the
     * counter's i+1.
     */
    private ArrayList<ImgListBean> imgListBeans;
    /**
     * Index of the page opened first, set by parseNmsgList.
     */
    private int position;
    private ImageView imgDownLoad;

    /**
     * Puts no rectangle extras, so onCreate reads -1 for x, y, width and height and passes those
     * to the adapter; the LinkedHashSet keeps insertion order, which becomes page order.
     */
    public static void startActivity(Context context, LinkedHashSet<ImgListBean> imgListBeans, String nmsg) {
        Intent intent = new Intent(context, ShowPictureListActivity.class);
        intent.putExtra(KEY_PICTURE_MSG, nmsg);

        intent.putExtra(KEY_PICTURE_LIST, imgListBeans);
        context.startActivity(intent);

    }

    /**
     * getMeasuredWidth/Height are 0 for a view not yet measured; the enter animation is applied
     * only when context is an Activity, because overridePendingTransition exists only there.
     */
    public static void startActivity(View view, Context context, LinkedHashSet<ImgListBean> imgListBeans, String nmsg) {
        Location location = LocationUtil.getRawLocation(view);
        Intent intent = new Intent(context, ShowPictureListActivity.class);
        intent.putExtra(KEY_PICTURE_MSG, nmsg);
        intent.putExtra(KEY_PICTURE_LIST, imgListBeans);
        intent.putExtra("x", location.x);
        intent.putExtra("y", location.y);
        intent.putExtra("width", view.getMeasuredWidth());
        intent.putExtra("height", view.getMeasuredHeight());
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.image_display_enter, 0);

        }
    }

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_show_list_bigimg;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        act_examinebigimage_tv_number = (TextView) findViewById(R.id.act_examinebigimage_tv_number);
        act_examinedigimage_vp = (ViewPager) findViewById(R.id.act_examinedigimage_vp);
        imgDownLoad= (ImageView) findViewById(R.id.item_iv_download);


        Intent intent = getIntent();
        imgListBeans = new ArrayList<>();
        // Both launchers always put this extra; it must be present because addAll below
        // dereferences it.
        LinkedHashSet<ImgListBean> imgList = (LinkedHashSet<ImgListBean>) intent.getSerializableExtra(KEY_PICTURE_LIST);
        String nmsg = intent.getStringExtra(KEY_PICTURE_MSG);
        // -1 is the default when the launcher without a view was used.
        int x = getIntent().getIntExtra("x", -1);
        int y = getIntent().getIntExtra("y", -1);
        int width = getIntent().getIntExtra("width", -1);
        int height = getIntent().getIntExtra("height", -1);

        imgListBeans.addAll(imgList);
        ViewPagerImagedapter viewPagerImagedapter =
                new ViewPagerImagedapter(this, imgListBeans, x, y, width, height);
        act_examinedigimage_vp.setAdapter(viewPagerImagedapter);
        // parseNmsgList runs after setAdapter because setCurrentItem needs the adapter's page
        // count; it also sets the counter text itself.
        act_examinedigimage_vp.addOnPageChangeListener(this);
        parseNmsgList(imgListBeans, nmsg);
        viewPagerImagedapter.setImgPagerClicklistener(this);
        imgDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is read at click time, so the image saved is whichever page is showing
                // then.
                downloadClick(imgListBeans.get(act_examinedigimage_vp.getCurrentItem()));
            }
        });
    }

    /**
     * Scans every entry and the last matching message id wins; with no match the pager stays on 0.
     * Example: ids [a, b, c] with nmsg "b" gives position 1 and text "2/3". nmsg must not be null,
     * since equals is called on it.
     */
    private void parseNmsgList(ArrayList<ImgListBean> imgListBeans, String nmsg) {
        position = 0;
        for (int i = 0; i < imgListBeans.size(); i++) {
            if (nmsg.equals(imgListBeans.get(i).getMsgId())) {
                position = i;
            }
        }
        act_examinedigimage_vp.setCurrentItem(position);
        act_examinebigimage_tv_number.setText(String.format("%d/%d", position + 1, imgListBeans.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pagePosition) {
        // Same "n/total" text as parseNmsgList, with the 0-based page turned 1-based.
        act_examinebigimage_tv_number.setText((pagePosition + 1 )+ "/" + imgListBeans.size());
    }

    @Override
    public void onLongClick(View view, final ImgListBean imgListBean) {
        // The remote path is preferred and the local path is used only when the remote one is
        // empty; the chosen path goes to the save dialog.
        String remotePath = imgListBean.getRemotePath();
        String mMsgPath = TextUtils.isEmpty(remotePath) ? imgListBean.getLocalPath() : remotePath;
        SaveImageDialog saveImageDialog = new SaveImageDialog(this, mMsgPath);
        saveImageDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Any photo tap on a page closes the viewer.
        finish();
    }

    @Override
    public void downloadClick(final ImgListBean imgListBean) {
        // The button stays hidden until the background save reports back, so repeated taps cannot
        // start overlapping saves; both the success path and the exception path show it again.
        imgDownLoad.setVisibility(View.GONE);
        String remotePath = imgListBean.getRemotePath();
        final String mMsgPath = TextUtils.isEmpty(remotePath) ? imgListBean.getLocalPath() : remotePath;
        // The file name is whatever follows the last '/' of the local path, e.g. "/sdcard/a/b.jpg"
        // gives "b.jpg"; with no local path it is "", and saveImageToSD then falls back to the
        // downloaded file's own name.
        saveImageToSD(ShowPictureListActivity.this, mMsgPath,
                !TextUtils.isEmpty(imgListBean.getLocalPath())?imgListBean.getLocalPath().substring(imgListBean.getLocalPath().lastIndexOf("/")+1, imgListBean.getLocalPath().length()):"");
    }


    /**
     * Runs on a pool thread because target.get() blocks until Glide has the file. The application
     * context keeps the Glide request from being tied to this activity's lifecycle.
     */
    private void saveImageToSD(final Activity activity, final String sourceUrl, final String picName) {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Context context = activity.getApplicationContext();
                    //从网络取出图片，将其写入SDCard
                    FutureTarget<File> target = Glide.with(context).load(sourceUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    final int result;
                    // Public Pictures directory with a trailing slash, so a bare file name can be
                    // appended.
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/";
                    final File picturesDir = new File(path);
                    // The result of mkdirs is not checked; a missing directory shows up as a
                    // failing copy result instead.
                    if (!picturesDir.exists()) {
                        picturesDir.mkdirs();
                    }
                    String toFile;
                    if (!TextUtils.isEmpty(picName)) {
                        toFile = path + picName;
                    } else {
                        // get() on the completed future returns the same cached file again for the
                        // copy below.
                        toFile = path + target.get().getName();
                    }

                        // The switch below acts only on codes 0, 1 and 2 from FileUtil.copyFile;
                        // any other value shows no toast but still restores the button.
                        result = FileUtil.copyFile(target.get(), toFile);

                    // Effectively final copy of toFile, which is assigned in two branches, so the
                    // inner Runnable can read it.
                    final String finalToFile = toFile;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (result) {
                                case 0:
                                    //保存成功
                                    toast(context.getResources().getString(R.string.xn_tt_savepicture_success));
                                    // Only a successful copy is handed to BitmapUtil.scanPhoto.
                                    BitmapUtil.scanPhoto(context, new File(finalToFile));
                                    break;
                                case 1:
                                    //保存失败
                                    toast(context.getResources().getString(R.string.xn_tt_savepicture_fail_1) + picturesDir);
                                    break;
                                case 2:
                                    //保存失败
                                    toast(context.getResources().getString(R.string.xn_tt_savepicture_fail));
                                    break;
                            }
                            // Restored for every result code, ending the hide started in
                            // downloadClick.
                            imgDownLoad.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    // Download or copy errors show no toast; the only visible effect is the button
                    // coming back.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgDownLoad.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

}
