package app.image.loader;

import android.content.Context;
import android.text.TextUtils;

import app.server.ApiEndpoints;

import androidx.annotation.DrawableRes;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ImageLoader {

  /**
   * Shared across all instances; only the first constructor call builds it, later calls reuse it.
   */
  public static Picasso picasso;
  public ApiEndpoints urlConfig;
  public ImageRequestBuilder lastRequest;

  public ImageLoader(Context context) {
    // The null check and the assignment are not synchronized, so constructing loaders from several
    // threads at once can build more than one client.
    if (picasso == null) {
      // Rebuilds every response with a one-year Cache-Control header.
      Interceptor interceptor = chain -> {
        // Headers are rewritten on the network response, so the one-year max-age is what the disk
        // cache sees, and images are served from cache for up to a year.
        Response response = chain.proceed(chain.request());
        return response.newBuilder().header("Cache-Control", "max-age=31536000").build();
      };

      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      builder.addNetworkInterceptor(interceptor);
      // 50 MB disk cache
      builder.cache(new Cache(context.getCacheDir(), 50 * 1024 * 1024L));

      OkHttpClient client = builder.build();

      OkHttp3Downloader downloader = new OkHttp3Downloader(client);
      Context appContext = context.getApplicationContext();
      // The builder gives the memory cache, executor, dispatcher and stats their defaults.
      picasso = new Picasso.Builder(appContext).downloader(downloader).build();
    }
  }

  public ImageRequestBuilder loadUrl(String url) {
    // An empty or null URL is replaced by "-" so the request is still created and fails through
    // the usual error path.
    String imageUrl = TextUtils.isEmpty(url) ? "-" : url;
    RequestCreator requestCreator = picasso.load(imageUrl);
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
    builder.applyDefaults();
    builder.placeholder(placeholderResId);
    return builder;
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
    RequestCreator requestCreator = picasso.load(thumbnailImageUrl);
    lastRequest = new ImageRequestBuilder(requestCreator);
    return lastRequest;
  }
}
