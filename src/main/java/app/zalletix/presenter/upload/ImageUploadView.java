/*
 * Callback taking the path string of an uploaded image.
 */
package app.zalletix.presenter.upload;

public interface ImageUploadView {
    void onImageUploaded(String path);
}
