/*
 * initData collects picture URLs from the intent and builds one PhotoFragment per URL with a
 * matching "i/n" title, then sets them on a HackyViewPager. A page listener keeps the header text
 * in step with the page shown. The comment text view is hidden when the comment is empty.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import app.zalletix.view.controls.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.PhotoFragment;
import app.zalletix.zpage.me.view.HackyViewPager;
import butterknife.BindView;

/**
 * Shows the pictures of a comment full size, one page each, opened at the picture tapped; the
 * comment's text goes under them. Opened with "picture" (the pictures) and "position", or with
 * "shopPic" and "commentCommodity" (one picture and its comment).
 */
public class ExaminePublishActivity extends BaseActivity {

    @BindView(R.id.vp_activity_examine_publish_viewpager)
    HackyViewPager mViewPager;
    @BindView(R.id.tv_activity_examine_publish_title)
    TextView tv_activity_examine_publish_title;
    @BindView(R.id.tv_activity_examine_publish_context)
    TextView tv_activity_examine_publish_context;
    @BindView(R.id.tv_activity_examine_publish_reply)
    TextView tvReply;
    @BindView(R.id.rt_activity_examine_publish_shop)
    RatingBar rt_activity_examine_publish_shop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_examine_publish, 0);
    }

    @Override
    public void initData() {
        super.initData();
        List<String> urls = new ArrayList<>();
        ArrayList<PicEntity> pictures = getIntent().getParcelableArrayListExtra("picture");
        // The "picture" list wins when present. shopPic is used only when there is no list, so an
        // empty list gives no pages even if shopPic is set.
        if (pictures != null) {
            for (PicEntity p : pictures) urls.add(p.getUrl());
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("shopPic"))) {
            urls.add(getIntent().getStringExtra("shopPic"));
        }
        String comment = getIntent().getStringExtra("commentCommodity");
        tv_activity_examine_publish_context.setText(comment == null ? "" : comment);
        tv_activity_examine_publish_context.setVisibility(TextUtils.isEmpty(comment) ? View.GONE : View.VISIBLE);
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            pages.add(PhotoFragment.newInstance(urls.get(i)));
            // Titles are 1-based: with three URLs the pages read 1/3, 2/3 and 3/3.
            titles.add((i + 1) + "/" + urls.size());
        }
        mViewPager.setAdapter(new MeFragmentAdapter(getSupportFragmentManager(), pages, titles));
        int position = getIntent().getIntExtra("position", 0);
        // Clamps the requested position to the last page: position 5 with three pictures opens
        // page 2. With no pictures, Math.max keeps the bound at 0.
        mViewPager.setCurrentItem(Math.min(position, Math.max(urls.size() - 1, 0)));
        // Read back from the pager rather than from position, so the header matches the clamped
        // page. Empty titles means there are no pages, so the header is blank.
        tv_activity_examine_publish_title.setText(titles.isEmpty() ? "" : titles.get(mViewPager.getCurrentItem()));
        mViewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                tv_activity_examine_publish_title.setText(titles.get(index));
            }
        });
    }

    /**
     * Closes the screen with the base animation, whatever view is passed.
     */
    public void OnClick(View v) {
        finishAnimation();
    }
}
