/*
 * LoaderManager callbacks that query external image media of positive size, sorted newest-added
 * first. onCreateLoader builds that query. onLoadFinished walks the resulting cursor, turns each
 * usable row into an Image and hands the whole list to the listener in one call. The caller
 * registers this object with a LoaderManager to start the load.
 */
package cn.lorrolor.album.cameraselect;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.lorrolor.album.cameraselect.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Loads the album's pictures, newest first, from the media store. */
public class PhotoLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    public interface LoadPhotoListener {
        void loadSuccess(List<Image> folders);
    }

    /**
     * The order matters: onLoadFinished reads the path, the name and the date by the indexes 0, 1
     * and 2.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};

    private final Context context;
    private final LoadPhotoListener listener;

    public PhotoLoader(Context context, LoadPhotoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        List<Image> images = new ArrayList<>();
        // moveToFirst returns false on an empty cursor, so the loop body never runs for zero rows.
        if (data != null && data.moveToFirst()) {
            do {
                String path = data.getString(0);
                // Rows whose path is null, or whose file is no longer on disk, are skipped.
                if (path != null && new File(path).exists()) {
                    images.add(new Image(path, data.getString(1), data.getLong(2)));
                }
            } while (data.moveToNext());
        }
        // Runs even for a null or empty cursor, in which case it delivers an empty list.
        listener.loadSuccess(images);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
