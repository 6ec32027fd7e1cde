// The common shape of the club API's list answers: {"results": [ ... ]}; ResponseParser hands on the results.
package velrato.android.common.structure.data.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseApiResponse<T> {
    @SerializedName("results")
    public List<T> results;

    public List<T> getResults() {
        return results;
    }
}
