/*
 * Wraps View.postOnAnimation from API 16, so a runnable runs on the next animation frame.
 */
package cn.lorrolor.utils.photoview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
class SDK16 {
	@SuppressLint("NewApi")
	public static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}
}
