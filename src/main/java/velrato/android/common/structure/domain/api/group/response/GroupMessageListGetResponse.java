package velrato.android.common.structure.domain.api.group.response;

import java.util.List;

import velrato.android.common.structure.domain.api.message.jsonmodel.MessageJsonModel;

/**
 * The API's answer listing messages under "result": one page of a group's messages, or the single
 * message that was asked for by its id.
 */
public final class GroupMessageListGetResponse {
    public List<MessageJsonModel> result;
}
