package app.zalletix.zpage.cart_kotlin.fragment;

import app.zalletix.zpage.cart_kotlin.adapter.EmptyAdapter;

import c.f.a.a_2;
import c.f.b.l;

/**
 * Lazy initializer for the placeholder shown when there are no often-bought items.
 */
final class EmptyAdapterFactory extends l<EmptyAdapter> implements a_2<EmptyAdapter> {
   public static final EmptyAdapterFactory INSTANCE = new EmptyAdapterFactory();

   @Override
   public final EmptyAdapter invoke() {
      return new EmptyAdapter();
   }

   EmptyAdapterFactory() {
      super(0);
   }
}
