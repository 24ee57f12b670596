/*
 * Wraps a SeachEditView and a clear icon into a search box that reports each text change and each
 * search-key press to one SearchListener. Text changes come from a TextWatcher added in
 * bindListeners. Pressing the keyboard's search action submits the typed text, or the hint when
 * nothing is typed, together with a flag telling which. The OnSearchListener overload adapts a
 * two-method listener and drops that flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.utils.StringUtils;

public class SearchLayout extends RelativeLayout {
    private SeachEditView searchEdit;
    private ImageView clearIcon;
    private SearchListener listener;

    public SearchLayout(Context context) {
        super(context);
        initView(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search, this);
        searchEdit = (SeachEditView) view.findViewById(R.id.et_search);
        clearIcon = (ImageView) view.findViewById(R.id.iv_clear);
        bindListeners();
    }

    private void bindListeners() {
        // The clear icon starts hidden; its click empties the box, which through the watcher below
        // also reports onSearchChanged with an empty string.
        clearIcon.setVisibility(GONE);
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });
        // The watcher reads listener at each change, so a listener set after construction still
        // receives later changes.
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
        // editorActionListener is already set here, because field initializers run before the
        // constructor body that calls initView.
        searchEdit.setOnEditorActionListener(editorActionListener);
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action submits; other actions and key events do nothing here.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                searchEdit.setFocusable(true);
                searchEdit.requestFocus();

                // When the text is empty the hint is submitted with isInput false; the hint must
                // then be non-null, for example set through setHintText, or getHint().toString()
                // throws.
                if (!StringUtils.isEmpty(searchEdit.getText().toString())) {

                    if (listener != null) {
                        listener.onSearchSubmitted(searchEdit.getText().toString(), true);
                    }
                } else {
                    // 未输入时以提示文字搜索
                    if (listener != null) {
                        listener.onSearchSubmitted(searchEdit.getHint().toString(), false);
                    }
                }
            }
            // Returning false leaves the action unconsumed, so the system's default handling for
            // it still runs.
            return false;
        }
    };

    public void setOnSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public void clear() {

    }

    public void getFocus() {
        if (searchEdit != null) {
            searchEdit.setFocusable(true);
            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
        }
    }

    public void setHintText(String text) {
        if (searchEdit != null) {
            searchEdit.setHint(text);
        }
    }

    public void setText(String text) {
        searchEdit.setText(text);
        // Moves the cursor to the end of the new text; a null text throws here, and the change is
        // also reported through onSearchChanged.
        searchEdit.setSelection(text.length());
    }


    public interface SearchListener {
        void onSearchChanged(String keyword);

        void onSearchSubmitted(String keyword, boolean isInput);
    }

    /** The search box's listener as the older search screen (SearchActivity) implements it. */
    public interface OnSearchListener {
        void onSearch(String search);

        void onSearchTextChanged(String text);
    }

    public void setOnSearchListener(final OnSearchListener onSearchListener) {
        setOnSearchListener(new SearchListener() {
            @Override
            public void onSearchChanged(String keyword) {
                onSearchListener.onSearchTextChanged(keyword);
            }

            @Override
            public void onSearchSubmitted(String keyword, boolean isInput) {
                // isInput is dropped, so this listener cannot tell typed text from the hint.
                onSearchListener.onSearch(keyword);
            }
        });
    }

    public void getFouces() {
        getFocus();
    }

    /** The older screen's goods/store choice: this search box searches goods only and shows none. */
    public void showSelect() {
    }
}
