/*
 * Callback that receives an upload response as raw JSON text.
 */
package app.zalletix.presenter.upload;

public interface UploadView {

    void getUpload(String json);
}
