/*
 * Contract for loading a MessageList as an Rx Single, either by type and argument or by message
 * key.
 */
package message.repository;

import app.domain.access.user.MessageList;

import rx.Single;

public interface MessageRepository {

    Single<MessageList> loadMessages(String type, String argument, Boolean includeLikers);

    Single<MessageList> loadMessagesByKey(String type, String argument, String messageKey);
}
