package app.zalletix.presenter.store;

import java.io.Serializable;

/**
 * Request for the stores near a place.
 */
public class StoresModule implements Serializable {
}
