package app.zalletix.zpage.me.view;

/**
 * 我的
 */

public class MeViewPlaceholder {
}
