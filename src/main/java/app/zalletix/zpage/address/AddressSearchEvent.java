/*
 * Groups address event types; its only member, AddressChangeEvent, bundles three flags set in its
 * constructor and printed by toString.
 */
package app.zalletix.zpage.address;

public class AddressSearchEvent {

    /**
     * A non-static inner class, so creating one needs an AddressSearchEvent instance, as in
     * outer.new AddressChangeEvent(...). The constructor always overwrites both true defaults.
     */
    public class AddressChangeEvent {
        public boolean isChange;
        public boolean isShowLoading = true;
        public boolean isReload =  true;
        public AddressChangeEvent(boolean isChange, boolean isShowLoading, boolean isReload) {
            super();
            this.isChange = isChange;
            this.isShowLoading = isShowLoading;
            this.isReload = isReload;
        }
        @Override
        public String toString() {
            return "AddressChangeEvent{" +
                    "isChange=" + isChange +
                    ", isShowLoading=" + isShowLoading +
                    ", isReload=" + isReload +
                    '}';
        }
    }
}
