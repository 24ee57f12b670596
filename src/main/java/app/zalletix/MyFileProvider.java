/*
 * Empty FileProvider subclass; all behaviour comes from androidx FileProvider.
 */
package app.zalletix;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
