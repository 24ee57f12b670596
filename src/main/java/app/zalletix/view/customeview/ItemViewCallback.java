/*
 * Declares callbacks for creating a view, moving it by offsets, setting a header at a position,
 * and adding or removing header views; what each does is left to implementations.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface ItemViewCallback {

    @NonNull
    View createView(ViewGroup parent);

    void moveView(float leftOffset, float topOffset, View view);

    void setHeaderAt(int position, View headView);

    void addHeader(View headerView);

    void removeHeader(View headerView);
}
