package app.image.loader;

import android.widget.ImageView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Target;
import com.squareup.picasso.RequestCreator;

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

  public void into(Target target) {
    // Fit needs the view's measured size, which a plain target does not have, so a builder that
    // has called centerCrop throws here. With nothing to load the target gets the placeholder; on
    // a memory hit the bitmap is delivered at once and no network action is queued.
    request.into(target);
  }

  public ImageRequestBuilder centerCrop() {
    RequestCreator request = this.request;
    // Sets the fit flag, so a builder that has called centerCrop cannot later be loaded into a
    // plain target. Center crop and center inside are mutually exclusive; calling either after
    // the other throws.
    request.fit().centerCrop();
    this.request = request;
    return this;
  }

  public ImageRequestBuilder setError(int errorResId) {
    RequestCreator request = this.request;
    // A zero id means "no resource", so it is rejected. The error drawable and the error resource
    // id are exclusive.
    request.error(errorResId);
    this.request = request;
    return this;
  }

  public ImageRequestBuilder centerInside() {
    RequestCreator request = this.request;
    // The target size is fixed at 1000 x 1000 pixels before the check, so it is applied even when
    // this call then throws.
    request.resize(1000, 1000).centerInside();
    this.request = request;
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

  /** Neither reads the image from the disk cache nor stores it there (images that change under one address). */
  public ImageRequestBuilder diskCacheOff() {
    request.networkPolicy(com.squareup.picasso.NetworkPolicy.NO_CACHE, com.squareup.picasso.NetworkPolicy.NO_STORE);
    return this;
  }
}
