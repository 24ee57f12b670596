/*
 * Shows a small popup sized to wrap its content, whose only wired action is the delete entry.
 * Tapping delete notifies the registered listener, if there is one, and then dismisses the popup.
 * The constructor inflates the layout and makes the window focusable and dismissible by outside
 * touches. It then measures the content with toMeasureSpec, so the measured width and height are
 * available before the popup is shown.
 */
package app.zalletix.zpage.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.zalletix.R;

public class OrderMorePopupWindow extends PopupWindow {

    private OnDeleteClickListener deleteListener;

    public OrderMorePopupWindow(Context context) {
        super(context);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // PopupWindow outside-touch dismissal has long depended on a background drawable being
        // set; a transparent one meets that without changing the look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_ordermore, null, false);
        setContentView(contentView);
        contentView.findViewById(R.id.tv_delete).setOnClickListener(this::onDeleteClicked);
        // Measured after the content view is set; getWidth and getHeight are still WRAP_CONTENT
        // here, so both become UNSPECIFIED specs.
        getContentView().measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));
    }

    /**
     * The popup dismisses whether or not a listener is registered.
     */
    private void onDeleteClicked(View v) {
        if (deleteListener != null) {
            deleteListener.onDeleteClick();
        }
        dismiss();
    }

    /**
     * Maps a PopupWindow dimension to a MeasureSpec. WRAP_CONTENT becomes UNSPECIFIED.
     * MATCH_PARENT and any fixed pixel size become EXACTLY, with the size taken from getSize(dim).
     */
    public int toMeasureSpec(int dim) {
        int spec;
        switch (dim) {
            case WindowManager.LayoutParams.WRAP_CONTENT:
                spec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(dim), View.MeasureSpec.UNSPECIFIED);
                break;
            case WindowManager.LayoutParams.MATCH_PARENT:
            default:
                // MATCH_PARENT 或固定尺寸
                spec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(dim), View.MeasureSpec.EXACTLY);
                break;
        }
        return spec;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }
}
