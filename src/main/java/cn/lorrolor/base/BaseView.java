package cn.lorrolor.base;

/** The view side of the SDK's model-view-presenter screens, bound to its presenter type. */
public interface BaseView<P extends BasePresenter> {
}
