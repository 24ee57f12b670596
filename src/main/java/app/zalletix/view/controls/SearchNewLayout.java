/*
 * Builds a search title bar with a back button, a SeachEditView, a clear icon and a cart entry,
 * and reports back and cart taps, text changes and submitted searches to one SearchNewListener. A
 * search is submitted on the keyboard's send action or an Enter key event, and only when the box
 * holds text. showSimilarTitle swaps the search container for the tv_similar_title view, and the
 * cart count and cart icon views are exposed for callers to update. The OnSearchListener overload
 * maps a four-method listener onto the same callbacks.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.draleria.bussinessutils.utils.StringUtils;

public class SearchNewLayout extends RelativeLayout {

    private ImageView clearIcon;
    private ImageView backIcon;
    private TextView similarTitle;
    private LinearLayout searchContainer;

    private ImageView shopCartIcon;
    private TextView cartNumText;
    /**
     * Clickable area around the cart icon and count; its click goes to onCartClicked.
     */
    private ConstraintLayout cartLayout;

    private SearchNewListener listener;
    private SeachEditView searchEdit;

    public SearchNewLayout(Context context) {
        super(context);
        initView(context);
    }

    public SearchNewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchNewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_new, this);
        searchContainer = view.findViewById(R.id.ll_search);
        similarTitle = view.findViewById(R.id.tv_similar_title);
        clearIcon = (ImageView) view.findViewById(R.id.iv_clear);
        backIcon = view.findViewById(R.id.iv_back);
        searchEdit = view.findViewById(R.id.et_search);

        cartNumText = view.findViewById(R.id.tv_cart_num);
        shopCartIcon = view.findViewById(R.id.iv_shop_cart);
        cartLayout = view.findViewById(R.id.constraint_cart);

        bindListeners();
    }

    private void bindListeners() {
        // Each click goes to a private handler that reads listener at the time of the click, so
        // the listener may be set after construction.
        cartLayout.setOnClickListener((v) -> {
            onCartClick(v);
        });
        clearIcon.setOnClickListener((v) -> {
            onClearClick(v);
        });

        backIcon.setOnClickListener((v) -> {
            onBackClick(v);
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onSearchChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.setOnEditorActionListener(editorActionListener);

        // The box requests focus as soon as the layout is built.
        searchEdit.requestFocus();
    }

    private void onCartClick(View v) {
        if (listener != null) {
            listener.onCartClicked();
        }
    }

    private void onClearClick(View v) {
        // Emptying the box also reports onSearchChanged with an empty string through the watcher.
        searchEdit.setText("");
    }

    private void onBackClick(View v) {
        if (listener != null) {
            listener.onBackClicked();
        }
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Matches the send action or any key event whose code is Enter; other actions do
            // nothing here.
            if ((actionId == EditorInfo.IME_ACTION_SEND) || (event != null && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()))) {
                searchEdit.setFocusable(true);
                searchEdit.requestFocus();

                // Unlike SearchLayout, an empty box submits nothing rather than falling back to
                // the hint.
                if (!StringUtils.isEmpty(searchEdit.getText().toString())) {
                    if (listener != null) {
                        listener.onSearchSubmitted(searchEdit.getText().toString());
                    }
                }
            }
            // Returning false leaves the event unconsumed, so default handling still runs.
            return false;
        }
    };

    public void setOnSearchListener(SearchNewListener listener) {
        this.listener = listener;
    }

    public TextView getCartNumText() {
        return cartNumText;
    }

    public ImageView getShopCart() {
        return shopCartIcon;
    }

    // 切换相似商品的标题
    public void showSimilarTitle() {
        // Guards against a layout without ll_search; the title is then left untouched.
        if (searchContainer == null) {
            return;
        }

        searchContainer.setVisibility(GONE);
        similarTitle.setVisibility(VISIBLE);
    }

    public void setHintText(String text) {
        if (searchEdit != null) {
            searchEdit.setHint(text);
        }
    }

    public void setText(String text) {
        searchEdit.setText(text);
        // Puts the cursor after the new text; a null text throws here, and the change is reported
        // through onSearchChanged.
        searchEdit.setSelection(text.length());
    }


    public interface SearchNewListener {
        void onCartClicked();

        void onBackClicked();

        void onSearchChanged(String keyword);

        void onSearchSubmitted(String keyword);
    }

    /** The search bar's listener as the older store search screen (StoreSearchGoodsActivity) implements it. */
    public interface OnSearchListener {
        void onSearch(String search);

        void onSearchTextChanged(String text);

        void onBackClick();

        void onCartClick();
    }

    /**
     * Both overloads share the listener field, so this replaces any listener set before.
     */
    public void setOnSearchListener(final OnSearchListener onSearchListener) {
        setOnSearchListener(new SearchNewListener() {
            @Override
            public void onCartClicked() {
                onSearchListener.onCartClick();
            }

            @Override
            public void onBackClicked() {
                onSearchListener.onBackClick();
            }

            @Override
            public void onSearchChanged(String keyword) {
                onSearchListener.onSearchTextChanged(keyword);
            }

            @Override
            public void onSearchSubmitted(String keyword) {
                onSearchListener.onSearch(keyword);
            }
        });
    }
}
