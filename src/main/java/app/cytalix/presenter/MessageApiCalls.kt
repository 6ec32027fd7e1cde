// The message API's puts as the suspend calls the post composer makes: the API interface is Java, so the continuation is handed on by hand.
package app.cytalix.presenter

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import message.api.MessageApi
import retrofit2.Response
import velrato.android.common.structure.domain.api.message.requestbody.MessagePutRequestBody

/** PUT v0/user/{userId}/message: the post goes on that member's timeline. */
suspend fun MessageApi.sendMessage(body: MessagePutRequestBody, userId: Int): Response<Any> =
    suspendCoroutineUninterceptedOrReturn { putUserMessage(body, userId, it) }

/** PUT v0/group/{groupId}/message?act_as_club=: the post goes on the group's timeline. */
suspend fun MessageApi.sendGroupMessage(body: MessagePutRequestBody, groupId: Int, actAsClub: Long): Response<Any> =
    suspendCoroutineUninterceptedOrReturn { putGroupMessage(body, groupId, actAsClub, it) }
