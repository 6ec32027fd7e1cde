package velrato.android.common.structure.domain.api.message.requestbody;

import com.squareup.moshi.Json;

/**
 * The body of a message put on a user's or a group's timeline: the text and, when a picture was
 * uploaded first, the file name the upload answered with (null without one).
 */
public final class MessagePutRequestBody {
    @Json(name = "message")
    public final String message;
    @Json(name = "attachment")
    public final String attachmentId;

    public MessagePutRequestBody(String message, String attachmentId) {
        this.message = message;
        this.attachmentId = attachmentId;
    }
}
