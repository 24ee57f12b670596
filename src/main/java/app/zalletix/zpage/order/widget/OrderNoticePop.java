/*
 * Popup window that inflates popup_ordernotice as its content, sizes itself to wrap that content
 * and does not take focus.
 */
package app.zalletix.zpage.order.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.zalletix.R;

public class OrderNoticePop extends PopupWindow{

    private View mContentView;

    public OrderNoticePop(Context context) {
        super(context);

        mContentView = View.inflate(context, R.layout.popup_ordernotice, null);
        setContentView(mContentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // With focus off, key input stays with the window underneath.
        setFocusable(false);
        setBackgroundDrawable(new BitmapDrawable());

        // The dismiss listener is empty, so dismissal has no side effect.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
	
	/*
     * 获取PopupWindow实例的宽高
	 */
    private void measure(){
        // AT_MOST 1000 caps the content at 1000 px on each axis, so after this the measured width
        // and height are known before the popup is shown.
        int w = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        int h = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        mContentView.measure(w, h);
    }
}
