package message.usecase;

import app.comment.CommentMessage;

import kotlin.jvm.internal.Ref;

import rx.Single;
import rx.SingleSubscriber;

public final class ExecuteOnSubscribe<T> implements Single.OnSubscribe {
    public final MessageListUseCase useCase;

    public final int messageId;

    @Override
    public void call(Object o) {
        // The loaded value starts as null and is handed to the subscriber as it is, so a failed
        // load emits null rather than an error.
        SingleSubscriber subscriber = (SingleSubscriber) o;
        Ref.ObjectRef loadeComment = new Ref.ObjectRef();
        loadeComment.element = null;
        // Blocks until the message has been loaded, then passes it on
        try {
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new LoadMessageCoroutine(this, loadeComment, null));
        } catch (InterruptedException interrupted) {
            // An interrupted load hands on null, as a failed one does.
            Thread.currentThread().interrupt();
        }
        subscriber.onSuccess((CommentMessage) loadeComment.element);
    }

    public ExecuteOnSubscribe(MessageListUseCase useCase, int messageId) {
        this.useCase = useCase;
        this.messageId = messageId;
    }
}
