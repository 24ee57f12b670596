/*
 * Copies a file in 8 KB chunks and reports the outcome as 0 or 1 instead of throwing. A null or
 * missing source gives 1 before the target is opened. Otherwise the target is created or
 * truncated, and an IOException part way leaves whatever was already written.
 */
package com.lorrolor.nttools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers of the chat SDK. */
public class FileUtil {

    /** Copies a file to the given path: 0 when copied, 1 when it failed. */
    public static int copyFile(File from, String toPath) {
        if (from == null || !from.exists()) return 1;
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(toPath)) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }
}
