/*
 * Zero-argument factory behind the fragment's lazy often-buy adapter, created on first use and
 * reused on every rebuild.
 */
package app.zalletix.zpage.cart_kotlin.fragment;

import app.zalletix.zpage.cart_kotlin.adapter.OftenBuyAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OftenBuyAdapterFactory extends Lambda<OftenBuyAdapter> implements Function0<OftenBuyAdapter> {
   public static final OftenBuyAdapterFactory INSTANCE = new OftenBuyAdapterFactory();

   @Override
   public final OftenBuyAdapter invoke() {
      return new OftenBuyAdapter();
   }

   OftenBuyAdapterFactory() {
      // Arity 0 matches Function0, so lazy invokes it without arguments.
      super(0);
   }
}
