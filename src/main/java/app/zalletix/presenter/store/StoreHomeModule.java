package app.zalletix.presenter.store;

import java.io.Serializable;

/**
 * Request for a store's home page.
 */
public class StoreHomeModule implements Serializable {
}
