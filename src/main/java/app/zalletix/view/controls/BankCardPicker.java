/*
 * Shows a bottom dialog with a wheel that lists bank cards and passes the chosen card to a
 * listener. show returns at once for a null or empty list. Its first call builds the dialog, the
 * wheel and its adapter, and later calls show the same dialog again. The adapter reads the outer
 * datas list for every row, so the wheel lists the cards given to the constructor. Pressing OK
 * passes the card at the wheel's current index to the listener, if one is set, and closes the
 * dialog.
 */
package app.zalletix.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.me.commission.BankCardBeanRequest;
import app.zalletix.view.controls.wheelview.AbstractWheelTextAdapter;
import app.zalletix.view.controls.wheelview.WheelView;
import app.draleria.bussinessutils.utils.PicassoUtils;

import java.util.List;

public class BankCardPicker {

    private WheelView wheelview_bankcard;
    private Dialog bankCardPickerDialog;
    private List<BankCardBeanRequest> datas;
    private OnBankCardSeletedListener onSelectedListener;
    private Context context;

    public BankCardPicker(Context context, List<BankCardBeanRequest> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnSelectedListener(OnBankCardSeletedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void show() {
        if (datas == null || datas.size() == 0) {
            return;
        }

        // Built once; because the dialog is only dismissed and never rebuilt, the wheel keeps its
        // position between shows.
        if (bankCardPickerDialog == null) {
            bankCardPickerDialog = new Dialog(context, R.style.Achievement_Dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_bankcard_picker, null);
            bankCardPickerDialog.setContentView(view);
            bankCardPickerDialog.setCanceledOnTouchOutside(true);
            bankCardPickerDialog.setCancelable(true);
            Window window = bankCardPickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            wheelview_bankcard = (WheelView) view.findViewById(R.id.wheelview_bankcard);
            wheelview_bankcard.setBackgroundColor(context.getResources().getColor(R.color.white));
            wheelview_bankcard.setDrawShadows(false);
            wheelview_bankcard.setVisibleItems(5);
            // The wheel starts at index 3, the fourth card, and shows five rows at a time.
            wheelview_bankcard.setCurrentItem(3);
            wheelview_bankcard.setViewAdapter(new BankAdapter(context));

            Button okButton = (Button) view.findViewById(R.id.btn_ok_bankcard);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectedListener != null) {
                        // The wheel's current item is an index into the adapter, which reads datas
                        // at the same index, so it selects the matching card directly.
                        onSelectedListener.onBankCardSelected(datas.get(wheelview_bankcard.getCurrentItem()));
                    }
                    bankCardPickerDialog.dismiss();
                }
            });
        }

        bankCardPickerDialog.show();

    }

    class BankAdapter extends AbstractWheelTextAdapter {
        /**
         * Constructor
         *
         * @param context the current context
         */
        public BankAdapter(Context context) {
            super(context, R.layout.layout_picker_bankcard, NO_RESOURCE);
        }

        @Override
        public int getItemsCount() {
            // A null list counts as zero rows.
            if (datas != null)
                return datas.size();
            else
                return 0;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // The row view comes from the base adapter using layout_picker_bankcard; the bank name
            // and logo views are then filled from datas at the same index.
            View view = super.getItem(index, convertView, parent);

            TextView tv_bank_name = (TextView) view.findViewById(R.id.tv_bank_name);
            ImageView iv_bankcard = (ImageView) view.findViewById(R.id.iv_bankcard);
            tv_bank_name.setText(datas.get(index).getBankName());
            PicassoUtils.loadImage(context, datas.get(index).getLogo(), iv_bankcard);
            return view;
        }


        @Override
        protected CharSequence getItemText(int index) {
            // Text form of a row: the same bank name that getItem shows.
            return datas.get(index).getBankName();
        }
    }

    public interface OnBankCardSeletedListener {
        void onBankCardSelected(BankCardBeanRequest bankcard);
    }


}
