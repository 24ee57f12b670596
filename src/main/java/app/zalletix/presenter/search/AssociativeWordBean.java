package app.zalletix.presenter.search;

import java.io.Serializable;

/**
 * A suggested search word.
 */
public class AssociativeWordBean implements Serializable {
}
