package app.image.loader;

import android.widget.ImageView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

public class ImageRequestBuilder {

  public RequestCreator request;

  /**
   * The same request as {@link #request}, under the name some callers use.
   */
  public RequestCreator requestCreator;

  public ImageRequestBuilder(RequestCreator request) {
    this.request = request;
    this.requestCreator = request;
  }

  /**
   * Both arguments are dimension resource ids, not pixels; they are converted with the request's
   * context resources.
   */
  public ImageRequestBuilder resize(@DimenRes int width, @DimenRes int height) {
    request.resizeDimen(width, height);
    return this;
  }

  public void into(ImageView imageView) {
    request.into(imageView, null);
  }

  public void into(ImageView imageView, Callback callback) {
    request.into(imageView, callback);
  }

  /**
   * With neither a URI nor a resource id there is nothing to load, so the target gets the
   * placeholder and any earlier request for it is dropped. On a memory hit the bitmap is delivered
   * at once; otherwise the placeholder is shown first and the target is filled when the load
   * completes.
   */
  public void into(Target target) {
    request.into(target);
  }

  /**
   * Sets the fit flag, so a builder that has called centerCrop cannot later be loaded into a
   * plain target. Center crop and center inside are mutually exclusive; calling either after the
   * other throws.
   */
  public ImageRequestBuilder centerCrop() {
    request.fit().centerCrop();
    return this;
  }

  /**
   * A zero id means "no resource", so it is rejected. The error drawable and the error resource
   * id are exclusive.
   */
  public ImageRequestBuilder setError(int errorResId) {
    request.error(errorResId);
    return this;
  }

  /**
   * The target size is fixed at 1000 x 1000 pixels before the check, so it is applied even when
   * this call then throws.
   */
  public ImageRequestBuilder centerInside() {
    request.resize(1000, 1000).centerInside();
    return this;
  }

  /**
   * The settings the app's image lists share: the image fills its view, cropped at the center.
   */
  public ImageRequestBuilder applyDefaults() {
    return centerCrop();
  }

  /**
   * Readies the request for an image view with the shared defaults.
   */
  public ImageRequestBuilder prepare() {
    return applyDefaults();
  }

  /**
   * The drawable shown while the image loads.
   */
  public ImageRequestBuilder placeholder(@DrawableRes int placeholderResId) {
    request.placeholder(placeholderResId);
    return this;
  }
}
