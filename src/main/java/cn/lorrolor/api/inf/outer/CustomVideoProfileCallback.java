/*
 * A single-method callback in which the app returns the profile as an int.
 */
package cn.lorrolor.api.inf.outer;

/** Lets the app choose the video call's profile. */
public interface CustomVideoProfileCallback {

    int setVideoProfile();
}
