/*
 * Declares the chat-message store used from coroutines: single and batch inserts, delete, a text
 * update, a trim, counts, and ordered or filtered reads.
 */
package app.data;

import kotlin.coroutines.Continuation;
import java.util.List;

/**
 * Every method takes a trailing Continuation and returns Object; MessageDaoImpl fixes the actual result
 * type.
 */
public interface MessageDao {

    Object getLastMessage(Continuation cont);

    Object insertMessage(ChatMessage message, Continuation cont);

    /**
     * In MessageDaoImpl, rewrites text on rows whose index is Integer.MAX_VALUE.
     */
    Object updateLastText(String s, Continuation cont);


    Object getAllMessages(Continuation cont);

    Object getMessagesByTopic(String topicId, Continuation cont);




    Object getFirstTopicId(Continuation cont);

    Object countMessages(Continuation cont);

    Object deleteMessage(ChatMessage m, Continuation cont);

    Object insertMessages(List<ChatMessage> from, Continuation cont);


    /**
     * In MessageDaoImpl, keeps only the three earliest rows.
     */
    Object trimMessages(Continuation cont);

    Object countUserMessagesSince(long startTime, Continuation cont);



    Object getLastRobotMessage(Continuation cont);


    Object getLastUserMessage(Continuation cont);


}
