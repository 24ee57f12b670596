/*
 * A dialog fragment anchored to the bottom of the screen that lists commodities in a horizontal
 * RecyclerView. onCreateView strips the title and background, binds the views with ButterKnife and
 * sets up the list. saleOutList is handed to the adapter only when it is non-null at that point.
 * onStart then widens the window to full width, and show adds the fragment without a back-stack
 * entry.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.adapter.HorizontalScrollCommodityAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SaleOutBottomDialog extends DialogFragment {

    @BindView(R.id.recycler_saleout)
    RecyclerView mRecycler;
    private List<CategoryCommoditiesResult.ListBean> saleOutList;
    private HorizontalScrollCommodityAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the BottomDialog style before the dialog is created, which is the only point
        // where setStyle takes effect.
        setStyle(STYLE_NORMAL, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The window feature and transparent background are applied before any content is set,
        // because requestWindowFeature must be called before the dialog's content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置布局
        View view = inflater.inflate(R.layout.layout_saleout, null);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置位置
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        // Binding must come before setupRecycler, because mRecycler is null until ButterKnife
        // fills it from the inflated view.
        ButterKnife.bind(this, view);

        getArguments();
        setupRecycler();
        return view;
    }

    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Prefetches four items when the list scrolls into view.
        linearLayoutManager.setInitialPrefetchItemCount(4);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(linearLayoutManager);
        adapter = new HorizontalScrollCommodityAdapter(true);
        mRecycler.setAdapter(adapter);
        if(saleOutList != null) {
            adapter.setCommodities(saleOutList);
        }
    }


    /**
     * commitAllowingStateLoss avoids the exception a normal commit throws after the host has saved
     * its state, at the cost of losing this transaction if the state is restored.
     * disallowAddToBackStack means Back does not reverse the add.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).disallowAddToBackStack();
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        // The size is set here, once the dialog's window exists, so a full width and content
        // height replace the style's default window size.
        super.onStart();
        //获取dialog
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams params =
                    dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }
}
