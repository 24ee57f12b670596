/*
 * Callback that receives a bundle update response as raw JSON text.
 */
package app.zalletix.presenter.upload;

public interface UpdateRnView {

    void getUpdateJsBundle(String json);
}
