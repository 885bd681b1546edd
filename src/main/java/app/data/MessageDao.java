package app.data;

import hx.d_2;
import java.util.List;

/**
 * Every method takes a trailing d_2 and returns Object; MessageDaoImpl fixes the actual result
 * type.
 */
public interface MessageDao {

    Object getLastMessage(d_2 cont);

    Object insertMessage(ChatMessage message, d_2 cont);

    Object updateLastText(String s, d_2 cont);


    Object getAllMessages(d_2 cont);

    Object getMessagesByTopic(String topicId, d_2 cont);




    Object getFirstTopicId(d_2 cont);

    Object countMessages(d_2 cont);

    Object deleteMessage(ChatMessage m, d_2 cont);

    Object insertMessages(List<ChatMessage> from, d_2 cont);


    /**
     * Keeps only the three oldest rows by timestamp, then index.
     */
    Object trimMessages(d_2 cont);

    Object countUserMessagesSince(long startTime, d_2 cont);



    Object getLastRobotMessage(d_2 cont);


    Object getLastUserMessage(d_2 cont);


}
