/*
 * Reuses StoreSelectActivity's loading, filtering and list, and changes only what happens when a
 * store is tapped.
 */
package app.zalletix.zpage.store;

import android.content.Intent;

import app.zalletix.entity.resulte.MacthedStoreEntity;

/**
 * The store list a store page switches stores with: the same picker, answering result code 200
 * with the chosen store's id under "storeId".
 */
public class StoreListActivity extends StoreSelectActivity {

    static final int RESULT_STORE_CHOSEN = 200;

    @Override
    protected void onStoreChosen(MacthedStoreEntity store) {
        // Only the id goes back, not the whole entity that the parent class returns.
        Intent data = new Intent();
        data.putExtra("storeId", store.getStoreId());
        setResult(RESULT_STORE_CHOSEN, data);
        finish();
    }
}
