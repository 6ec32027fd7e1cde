// Loads one message by its id (GET v0/message/{id}) for ExecuteOnSubscribe and leaves it, mapped to a comment message, in the holder it is given; an answer without the message leaves the holder as it is.
package message.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import velrato.android.common.structure.domain.api.group.response.GroupMessageListGetResponse

class LoadMessageCoroutine(
    private val owner: ExecuteOnSubscribe<*>,
    private val loaded: Ref.ObjectRef<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    private val block: suspend CoroutineScope.() -> Unit = {
        val useCase = owner.useCase
        // The API interface is Java, so its suspend call is made with the continuation by hand.
        val response = suspendCoroutineUninterceptedOrReturn<Response<GroupMessageListGetResponse>> {
            useCase.requestExecutor.getProgramApi().getMessage(owner.messageId, it)
        }
        val json = response.body()?.result?.firstOrNull()
        if (response.isSuccessful && json != null) {
            loaded.element = useCase.messageStore.fromJsonModel(json)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        (block as Function2<CoroutineScope, Continuation<in Unit>, Any?>).invoke(scope, continuation)
}
