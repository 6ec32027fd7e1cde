// LoganSquare's mapper of ActivityPreview (read and written through Gson), for the previews the rentator table stores as JSON.
package velrato.android.common.structure.domain.api.rentator.jsonmodel;

import app.network.parsing.GsonJsonObjectMapper;

public final class ActivityPreview$$JsonObjectMapper extends GsonJsonObjectMapper<ActivityPreview> {
    public ActivityPreview$$JsonObjectMapper() {
        super(ActivityPreview.class);
    }
}
