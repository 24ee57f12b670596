/*
 * Drives the order-remark screen. It caps the remark input at 50 characters with a live "n/50"
 * counter. It fills a tag layout with cached remarks first and three fixed phrases after them, and
 * it saves a typed remark into RemarkCacheHelper's database. In editing mode, cached tags show a
 * delete icon that reports its position to the registered OnItemClickListener, so
 * setOnItemClickListener must be called before any delete icon can be tapped. Outside editing
 * mode, tapping a tag appends its text to the input.
 */
package app.zalletix.zpage.confirmorder;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.db.OrderRemarkBean;
import app.draleria.bussinessutils.utils.ListUtils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderRemarkHelp {

    /**
     * Shared instance, created by the first getInstance call and then returned on every later
     * call.
     */
    private static OrderRemarkHelp instance;
    /**
     * Stays null until setOnItemClickListener is called; a delete-icon click dereferences it.
     */
    OnItemClickListener onItemClickListener;

    /**
     * Double-checked lock: the null test inside the synchronized block stops two threads that both
     * saw null from building two instances.
     */
    public static OrderRemarkHelp getInstance() {
        if (instance == null) {
            synchronized (OrderRemarkHelp.class) {
                if (instance == null) {
                    instance = new OrderRemarkHelp();
                }
            }
        }

        return instance;
    }

    public void dealInputText(EditText et_help, TextView tvNumber) {
        // The filter also applies to text set through setText, so the tag-append path in
        // dealShortcut is capped at 50 as well.
        et_help.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        et_help.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                tvNumber.setText(s.toString().length() + "/50");
                // Fires on any change that leaves exactly 50 characters, including the setText
                // call in the tag click handler.
                if (s.toString().length() == 50) {
                    ToastCenter.init().showCenter("最多只能输入50字");
                }
            }
        });
    }

    /**
     * Builds the tag list and binds the tag views and clicks; isEditor chooses between
     * delete/styling mode and append-to-input mode for the whole call.
     */
    public void dealShortcut(OrderRemarkActivity orderRemarkActivity, EditText et_help, TagFlowLayout tagFlowLayout, boolean isEditor) {
        List<OrderRemarkBean> dateList = new ArrayList<>();
        // The fixed phrases have flag false and count 1, so they never get a delete icon and use
        // the unselected style in editing mode.
        dateList.add(new OrderRemarkBean("尽快送,谢谢", false, 1));
        dateList.add(new OrderRemarkBean("请电话联系，谢谢", false, 1));
        dateList.add(new OrderRemarkBean("请放在代收点", false, 1));

        List<OrderRemarkBean> beanList = new ArrayList<>();

        // Cached remarks go before the fixed phrases, in the reverse of the order the query
        // returned them.
        if (!ListUtils.isEmpty(RemarkCacheHelper.getInstance().getData())) {
            List<OrderRemarkBean> cacheData = RemarkCacheHelper.getInstance().getData();
            Collections.reverse(cacheData);
            beanList.addAll(cacheData);
        }
        beanList.addAll(dateList);
        tagFlowLayout.setAdapter(new TagAdapter<OrderRemarkBean>(beanList) {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public View getView(FlowLayout parent, int position, OrderRemarkBean o) {
                View inflate = LayoutInflater.from(orderRemarkActivity).inflate(R.layout.item_remark_activity, parent, false);
                TextView tab_text = inflate.findViewById(R.id.tab_text);
                ImageView ivDelete = inflate.findViewById(R.id.ivDelete);
                // Only entries with flag true, which is how insertData saves them, get a delete
                // icon, and only in editing mode.
                if (beanList.get(position).getFlag() && isEditor) {
                    ivDelete.setVisibility(View.VISIBLE);
                    // The listener gets the position before the entry is removed, so it sees the
                    // old index. notifyDataChanged then rebuilds every tag view, so the positions
                    // captured by these lambdas match the shortened list.
                    ivDelete.setOnClickListener(v -> {
                        onItemClickListener.onItemClick(position);
                        beanList.remove(position);
                        notifyDataChanged();
                    });
                } else {
                    ivDelete.setVisibility(View.GONE);
                    if (isEditor) {
                        // Reached only for entries with flag false. A count of 0 picks the
                        // selected style, and any other count picks the unselected style.
                        if (beanList.get(position).getCount() == 0) {
                            tab_text.setBackgroundResource(R.drawable.order_remark_select);
                            tab_text.setTextColor(orderRemarkActivity.getResources().getColor(R.color.search_tv_666));
                        } else {
                            tab_text.setBackgroundResource(R.drawable.order_remark_unselected);
                            tab_text.setTextColor(orderRemarkActivity.getResources().getColor(R.color.tv_color_b2));
                        }
                    }
                }
                tab_text.setText(beanList.get(position).getName());

                // After layout, this measures the full text width with the view's own paint. If
                // the text is wider than the view, it swaps to another background. The listener
                // stays attached, so it runs again on each layout pass.
                tab_text.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    TextPaint mTextPaint = tab_text.getPaint();
                    mTextPaint.setTextSize(tab_text.getTextSize());
                    int mTextViewWidth = (int) mTextPaint.measureText(tab_text.getText().toString());
                    if (mTextViewWidth > tab_text.getWidth()) {
                        tab_text.setBackgroundResource(R.drawable.bg_b2_2);
                    }
                });
                return inflate;
            }
        });
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (isEditor) {
                ToastCenter.init().showCenter("正在编辑");
            } else {
                // Example: with 40 characters typed and a 6-character tag, 50 - 40 = 10 > 6. The
                // appended text " tag " then gives a length of 40 + 1 + 6 + 1 = 48.
                int length = et_help.getText().length();
                int tagLength = beanList.get(position).getName().length();

                if (50 - length > tagLength) {
                    String joint = new StringBuilder(et_help.getText().toString()).append(" ").append(beanList.get(position).getName()).append(" ").toString();
                    et_help.setText(joint);
                    // Moves the cursor to the end so typing continues after the appended phrase.
                    et_help.setSelection(joint.length());
                } else {
                    ToastCenter.init().showCenter("最多只能输入50字");
                }
            }

            return false;
        });
    }

    public void setOnItemClickListener(OrderRemarkHelp.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Saves the trimmed input as a new entry with flag true and count 0, which marks it as
     * deletable in dealShortcut. With an empty cache, the entry is pruned and saved without any
     * comparison.
     */
    public void insertData(EditText etInput) {
        List<OrderRemarkBean> data = RemarkCacheHelper.getInstance().getData();
        if (!ListUtils.isEmpty(data)) {
            // The save runs once, at the first cached entry whose name differs; insertSearchContent
            // drops an entry of the same name first, so the remark moves to the end, not repeated.
            for (OrderRemarkBean datum : data) {
                if (!etInput.getText().toString().trim().equals(datum.getName().trim())) {
                    RemarkCacheHelper.getInstance().insertSearchContent(new OrderRemarkBean(etInput.getText().toString().trim(), true, 0));
                    RemarkCacheHelper.getInstance().saveData(new OrderRemarkBean(etInput.getText().toString().trim(), true, 0));
                    break;
                }
            }
        } else {
            RemarkCacheHelper.getInstance().insertSearchContent(new OrderRemarkBean(etInput.getText().toString().trim(), true, 0));
            RemarkCacheHelper.getInstance().saveData(new OrderRemarkBean(etInput.getText().toString().trim(), true, 0));
        }

    }

    /**
     * Receives the list position of the tag whose delete icon was tapped, before that tag leaves
     * the list.
     */
    public interface OnItemClickListener {

        void onItemClick(int i);
    }
}
