/*
 * Adds nothing to ClassifyContact.View; the presenter depends on this name.
 */
package app.zalletix.zpage.store.contact;

/**
 * Contract of the categories tab: its view is the one the older {@link ClassifyContact} names.
 */
public interface ClassifyContract {

    interface ClassifyView extends ClassifyContact.View {
    }
}
