/*
 * Event payload holding an int code and an optional argument array. The code-only constructor
 * leaves args null.
 */
package app.zalletix.common.event;

public class EventMessage {
    private int code = -1;
    private Object[] args;   //可变参数
    public EventMessage (int code){
        this.code = code;
    }
    public EventMessage (int code, Object... args){
        this.code = code;
        this.args = args;
    }

    public int getCode() {
        return code;
    }

    public Object getFirstArg() {
        // Throws when args is null or empty, so use it only with messages posted with at least one
        // argument.
        return args[0];
    }

    public Object[] getArgs() {
        return args;
    }

}
