/*
 * Callback receiving the list of TemplateIdInfo entries once the site's groups have been fetched.
 */
package cn.lorrolor.manager.inf.outer;

import java.util.List;
import cn.lorrolor.conversation.restful.templateid.TemplateIdInfo;

/** Gets the customer-service groups (templates) of the site. */
public interface LorrolorGetTemplateIdsCallbak {

    void onGetTemplateIdInfos(List<TemplateIdInfo> templateIdInfos);
}
