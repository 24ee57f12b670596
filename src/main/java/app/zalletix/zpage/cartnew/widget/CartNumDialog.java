/*
 * Shows a dialog where the user edits the quantity of one cart item and confirms it through
 * OkClickListener. The constructor inflates the layout and calls bindViews, which wires the number
 * editor and calls loadLimits to fill the minimum purchase, purchase limit, over-limit flag and
 * remaining stock from the cart item. Three places read those fields: the editor's increase and
 * decrease callbacks, the confirm click, and getValidCount, which clamps the value finally handed
 * to the listener. Callers register the listener with setOnOKClickListener. Closing or a
 * successful confirm hides the soft keyboard and dismisses the dialog.
 */
package app.zalletix.zpage.cartnew.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.util.ToastUtils2;
import app.zalletix.common.util.DialogUtils;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.view.controls.ChangeNumEditView;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.ListUtils;

/**
 * 购物车修改数量弹窗
 */

public class CartNumDialog extends BaseDialog {
    /**
     * Starting quantity written into the editor; the constructor replaces it with the allNum
     * argument.
     */
    private int num=1;
    /**
     * Purchase limit; at -1 there is no limit and every limit check is skipped.
     */
    private int limitBuyNum=-1;
    /**
     * Stock cap read only by getValidCount; for combination items it is the combination's
     * remaining count, otherwise the item's maximum stock.
     */
    private int remainStock=0;
    private ImageView closeButton;
    private ChangeNumEditView numEditView;
    private Button sureButton;
    private OkClickListener okClickListener;
    private ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItem;
    /**
     * When true, going past limitBuyNum only warns that the excess is charged at the original
     * price and the quantity is kept; when false the limit is enforced.
     */
    private boolean overLimitAvailable=true;
    /**
     * Minimum purchase; at -1 no non-negative count is below it, so the minimum checks never fire.
     */
    private int initPurchaseNum =-1;

    public interface OkClickListener{
        void onOkClick(int finalNum);
    }

    /**
     * cartItem and num are assigned before bindViews, which reads both, and the layout is set
     * first so findViewById in bindViews finds the views.
     */
    public CartNumDialog(Context context,ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItem,int allNum) {
        super(context);
        this.cartItem=cartItem;
        this.num=allNum;
        setContentLayout(R.layout.dialog_cartnum);
        setDialogLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        bindViews();
    }

    public static CartNumDialog create(Context context, ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItems,int allNum) {
        return new CartNumDialog(context,cartItems,allNum);
    }

