/*
 * Shows a popup that lists ConfirmBean entries in a vertical RecyclerView through
 * ConfirmOrderAdapter. Callers pass the list and a total-price TextView through setConfirmList,
 * and can read the adapter's selected position back. The confirm button and the close button both
 * only dismiss. While the popup is shown, the activity is dimmed and a pop-in animation plays on
 * the root layout.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.dialog.adapter.ConfirmOrderAdapter;
import app.zalletix.entity.resulte.ConfirmBean;
import app.draleria.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class ConfirmOrderStockPop extends BasePopupWindow {

    private Activity activity;
    private Animation animation;
    @BindView(R.id.dialog_parent)
    ConstraintLayout dialogParent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.disBt)
    ImageView disBt;
    @BindView(R.id.confirm)
    Button confirm;

    /**
     * Created in initViews. Until then, setConfirmList does nothing and getSelectedIndex returns
     * -1.
     */
    private ConfirmOrderAdapter adapter;

    public ConfirmOrderStockPop(Activity context) {
        super(context, R.layout.dialog_confirm_stock, 0);
        this.activity = context;
        restoreAlphaOnDismiss(context);
        animation= AnimationUtils.loadAnimation(context,R.anim.pop_in);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the activity before showing. The animation plays only after initViews has bound
        // dialogParent.
        dimBackground(activity);
        super.showAtLocation(parent, gravity, x, y);
        if(animation!=null&&dialogParent!=null){
            dialogParent.startAnimation(animation);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(dialogParent!=null){
            // Clears the entrance animation, so a later show restarts it.
            dialogParent.clearAnimation();
        }
    }
    @Override
    public void initViews() {
        ButterKnife.bind(this, getContentView());
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter=new ConfirmOrderAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {

    }

    public void setConfirmList(List<ConfirmBean> list, TextView totalPrice){
        if(adapter!=null){
            // The adapter receives the caller's total-price TextView along with the list.
            adapter.setData(list,totalPrice);
        }

    }

    /**
     * 获取当前选中的位置，没有适配器时返回 -1
     */
    public int getSelectedIndex() {
        if(adapter!=null){
            return adapter.getSelectedPosition();
        }
        return -1;
    }

    @OnClick({app.eldatix.wanjiahui.R.id.confirm, app.eldatix.wanjiahui.R.id.disBt})
    void onClick(View view){

        // Confirm and disBt fall through to one branch that only dismisses. The selection stays
        // readable through getSelectedIndex.
        switch (view.getId()){
            case app.eldatix.wanjiahui.R.id.confirm:
            case app.eldatix.wanjiahui.R.id.disBt:
                dismiss();
                break;
        }
    }



}
