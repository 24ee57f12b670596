package app.zalletix.presenter.search;

import java.io.Serializable;

/**
 * A search suggestion: the keyword the suggestion list shows (LenovoKeyword).
 */
public class SearchSuggestBean extends LenovoKeyword implements Serializable {
}
