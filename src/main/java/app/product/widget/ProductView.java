/*
 * Card view for a coach profile product, with two modes chosen by whether a ProductListener is
 * given. With a listener, the card and close icon forward taps through CardClickListener and
 * RemoveClickListener. Without one, the view is read-only: the edit spacing and close icon are
 * gone and the price text is set to 14 sp. bindProduct fills in the name and price, and every view
 * lookup goes through an id-keyed cache.
 */
package app.product.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.activity.strength.ComponentFactories;
import app.res.ids.ViewIds;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.virtuagym.pro.vondelgym.R;
import k.a.d.d.b.coachprofile.CoachProfileProduct;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import app.util.common.CommonHelpers;

public final class ProductView extends RelativeLayout {
  /**
   * A null lookup result is stored but still repeated on the next call, because get cannot tell it
   * apart from a miss.
   */
  public HashMap _$_findViewCache;
  public CoachProfileProduct product;
  public ProductListener productListener;

  /**
   * product must be non-null, while productListener may be null and decides the mode.
   */
  public ProductView(Context context, CoachProfileProduct coachProfileProduct, ProductListener productListener) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(coachProfileProduct, "product");
    this.product = coachProfileProduct;
    this.productListener = productListener;
    // Component setup and inflation come before every cached lookup, because looking up before
    // inflate would find no views.
    ComponentFactories.createViewComponent(this);
    View.inflate(getContext(), R.layout.widget_coach_product, this);
    if (this.productListener == null) {
      Space space = (Space) _$_findCachedViewById(ViewIds.edit_spacing);
      Intrinsics.checkExpressionValueIsNotNull(space, "edit_spacing");
      space.setVisibility(View.GONE);
    }
    if (this.productListener != null) {
      ((ConstraintLayout) _$_findCachedViewById(ViewIds.card_container)).setOnClickListener(new CardClickListener(this));
    }
    // Binding runs after inflation and listener setup, so the name and price views already exist.
    bindProduct();
    if (this.productListener != null) {
      ((BrandAwareImageView) _$_findCachedViewById(ViewIds.close_icon)).setOnClickListener(new RemoveClickListener(this));
    } else {
      BrandAwareImageView brandAwareImageView = (BrandAwareImageView) _$_findCachedViewById(ViewIds.close_icon);
      Intrinsics.checkExpressionValueIsNotNull(brandAwareImageView, "close_icon");
      brandAwareImageView.setVisibility(View.GONE);
    }
  }

  /**
   * Only read-only cards get the fixed 14 sp size; with a listener the layout's own size stays.
   */
  private final void setTextSize(TextView textView) {
    if (this.productListener == null) {
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
    }
  }

  public final void bindProduct() {
    // A null product leaves the views untouched.
    if (this.product != null) {
      TextView textView = (TextView) _$_findCachedViewById(ViewIds.product_name);
      Intrinsics.checkExpressionValueIsNotNull(textView, "product_name");
      CoachProfileProduct coachProfileProduct = this.product;
      if (coachProfileProduct != null) {
        textView.setText(coachProfileProduct.name);
        CoachProfileProduct coachProfileProduct2 = this.product;
        if (coachProfileProduct2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("product");
          throw null;
        } else if (coachProfileProduct2.price != null) {
          // The pattern 0.00 is combined with groups of three, '.' between groups and ',' before
          // the decimals, so 1234.5 formats as 1.234,50 and 7 as 7,00.
          DecimalFormat decimalFormat = new DecimalFormat("0.00");
          DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
          decimalFormatSymbols.setGroupingSeparator('.');
          decimalFormatSymbols.setDecimalSeparator(',');
          decimalFormat.setGroupingSize(3);
          decimalFormat.setGroupingUsed(true);
          decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
          TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.product_price);
          StringBuilder builder = CommonHelpers.newBuilderAfterCheck(textView2, "product_price");
          CoachProfileProduct coachProfileProduct3 = this.product;
          if (coachProfileProduct3 != null) {
            // The price text is the currency sign, a space, then the formatted number.
            StringBuilder priceBuilder = builder.append(coachProfileProduct3.currencySign).append(' ');
            CoachProfileProduct coachProfileProduct4 = this.product;
            if (coachProfileProduct4 != null) {
              priceBuilder.append(decimalFormat.format(coachProfileProduct4.price));
              textView2.setText(priceBuilder.toString());
              TextView textView3 = (TextView) _$_findCachedViewById(ViewIds.product_price);
              Intrinsics.checkExpressionValueIsNotNull(textView3, "product_price");
              // The size change applies only on this path; a missing price leaves the text empty
              // and its size unchanged.
              setTextSize(textView3);
              return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("product");
            throw null;
          }
          Intrinsics.throwUninitializedPropertyAccessException("product");
          throw null;
        } else {
          TextView textView4 = (TextView) _$_findCachedViewById(ViewIds.product_price);
          Intrinsics.checkExpressionValueIsNotNull(textView4, "product_price");
          // A missing price clears the field instead of leaving earlier text in place.
          textView4.setText("");
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("product");
        throw null;
      }
    }
  }

  /**
   * Callbacks for card taps and remove taps, each given the bound product.
   */
  public interface ProductListener {
    void onCardClicked(CoachProfileProduct coachProfileProduct);

    void onRemoveClicked(CoachProfileProduct coachProfileProduct);
  }

  /**
   * Finds a view by id once and reuses it afterwards; the map is created on first use.
   */
  public View _$_findCachedViewById(int i) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
    if (view == null) {
      view = findViewById(i);
      this._$_findViewCache.put(Integer.valueOf(i), view);
    }
    return view;
  }
}
