/*
 * Non-cancelable dialog presenting a three-column grid of commodities for new users, with a go
 * button that opens the special commodity page and a close button. setCommodities hands the list
 * to the adapter, and the item decoration spaces the columns. The context passed in must be an
 * Activity, since it is cast here and later used to start the next screen.
 */
package app.zalletix.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.dialog.adapter.NewUserAdapter;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class NewUserDialog extends BaseDialog {

    @BindView(R.id.btn_go)
    Button btn_go;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.newUser_RecycleView)
    RecyclerView newUser_RecycleView;

    private NewUserAdapter adapter;
    private Activity activity;

    public NewUserDialog(@NonNull Context context) {
        super(context);
        // Throws ClassCastException at construction if the context is not an Activity.
        activity= (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_list, null);
        ButterKnife.bind(this, view);
        withContentView(view).withCancelable(false);

        adapter = new NewUserAdapter();

        // The span count of 3 matches the three span indexes handled by the decoration below.
        GridLayoutManager manager = new GridLayoutManager(context, 3);

        newUser_RecycleView.setLayoutManager(manager);

        newUser_RecycleView.setAdapter(adapter);
        newUser_RecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                outRect.top = 0;
                outRect.bottom = 0;
                // Columns 0 and 1 get a dp_15 right gap and column 2 none, so spacing appears only
                // between columns and the grid stays flush with both edges; top and bottom offsets
                // are zero.
                switch (layoutParams.getSpanIndex()) {
                    case 0:
                    case 1:
                        outRect.left = 0;
                        outRect.right = getContext().getResources().getDimensionPixelSize(R.dimen.dp_15);
                        break;
                    case 2:
                        outRect.left = 0;
                        outRect.right = 0;
                        break;
                }
            }
        });

    }

    /**
     * 商品
     */
    @SuppressLint("SetTextI18n")
    public void setCommodities(List<CategoryCommoditiesResult.ListBean> list) {
        if (adapter == null) {
            return;
        }
        adapter.setData(list);
    }

    @OnClick({R.id.btn_go, app.eldatix.wanjiahui.R.id.iv_close})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                // The dialog is dismissed before SpecialCommodityActivity is started from the
                // stored activity.
                dismiss();
                activity.startActivity(new Intent(activity, SpecialCommodityActivity.class));
                break;

            case app.eldatix.wanjiahui.R.id.iv_close:
                dismiss();
                break;

            default:
                break;
        }

    }

}
