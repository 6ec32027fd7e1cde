/*
 * Builds the GET URL for one page of activity sync. Every URL carries sync_from, the last activity
 * sync time in seconds. Page and max_results are added only when both fields are set.
 */
package app.activity.request.query;

import android.net.Uri;

import androidx.annotation.IntRange;

import app.api.request.GetRequest;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;

/**
 * API call for paged Activity sync.
 */
public class PagedActivityRequest extends GetRequest {
    public Integer maxResults;
    public Integer page;

    /**
     * Values below 1 are raised to 1 whatever the annotations say, e.g. page 0 and maxResults -5
     * become page 1 and maxResults 1.
     */
    public PagedActivityRequest(@IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        this.maxResults = maxResults;
        this.page = page;

        if (maxResults < 1) {
            this.maxResults = 1;
        }
        if (page < 1) {
            this.page = 1;
        }
    }

    @Override
    public String getUrl() {
        String syncFrom = String.valueOf(getSyncTimestamp());
        Uri.Builder uri = Uri.parse("activity").buildUpon()
                .appendQueryParameter("sync_from", syncFrom);

        // The fields are public and nullable, so a caller that clears either one gets an unpaged
        // URL carrying only sync_from.
        boolean paginated = maxResults != null
                && page != null;
        if (paginated) {
            uri.appendQueryParameter("max_results", String.valueOf(maxResults))
                    .appendQueryParameter("page", String.valueOf(page));
        }

        return uri.build().toString();
    }

    /**
     * @return Timestamp to sync activities from.
     */
    public long getSyncTimestamp() {
        // Reads the stored sync time for the ACTIVITY count type and truncates it to whole
        // seconds.
        return SyncStatusHelper.getLastSyncTimestamp(ActivityCountType.ACTIVITY).getSeconds();
    }
}
