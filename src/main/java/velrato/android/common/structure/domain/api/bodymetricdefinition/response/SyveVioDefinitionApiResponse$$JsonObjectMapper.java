// LoganSquare's mapper of SyveVioDefinitionApiResponse (read through Gson).
package velrato.android.common.structure.domain.api.bodymetricdefinition.response;

import app.network.parsing.GsonJsonObjectMapper;

public final class SyveVioDefinitionApiResponse$$JsonObjectMapper extends GsonJsonObjectMapper<SyveVioDefinitionApiResponse> {
    public SyveVioDefinitionApiResponse$$JsonObjectMapper() {
        // The base receives the response class as a Class object, since the generic type argument
        // is erased and cannot name it at run time.
        super(SyveVioDefinitionApiResponse.class);
    }
}
