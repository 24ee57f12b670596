/*
 * Builds a bottom-anchored dialog that lists stored-value cards (PetCardEntity) in a vertical
 * RecyclerView, with outside taps cancelling it and a 0.6 dim behind. The constructor inflates the
 * layout, binds views with ButterKnife and attaches the adapter. As a result, the setters that
 * pass the cards, the pay amount and the click callback through to the adapter work as soon as the
 * dialog exists.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.dialog.adapter.StoredValueSelectAdapter;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class StoredValueSelectDialog extends BaseDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private StoredValueSelectAdapter adapter;
    /**
     * Spacing values from DecorationPageHelper, used by the item decoration below.
     */
    private int topMargin = DecorationPageHelper.getSpaceDp15();
    private int bottomMargin = DecorationPageHelper.getSpaceDp10();

    public StoredValueSelectDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_stored_value, null);
        // Binding has to come before recyclerView is used below, since ButterKnife fills that
        // field.
        ButterKnife.bind(this, view);

        setContent(view).setOutsideCancelable(true).setDimAmount(0.6f);
        setGravity(Gravity.BOTTOM);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StoredValueSelectAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Only the first item gets top spacing, and every item gets bottom spacing: with
                // three cards the list reads topMargin, card, bottomMargin, card, bottomMargin,
                // card, bottomMargin.
                int position = parent.getLayoutManager().getPosition(view);

                if (position == 0) {
                    outRect.top = topMargin;
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = bottomMargin;

            }
        });

    }

    public void setData(List<PetCardEntity> datas) {
        if (null != adapter) {
            adapter.setCards(datas);
        }
    }

    public void setOnItemClickListener(ResultCallback<PetCardEntity> listener) {
        if (null != adapter) {
            adapter.setListener(listener);
        }
    }

    /**
     * The id comes from another package's R class; only disBt is bound here, and the default
     * branch does nothing.
     */
    @OnClick({app.eldatix.wanjiahui.R.id.disBt})
    public void onClick(View v) {
        switch (v.getId()) {
            case app.eldatix.wanjiahui.R.id.disBt:
                dismiss();
                break;
            default:
        }
    }

    /** The amount to pay: a card whose balance is below it shows 余额不足. */
    public void setPayMoney(String money) {
        if (null != adapter) {
            adapter.setMinimumAmount(money);
        }
    }

    public void setSearchKeyword(String kw) {
        if (null != adapter) {
            adapter.setMinimumAmount(kw);
        }
    }
}
