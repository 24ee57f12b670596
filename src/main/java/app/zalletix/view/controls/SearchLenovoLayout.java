/*
 * Shows search suggestions for a keyword in a vertical RecyclerView and reports the one tapped.
 * requestSuggestions builds a request with the keyword and the store id and hands it to a
 * SearchSuggestPresenter that was given this layout as its SearchSuggestView. showSuggestions
 * shows and fills the list for a non-empty result and hides the layout otherwise. Tapping a row
 * hides the layout and passes that row's keyword to the click listener; the view starts hidden.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.presenter.search.LenovoKeyword;
import app.zalletix.presenter.search.SearchSuggestBean;
import app.zalletix.presenter.search.SearchSuggestPresenter;
import app.zalletix.presenter.search.SearchSuggestRequest;
import app.zalletix.presenter.search.SearchSuggestView;
import app.zalletix.zpage.search.adapter.SearchLenovoAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class SearchLenovoLayout extends LinearLayout implements SearchSuggestView {

    private RecyclerView recyclerView;
    private SearchLenovoAdapter adapter;
    private SearchSuggestPresenter presenter;
    private OnSearchItemClickListener itemClickListener;

    public void setOnSearchItemClickListener(OnSearchItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public SearchLenovoLayout(Context context) {
        super(context);
        initView(context);
    }

    public SearchLenovoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchLenovoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lenovo_search, this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rc_lenovo_search);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The presenter observes the host activity's lifecycle, so the context must be an
        // RxAppCompatActivity; any other context makes the cast throw ClassCastException.
        presenter = new SearchSuggestPresenter(this);
        RxAppCompatActivity activity = (RxAppCompatActivity) context;
        activity.getLifecycle().addObserver(presenter);
        // Hidden until showSuggestions receives a non-empty list.
        setVisibility(GONE);
    }

    private void setAdapter(List<? extends LenovoKeyword> list) {
        // The adapter is created on the first non-empty result and reused afterwards through
        // replaceData.
        if (adapter == null) {
            adapter = new SearchLenovoAdapter(R.layout.item_search_lenovo_list, list);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.replaceData(list);
        }
        // Set again on each call; it reads the tapped row from the adapter field's current data at
        // the given position and hides the layout before notifying the listener.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchLenovoLayout.this.setVisibility(GONE);
                if (itemClickListener != null) {
                    itemClickListener.onSuggestionClicked(((LenovoKeyword) (SearchLenovoLayout.this.adapter.getData().get(position))).getKeyWord());
                }
            }
        });
    }

    /**
     * 根据关键字请求联想数据
     */
    public void requestSuggestions(String keyword) {
        SearchSuggestRequest request = new SearchSuggestRequest();
        request.setKeyWord(keyword);
        // Each request carries the store id AppConfig2 returns at the time of the call.
        request.setStoreId(AppConfig2.getStoreId());
        presenter.loadSuggestions(request);
    }

    @Override
    public void showSuggestions(List<SearchSuggestBean> list) {
        // Null and empty results both hide the layout and leave the adapter's old data in place.
        if (list != null && list.size() > 0) {
            this.setVisibility(VISIBLE);
            setAdapter(list);
        } else {
            this.setVisibility(GONE);
        }

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    public interface OnSearchItemClickListener {
        void onSuggestionClicked(String keyword);

        /** The older search screens' name for a chosen suggestion; they route onSuggestionClicked to it. */
        default void onSearchItemClick(String keyword) {
        }
    }

    /** The name the older search screens call requestSuggestions by. */
    public void search(String keyword) {
        requestSuggestions(keyword);
    }
}
