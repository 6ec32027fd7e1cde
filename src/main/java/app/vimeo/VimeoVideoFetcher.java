/*
 * Fetches a Vimeo player configuration as JSON and turns it into a VideoMetaData holding one
 * stream url, the title and a thumbnail url. fetchVideo builds the config address from the video
 * id, parses the response and passes the progressive stream list to fillStreamUrls, which sorts
 * urls into four ranked slots. The first non-empty slot becomes the video url. A parse failure is
 * logged, and then the mapping yields null, as it also does when no slot is filled.
 */
package app.vimeo;

import app.main.common.structure.data.http.JsonFetcher;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.functions.Func1;

public final class VimeoVideoFetcher extends JsonFetcher {

    /**
     * Immutable value type compared field by field; null fields are allowed in equals, hashCode
     * and toString.
     */
    public static final class VideoMetaData {

        public final String videoUrl;
        public final String videoTitle;
        public final String videoThumbnailUrl;

        public VideoMetaData(String videoUrl, String videoTitle, String videoThumbnailUrl) {
            this.videoUrl = videoUrl;
            this.videoTitle = videoTitle;
            this.videoThumbnailUrl = videoThumbnailUrl;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof VideoMetaData) {
                    VideoMetaData videoData = (VideoMetaData) obj;
                    if (!Intrinsics.areEqual(this.videoUrl, videoData.videoUrl) || !Intrinsics.areEqual(this.videoTitle, videoData.videoTitle) || !Intrinsics.areEqual(this.videoThumbnailUrl, videoData.videoThumbnailUrl)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            String url = this.videoUrl;
            int i = 0;
            // Standard 31-based combination in which a null field counts as 0; for example, all
            // three fields null give a hash of 0.
            int hashCode = (url != null ? url.hashCode() : 0) * 31;
            String title = this.videoTitle;
            int hashCode2 = (hashCode + (title != null ? title.hashCode() : 0)) * 31;
            String thumbnailUrl = this.videoThumbnailUrl;
            if (thumbnailUrl != null) {
                i = thumbnailUrl.hashCode();
            }
            return hashCode2 + i;
        }

        public String toString() {
            StringBuilder builder = CommonHelpers.newStringBuilder("VimeoMetaData(videoUrl=");
            builder.append(this.videoUrl);
            builder.append(", videoTitle=");
            builder.append(this.videoTitle);
            builder.append(", videoThumbnailUrl=");
            return builder.append(this.videoThumbnailUrl).append(")").toString();
        }
    }

    // Slots 0 to 2 take the streams of the matching qualities, slot 3 the first other stream
    public static final void fillStreamUrls(VimeoVideoFetcher fetcher, JSONArray progressiveStreams, List list) throws JSONException {
        // The list must already hold at least four non-null CharSequence entries, as fetchVideo
        // prepares, because slot 3 is tested with length(). Slots 0 to 2 are overwritten on every
        // match, so there the last matching stream wins, while slot 3 keeps the first.
        int length = progressiveStreams.length();
        for (int i = 0; i < length; i++) {
            JSONObject progressiveStream = progressiveStreams.getJSONObject(i);
            if (Intrinsics.areEqual(progressiveStream.getString("quality"), "")) {
                list.set(0, progressiveStream.getString("url"));
            } else if (Intrinsics.areEqual(progressiveStream.getString("quality"), "")) {
                list.set(1, progressiveStream.getString("url"));
            } else if (Intrinsics.areEqual(progressiveStream.getString("quality"), "")) {
                list.set(2, progressiveStream.getString("url"));
            } else if (((CharSequence) list.get(3)).length() == 0) {
                list.set(3, progressiveStream.getString("url"));
            }
        }
    }

    public final Single<VideoMetaData> fetchVideo(String id) {
        Single result = super.fetchJson("https://player.vimeo.com/video/" + id + "/config").map(new Func1() {
            @Override
            public Object call(Object obj) {
                String json = (String) obj;
                // getJSONObject, getJSONArray and getString throw JSONException when a key is
                // missing, so any absent field in the config ends in the catch below.
                try {
                    JSONObject jsonObject = new JSONObject(json).getJSONObject("video");
                    JSONObject requestObject = new JSONObject(json).getJSONObject("request");
                    String thumbnailUrl = jsonObject.getJSONObject("thumbs").getString("640");
                    String title = jsonObject.getString("title");
                    JSONArray progressiveStreams = requestObject.getJSONObject("files").getJSONArray("progressive");
                    // Four empty placeholders let fillStreamUrls use set by index and test slot 3
                    // for emptiness.
                    ArrayList urls = new ArrayList(4);
                    for (int i = 0; i < 4; i++) {
                        urls.add("");
                    }
                    fillStreamUrls(VimeoVideoFetcher.this, progressiveStreams, urls);
                    // The first filled slot gives the video url
                    Iterator it = urls.iterator();
                    // Slot order sets the priority: if slots 1 and 3 are filled, slot 1 wins; if
                    // only slot 3 is filled, that stream is used.
                    while (it.hasNext()) {
                        String url = (String) it.next();
                        if (url.length() > 0) {
                            return new VideoMetaData(url, title, thumbnailUrl);
                        }
                    }
                    return null;
                } catch (JSONException e) {
                    // The exception is logged and not rethrown, so the Single emits null instead
                    // of failing.
                    CommonUtils.logThrowable(e);
                }
                return null;
            }
        });
        return result;
    }
}
