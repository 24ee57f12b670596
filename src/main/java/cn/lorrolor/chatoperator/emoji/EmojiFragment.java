/*
 * Shows the emoji panel of the chat input as a ViewPager with one 7-column GridView per page of
 * emoji, plus a row of page dots. initCustomData takes the emoji pages from the XNEmotion
 * singleton. initData then builds the grids and their adapters, sets up the pager and the dots,
 * and marks the first dot. Clicking an emoji appends its spannable form to the controlled
 * EditText. Clicking the delete icon removes text before the cursor instead. mCurrentPageIndex,
 * kept by the pager listener, selects the adapter that resolves a clicked position.
 */
package cn.lorrolor.chatoperator.emoji;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import cn.lorrolor.emoji.ChatEmojiBody;
import cn.lorrolor.emoji.EmojiAdapter;
import cn.lorrolor.emoji.XNEmotion;
import cn.lorrolor.funcplus.ViewPagerAdapter;

import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 输入面板中，表情展示类
 */
public class EmojiFragment extends BaseChatExtensionFragment {
	/**
	 * 表情列表数据
	 */
	private List<List<ChatEmojiBody>> mEmojiData;
	/**
	 * 适配器
	 */
	private List<EmojiAdapter> mEmojiAdapterList;
	/**
	 * 表情分包显示ViewPager中的
	 */
	private List<View> mEmojiPageList;
	/**
	 * 表情ViewPager
	 */
	private ViewPager mVpEmoji;
	/**
	 * 当前页坐标
	 */
	private int mCurrentPageIndex;
	/**
	 * 当前分包指示器
	 */
	private LinearLayout mPageIndicator;

	// 单击表情执行的操作
	private AdapterView.OnItemClickListener faceOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			try {
				// Adapters were added in the same loop and order as pages, so the page index also
				// indexes mEmojiAdapterList.
				EmojiAdapter emojiAdapter = mEmojiAdapterList.get(mCurrentPageIndex);
				ChatEmojiBody entity = (ChatEmojiBody) emojiAdapter.getItem(position);
				// The delete icon is matched by its drawable id: bracketed text ending at the
				// cursor is removed back to the last "[", otherwise one character before the
				// cursor.
				if (entity.getId() == R.drawable.nt_emoji_del_icon) {
					int selection = mEditTextToControl.getSelectionStart();
					String text = mEditTextToControl.getText().toString().trim();
					// The checks use the cursor position in the live text, but the bracket search
					// runs on the trimmed copy held in text.
					if (selection > 1) {
						String tail = text.substring(selection - 2);
						if ("]".equals(tail)) {
							int start = text.lastIndexOf("[");
							int end = selection;
							mEditTextToControl.getText().delete(start, end);
							return;
						}
						mEditTextToControl.getText().delete(selection - 1, selection);
					}
					// With the cursor at 1 only the first character is removed; at 0 nothing is
					// deleted.
					if (selection == 1) {
						mEditTextToControl.getText().delete(selection - 1, selection);
					}
				}
				// Entries with an empty character string insert nothing.
				if (!TextUtils.isEmpty(entity.getCharacter())) {
					SpannableString spannableString = XNEmotion.addFace(mContext, entity.getId(), entity.getCharacter());
					mEditTextToControl.append(spannableString);
					// The emoji is added at the end of the text, not at the cursor, and is
					// followed by one space.
					mEditTextToControl.append(" ");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	@Override
	protected void initCustomData(@Nullable Bundle arguments) {
		// Runs from onCreate, so the data is in place before initData builds pages from it.
		mEmojiData = XNEmotion.getInstance().emojiLists;
	}

	@Override
	protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle arguments) {
		View view = inflater.inflate(R.layout.nt_chat_operator_fragment_emoji, container, false);
		mVpEmoji = view.findViewById(R.id.vp_contains);
		mPageIndicator = view.findViewById(R.id.iv_image);
		return view;
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {
		// Order matters: the pager and the dots both read mEmojiPageList, which initEmojiData
		// builds first.
		initEmojiData();
		initEmojiPager();
		initIndicator();
		updateIndicatorByPosition(0);
	}

	@Override
	protected void recycle() {

	}

	/**
	 * 初始化表情数据
	 */
	private void initEmojiData() {
		// Both lists are rebuilt on each initData call, which replaces the pages from any earlier
		// call.
		mEmojiPageList = new ArrayList<>();
		mEmojiAdapterList = new ArrayList<>();
		// One grid and one adapter per inner list; three inner lists give three pages and three
		// adapters.
		for (int i = 0; i < mEmojiData.size(); i++) {
			GridView grid = new GridView(mContext);
			EmojiAdapter emojiAdapter = new EmojiAdapter(mContext, mEmojiData.get(i));
			grid.setAdapter(emojiAdapter);
			mEmojiAdapterList.add(emojiAdapter);
			grid.setOnItemClickListener(faceOnItemClickListener);
			grid.requestFocus();
			grid.setNumColumns(7);
			grid.setBackgroundColor(Color.TRANSPARENT);
			grid.setHorizontalSpacing(2);
			grid.setVerticalSpacing(12);
			grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			grid.setCacheColorHint(0);
			grid.setPadding(0, 24, 10, 0);
			grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
			grid.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			grid.setGravity(Gravity.CENTER);
			mEmojiPageList.add(grid);
		}
	}

	/**
	 * 初始化表情pager
	 */
	private void initEmojiPager() {
		//设置adapter
		mVpEmoji.setAdapter(new ViewPagerAdapter(mEmojiPageList));
		//设置监听器
		mVpEmoji.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the click handler's adapter lookup in step with the page on screen.
				mCurrentPageIndex = position;
				updateIndicatorByPosition(position);
			}
		});
		//设置显示第一页
		mVpEmoji.setCurrentItem(0);
		//全部缓存
		mVpEmoji.setOffscreenPageLimit(mEmojiPageList.size());
	}

	/**
	 * 初始化页指示器<br>
	 */
	private void initIndicator() {
		//页数小于2,无需初始化指示器
		if (null == mEmojiPageList || mEmojiPageList.size() <= 1) {
			// With zero or one page no dots are added, and updateIndicatorByPosition then loops
			// over no children.
			return;
		}
		// Clearing first stops repeated initData calls from stacking extra dots.
		mPageIndicator.removeAllViews();
		//设置每个点之间的间距
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(12, 12);
		lp.leftMargin = 12;
		lp.rightMargin = 12;
		for (int i = 0; i < mEmojiPageList.size(); i++) {
			//设置每个小圆点imageview
			ImageView ivPagePoint = new ImageView(mContext);
			mPageIndicator.addView(ivPagePoint, lp);
		}

	}

	/**
	 * 更新页指示器<br>
	 *
	 * @param position 指定点击颜色的坐标
	 */
	private void updateIndicatorByPosition(int position) {
		// The dot at position gets nt_emoji_point_2 and every other dot gets nt_emoji_point_1.
		for (int i = 0; i < mPageIndicator.getChildCount(); i++) {
			ImageView ivPagePoint = (ImageView) mPageIndicator.getChildAt(i);
			if (i == position) {
				ivPagePoint.setImageResource(R.drawable.nt_emoji_point_2);
			} else {
				ivPagePoint.setImageResource(R.drawable.nt_emoji_point_1);
			}
		}
	}

	@Override
	public float getContainerHeight() {
		return 235;
	}
}
