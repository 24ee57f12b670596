/*
 * Shows at most three guide suggestions in a list and colors the characters of the last typed
 * keyword inside each one. updateData stores the keyword and a clipped copy of the suggestions,
 * then tells the list widget to redraw. getView then fills each recycled row through
 * fillItemContent, which chooses between plain text and a SpannableString. Because mNeedSpan is
 * true and mMatchExactly is false, a row with non-empty text and a non-empty keyword is always
 * colored character by character.
 */
package cn.lorrolor.inputguide;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorrolor.network.utils.NLogger.NLogger;

import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;

public class InputGuideAdapter extends BaseAdapter {

    /**
     * Upper bound on rows: a list of five suggestions keeps only the first three.
     */
    private final int mMaxItemCount = 3;
    private final boolean mNeedSpan = true;
    private final boolean mMatchExactly = false;
    private final int mSpanColor = InputGuideContract.InputGuidePresenter.SPAN_COLOR;

    private final List<String> mData = new ArrayList<>();

    /**
     * Keyword that the current mData was fetched for; the span code reads it for every row, so it
     * must be set together with the data in updateData.
     */
    private String mLastKeyword = null;

    public InputGuideAdapter() {
    }

    /**
     * Keyword and data are replaced together, so rows are never colored against a keyword from an
     * older request; addAll copies the clipped view into mData.
     */
    public void updateData(String keyword, List<String> data) {
        mLastKeyword = keyword;
        mData.clear();
        mData.addAll(clipListByMaxItemCount(data));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Rows are recycled: a new view is inflated only when convertView is null, and its
        // ViewHolder is kept in the tag so later calls skip findViewById.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(viewGroup.getContext(), R.layout.nt_item_input_guide, null);
            holder = new ViewHolder();
            holder.tv = convertView.findViewById(R.id.tv_input_guide);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        fillItemContent(holder.tv, getItem(position));
        return convertView;
    }

    static class ViewHolder {
        TextView tv;
    }

    /**
     * A null list becomes an empty list, which leaves the adapter with zero rows; a longer list is
     * cut to a subList view, which updateData copies at once.
     */
    private List<String> clipListByMaxItemCount(List<String> list) {
        if (list != null) {
            if (list.size() > mMaxItemCount) {
                return list.subList(0, mMaxItemCount);
            }
            return list;
        }
        return new ArrayList<>();
    }

    private void fillItemContent(TextView tv, String item) {
        if (tv != null) {
            if (checkNeedSpan(item)) {
                if (matchExactly()) {
                    tv.setText(setSpanExactly(item));
                } else {
                    tv.setText(setSpanInexactly(item));
                }
            } else {
                tv.setText(item);
            }
        }
    }

    private boolean checkNeedSpan(String item) {
        // Skips spans for an empty item or an empty keyword, so the span methods can assume both
        // have at least one character.
        return mNeedSpan && !TextUtils.isEmpty(item) && !TextUtils.isEmpty(mLastKeyword);
    }

    private SpannableString setSpanExactly(String item) {
        return setSpan(mLastKeyword, item, null);
    }

    // Highlights each character of the keyword on its own
    private SpannableString setSpanInexactly(String item) {
        SpannableString keySpan = null;
        // substring(i, ++i) takes one character and moves the index on, so keyword "ab" over item
        // "cab" colors index 1 from 'a' and then index 2 from 'b'. The same SpannableString is
        // passed back each time so all spans build up on one object.
        for (int i = 0; i < mLastKeyword.length(); ) {
            keySpan = setSpan(mLastKeyword.substring(i, ++i), item, keySpan);
        }
        return keySpan;
    }

    private SpannableString setSpan(String todo, String target, SpannableString keySpan) {
        if (keySpan == null) {
            keySpan = new SpannableString(target);
        }
        boolean contains = target.contains(todo);
        NLogger.t("输入引导").e("target=" + target + ", template=" + todo + ", contains = " + contains);
        if (contains) {
            int start = target.indexOf(todo);
            int end = start + todo.length();
            NLogger.t("输入引导").e("start=" + start + ", end=" + end);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(mSpanColor);
            keySpan.setSpan(redSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return keySpan;
    }

    private boolean matchExactly() {
        return mMatchExactly;
    }

}
