package app.zalletix.zpage.cart_kotlin.fragment;

import app.zalletix.zpage.cart_kotlin.adapter.OftenBuyAdapter;

import c.f.a.a_2;
import c.f.b.l;

/**
 * Lazy initializer for the often-bought section. It is only added when there are items to show.
 */
final class OftenBuyAdapterFactory extends l<OftenBuyAdapter> implements a_2<OftenBuyAdapter> {
   public static final OftenBuyAdapterFactory INSTANCE = new OftenBuyAdapterFactory();

   @Override
   public final OftenBuyAdapter invoke() {
      return new OftenBuyAdapter();
   }

   OftenBuyAdapterFactory() {
      super(0);
   }
}
