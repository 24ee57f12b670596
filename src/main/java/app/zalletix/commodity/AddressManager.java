/*
 * Keeps one process-wide registry of address-change listeners and passes each AddressChangeEvent
 * to all of them. Callers register and unregister through the singleton, and whichever code learns
 * of a new address calls dispatchAddressChange. The list is created on the first registration.
 */
package app.zalletix.commodity;

import app.zalletix.zpage.address.AddressSearchEvent;

import java.util.ArrayList;
import java.util.List;

public class AddressManager {

    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static AddressManager instance;

    private List<AddressChangeListener> addressListeners;

    public static AddressManager getInstance(){
        if (instance == null) {
            synchronized (AddressManager.class) {
                if (instance == null) {
                    instance = new AddressManager();
                }
            }
        }
        return instance;
    }

    public void setOnAddressChangeListener(AddressChangeListener addressListener){
        if (addressListener == null) return;
        if (addressListeners == null) {
            addressListeners = new ArrayList<>();
        }
        // contains compares with equals, so registering the same listener twice keeps one entry
        // and it is called once per dispatch.
        if (!addressListeners.contains(addressListener)) {
            addressListeners.add(addressListener);
        }
    }

    public void removeAddressChangeListener(AddressChangeListener addressListener){
        if (addressListener == null) return;
        if (addressListeners != null && addressListeners.contains(addressListener)) {
            addressListeners.remove(addressListener);
        }
    }

    public void dispatchAddressChange(AddressSearchEvent.AddressChangeEvent event){
        // The null check sits in the loop condition, so dispatching before any registration does
        // nothing. size is read on each pass, so a listener added during dispatch is called in the
        // same pass.
        for (int i = 0; addressListeners != null && i < addressListeners.size(); i++) {
            addressListeners.get(i).OnAddressChange(event);
        }
    }


    public interface AddressChangeListener{
        void OnAddressChange(AddressSearchEvent.AddressChangeEvent event);
    }

}
