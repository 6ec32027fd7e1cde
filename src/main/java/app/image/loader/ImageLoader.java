package app.image.loader;

import android.content.Context;
import android.text.TextUtils;

import app.server.ApiEndpoints;

import t2.e0;
import t2.t;
import t2.v;
import t2.y;

import u0.k.b.l;
import u0.k.b.r;

public class ImageLoader {

  /**
   * Shared across all instances; only the first constructor call builds it, later calls reuse it.
   */
  public static r picasso;
  public ApiEndpoints urlConfig;
  public ImageRequestBuilder lastRequest;

  public ImageLoader(Context context) {
    // The null check and the assignment are not synchronized, so constructing loaders from several
    // threads at once can build more than one client.
    if (picasso == null) {
      // Rebuilds every response with a one-year Cache-Control header.
      v interceptor = chain -> {
        // Headers are rewritten on the network response, so the one-year max-age is what the disk
        // cache sees, and images are served from cache for up to a year.
        e0 response = chain.a(chain.d());
        t.a headers = response.m.i();
        headers.g("Cache-Control", "max-age=31536000");
        // These checks mirror the response builder's own rules, so an incomplete response fails
        // here instead of inside the rebuilt one.
        if (response.k < 0) {
          throw new IllegalStateException("code < 0: " + response.k);
        }
        if (response.h == null) {
          throw new IllegalStateException("request == null");
        }
        if (response.i_2 == null) {
          throw new IllegalStateException("protocol == null");
        }
        if (response.j == null) {
          throw new IllegalStateException("message == null");
        }
        return new e0(response.h, response.i_2, response.j, response.k, response.l,
            headers.d(), response.n, response.o, response.p, response.q, response.r,
            response.s, response.t);
      };

      y.a builder = new y.a();
      builder.b(interceptor);
      // 50 MB disk cache
      builder.k = new t2.c(context.getCacheDir(), 50 * 1024 * 1024L);

      y client = new y(builder);

      u0.h.a.a downloader = new u0.h.a.a(client);
      Context appContext = context.getApplicationContext();
      r.c listener = new r.c() {};
      l cache = new l(appContext);
      u0.k.b.t service = new u0.k.b.t();
      r.f transformer = r.f.a;
      u0.k.b.y stats = new u0.k.b.y(cache);
      // The memory cache is shared with the dispatcher and stats, so all of them see the same
      // entries.
      u0.k.b.i dispatcher = new u0.k.b.i(appContext, service, r.o_2, downloader, cache, stats);
      picasso = new r(appContext, dispatcher, cache, listener, transformer, null, stats,
          null, false, false);
    }
  }

  public ImageRequestBuilder loadUrl(String url) {
    // An empty or null URL is replaced by "-" so the request is still created and fails through
    // the usual error path.
    String imageUrl = TextUtils.isEmpty(url) ? "-" : url;
    u0.k.b.v requestCreator = picasso.d(imageUrl);
    lastRequest = new ImageRequestBuilder(requestCreator);
    return lastRequest;
  }

  /**
   * For example, a static host h, PROFILE_PICTURE_THUMB_220_220 and "a.jpg" give h +
   * "/thumb/userpic/l/a.jpg".
   */
  public String buildThumbnailUrl(String imageUrl, ThumbnailSize thumbnailSize) {
    return urlConfig.getStaticHostname() + "/thumb/" + thumbnailSize.getImageQuality()
        + "/" + imageUrl;
  }

  public ImageRequestBuilder loadThumbnail(String imageUrl, ThumbnailSize thumbnailSize) {
    String thumbnailImageUrl = buildThumbnailUrl(imageUrl, thumbnailSize);
    u0.k.b.v requestCreator = picasso.d(thumbnailImageUrl);
    lastRequest = new ImageRequestBuilder(requestCreator);
    return lastRequest;
  }
}
