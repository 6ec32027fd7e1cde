package app.platform.common.structure.domain.api;

import org.json.JSONObject;

/**
 * A JSON body that a request sends as it is (the model fills its fields with put).
 */
public class BaseJsonModel extends JSONObject {
}
