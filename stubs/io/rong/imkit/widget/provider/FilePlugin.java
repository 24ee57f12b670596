// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
package io.rong.imkit.widget.provider;

import io.rong.imkit.plugin.ImagePlugin;

/** The file entry of the extension panel; it does what the image entry does: nothing. */
public class FilePlugin extends ImagePlugin {
}
