// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
package io.rong.imkit.plugin;

/** The location entry of the extension panel; it does what the image entry does: nothing. */
public class DefaultLocationPlugin extends ImagePlugin {
}
