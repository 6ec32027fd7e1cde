package message.usecase;

import app.comment.CommentMessage;

import t1.v.c.x;

import x2.j;
import x2.p;

public final class ExecuteOnSubscribe<T> implements j.f {
    public final MessageListUseCase useCase;

    public final int messageId;

    @Override
    public void call(Object o) {
        // The loaded value starts as null and is handed to the subscriber as it is, so a failed
        // load emits null rather than an error.
        p subscriber = (p) o;
        x loadeComment = new x();
        loadeComment.g = null;
        // Blocks until the message has been loaded, then passes it on
        t1.a.a.a.v0.m.j1.a.K0(null, new LoadMessageCoroutine(this, loadeComment, null), 1, null);
        subscriber.b((CommentMessage) loadeComment.g);
    }

    public ExecuteOnSubscribe(MessageListUseCase useCase, int messageId) {
        this.useCase = useCase;
        this.messageId = messageId;
    }
}
