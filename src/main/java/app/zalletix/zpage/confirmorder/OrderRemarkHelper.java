/*
 * Sets up the order-remark screen. It caps the remark editor at 50 characters with a live counter.
 * It fills a tag flow layout with the saved remarks, reversed, followed by three fixed
 * suggestions. Outside edit mode, tapping a tag appends its text to the editor; in edit mode,
 * saved remarks show a delete icon that reports the position to the registered listener and then
 * drops the tag. saveRemark stores the editor's trimmed text through RemarkRepository, pruning
 * before each insert, and the shared instance holds the listener for every caller.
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
import app.zalletix.db.OrderRemarkBean;
import app.zalletix.util.ToastUtils2;
import app.draleria.bussinessutils.utils.ListUtils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderRemarkHelper {

  private static OrderRemarkHelper instance;

  /**
   * Lazily creates the instance under a class lock, so every caller shares one helper and the item
   * click listener stored in it.
   */
  public static OrderRemarkHelper getInstance() {
    if (instance == null) {
      synchronized (OrderRemarkHelper.class) {
        if (instance == null) {
          instance = new OrderRemarkHelper();
        }
      }
    }
    return instance;
  }

  /**
   * 超过字数提示
   */
  public void bindLengthLimit(EditText remarkEditor, TextView lengthIndicator) {
    // The filter stops input at 50 characters, which is why the counter's denominator and the
    // toast check below both use 50.
    remarkEditor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
    remarkEditor.addTextChangedListener(new TextWatcher() {

      @SuppressLint("SetTextI18n")
      @Override
      public void afterTextChanged(Editable editable) {
        lengthIndicator.setText(editable.toString().length() + "/50");
        // Fires on every change that leaves exactly 50 characters, so any edit that keeps a full
        // editor full shows the toast again.
        if (editable.toString().length() == 50) {
          ToastUtils2.getInstance().showToastDelayed("最多只能输入50字");
        }

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }
    });
  }

  /**
   * Receives the position of a deleted tag; it must be set before a delete icon is tapped, because
   * removeTag calls it without a null check.
   */
  OnItemClickListener itemClickListener;

  public void bindRemarkTags(OrderRemarkActivity activity, EditText remarkEditor, TagFlowLayout remarkTags, boolean isEdit) {

    List<OrderRemarkBean> systemRemarks = new ArrayList<>();
    systemRemarks.add(new OrderRemarkBean("尽快送,谢谢", false, 1));
    systemRemarks.add(new OrderRemarkBean("请电话联系，谢谢", false, 1));
    systemRemarks.add(new OrderRemarkBean("请放在代收点", false, 1));
    List<OrderRemarkBean> remarks = new ArrayList<>();
    // Saved remarks come first, in the reverse of the repository's order, so the three fixed
    // suggestions always end the list; the list is loaded twice, and only the second copy is
    // reversed and used.
    if (!ListUtils.isEmpty(RemarkRepository.getInstance().loadRemarks())) {
      List<OrderRemarkBean> userRemarks = RemarkRepository.getInstance().loadRemarks();
      Collections.reverse(userRemarks);
      remarks.addAll(userRemarks);
    }
    remarks.addAll(systemRemarks);
    remarkTags.setAdapter(new TagAdapter<OrderRemarkBean>(remarks) {
      @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
      @Override
      public View getView(FlowLayout parent, int position, OrderRemarkBean s) {
        return createTagView(parent, position, s);
      }

      @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
      public View createTagView(FlowLayout parent, int position, OrderRemarkBean s) {
        //给标签设置不同的样式
        View inflaterView = LayoutInflater.from(activity).inflate(R.layout.item_remark_activity, parent, false);
        TextView tvTag = inflaterView.findViewById(R.id.tab_text);
        ImageView ivDelete = inflaterView.findViewById(R.id.ivDelete);
        // Only saved remarks, whose flag is true, get a delete icon, and only in edit mode. In
        // edit mode the other tags take the selected style for count 0 and the unselected style
        // otherwise, so the fixed suggestions with count 1 look unselected.
        if (remarks.get(position).getFlag() && isEdit) {
          ivDelete.setVisibility(View.VISIBLE);
          // The listener is called before the entry leaves the shared remarks list, so the
          // position it gets is the tag's index in that list.
          ivDelete.setOnClickListener(v -> removeTag(position, remarks, v));
        } else {
          ivDelete.setVisibility(View.GONE);
          if (isEdit) {
            if (remarks.get(position).getCount() == 0) {
              tvTag.setBackgroundResource(R.drawable.order_remark_select);
              tvTag.setTextColor(activity.getResources().getColor(R.color.search_tv_666));
            } else {
              tvTag.setBackgroundResource(R.drawable.order_remark_unselected);
              tvTag.setTextColor(activity.getResources().getColor(R.color.tv_color_b2));
            }
          }
        }

        tvTag.setText(remarks.get(position).getRemark());
        // Runs after each layout pass: it measures the text at the view's own size and switches to
        // the bg_b2_2 background when the text is wider than the view, e.g. a 300px string in a
        // 250px tag.
        tvTag.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustTagBackground(tvTag));
        return inflaterView;
      }

      private void removeTag(int position, List<OrderRemarkBean> remarks, View v) {
        itemClickListener.onItemClick(position);
        remarks.remove(position);
        notifyDataChanged();
      }

      private void adjustTagBackground(TextView textView) {
        TextPaint paint = textView.getPaint();
        paint.setTextSize(textView.getTextSize());
        int textWidth = (int) paint.measureText(textView.getText().toString());
        if (textWidth > textView.getWidth()) {
          textView.setBackgroundResource(R.drawable.bg_b2_2);
        }
      }

    });

    remarkTags.setOnTagClickListener((view, position, parent) -> onRemarkTagClick(isEdit, remarkEditor, remarks, view, position, parent));
  }

  /**
   * Outside edit mode, it appends the tag wrapped in spaces only when the room left (50 minus the
   * current length) is strictly greater than the tag length. For example, 40 typed characters and
   * a 6-character tag give 10 > 6, and the result is 48 characters; the check does not count the
   * two spaces. It returns false in both modes.
   */
  private static boolean onRemarkTagClick(boolean isEdit, EditText remarkEditor, List<OrderRemarkBean> remarks, View view, int position, FlowLayout parent) {
    if (isEdit) {
      ToastUtils2.getInstance().showToastDelayed("正在编辑");
    } else {
      if (50 - remarkEditor.getText().length() > remarks.get(position).getRemark().length()) {
        String remarkText = new StringBuilder(remarkEditor.getText().toString()).append(" ").append(remarks.get(position).getRemark()).append(" ").toString();
        remarkEditor.setText(remarkText);
        remarkEditor.setSelection(remarkText.length());
      } else {
        ToastUtils2.getInstance().showToastDelayed("最多只能输入50字");
      }
    }
    return false;
  }

  public interface OnItemClickListener {

    void onItemClick(int position);
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * When nothing is stored, the trimmed text is written at once. addRemarkLimited always runs
   * before insertRemark, so pruning works on the stored rows before the new one is added.
   */
  public void saveRemark(EditText remarkEditor) {
    List<OrderRemarkBean> userRemarks = RemarkRepository.getInstance().loadRemarks();
    if (!ListUtils.isEmpty(userRemarks)) {
      for (OrderRemarkBean remark : userRemarks) {
        // Stops at the first stored remark that differs from the input, so the text is added at
        // most once per call; matching one entry does not stop a later differing entry from adding it.
        if (!remarkEditor.getText().toString().trim().equals(remark.getRemark().trim())) {
          RemarkRepository.getInstance().addRemarkLimited(new OrderRemarkBean(remarkEditor.getText().toString().trim(), true, 0));
          RemarkRepository.getInstance().insertRemark(new OrderRemarkBean(remarkEditor.getText().toString().trim(), true, 0));
          break;
        }
      }
    } else {
      RemarkRepository.getInstance().addRemarkLimited(new OrderRemarkBean(remarkEditor.getText().toString().trim(), true, 0));
      RemarkRepository.getInstance().insertRemark(new OrderRemarkBean(remarkEditor.getText().toString().trim(), true, 0));
    }
  }
}
