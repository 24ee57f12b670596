package app.zalletix.presenter.search;

import java.io.Serializable;

/**
 * A search suggestion.
 */
public class SearchSuggestBean implements Serializable {
}
