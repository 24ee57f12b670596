package app.zalletix.zpage.cart_kotlin.fragment;

import app.zalletix.zpage.cart_kotlin.adapter.CartForUTitleAdapter;

import c.f.a.a_2;
import c.f.b.l;

/**
 * Lazy initializer for the "for you" title section. Its visibility is set later from the "for you"
 * results.
 */
final class CartForUTitleAdapterFactory extends l<CartForUTitleAdapter> implements a_2<CartForUTitleAdapter> {
   public static final CartForUTitleAdapterFactory INSTANCE = new CartForUTitleAdapterFactory();

   @Override
   public final CartForUTitleAdapter invoke() {
      return new CartForUTitleAdapter();
   }

   CartForUTitleAdapterFactory() {
      super(0);
   }
}
