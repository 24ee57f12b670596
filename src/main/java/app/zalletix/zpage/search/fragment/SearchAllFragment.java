/*
 * Holds no views or state of its own; the nested interface is all a host implements, and it
 * receives each suggestion as a plain string.
 */
package app.zalletix.zpage.search.fragment;

import androidx.fragment.app.Fragment;

/**
 * The all-results search page; its host hears through {@link OnSearchCallback} which suggestion
 * the user picked.
 */
public class SearchAllFragment extends Fragment {

    public interface OnSearchCallback {
        void onSuggestionClicked(String suggestion);
    }
}
