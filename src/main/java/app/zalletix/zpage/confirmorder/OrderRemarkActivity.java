/*
 * Lets the user type an order remark, manage saved remark tags and return the remark to the
 * caller. tvSave toggles an edit mode, tracked by a Boolean in its view tag. In edit mode, tapped
 * tag positions are recorded, and leaving edit mode deletes those saved remarks. The done button
 * returns the remark with result code 2, but first asks whether to save if edit mode holds pending
 * selections.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderRemarkActivity extends BaseActivity {

    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.etInput)
    EditText etInput;

    private List<Integer> selectedPositions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_order_remark, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("订单备注");
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText("完成");
        tvAdd.setTextColor(getResources().getColor(R.color.tv_color_black));
        // The tag must exist before any tvSave click, since onClick casts it to Boolean.
        tvSave.setTag(false);
        tvSave.setTextColor(getResources().getColor(R.color.tv_color_black));
    }

    @Override
    public void initData() {
        super.initData();
        OrderRemarkHelper.getInstance().bindLengthLimit(etInput, tvNumber);
        //标签容器
        OrderRemarkHelper.getInstance().bindRemarkTags(this, etInput, tagFlowLayout, false);
        // The remark passed in under "context" pre-fills the input, so reopening the screen shows
        // the earlier text.
        String context = getIntent().getStringExtra("context");
        etInput.setText(context);
        selectedPositions = new ArrayList<>();
        // Every tag click appends its position, repeats included; the list is emptied only inside
        // saveTags.
        OrderRemarkHelper.getInstance().setOnItemClickListener(position -> addPosition(position));
    }

    private void addPosition(int position) {
        selectedPositions.add(position);
    }

    @OnClick({R.id.tvSave, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // false means view mode, so this tap enters edit mode and rebinds the tags in
                // editable form; true means this tap leaves edit mode and deletes the selected
                // remarks.
                if (!(Boolean) tvSave.getTag()) {
                    tvSave.setTag(true);
                    tvSave.setText("保存");
                    OrderRemarkHelper.getInstance().bindRemarkTags(this, etInput, tagFlowLayout, true);
                    tvSave.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    tvSave.setTag(false);
                    tvSave.setText("编辑");
                    tvSave.setTextColor(getResources().getColor(R.color.tv_color_black));
                    saveTags();
                }
                break;
            case R.id.tv_add:
                // Edit mode is detected here by the button label rather than the tag; the tvSave
                // branch switches both together.
                if (tvSave.getText().equals("保存")) {
                    if (!ListUtils.isEmpty(selectedPositions)) {
                        HintDialog hintDialog = DialogFactory.getInstance().createHintDialog(this,
                                "提示", "还未保存标签，是否保存", "放弃",
                                "保存", null);
                        hintDialog.setLeftTextColor(Color.parseColor("#d7000f"));
                        hintDialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
                            @Override
                            public void onLeftClick() {
                                // Discarding finishes without setResult, so the caller gets no
                                // remark from this path.
                                hintDialog.dismiss();
                                finishAnimation();
                            }

                            @Override
                            public void onRightClick() {
                                hintDialog.dismiss();
                                // Saving keeps the screen open; the user taps done again to leave.
                                saveTags();
                            }

                            @Override
                            public void onCenterClick() {

                            }
                        });
                        hintDialog.show();

                    } else {
                        finishWithRemark();
                    }
                } else {
                    finishWithRemark();
                }
                break;
        }
    }

    private void finishWithRemark() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("remark", etInput.getText().toString());
        // The caller's position is echoed back unchanged, or -1 if none was given.
        bundle.putInt("position", getIntent().getIntExtra("position", -1));
        intent.putExtras(bundle);
        setResult(2, intent);
        finishAnimation();
        // finishAnimation does not end this method, so the remark is still stored after the finish
        // is requested; empty remarks are not stored.
        if (!StringUtils.isEmpty(etInput.getText().toString())) {
            OrderRemarkHelper.getInstance().saveRemark(etInput);
        }
    }

    private void saveTags() {
        //存储标签
        if (!ListUtils.isEmpty(selectedPositions)) {
            // Each selected position indexes the list returned by loadRemarks at that moment. A
            // failure inside the loop is printed and the remaining positions are skipped, yet the
            // selections are still cleared.
            try {
                for (Integer positions : selectedPositions) {
                    RemarkRepository.getInstance().deleteRemark(RemarkRepository.getInstance().loadRemarks().get(positions));
                    // The toast fires when the loop reaches the last entry of the list.
                    if (selectedPositions.size() - 1 == selectedPositions.indexOf(positions)) {
                        ToastUtils2.getInstance().showToastDelayed("保存成功");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            selectedPositions.clear();
        }
        // Rebinding in non-edit form shows the tags as they stand after deletion.
        OrderRemarkHelper.getInstance().bindRemarkTags(this, etInput, tagFlowLayout, false);
    }
}
