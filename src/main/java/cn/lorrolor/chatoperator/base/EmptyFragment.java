/*
 * An extension that takes no space: it reports a container height of zero and inflates nothing,
 * building a bare View in code instead.
 */
package cn.lorrolor.chatoperator.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/** The input panel's extension for the states that show nothing below the input. */
public class EmptyFragment extends BaseChatExtensionFragment {

    @Override
    protected float getContainerHeight() {
        return 0f;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle arguments) {
        View empty = new View(inflater.getContext());
        // Full width with zero height, so the view takes no vertical room wherever it is added.
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return empty;
    }
}
