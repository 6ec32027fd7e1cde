package message.repository;

import message.MessageList;

import x2.j;

public interface MessageRepository {

    j<MessageList> loadMessages(String type, String argument, Boolean includeLikers);

    j<MessageList> loadMessagesByKey(String type, String argument, String messageKey);
}
