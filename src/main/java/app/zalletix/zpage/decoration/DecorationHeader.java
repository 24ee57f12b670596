/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates view_decoration_header into itself
 * and uses the Translate spinner style, so the header moves together with the content instead of
 * staying fixed behind it; its three constructors all end in the last one.
 */
package app.zalletix.zpage.decoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import app.zalletix.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class DecorationHeader extends InternalAbstract implements RefreshHeader {
    public DecorationHeader(Context context) {
        this(context, null);
    }

    public DecorationHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorationHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpinnerStyle = SpinnerStyle.Translate;
        LayoutInflater.from(context).inflate(R.layout.view_decoration_header,this);
    }


}
