package message.api;

import velrato.android.common.structure.domain.api.group.response.GroupMessageListGetResponse;
import velrato.android.common.structure.domain.api.message.requestbody.MessagePutRequestBody;

import t1.t.d;

import w2.b0;
import w2.i0.e;
import w2.i0.m;
import w2.i0.p;
import w2.i0.q;

public interface MessageApi {

    @e("v0/message/{message_id}")
    Object getMessage(@p(value = "message_id", encoded = true) int messageId, d<? super b0<GroupMessageListGetResponse>> continuation);

    @m("v0/group/{group_id}/message")
    Object putGroupMessage(@w2.i0.a MessagePutRequestBody body, @p(value = "group_id", encoded = true) int groupId, @q(value = "act_as_club", encoded = true) long clubId, d<? super b0<Object>> continuation);

    @m("v0/user/{user_id}/message")
    Object putUserMessage(@w2.i0.a MessagePutRequestBody body, @p(value = "user_id", encoded = true) int userId, d<? super b0<Object>> continuation);
}
