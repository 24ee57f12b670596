/*
 * Declares the view callbacks for gift card templates: one for an empty result and one that
 * delivers the list.
 */
package app.zalletix.zpage.giftscard.contract;

import app.zalletix.entity.resulte.GiftCardTemplate;

import java.util.List;

public interface GiftCardTemplateContract {

   public static interface GiftCardTemplateView {
      void showNoTemplates();

      void showTemplates(List<GiftCardTemplate> templates);
   }
}
