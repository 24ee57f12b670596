/*
 * Holds one shared list of function entries and one listener, and forwards a function selection to
 * that listener. Callers first register both through setXNFunctions. Each later call to
 * lorrolorCallBack passes its Context and function name to the listener, and is dropped while no
 * listener is set.
 */
package cn.lorrolor.funcplus;

import android.content.Context;

import java.util.List;

public class FunctionCallBack {

    private static FunctionCallBack NewntalkerCallBack;

    /**
     * Lazily creates the single shared instance on the first call; every later call returns that
     * same object.
     */
    public static FunctionCallBack getInstance() {
        if (NewntalkerCallBack == null) {
            NewntalkerCallBack = new FunctionCallBack();
        }
        return NewntalkerCallBack;
    }
    //功能列表
    private List<FunctionSettingsBody> functionList;

    //--------------------------------------------------回调接口-----------------------------------------------------------
    private lorrolorCallBack lorrolorCallBack = null;

    /**
     * 初始化回调的接口
     *
     * @param functionList
     * @param callBack
     */
    public void setXNFunctions(List<FunctionSettingsBody> functionList, lorrolorCallBack callBack) {
        // Replaces any earlier list and listener, so passing a null callback makes later
        // selections be ignored again.
        this.functionList = functionList;
        this.lorrolorCallBack = callBack;
    }

    /**
     * Does nothing until setXNFunctions has supplied a non-null callback. functionName is passed through
     * unchanged.
     */
    public void lorrolorCallBack(Context context, String functionName) {
        if (lorrolorCallBack != null) {
            lorrolorCallBack.onClickToSelect(context, functionName);
        }
    }

    //    ----------------------------------接口回调
    public interface lorrolorCallBack {
//        实现具体选择逻辑

        void onClickToSelect(Context context, String functionName);
    }
}