    public void bindViews() {
        closeButton=(ImageView)findViewById(app.eldatix.wanjiahui.R.id.iv_close);
        numEditView=(ChangeNumEditView)findViewById(R.id.et_change_num);
        sureButton=(Button)findViewById(R.id.btn_sure);

        closeButton.setOnClickListener(this::onCloseClick);
        // With a null cart item only the close button is wired and the confirm button gets no
        // listener, so closing is the only working action.
        if(cartItem==null){
            return;
        }
        numEditView.enableInput();
        numEditView.setFocusable(true);
        numEditView.setRange(0,10000000);
        numEditView.setText(String.valueOf(num));
        // loadLimits runs after the null check because it dereferences cartItem.
        loadLimits();
        sureButton.setOnClickListener(this::onSureClick);

        numEditView.getEditNumEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a value of exactly "0" is replaced with "1", with the cursor placed after
                // the single digit; values such as "00" or an empty field pass through unchanged.
                if (s.toString().equals("0")) {
                    numEditView.setText("1");
                    numEditView.getEditNumEt().setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        numEditView.setOnEditNumChangeListener(new ChangeNumEditView.OnNumChangeListener() {
            @Override
            public void onIncrease(EditText editText, int currentNum) {
                // With the over-limit flag set, exceeding the limit only warns and returns, so the
                // stock check below is skipped for that step; with it cleared the editor is reset
                // to the limit.
                if (overLimitAvailable) {
                    if (limitBuyNum != -1) {
                        if (currentNum > limitBuyNum) {
                            ToastUtils2.getInstance().showToastDelayed("已超过限购数量\n超出部分将按原价计算");
                            return;
                        }
                    }
                } else {
                    if (limitBuyNum != -1) {
                        if (currentNum > limitBuyNum) {
                            ToastUtils2.getInstance().showToastDelayed("该商品限购" + limitBuyNum + "件");
                            numEditView.setText(String.valueOf(limitBuyNum));
                            return;
                        }
                    }
                }
                // Example: maximum stock 8 and current 9 resets the text to "8" and puts the
                // cursor after its one digit.
                if (currentNum > cartItem.getMaxStock()) {
                    ToastUtils2.getInstance().showToastDelayed("超出库存");
                    numEditView.setText(String.valueOf(cartItem.getMaxStock()));
                    numEditView.getEditNumEt().setSelection(String.valueOf(cartItem.getMaxStock()).length());
                }
            }

            @Override
            public void onMaxReached() {

            }

            @Override
            public void onDecrease(EditText editText, int currentNum) {
                // Falling below the minimum resets the editor to it; with minimum 3 and current 2
                // the text becomes "3".
                if (currentNum < initPurchaseNum) {
                    ToastUtils2.getInstance().showToastDelayed("最少购买" + initPurchaseNum + "件哦");
                    numEditView.setText(String.valueOf(initPurchaseNum));
                }
            }
        });
    }

    private void onCloseClick(View view) {
        DialogUtils.hideSoftInput(this);
        dismiss();
    }

    /**
     * Each failed check shows a toast and returns, leaving the dialog open. The order is empty
     * (0), below minimum, above maximum stock, then the limit, where the over-limit case warns but
     * still goes on to confirm.
     */
    private void onSureClick(View view) {
        try {
            if (numEditView.getCount() == 0) {
                ToastUtils2.getInstance().showToastDelayed("请输入购买数量哦~");
                return;
            }
            if (numEditView.getCount() < initPurchaseNum) {
                ToastUtils2.getInstance().showToastDelayed("最少购买" + initPurchaseNum + "件哦~");
                return;
            }
            if (numEditView.getCount() > cartItem.getMaxStock()) {
                ToastUtils2.getInstance().showToastDelayed("超出库存啦~");
                return;
            }
            if (overLimitAvailable) {
                if (limitBuyNum != -1) {
                    if (numEditView.getCount() > limitBuyNum) {
                        ToastUtils2.getInstance().showToastDelayed("已超过限购数量\n超出部分将按原价计算");
                    }
                }
            } else {
                if (limitBuyNum != -1) {
                    if (numEditView.getCount() > limitBuyNum) {
                        ToastUtils2.getInstance().showToastDelayed("最多购买" + limitBuyNum + "件哦~");
                        return;
                    }
                }
            }
        } catch (Exception e) {

        }

        // If any check above throws, the catch falls through to here, so the value still passes
        // through getValidCount's clamping before reaching the listener.
        if (okClickListener!=null) {
            okClickListener.onOkClick(getValidCount());
        }
        DialogUtils.hideSoftInput(this);
        dismiss();
    }

    /**
     * Combination items (non-empty combination id) take all four values from the combination
     * fields and always enforce the limit. Otherwise promotions are scanned in order: the last one
     * with a positive limit sets limitBuyNum and the over-limit flag, and the last one with a
     * positive initial purchase count sets the minimum. With no promotions the commodity limit and
     * minimum apply and the limit is enforced.
     */
    private void loadLimits() {
        if (!TextUtils.isEmpty(cartItem.getCombinationId())) {
            limitBuyNum = cartItem.getCombinationLimitNum();
            overLimitAvailable = false;
            initPurchaseNum = cartItem.getInitPurchaseNum();
            remainStock = cartItem.getCombinationRemainNum();
        } else {
            if (!ListUtils.isEmpty(cartItem.getPromotionInfos())) {//活动限购
                for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean item : cartItem.getPromotionInfos()) {
                    if (item.getLimitBuyNum() > 0) {
                        limitBuyNum = item.getLimitBuyNum();
                        overLimitAvailable = item.isOverLimitAvailable();
                    }
                    if (item.getPromoteInitialPurchasesNum()>0){
                        initPurchaseNum=item.getPromoteInitialPurchasesNum();
                    }
                }
            } else {//商品限购
                limitBuyNum = cartItem.getCommodityLimitBuyNum();
                initPurchaseNum =cartItem.getInitPurchasesNum();
                overLimitAvailable = false;
            }
            // In both non-combination branches the stock cap is the item's maximum stock.
            remainStock = cartItem.getMaxStock();
        }

    }

    /**
     * Applies the minimum, then the limit, then the stock cap, returning at the first that
     * applies. With minimum 2, limit 5 enforced and stock 10: input 1 gives 2, 7 gives 5, 4 gives
     * 4. With the over-limit flag set and stock 6, input 7 returns 7, because that branch returns
     * before the stock check.
     */
    private int getValidCount() {
        int inputNum=numEditView.getCount();
        if (inputNum < initPurchaseNum) {
            ToastUtils2.getInstance().showToastDelayed("最少购买" + initPurchaseNum + "件哦");
            return initPurchaseNum;
        }
        if (overLimitAvailable) {
            if (limitBuyNum != -1) {
                if (inputNum > limitBuyNum) {
                    ToastUtils2.getInstance().showToastDelayed("已超过限购数量\n超出部分将按原价计算");
                    return inputNum;
                }
            }
        } else {
            if (limitBuyNum != -1) {
                if (inputNum > limitBuyNum) {
                    ToastUtils2.getInstance().showToastDelayed("限购" + limitBuyNum + "件");
                    return limitBuyNum;
                }
            }
        }
        if (inputNum>remainStock) {
            ToastUtils2.getInstance().showToastDelayed("超出库存");
            return remainStock;
        }
        return inputNum;
    }

    public void setOnOKClickListener(OkClickListener okClickListener){
        this.okClickListener=okClickListener;
    }
}
