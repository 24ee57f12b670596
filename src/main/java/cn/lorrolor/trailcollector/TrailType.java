/*
 * Has a single constant; TrailManager sends its name as the type.
 */
package cn.lorrolor.trailcollector;

/** The kind of a visitor's trail step. */
public enum TrailType {
    none
}
