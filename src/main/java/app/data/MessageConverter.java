/*
 * Maps a Sender to its toString() text, passing null through, and back through
 * Sender.Companion.fromString.
 */
package app.data;

import app.data.ChatMessage.Sender;

public final class MessageConverter {

    public final String senderToString(Sender sender) {
        return sender != null ? sender.toString() : null;
    }

    public final Sender senderFromString(String s) {
        return Sender.Companion.fromString(s);
    }
}
