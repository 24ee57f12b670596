/*
 * Saves and loads one object per file in the app's private internal storage using Java
 * serialization, through a single shared instance with a private constructor. Each save overwrites
 * the named file. Failures in either direction are caught and printed rather than thrown.
 */
package app.zalletix.common.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象存储到文件
 */
public final class ObjectFileStore {

    public static final ObjectFileStore INSTANCE = new ObjectFileStore();

    private ObjectFileStore() {
    }

    /**
     * The object and everything it references must be Serializable. Otherwise writeObject throws
     * and the exception is printed, leaving the file, already truncated by openFileOutput, with
     * only part of the stream.
     */
    public final void saveObject(Context context, String fileName, Object object) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null on any failure, including a missing file or a stored class that no longer
     * matches, so callers cannot tell that case from a stored null. The caller must cast the
     * result.
     */
    public final Object loadObject(Context context, String fileName) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(fileName);
            ois = new ObjectInputStream(fis);
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
