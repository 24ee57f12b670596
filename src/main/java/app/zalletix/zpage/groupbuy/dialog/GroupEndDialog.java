/*
 * Shows a notice dialog whose only actions close it. It uses the dialog_bottom style, drops the
 * title, centres its window and dismisses on the close icon, the go button or a touch outside.
 * ButterKnife fills mClose and mBtnGo in onViewCreated, so they are null before then.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * @描述 该团已结束
 */
public class GroupEndDialog extends DialogFragment {
    @BindView(R.id.iv_close)
    ImageView mClose;
    @BindView(R.id.btn_go)
    TextView mBtnGo;

    public static GroupEndDialog newInstance() {
        // The bundle is empty and nothing reads it back.
        Bundle args = new Bundle();
        GroupEndDialog fragment = new GroupEndDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before content is set, so this comes before the
        // layout is returned.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.dialog_group_end, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mClose.setOnClickListener(v -> dismiss());
        mBtnGo.setOnClickListener(v -> dismiss());
    }
}
