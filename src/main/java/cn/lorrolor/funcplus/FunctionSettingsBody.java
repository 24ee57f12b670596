/*
 * Mutable public-field description of one function entry, compared by name alone.
 */
package cn.lorrolor.funcplus;

/** One function of the chat's plus panel or shortcut row: its name, icon, screen and state. */
public class FunctionSettingsBody {

    public String functionName;
    public int functionIcon;
    public Class<?> functionClass;
    /** True for a function the app added itself. */
    public boolean isDefineFunc;
    /** 1 for a function the app added, others are built in. */
    public int plusFunctionType;
    public boolean isClickable = true;

    /** Two functions are the same when their names are. */
    @Override
    public boolean equals(Object o) {
        // Icon, class and flags are ignored, so two entries sharing a name count as duplicates in
        // sets and contains lookups; with a null name an entry equals nothing, itself included.
        return o instanceof FunctionSettingsBody && functionName != null
                && functionName.equals(((FunctionSettingsBody) o).functionName);
    }

    @Override
    public int hashCode() {
        return functionName == null ? 0 : functionName.hashCode();
    }
}
