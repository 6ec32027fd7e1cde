/*
 * Card click handler that passes the view's current product to its listener's onCardClicked.
 */
package app.product.widget;

import android.view.View;

import k.a.d.d.b.coachprofile.CoachProfileProduct;

import kotlin.jvm.internal.Intrinsics;

public final class CardClickListener implements View.OnClickListener {
  public final ProductView $productView;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // ProductView attaches this handler only when its listener is non-null, so the
    // NullPointerException branch is reached only if the field is cleared afterwards.
    ProductView.ProductListener productListener = this.$productView.productListener;
    if (productListener != null) {
      CoachProfileProduct product = this.$productView.product;
      if (product != null) {
        productListener.onCardClicked(product);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("product");
        throw null;
      }
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  public CardClickListener(ProductView productView) {
    this.$productView = productView;
  }
}
