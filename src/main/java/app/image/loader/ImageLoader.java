/*
 * Creates request builders on one process-wide Picasso instance. The first construction builds
 * that instance over an OkHttp client with a 50 MB disk cache and an interceptor that forces
 * one-year caching. Later constructions reuse it. Loads accept a raw URL, a drawable resource or a
 * thumbnail URL made from the static host, the size's quality segment and the image path. Each
 * load records its builder in lastRequest. urlConfig must be set before any thumbnail call.
 */
package app.image.loader;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import app.server.ApiEndpoints;

import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

public class ImageLoader {

  public static Picasso picasso;
  public ApiEndpoints urlConfig;
  public ImageRequestBuilder lastRequest;

  public ImageLoader(Context context) {
    // Because the instance is built only while the field is null, the first ImageLoader's context
    // decides the cache directory.
    if (picasso == null) {
      // Rebuilds every response with a one-year Cache-Control header.
      Interceptor interceptor = chain -> {
        Response response = chain.proceed(chain.request());
        Headers headers = response.headers().newBuilder().set("Cache-Control", "max-age=31536000").build();
        return response.newBuilder().headers(headers).build();
      };

      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      // A network interceptor rewrites the response before OkHttp's cache stores it, so the
      // one-year max-age lets cached images be served without a network check.
      builder.addNetworkInterceptor(interceptor);
      // 50 MB disk cache
      builder.cache(new okhttp3.Cache(context.getCacheDir(), 50 * 1024 * 1024L));

      OkHttpClient client = builder.build();

      com.jakewharton.picasso.OkHttp3Downloader downloader = new com.jakewharton.picasso.OkHttp3Downloader(client);
      // The application context is used so that the static Picasso instance holds no activity.
      Context appContext = context.getApplicationContext();
      LruCache cache = new LruCache(appContext);
      picasso = new Picasso.Builder(appContext).downloader(downloader).memoryCache(cache).build();
    }
  }

  public ImageRequestBuilder loadUrl(String url) {
    // Picasso.load throws on an empty path. Mapping null or empty to "-" gives a request that
    // fails and shows the error drawable instead.
    String imageUrl = TextUtils.isEmpty(url) ? "-" : url;
    com.squareup.picasso.RequestCreator requestCreator = picasso.load(imageUrl);
    lastRequest = new ImageRequestBuilder(requestCreator);
    return lastRequest;
  }

  public ImageRequestBuilder load(String url) {
    return loadUrl(url);
  }

  public ImageRequestBuilder load(String imageUrl, ThumbnailSize thumbnailSize) {
    return loadThumbnail(imageUrl, thumbnailSize);
  }

  /**
   * Loads a drawable resource of the app.
   */
  public ImageRequestBuilder load(@DrawableRes int resourceId) {
    lastRequest = new ImageRequestBuilder(picasso.load(resourceId));
    return lastRequest;
  }

  /**
   * The thumbnail in the given size, with the defaults applied and the placeholder shown while it
   * loads.
   */
  public ImageRequestBuilder configureHolder(String imageUrl, ThumbnailSize thumbnailSize, @DrawableRes int placeholderResId) {
    ImageRequestBuilder builder = load(imageUrl, thumbnailSize);
    // applyDefaults sets fit through centerCrop, so this builder can only go into an ImageView,
    // not a plain Target.
    builder.applyDefaults();
    builder.placeholder(placeholderResId);
    return builder;
  }

  public String buildThumbnailUrl(String imageUrl, ThumbnailSize thumbnailSize) {
    // For example, host "<host>", NOTE_THUMB_220_220 and "a/b.jpg" give
    // "<host>/thumb/userpic/l/a/b.jpg".
    return urlConfig.getStaticHostname() + "/thumb/" + thumbnailSize.getImageQuality()
        + "/" + imageUrl;
  }

  public ImageRequestBuilder loadThumbnail(String imageUrl, ThumbnailSize thumbnailSize) {
    String thumbnailImageUrl = buildThumbnailUrl(imageUrl, thumbnailSize);
    com.squareup.picasso.RequestCreator requestCreator = picasso.load(thumbnailImageUrl);
    lastRequest = new ImageRequestBuilder(requestCreator);
    return lastRequest;
  }
}
