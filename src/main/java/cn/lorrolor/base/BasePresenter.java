package cn.lorrolor.base;

/** The presenter side of the SDK's model-view-presenter screens. */
public interface BasePresenter {
}
