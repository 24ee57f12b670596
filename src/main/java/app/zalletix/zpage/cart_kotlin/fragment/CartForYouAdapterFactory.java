package app.zalletix.zpage.cart_kotlin.fragment;

import app.zalletix.zpage.cart_kotlin.adapter.CartForYouAdapter;

import c.f.a.a_2;
import c.f.b.l;

/**
 * Lazy initializer for the "for you" list section. It receives both the first page and any
 * appended pages.
 */
final class CartForYouAdapterFactory extends l<CartForYouAdapter> implements a_2<CartForYouAdapter> {
   public static final CartForYouAdapterFactory INSTANCE = new CartForYouAdapterFactory();

   @Override
   public final CartForYouAdapter invoke() {
      return new CartForYouAdapter();
   }

   CartForYouAdapterFactory() {
      super(0);
   }
}
