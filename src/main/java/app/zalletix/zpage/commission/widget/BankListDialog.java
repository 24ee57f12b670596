/*
 * Bottom dialog that loads the bank list from the account API into a RecyclerView and reports a
 * tapped bank's name and number, then closes. The lifecycle sets it up in steps: onCreate sets the
 * style, onCreateView sets up the window and inflates the layout, onViewCreated binds views, wires
 * the adapter and starts the load, and onStart widens the window. The listener is optional and set
 * through setOnListClickListener; without it, a tap only dismisses the dialog.
 */
package app.zalletix.zpage.commission.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.BankVo;
import app.zalletix.zpage.commission.adapter.BankRvAdapter;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.DivideModuleBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class BankListDialog extends DialogFragment {

    /**
     * 选择银行列表的回调
     */
    public interface OnBankSelectedListener {
        /**
         * Receives the name and number of the BankVo at the tapped position.
         */
        void onBankSelected(String bankName, String bankNo);
    }

    /**
     * The arguments bundle is empty, so no values travel with the fragment.
     */
    public static BankListDialog newInstance() {
        Bundle args = new Bundle();
        BankListDialog fragment = new BankListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.iv_close)
    ImageView mBack;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Stays null until setOnListClickListener is called, so each use checks it first.
     */
    private OnBankSelectedListener listener;
    /**
     * Created in onViewCreated. loadBankList writes its result here, so it needs the view to exist
     * first.
     */
    private BankRvAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is here and not in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, and the dialog's content
        // is set only after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout's own background visible
        // at the bottom edge.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);

        return inflater.inflate(R.layout.dialog_banklist, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPaddingLeft(DecorationPageHelper.getSpaceDp15());
        layoutHelper.setPaddingRight(DecorationPageHelper.getSpaceDp15());
        layoutHelper.setDividerHeight(DecorationPageHelper.getSpaceDp10());
        layoutHelper.setBgColor(DivideModuleBuilder.backgroundColor);
        adapter = new BankRvAdapter();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(virtualLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This adapter parameter shadows the field. getData is the list last given by
                // loadBankList, so position indexes straight into it.
                List<BankVo> bankVoList = adapter.getData();
                if (listener != null) {
                    listener.onBankSelected(bankVoList.get(position).getBankName(), bankVoList.get(position).getBankNo());
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });

        mBack.setOnClickListener(v -> onCloseClicked(v));

        // Runs each time the view is created, so a recreated view fetches the list again.
        loadBankList();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * On success the whole adapter data set is replaced; an empty list leaves the list blank.
     */
    public void loadBankList() {
        ApiServices.AccountApi.getBankList()
                .subscribe(new BaseObserver<List<BankVo>>() {
                    @Override
                    public void onSuccess(List<BankVo> list) {
                        adapter.setNewData(list);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can return null, for example when the fragment is not shown as a dialog, so
        // the resize is skipped then.
        if (dialog != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Set in onStart, when the window exists, so the sheet spans the full screen width
            // while its height follows the content.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns selection callbacks off, though taps still
     * dismiss.
     */
    public void setOnListClickListener(OnBankSelectedListener listener) {
        this.listener = listener;
    }


}
