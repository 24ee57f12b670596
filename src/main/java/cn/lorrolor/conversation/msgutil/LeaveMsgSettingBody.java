/*
 * A plain holder with public fields and no logic; callers read and write the five fields directly.
 */
package cn.lorrolor.conversation.msgutil;

/** One field of the leave-a-message form: its title, hint, error text, and whether it shows (1) and is required (1). */
public class LeaveMsgSettingBody {
    public String title;
    public String value;
    public String message;
    public int required;
    public int show;
}
