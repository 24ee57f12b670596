/*
 * Shows a popup that lists DiscountResult entries in a vertical RecyclerView through
 * DiscountAdapter. initViews sets up the layout and the adapter, and setDiscounts fills the
 * adapter. Showing the popup dims the activity and plays the pop-in animation. Outside touches do
 * not close it; both the confirm button and the close button just dismiss.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.dialog.adapter.DiscountAdapter;
import app.zalletix.entity.resulte.DiscountResult;
import app.draleria.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class DiscountDialog extends BasePopupWindow {

    private Activity activity;
    private Animation animation;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.dialog_parent)
    ConstraintLayout dialogParent;
    private DiscountAdapter adapter;
    @BindView(R.id.disBt)
    ImageView disBt;

    public DiscountDialog(Activity context) {
        super(context, R.layout.dialog_dicount, 0);
        this.activity = context;
        // With outside touches disabled, the popup closes only through its buttons or a dismiss
        // call in code.
        setOutsideTouchable(false);
        restoreAlphaOnDismiss(context);
        animation= AnimationUtils.loadAnimation(context,R.anim.pop_in);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, getContentView());
        adapter=new DiscountAdapter();
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the activity first. The animation plays only once dialogParent has been bound.
        dimBackground(activity);
        super.showAtLocation(parent, gravity, x, y);
        if(animation!=null&&dialogParent!=null){
            dialogParent.startAnimation(animation);
        }
    }

    @OnClick({app.eldatix.wanjiahui.R.id.confirm, app.eldatix.wanjiahui.R.id.disBt})
    void onClick(View view){

        switch (view.getId()){
            // Both buttons only dismiss; confirm does not read or report a chosen discount.
            case app.eldatix.wanjiahui.R.id.confirm:
                dismiss();
                break;
            case app.eldatix.wanjiahui.R.id.disBt:
                dismiss();
                break;
        }
    }

    public void setDiscounts(List<DiscountResult> discounts) {
        // A null list is ignored and the current rows stay. adapter is used directly, so this must
        // run after initViews.
        if(discounts!=null){
            adapter.setData(discounts);
        }
    }

}
