/*
 * Builds a GET for a single message by its id, pinned to API version V1.
 */
package message.request;

import java.util.Locale;

import app.api.request.BaseApiRequest;
import app.api.request.GetRequest;
import app.util.common.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class MessageRequest extends GetRequest {
    public final int messageId;

    public MessageRequest(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public String buildUrl() {
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
        // The id is formatted into the message/%s template under Locale.ENGLISH, so the digits
        // stay ASCII on any device locale.
        return CommonHelpers.formatArgsLocale(new Object[]{Integer.valueOf(this.messageId)}, 1, locale, "message/%s", "java.lang.String.format(locale, format, *args)");
    }

    @Override
    public BaseApiRequest.ApiVersion getApiVersion() {
        return BaseApiRequest.ApiVersion.V1;
    }
}
