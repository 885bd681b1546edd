/*
 * Room data access for the `messages` table, built on a RoomDatabase plus insertion, deletion and
 * shared-statement helpers that the constructor creates once and the methods reuse. Each interface
 * method wraps its work in a Callable and hands it, with the caller's Continuation, to
 * CoroutinesRoom.execute, which suspends until the result is ready. Writes pass true for the
 * transaction flag; reads pass false and a fresh CancellationSignal. Reads acquire and bind their
 * RoomSQLiteQuery first, then map cursor columns by name into ChatMessage, turning sender text
 * back into a Sender through MessageConverter. The update and several reads depend on the index
 * value 2147483647 or on the 'user' and 'robot' strings matching what senderToString stores.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each write runs between beginTransaction() and endTransaction(), with endTransaction() in finally and setTransactionSuccessful() reached only on success; each
 * read closes its cursor and releases its statement in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDaoImpl implements MessageDao {
  private final RoomDatabase database;

  // Writes ChatMessage rows with INSERT OR REPLACE; it serves both single and list inserts.
  private final EntityInsertionAdapter insertAdapter;

  // Deletes by id alone; the passed message's other fields are not consulted.
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  // Reusable statement for trimMessages(); acquire() and release() must pair on each use.
  private final SharedSQLiteStatement trimStatement;

  private final SharedSQLiteStatement updateStatement;

  // It has no fields, so one instance serves every bind and read.
  private final MessageConverter converter = new MessageConverter();

  // Builds the adapters and shared statements once; their SQL is fixed, and every write below
  // reuses them.
  public MessageDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL rather than 0; under OR REPLACE, an existing row
        // with a conflicting key is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `messages` (`id`,`topic_id`,`index`,`timestamp`,`sender`,`text`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Object value) {
        // Room hands entities in as Object; anything other than a ChatMessage fails here with a
        // ClassCastException.
        bind(stmt, (ChatMessage)value);
      }

      // Placeholders 1 to 6 follow the column order in createQuery(); reordering one side without
      // the other stores values in the wrong columns.
      protected void bind(final SupportSQLiteStatement statement, final ChatMessage entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTopicId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTopicId());
        }
        // index and timestamp are bound as longs; index holds ints, such as the marker 2147483647
        // that the update and getLastMessage() look for.
        statement.bindLong(3, entity.getIndex());
        statement.bindLong(4, entity.getTimestamp());
        // A null sender becomes SQL NULL rather than a string.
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
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `messages` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Object value) {
        bind(stmt, (ChatMessage)value);
      }

      protected void bind(final SupportSQLiteStatement statement, final ChatMessage entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.trimStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes every row except the three earliest by timestamp, ties broken by index; with
        // five rows two are removed, with three or fewer nothing is.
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
    this.updateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Sets text on every row whose index equals 2147483647 (Integer.MAX_VALUE), the same rows
        // getLastMessage() selects from; updateLastText() binds the one placeholder.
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
  public Object insertMessage(final ChatMessage message, final Continuation $completion) {
    // The true flag tells CoroutinesRoom that this callable runs a transaction; the suspended
    // caller receives Unit.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          insertAdapter.insert(message);
          // setTransactionSuccessful() is reached only when the write did not throw; endTransaction() runs in finally either way.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMessage(final ChatMessage m, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // A missing id deletes nothing and still commits.
          deleteAdapter.handle(m);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMessages(final List from, final Continuation $completion) {
    // With an empty list nothing is inserted and the empty transaction still commits.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // The whole list is written inside one beginTransaction()/endTransaction() bracket, not one bracket per message.
          insertAdapter.insert(from);
          // If any element fails, this line is skipped and endTransaction() rolls back the whole
          // list, so none of it is kept.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object trimMessages(final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is handed back with release() in the outer finally, so it is returned even when
        // the inner block throws.
        final SupportSQLiteStatement _stmt = trimStatement.acquire();
        try {
          database.beginTransaction();
          try {
            // The trim query takes no arguments, so nothing is bound after acquire().
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          // release() hands the statement back so a later trimMessages() can reuse it.
          trimStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLastText(final String s, final Continuation $completion) {
    // Follows the same transaction pattern as trimMessages(), with one bound argument added.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = updateStatement.acquire();
        int _argIndex = 1;
        // A null s sets text to NULL on the matching rows.
        if (s == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, s);
        }
        try {
          database.beginTransaction();
          try {
            // This affects zero rows when no row has the marker index, and that still commits.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          updateStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllMessages(final Continuation $completion) {
    // Oldest first with ties broken by index, the same order trimMessages() uses to pick the rows
    // it keeps.
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        ORDER BY timestamp ASC, `index` ASC\n"
            + "        ";
    // Acquired before CoroutinesRoom.execute is called; the argument count 0 matches the SQL,
    // which has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction, unlike every write here.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once, so the loop does not depend on the column
          // order of SELECT *; a missing column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          // getCount() only sizes the list; an empty table yields an empty list, never null.
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          // moveToNext() starts before the first row, so each row is visited once in query order.
          while (_cursor.moveToNext()) {
            final ChatMessage _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTopicId;
            // topic_id, sender and text map SQL NULL to null; id, index and timestamp are read
            // without a NULL check.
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
            // The stored sender text, or null, goes back through MessageConverter, the reverse of
            // the write in the insert adapter.
            _tmpSender = converter.senderFromString(_tmp);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            // The constructor argument order is id, topic, index, timestamp, sender, text,
            // matching the column order the insert adapter writes.
            _item = new ChatMessage(_tmpId,_tmpTopicId,_tmpIndex,_tmpTimestamp,_tmpSender,_tmpText);
            _result.add(_item);
          }
          // Rows come back in the SQL's order; no sorting is done in Java.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the shared immutable empty list from Collections; adding to it throws
  // UnsupportedOperationException.
  public static List emptyList() {
    return Collections.<ChatMessage>emptyList();
  }

  @Override
  public Object getMessagesByTopic(final String topicId,
      final Continuation $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE topic_id == ?\n"
            + "        ORDER BY timestamp ASC, `index` ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The index starts at 1 because SQLite numbers its placeholders from 1.
    int _argIndex = 1;
    // Binding NULL makes the condition topic_id == NULL, which SQL never treats as true, so a null
    // topicId returns an empty list rather than the rows with no topic.
    if (topicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topicId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() {
        // The statement, already bound with topicId, is queried here; rows map exactly as in
        // getAllMessages().
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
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
  public Object getLastMessage(final Continuation $completion) {
    // Selects by the marker index 2147483647 (Integer.MAX_VALUE), which updateLastText() also
    // targets.
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE `index` == 2147483647\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ChatMessage>() {
      @Override
      public ChatMessage call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final ChatMessage _result;
          // Only the first row is read; with no matching row the result is null, and with several
          // the choice is left to SQLite because there is no ORDER BY.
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
  public Object getFirstTopicId(final Continuation $completion) {
    // Returns at most one topic_id, ordered by timestamp ascending.
    final String _sql = "\n"
            + "        SELECT DISTINCT topic_id FROM messages\n"
            + "        ORDER BY timestamp ASC\n"
            + "        LIMIT 1\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final String _result;
          // Null comes back both for an empty table and when the chosen topic_id is NULL; callers
          // cannot tell these apart.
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
  public Object countMessages(final Continuation $completion) {
    // COUNT() returns one row even on an empty table, so the result there is 0, not null; COUNT
    // never yields NULL, so the null branches below do not arise for this query.
    final String _sql = "SELECT COUNT() FROM messages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
      final Continuation $completion) {
    // Counts rows whose stored sender text is exactly 'user', which depends on what senderToString
    // writes for that sender; the bound is inclusive, so startTime 1000 counts a message at
    // timestamp 1000.
    final String _sql = "\n"
            + "        SELECT COUNT() FROM messages\n"
            + "        WHERE messages.sender == 'user' AND messages.timestamp >= ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // startTime is bound as a long and compared with the timestamp column without any unit
    // conversion.
    _statement.bindLong(_argIndex, startTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        // Reads a single value as countMessages() does: column 0 of the first row.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
  public Object getLastRobotMessage(final Continuation $completion) {
    // Newest robot message: highest timestamp, then highest index among equal timestamps; null
    // when no row has sender 'robot'.
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE sender == 'robot'\n"
            + "        ORDER BY timestamp DESC, `index` DESC\n"
            + "        LIMIT 1\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ChatMessage>() {
      @Override
      public ChatMessage call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final ChatMessage _result;
          // Maps the single row as getLastMessage() does; here LIMIT 1 with the DESC order fixes
          // which row comes first.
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
  public Object getLastUserMessage(final Continuation $completion) {
    // Same as getLastRobotMessage() but for sender 'user'; both rely on the stored sender strings
    // matching these literals.
    final String _sql = "\n"
            + "        SELECT * FROM messages\n"
            + "        WHERE sender == 'user'\n"
            + "        ORDER BY timestamp DESC, `index` DESC\n"
            + "        LIMIT 1\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ChatMessage>() {
      @Override
      public ChatMessage call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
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
