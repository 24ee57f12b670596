/*
 * Keeps per-id listener registries for decoration modules and passes show, hide, switch and
 * refresh events on to them. A module takes an int id from generateId, registers listeners under
 * that id, and later dispatch calls with the same id reach only those listeners. Module and
 * refresh listeners build up in lists per id, while each id holds one switch listener. The
 * registries are SparseArrays created in the constructor and created again lazily if they are
 * null.
 */
package app.zalletix.zpage.decoration.module;

import android.util.SparseArray;

import app.draleria.bussinessutils.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于回调模块状态；
 */
public class ModuleCallbackHub {
    private SparseArray<List<ModuleListener>> modelListeners;
    private SparseArray<SwitchListener> switchListeners;
    private SparseArray<List<RefreshListener>> refreshListeners;

    /**
     * Lazily created shared instance. It is volatile so that the double-checked locking in
     * getInstance gives other threads a fully built object.
     */
    private static volatile ModuleCallbackHub instance;
    private int nextId = 0;


    public static ModuleCallbackHub getInstance(){
        if(instance == null){
            synchronized (ModuleCallbackHub.class){
                if(instance == null){
                    instance = new ModuleCallbackHub();
                }
            }
        }
        return instance;
    }


    public ModuleCallbackHub(){
        modelListeners = new SparseArray<List<ModuleListener>>();
        refreshListeners = new SparseArray<List<RefreshListener>>();
        switchListeners = new SparseArray<SwitchListener>();
    }

    /**
     * Ids start at 0 and rise by one per call, so callers get distinct keys as long as they all
     * use the same hub, for example through getInstance.
     */
    public int generateId(){
        return nextId++;
    }

    /**
     * When isShow is true, calls onShow on every listener registered for id, in registration
     * order; otherwise calls onHide. An id with no listeners does nothing.
     */
    public void dispatchModuleState(int id,boolean isShow){
        if(modelListeners != null){
            List<ModuleListener> listeners = modelListeners.get(id);
            if(!ListUtils.isEmpty(listeners)){
                for (ModuleListener listener: listeners) {
                    if(isShow){
                        listener.onShow();
                    }else{
                        listener.onHide();
                    }
                }
            }
        }
    }

    public void addModuleListener(int id,ModuleListener listener){
        if(modelListeners == null){
            modelListeners = new SparseArray<>();
        }
        List<ModuleListener> listeners = modelListeners.get(id);
        if(listeners != null){
            listeners.add(listener);
        }else {
            listeners = new ArrayList<>();
            listeners.add(listener);
            modelListeners.put(id,listeners);
        }
    }



    /**
     * The switch listener for id always gets the flag first. Refresh listeners for the same id run
     * only when isShow is true, so hiding never triggers a refresh.
     */
    public void dispatchSwitch(int id,boolean isShow){
        if(switchListeners != null && switchListeners.get(id) != null){
            switchListeners.get(id).onSwitch(isShow);
        }

        if(isShow && refreshListeners != null){
            List<RefreshListener> models = refreshListeners.get(id);
            if(!ListUtils.isEmpty(models)){
                for (RefreshListener listener: models) {
                    listener.onRefresh();
                }
            }
        }
    }

    public void addSwitchListener(int id,SwitchListener listener){
        if(switchListeners == null){
            switchListeners = new SparseArray<>();
        }
        // The first registration wins: a later listener for an id that already has one is ignored
        // and does not replace it.
        if(switchListeners.get(id) == null){
            switchListeners.put(id,listener);
        }
    }


    public void addRefreshListener(int id,RefreshListener listener){
        if(refreshListeners == null){
            refreshListeners = new SparseArray<>();
        }

        List<RefreshListener> models = refreshListeners.get(id);
        if(models != null){
            models.add(listener);
        }else {
            models = new ArrayList<>();
            models.add(listener);
            refreshListeners.put(id,models);
        }
    }



    public interface ModuleListener{
        void onShow();
        void onHide();
    }

    public interface SwitchListener{
        void onSwitch(boolean isShow);
    }

    public interface RefreshListener{
        void onRefresh();
    }
}
