/*
 * Shows a dialog listing boost detail entries in a three-column grid with a close button. The
 * detail list can be handed over with setDetails before or after the view exists. Before that, it
 * is only stored, and onViewCreated later passes it to the adapter it creates. After that, it goes
 * to the adapter at once. onStart stretches the window to full width and wraps its height.
 */
package app.zalletix.zpage.zhuli.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.zhuli.adapter.SupportInfoAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class SupportInfoDialog extends DialogFragment {
    @BindView(R.id.iv_close)
    ImageView mClose;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Starts as an empty list so onViewCreated can call setDetails even when no details were
     * supplied.
     */
    private List<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos> details = new ArrayList<>();
    private SupportInfoAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, for it to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is dereferenced here, so this fragment has to be shown as a dialog and not
        // embedded as a plain fragment.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.dialog_support, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The adapter is created here, so it is null until the view exists; setDetails checks for
        // that.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new SupportInfoAdapter();
        mRecycler.setAdapter(adapter);

        mClose.setOnClickListener(this::onCloseClicked);

        if (details.isEmpty()) {

        }

        // Passes the stored list to the new adapter, which covers details set before the view was
        // created.
        setDetails(details);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window size is set in onStart because the dialog window exists by then; it makes
            // the dialog full width with wrapped height.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        }
    }

    public interface OnPressBuyListener {

    }

    public void setDetails(List<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos> details) {
        // The list is stored even when it is not sent to the adapter, and details must be non-null
        // because size() is called on it.
        this.details = details;
        // An empty list does not replace the adapter's current data.
        if (adapter != null && details.size() > 0)
            adapter.setNewData(details);
    }

    private OnPressBuyListener pressBuyListener;

    public void setOnPressBuyListener(OnPressBuyListener pressBuyListener) {
        this.pressBuyListener = pressBuyListener;
    }

}
