/*
 * Adds nothing to FileProvider; it serves files under its own class name.
 */
package app.zalletix.common;

import androidx.core.content.FileProvider;

public class VersionFileProvider extends FileProvider {
}
