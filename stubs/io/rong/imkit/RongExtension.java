// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
package io.rong.imkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {
    private String targetId;

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always null in this stub, since nothing sets targetId; in the SDK it is the target of the
     * conversation the extension is attached to.
     */
    public String getTargetId() { return targetId; }
}
