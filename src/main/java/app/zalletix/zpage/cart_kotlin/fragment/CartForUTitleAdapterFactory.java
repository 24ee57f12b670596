/*
 * Zero-argument factory that LazyKt.lazy calls once to create the title adapter the fragment shows
 * above its for-you section.
 */
package app.zalletix.zpage.cart_kotlin.fragment;

import app.zalletix.zpage.cart_kotlin.adapter.CartForUTitleAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CartForUTitleAdapterFactory extends Lambda<CartForUTitleAdapter> implements Function0<CartForUTitleAdapter> {
   public static final CartForUTitleAdapterFactory INSTANCE = new CartForUTitleAdapterFactory();

   @Override
   public final CartForUTitleAdapter invoke() {
      return new CartForUTitleAdapter();
   }

   CartForUTitleAdapterFactory() {
      // Arity 0 matches Function0, so lazy can invoke it with no arguments.
      super(0);
   }
}
