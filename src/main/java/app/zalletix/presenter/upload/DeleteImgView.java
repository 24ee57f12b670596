/*
 * Receives the path string the delete-image request returns on success.
 */
package app.zalletix.presenter.upload;

public interface DeleteImgView {
    void onImageDeleted(String path);
}
