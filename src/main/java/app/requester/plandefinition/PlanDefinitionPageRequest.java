package app.requester.plandefinition;

import android.net.Uri;

import app.api.request.GetRequest;

/**
 * One page of a plan definition download: the definitions under the path that changed since the
 * last sync of their kind (sync_from, epoch seconds), max_results at a time.
 */
public class PlanDefinitionPageRequest extends GetRequest {

    /** Builds the request of one page. */
    public interface Builder {
        PlanDefinitionPageRequest page(int page, int maxResults);
    }

    public final String path;
    public final long syncFromSeconds;
    public final Long actAsClub;
    public final int page;
    public final int maxResults;

    public PlanDefinitionPageRequest(String path, long syncFromSeconds, Long actAsClub, int page, int maxResults) {
        this.path = path;
        this.syncFromSeconds = syncFromSeconds;
        this.actAsClub = actAsClub;
        this.page = page;
        this.maxResults = maxResults;
    }

    @Override
    public String getUrl() {
        Uri.Builder uri = Uri.parse(path).buildUpon()
                .appendQueryParameter("sync_from", String.valueOf(syncFromSeconds))
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page));
        if (actAsClub != null) {
            uri.appendQueryParameter("act_as_club", String.valueOf(actAsClub));
        }
        return uri.build().toString();
    }
}
