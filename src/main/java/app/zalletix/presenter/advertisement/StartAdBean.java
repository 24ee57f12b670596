package app.zalletix.presenter.advertisement;

/**
 * The start-page ads under the name ApiService.getStartAdPages uses: the same bean as AdInfo.
 */
public class StartAdBean extends AdInfo {
}
