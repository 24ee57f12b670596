/*
 * Zero-argument factory behind the fragment's lazy for-you adapter, which receives the paged
 * commodity results.
 */
package app.zalletix.zpage.cart_kotlin.fragment;

import app.zalletix.zpage.cart_kotlin.adapter.CartForYouAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CartForYouAdapterFactory extends Lambda<CartForYouAdapter> implements Function0<CartForYouAdapter> {
   public static final CartForYouAdapterFactory INSTANCE = new CartForYouAdapterFactory();

   @Override
   public final CartForYouAdapter invoke() {
      return new CartForYouAdapter();
   }

   CartForYouAdapterFactory() {
      // Arity 0 matches Function0, so lazy can invoke it with no arguments.
      super(0);
   }
}
