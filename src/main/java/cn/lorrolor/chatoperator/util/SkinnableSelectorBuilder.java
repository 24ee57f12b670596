/*
 * Builds a StateListDrawable from drawable resource ids, starting with the normal image passed to
 * the static normal() factory. Pressed, selected, checked and focused images are added through
 * chained calls, and a value of 0 means that state was not set and is skipped. build() resolves
 * each id through XNThemeManager.getDrawable at build time and returns null when no normal image
 * is set.
 */
package cn.lorrolor.chatoperator.util;

import android.graphics.drawable.StateListDrawable;

import androidx.annotation.DrawableRes;

import cn.lorrolor.utils.common.XNThemeManager;

public class SkinnableSelectorBuilder {
    /**
     * Resource ids; 0 marks an unset state and is also the int default.
     */
    private int normal,pressed,selected,checked,focused;
    /**
     * Private so instances come only from normal(), which sets the fallback image first.
     */
    private SkinnableSelectorBuilder(){
    }
    public static SkinnableSelectorBuilder normal(@DrawableRes int drawableRes){
        return new SkinnableSelectorBuilder().setNormal(drawableRes);
    }

    private SkinnableSelectorBuilder setNormal(int normal) {
        this.normal = normal;
        return this;
    }
    public SkinnableSelectorBuilder pressed(@DrawableRes int drawableRes){
        return setPressed(drawableRes);
    }
    public SkinnableSelectorBuilder selected(@DrawableRes int drawableRes){
        return setSelected(drawableRes);
    }
    public SkinnableSelectorBuilder checked(@DrawableRes int drawableRes){
        return setChecked(drawableRes);
    }
    public SkinnableSelectorBuilder focused(@DrawableRes int drawableRes){
        return setFocused(drawableRes);
    }
    private SkinnableSelectorBuilder setPressed(int pressed) {
        this.pressed = pressed;
        return this;
    }

    private SkinnableSelectorBuilder setSelected(int selected) {
        this.selected = selected;
        return this;
    }

    private SkinnableSelectorBuilder setChecked(int checked) {
        this.checked = checked;
        return this;
    }

    private SkinnableSelectorBuilder setFocused(int focused) {
        this.focused = focused;
        return this;
    }

    public StateListDrawable build(){
        if(normal==0){
            return null;
        }
        // StateListDrawable picks the first entry whose states match, so the order below fixes
        // priority: a view that is both pressed and selected shows the pressed image.
        StateListDrawable res=new StateListDrawable();
        if(pressed!=0){
            res.addState(new int[]{android.R.attr.state_pressed},XNThemeManager.getDrawable(pressed));
        }
        if(selected!=0){
            res.addState(new int[]{android.R.attr.state_selected},XNThemeManager.getDrawable(selected));
        }
        if(checked!=0){
            res.addState(new int[]{android.R.attr.state_checked},XNThemeManager.getDrawable(checked));
        }
        if(focused!=0){
            res.addState(new int[]{android.R.attr.state_focused},XNThemeManager.getDrawable(focused));
        }
        // The empty state set matches every state, so it must be added last or it would hide every
        // entry after it.
        res.addState(new int[]{},XNThemeManager.getDrawable(normal));
        return res;
    }
}
