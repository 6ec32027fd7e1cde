package app.image.loader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DimenRes;

import u0.k.b.a0;
import u0.k.b.b0;
import u0.k.b.d0;
import u0.k.b.o;
import u0.k.b.r;
import u0.k.b.u;
import u0.k.b.v;

public class ImageRequestBuilder {

  public v request;

  public ImageRequestBuilder(v request) {
    this.request = request;
  }

  /**
   * Both arguments are dimension resource ids, not pixels; they are converted with the request's
   * context resources.
   */
  public ImageRequestBuilder resize(@DimenRes int width, @DimenRes int height) {
    Resources resources = request.a_5.e.getResources();
    int widthPx = resources.getDimensionPixelSize(width);
    int heightPx = resources.getDimensionPixelSize(height);
    request.b.a(widthPx, heightPx);
    return this;
  }

  public void into(ImageView imageView) {
    request.b(imageView, null);
  }

  public void into(a0 target) {
    v request = this.request;
    long started = System.nanoTime();
    d0.b();
    // Fit needs the view's measured size, which a plain target does not have.
    if (request.d_4) {
      throw new IllegalStateException("Fit cannot be used with a Target.");
    }
    u.b data = request.b;
    // With neither a URI nor a resource id there is nothing to load, so the target gets the
    // placeholder and any earlier request for it is dropped.
    if (data.a == null && data.b == 0) {
      // Nothing to load: cancel any pending request for the target.
      request.a_5.a(target);
      target.b(null);
    } else {
      u created = request.a(started);
      String key = d0.e(created);
      // On a memory hit the bitmap is delivered at once and no network action is queued.
      if (o.shouldReadFromMemoryCache(0)) {
        Bitmap bitmap = request.a_5.e(key);
        if (bitmap != null) {
          request.a_5.a(target);
          target.c(bitmap, r.d.MEMORY);
          return;
        }
      }
      // The placeholder is shown first, then the action is queued and fills the target when it
      // completes.
      target.b(null);
      b0 action = new b0(request.a_5, target, created, 0, 0, request.g, key, null, request.f);
      request.a_5.c(action);
    }
  }

  public ImageRequestBuilder centerCrop() {
    v request = this.request;
    // Sets the fit flag, so a builder that has called centerCrop cannot later be loaded into a
    // plain target.
    request.d_4 = true;
    u.b data = request.b;
    if (data.f) {
      // Center crop and center inside are mutually exclusive; calling either after the other
      // throws.
      throw new IllegalStateException("Center crop can not be used after calling centerInside");
    }
    data.e = true;
    this.request = request;
    return this;
  }

  public ImageRequestBuilder setError(int errorResId) {
    v request = this.request;
    // A zero id means "no resource", so it is rejected. The error drawable and the error resource
    // id are exclusive.
    if (errorResId == 0) {
      throw new IllegalArgumentException("Error image resource invalid.");
    }
    if (request.g != null) {
      throw new IllegalStateException("Error image already set.");
    }
    request.f = errorResId;
    this.request = request;
    return this;
  }

  public ImageRequestBuilder centerInside() {
    v request = this.request;
    // The target size is fixed at 1000 x 1000 pixels before the check, so it is applied even when
    // this call then throws.
    request.b.a(1000, 1000);
    u.b data = request.b;
    if (data.e) {
      throw new IllegalStateException("Center inside can not be used after calling centerCrop");
    }
    data.f = true;
    this.request = request;
    return this;
  }
}
