/*
 * Coordinates nested scrolling between parent and child scroll views through a process-wide
 * singleton. Each parent/child group first obtains an integer tag from createTag and registers its
 * listeners under that tag. A tag can hold any number of child listeners, one parent control
 * listener and any number of scroll-to-top listeners. dispatchToChild tells every child listener
 * whether the child or the parent should handle scrolling. dispatchToParent tells the parent
 * whether it may scroll and, when it may, also fires the scroll-to-top listeners.
 */
package app.zalletix.zpage.decoration.help;

import android.util.SparseArray;

import app.draleria.bussinessutils.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 父子布局滑动处理实现
 */
public class NestScrollHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile NestScrollHelper instance;
    /**
     * Child listeners per tag, kept in registration order.
     */
    private SparseArray<List<NestScrollChangeListener>> sparseArray = new SparseArray<>();
    private SparseArray<List<ScrollTopListener>> scrollTopSparseArray = new SparseArray<>();
    /**
     * Holds at most one parent listener per tag.
     */
    private SparseArray<NestControlChangeListener> parentSparseArray = new SparseArray<>();

    /**
     * Tags count up from 0 for the life of the singleton and are never handed out twice.
     */
    private int tagIndex = 0;
    /**
     * Constant true, so the scroll-to-top step depends only on isCanScroll and on listeners being
     * registered.
     */
    private static final boolean isScrollToTop = true;


    public static NestScrollHelper getInstance() {
        if (instance == null) {
            synchronized (NestScrollHelper.class) {
                if (instance == null) {
                    instance = new NestScrollHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 创建一个标签
     */
    public int createTag() {
        return tagIndex++;
    }

    /**
     * 通知子布局监听，进行事件分发
     */
    public void dispatchToChild(int tag, boolean isChildDeal) {

        if (sparseArray == null) return;

        List<NestScrollChangeListener> list = sparseArray.get(tag);
        if (ListUtils.isEmpty(list)) return;

        for (NestScrollChangeListener listener : list) {
            // true routes to onChildDeal and false to onParentDeal, for every listener under the
            // tag.
            if (isChildDeal) {
                listener.onChildDeal();
            } else {
                listener.onParentDeal();
            }
        }
    }

    /**
     * 注册监听事件
     */
    public void registNestScrollChangeListener(int tag, NestScrollChangeListener listener) {
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
        }

        List<NestScrollChangeListener> list = sparseArray.get(tag);

        if (list != null) {
            // Duplicates are not filtered: registering the same listener twice makes it fire twice
            // per dispatch.
            list.add(listener);
        } else {
            list = new ArrayList<>();
            list.add(listener);
            sparseArray.put(tag, list);
        }

    }

    /**
     * 通知父布局控制监听，可滑动时再通知回到顶部监听
     */
    public void dispatchToParent(int tag, boolean isCanScroll) {
        if (parentSparseArray != null && parentSparseArray.get(tag) != null) {
            // The parent is told first, so it has already switched its scroll state when the top
            // listeners run.
            parentSparseArray.get(tag).onControl(isCanScroll);
        }

        // Scroll-to-top listeners fire only when the parent is being allowed to scroll.
        if (!isCanScroll) return;
        if (!isScrollToTop) return;
        if (scrollTopSparseArray == null) return;
        List<ScrollTopListener> list = scrollTopSparseArray.get(tag);
        if (ListUtils.isEmpty(list)) return;

        for (ScrollTopListener listener : list) {
            listener.onTop();
        }

    }

    /**
     * 注册父大布局控制事件
     */
    public void registNestControlChangeListener(int tag, NestControlChangeListener listener) {
        if (parentSparseArray == null) {
            parentSparseArray = new SparseArray<>();
        }

        // The first registration wins; later listeners for the same tag are ignored.
        if (parentSparseArray.get(tag) == null) {
            parentSparseArray.put(tag, listener);
        }
    }

    /**
     * Same list-per-tag handling as the child listeners, so a listener registered twice fires
     * twice.
     */
    public void registScrollTopListener(int tag, ScrollTopListener listener) {

        if (scrollTopSparseArray == null) {
            scrollTopSparseArray = new SparseArray<>();
        }

        List<ScrollTopListener> list = scrollTopSparseArray.get(tag);

        if (list != null) {
            list.add(listener);
        } else {
            list = new ArrayList<>();
            list.add(listener);
            scrollTopSparseArray.put(tag, list);
        }
    }


    public interface NestScrollChangeListener {
        void onChildDeal();

        void onParentDeal();
    }

    public interface NestControlChangeListener {
        void onControl(boolean canScroll);
    }

    public interface ScrollTopListener {
        void onTop();
    }
}
