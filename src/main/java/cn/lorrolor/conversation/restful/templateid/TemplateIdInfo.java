/*
 * A plain data holder; callers fill and read the three public fields directly.
 */
package cn.lorrolor.conversation.restful.templateid;

/** A customer-service group (template) of the site: its id, name and status (0 off). */
public class TemplateIdInfo {
    public String templateid;
    public String templatename;
    public int templatestatus;
}
