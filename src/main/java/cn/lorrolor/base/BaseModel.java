package cn.lorrolor.base;

/** The model side of the SDK's model-view-presenter screens. */
public interface BaseModel {
}
