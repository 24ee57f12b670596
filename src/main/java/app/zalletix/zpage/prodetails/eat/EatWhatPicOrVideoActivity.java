/*
 * Shows a swipeable pager of pictures passed in the intent under "picture", with a "current/total"
 * label and a back button. initData gives each picture entity a new ImageView, builds the pager
 * adapter from the list, jumps to the index stored in the first entity and keeps the label in step
 * with page changes. If the extra is missing, nothing is set up. The status bar methods apply the
 * shared StatusBarHelper styling.
 */
package app.zalletix.zpage.prodetails.eat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.zpage.decoration.adapter.PicAndVideoPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

public class EatWhatPicOrVideoActivity extends BaseActivity {
    @BindView(R.id.picViewPager)
    ViewPager picViewPager;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.index)
    TextView index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class overload takes the layout resource to inflate.
        onCreate(savedInstanceState, R.layout.activity_pic_and_video, 0);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        super.initData();
        // The extra is null when the caller did not supply it, in which case the pager stays
        // empty.
        ArrayList<PicEntity> pictures = getIntent().getParcelableArrayListExtra("picture");
        if (pictures != null) {
            for (PicEntity picture : pictures) {
                //给pictures里面添加imageview
                picture.setMainView(new ImageView(this));
            }
            if (picViewPager != null) {
                PicAndVideoPagerAdapter adapter = new PicAndVideoPagerAdapter(pictures);
                picViewPager.setAdapter(adapter);
                if (pictures.size() > 0) {
                    //跳转选中图片的位置
                    int selectIndex = pictures.get(0).getSelectIndex();
                    picViewPager.setCurrentItem(selectIndex);
                    if (index != null) {
                        index.setText((selectIndex + 1) + "/" + pictures.size());
                    }
                }
                picViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Positions are zero-based, so position 0 shows "1/N".
                        index.setText((position + 1) + "/" + pictures.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }

    @OnClick({R.id.back})
    void onClick(View view) {
        int i = view.getId();
        // The click id is compared with the back id from the app.eldatix.wanjiahui R class, not
        // from app.zalletix.R.
        if (i == app.eldatix.wanjiahui.R.id.back) {
            onBackPressed();
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarHelper.setStatusBar(this,null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarHelper.setStatusBarMode(this,true);
    }
}
