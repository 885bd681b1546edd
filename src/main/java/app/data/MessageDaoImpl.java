package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import b5.b0_2;
import b5.g_2;
import b5.k_2;
import b5.l_2;
import b5.t_2;
import b5.w_2;

import cx.k0_2;

import d5.a_2;
import d5.b_2;

import hx.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each write runs between e() and j(), with j() in finally and F() reached only on success; each
 * read closes its cursor and releases its statement in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDaoImpl implements MessageDao {
  private final t_2 database;

  private final l_2 insertAdapter;

  private final k_2 deleteAdapter;

  private final b0_2 trimStatement;

  private final b0_2 updateStatement;

  // The same converter writes sender on insert and decodes it in every query, so both directions
  // must agree.
  private final MessageConverter converter = new MessageConverter();

  public MessageDaoImpl(final t_2 database) {
    this.database = database;
    this.insertAdapter = new l_2(database) {
      @Override
      protected String e() {
        // nullif(?, 0) binds an id of 0 as NULL instead of 0. OR REPLACE overwrites a row whose
        // unique key collides instead of failing. `index` is quoted because INDEX is an SQL
        // keyword.
        return "INSERT OR REPLACE INTO `messages` (`id`,`topic_id`,`index`,`timestamp`,`sender`,`text`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void i(final f5.l_2 stmt, final Object value) {
        // Anything other than a ChatMessage fails here with ClassCastException.
        bind(stmt, (ChatMessage)value);
      }

      protected void bind(final f5.l_2 statement, final ChatMessage entity) {
        // Parameter positions 1 to 6 follow the column order in the INSERT above.
        statement.bindLong(1, entity.getId());
        // Null topic, sender and text are bound as NULL; id, index and timestamp are primitives
        // and always bound.
        if (entity.getTopicId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTopicId());
        }
        statement.bindLong(3, entity.getIndex());
        statement.bindLong(4, entity.getTimestamp());
        final String _tmp = converter.senderToString(entity.getSender());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getText());
        }
      }
    };
    this.deleteAdapter = new k_2(database) {
      @Override
      protected String e() {
        return "DELETE FROM `messages` WHERE `id` = ?";
      }

      @Override
      protected void i(final f5.l_2 stmt, final Object value) {
        bind(stmt, (ChatMessage)value);
      }

      protected void bind(final f5.l_2 statement, final ChatMessage entity) {
        // Only the id is used; the other fields of the passed message are ignored.
        statement.bindLong(1, entity.getId());
      }
    };
    this.trimStatement = new b0_2(database) {
      @Override
      public String e() {
        // Keeps the three rows that sort first by timestamp, then index, and deletes every other
        // row. Example: timestamps 1, 2, 3, 4 leave 1, 2, 3. With three rows or fewer nothing is
        // deleted.
        final String _query = "\n"
                + "        DELETE FROM messages\n"
                + "        WHERE id NOT IN\n"
                + "            (\n"
                + "                SELECT id FROM messages\n"
                + "                ORDER BY timestamp ASC, `index` ASC\n"
                + "                LIMIT 3\n"
                + "            )\n"
                + "        ";
        return _query;
      }
    };
    this.updateStatement = new b0_2(database) {
      @Override
      public String e() {
        // Updates every row whose `index` equals 2147483647 (Integer.MAX_VALUE), the same value
        // getLastMessage selects; no row, one row or several may match.
        final String _query = "\n"
                + "        UPDATE messages SET\n"
                + "        text = ?\n"
                + "        WHERE `index` == 2147483647\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public Object insertMessage(final ChatMessage message, final d_2 $completion) {
    return g_2.b(database, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() {
        database.e();
        try {
          insertAdapter.k(message);
          // F() is reached only when the write did not throw; j() runs in finally either way.
          database.F();
          return k0_2.a;
        } finally {
          database.j();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMessage(final ChatMessage m, final d_2 $completion) {
    return g_2.b(database, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() {
        database.e();
        try {
          deleteAdapter.j(m);
          database.F();
          return k0_2.a;
        } finally {
          database.j();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMessages(final List<ChatMessage> from, final d_2 $completion) {
    return g_2.b(database, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() {
        database.e();
        try {
          // The whole list is written inside one e()/j() bracket, not one bracket per message.
          insertAdapter.j(from);
          database.F();
          return k0_2.a;
        } finally {
          database.j();
        }
      }
    }, $completion);
  }

  @Override
  public Object trimMessages(final d_2 $completion) {
    return g_2.b(database, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() {
        // The statement is handed back with h() in the outer finally, so it is returned even when
        // the inner block throws.
        final f5.l_2 _stmt = trimStatement.b();
        try {
          database.e();
          try {
            _stmt.executeUpdateDelete();
            database.F();
            return k0_2.a;
          } finally {
            database.j();
          }
        } finally {
          trimStatement.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLastText(final String s, final d_2 $completion) {
    return g_2.b(database, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() {
        final f5.l_2 _stmt = updateStatement.b();
        int _argIndex = 1;
        // A null s sets text to NULL on the matching rows.
        if (s == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, s);
        }
        try {
          database.e();
          try {
            _stmt.executeUpdateDelete();
            database.F();
            return k0_2.a;
          } finally {
            database.j();
          }
        } finally {
          updateStatement.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllMessages(final d_2 $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        ORDER BY timestamp ASC, `index` ASC\n"
            + "        ";
    // The second argument matches the number of ? placeholders: 0 here, 1 where a topic is bound.
    final w_2 _statement = w_2.f(_sql, 0);
    final CancellationSignal _cancellationSignal = b_2.a();
    return g_2.a(database, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          // Positions are looked up by name once, before the loop, so the mapping does not depend
          // on the table's column order.
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfTopicId = a_2.e(_cursor, "topic_id");
          final int _cursorIndexOfIndex = a_2.e(_cursor, "index");
          final int _cursorIndexOfTimestamp = a_2.e(_cursor, "timestamp");
          final int _cursorIndexOfSender = a_2.e(_cursor, "sender");
          final int _cursorIndexOfText = a_2.e(_cursor, "text");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessage _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final ChatMessage.Sender _tmpSender;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSender);
            }
            // A NULL sender column passes null to the converter.
            _tmpSender = converter.senderFromString(_tmp);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item = new ChatMessage(_tmpId,_tmpTopicId,_tmpIndex,_tmpTimestamp,_tmpSender,_tmpText);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Collections.emptyList() is immutable; adding to it throws UnsupportedOperationException.
  public static List emptyList() {
    return Collections.<ChatMessage>emptyList();
  }

  @Override
  public Object getMessagesByTopic(final String topicId,
      final d_2 $completion) {
    // `==` against NULL is never true in SQL, so a null topicId returns an empty list, not rows
    // whose topic is NULL.
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE topic_id == ?\n"
            + "        ORDER BY timestamp ASC, `index` ASC\n"
            + "        ";
    final w_2 _statement = w_2.f(_sql, 1);
    int _argIndex = 1;
    if (topicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topicId);
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return g_2.a(database, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfTopicId = a_2.e(_cursor, "topic_id");
          final int _cursorIndexOfIndex = a_2.e(_cursor, "index");
          final int _cursorIndexOfTimestamp = a_2.e(_cursor, "timestamp");
          final int _cursorIndexOfSender = a_2.e(_cursor, "sender");
          final int _cursorIndexOfText = a_2.e(_cursor, "text");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessage _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final ChatMessage.Sender _tmpSender;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSender);
            }
            _tmpSender = converter.senderFromString(_tmp);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item = new ChatMessage(_tmpId,_tmpTopicId,_tmpIndex,_tmpTimestamp,_tmpSender,_tmpText);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLastMessage(final d_2 $completion) {
    // Selects the same `index` value updateLastText targets. With no ORDER BY, which row comes
    // first when several match is not defined; no match returns null.
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE `index` == 2147483647\n"
            + "        ";
    final w_2 _statement = w_2.f(_sql, 0);
    final CancellationSignal _cancellationSignal = b_2.a();
    return g_2.a(database, false, _cancellationSignal, new Callable<ChatMessage>() {
      @Override
      public ChatMessage call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfTopicId = a_2.e(_cursor, "topic_id");
          final int _cursorIndexOfIndex = a_2.e(_cursor, "index");
          final int _cursorIndexOfTimestamp = a_2.e(_cursor, "timestamp");
          final int _cursorIndexOfSender = a_2.e(_cursor, "sender");
          final int _cursorIndexOfText = a_2.e(_cursor, "text");
          final ChatMessage _result;
          // Only the first row is read; any further matches are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final ChatMessage.Sender _tmpSender;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSender);
            }
            _tmpSender = converter.senderFromString(_tmp);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _result = new ChatMessage(_tmpId,_tmpTopicId,_tmpIndex,_tmpTimestamp,_tmpSender,_tmpText);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getFirstTopicId(final d_2 $completion) {
    // Returns null both for an empty table and when the chosen topic_id is itself NULL.
    final String _sql = "\n"
            + "        SELECT DISTINCT topic_id FROM messages\n"
            + "        ORDER BY timestamp ASC\n"
            + "        LIMIT 1\n"
            + "        ";
    final w_2 _statement = w_2.f(_sql, 0);
    final CancellationSignal _cancellationSignal = b_2.a();
    return g_2.a(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object countMessages(final d_2 $completion) {
    // COUNT() returns one row even on an empty table, so the result is 0 there rather than null.
    final String _sql = "SELECT COUNT() FROM messages";
    final w_2 _statement = w_2.f(_sql, 0);
    final CancellationSignal _cancellationSignal = b_2.a();
    return g_2.a(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object countUserMessagesSince(final long startTime,
      final d_2 $completion) {
    // Matches the literal 'user', so it depends on senderToString producing exactly that text;
    // startTime is an inclusive lower bound.
    final String _sql = "\n"
            + "        SELECT COUNT() FROM messages\n"
            + "        WHERE messages.sender == 'user' AND messages.timestamp >= ?\n"
            + "        ";
    final w_2 _statement = w_2.f(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    final CancellationSignal _cancellationSignal = b_2.a();
    return g_2.a(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLastRobotMessage(final d_2 $completion) {
    // Matches the literal 'robot', which senderToString must produce. Ties on timestamp go to the
    // higher index; no match returns null.
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE sender == 'robot'\n"
            + "        ORDER BY timestamp DESC, `index` DESC\n"
            + "        LIMIT 1\n"
            + "        ";
    final w_2 _statement = w_2.f(_sql, 0);
    final CancellationSignal _cancellationSignal = b_2.a();
    return g_2.a(database, false, _cancellationSignal, new Callable<ChatMessage>() {
      @Override
      public ChatMessage call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfTopicId = a_2.e(_cursor, "topic_id");
          final int _cursorIndexOfIndex = a_2.e(_cursor, "index");
          final int _cursorIndexOfTimestamp = a_2.e(_cursor, "timestamp");
          final int _cursorIndexOfSender = a_2.e(_cursor, "sender");
          final int _cursorIndexOfText = a_2.e(_cursor, "text");
          final ChatMessage _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final ChatMessage.Sender _tmpSender;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSender);
            }
            _tmpSender = converter.senderFromString(_tmp);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _result = new ChatMessage(_tmpId,_tmpTopicId,_tmpIndex,_tmpTimestamp,_tmpSender,_tmpText);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLastUserMessage(final d_2 $completion) {
    // Matches the literal 'user'. Ties on timestamp go to the higher index; no match returns null.
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE sender == 'user'\n"
            + "        ORDER BY timestamp DESC, `index` DESC\n"
            + "        LIMIT 1\n"
            + "        ";
    final w_2 _statement = w_2.f(_sql, 0);
    final CancellationSignal _cancellationSignal = b_2.a();
    return g_2.a(database, false, _cancellationSignal, new Callable<ChatMessage>() {
      @Override
      public ChatMessage call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfTopicId = a_2.e(_cursor, "topic_id");
          final int _cursorIndexOfIndex = a_2.e(_cursor, "index");
          final int _cursorIndexOfTimestamp = a_2.e(_cursor, "timestamp");
          final int _cursorIndexOfSender = a_2.e(_cursor, "sender");
          final int _cursorIndexOfText = a_2.e(_cursor, "text");
          final ChatMessage _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final ChatMessage.Sender _tmpSender;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSender);
            }
            _tmpSender = converter.senderFromString(_tmp);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _result = new ChatMessage(_tmpId,_tmpTopicId,_tmpIndex,_tmpTimestamp,_tmpSender,_tmpText);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
