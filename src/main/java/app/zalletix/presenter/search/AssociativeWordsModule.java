package app.zalletix.presenter.search;

import java.io.Serializable;

/**
 * Request for search suggestions for a keyword.
 */
public class AssociativeWordsModule implements Serializable {
}
