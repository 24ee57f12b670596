/*
 * Zero-argument factory behind the lazy placeholder adapter the fragment shows when the often-buy
 * list is null or empty.
 */
package app.zalletix.zpage.cart_kotlin.fragment;

import app.zalletix.zpage.cart_kotlin.adapter.EmptyAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAdapterFactory extends Lambda<EmptyAdapter> implements Function0<EmptyAdapter> {
   public static final EmptyAdapterFactory INSTANCE = new EmptyAdapterFactory();

   @Override
   public final EmptyAdapter invoke() {
      return new EmptyAdapter();
   }

   EmptyAdapterFactory() {
      // Arity 0 matches Function0, so lazy invokes it without arguments.
      super(0);
   }
}
