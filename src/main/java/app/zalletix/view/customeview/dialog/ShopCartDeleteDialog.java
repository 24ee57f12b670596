/*
 * A confirmation dialog for deleting shopping cart items: cancel only dismisses, while sure calls
 * the DeleteListener and then dismisses. The views are looked up and wired once in the
 * constructor, and setTipText can replace the prompt at any time after that.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class ShopCartDeleteDialog extends BaseDialog implements View.OnClickListener {
    private DeleteListener deleteListener;
    private TextView tipView;

    public void setListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public ShopCartDeleteDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_cart_shop_delete);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        initViews();
    }

    private void initViews() {
        TextView cancelTextView = (TextView) findViewById(R.id.tv_dialog_cart_shop_delete_cancel);
        TextView sureTextView = (TextView) findViewById(R.id.tv_dialog_cart_shop_delete_sure);
        // The title view's id comes from the io.rong.imkit R class, so the layout must contain a
        // view with that id.
        tipView = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        cancelTextView.setOnClickListener(this);
        sureTextView.setOnClickListener(this);
    }

    /**
     * 修改提示信息
     */
    public void setTipText(String tipText) {
        // Non-empty text is shown with a trailing space; null or empty text falls back to the
        // default delete prompt.
        if (!TextUtils.isEmpty(tipText)) {
            tipView.setText(tipText + " ");
        } else {
            tipView.setText("您确认删除购物车商品么?");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_cart_shop_delete_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_cart_shop_delete_sure:
                // There is no null check, so setListener must be called before the sure button can
                // be tapped; the listener runs before the dialog closes.
                deleteListener.onDeleteClick();
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface DeleteListener {
        void onDeleteClick();
    }

}
