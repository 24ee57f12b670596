/*
 * Share-dialog item listener whose callback does nothing, shared through one static instance.
 */
package app.zalletix.zpage.prodetails;

import app.zalletix.dialog.SharePopDialog;

import kotlin.Metadata;

@Metadata
final class NoOpItemClickListener implements SharePopDialog.ItemClickListener {
    public static final NoOpItemClickListener instance = new NoOpItemClickListener();

    @Override
    public final void onItemClick(int position) {
    }


}
