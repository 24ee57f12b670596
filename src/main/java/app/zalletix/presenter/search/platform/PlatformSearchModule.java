package app.zalletix.presenter.search.platform;

import java.io.Serializable;

/**
 * Request to search stores on the platform.
 */
public class PlatformSearchModule implements Serializable {
}
