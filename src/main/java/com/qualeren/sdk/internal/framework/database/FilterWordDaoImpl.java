package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

/**
 * Data access for the filter_words table. diff_uid groups rows so that deleteByDiffUids can remove
 * them together.
 */
public final class FilterWordDaoImpl implements FilterWordDao {
  private final b5.t_2 __db;

  private final b5.l_2 __insertAdapterOfFilterWordEntity;

  private final b5.b0_2 __preparedStmtOfDeleteAll;

  public FilterWordDaoImpl(final b5.t_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfFilterWordEntity = new b5.l_2(__db) {
      @Override
      protected String e() {
        // An id of 0 becomes NULL, so SQLite assigns a new rowid. A nonzero id replaces the row
        // with that rowid.
        return "INSERT OR REPLACE INTO `filter_words` (`rowid`,`name`,`diff_uid`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void i(final f5.l_2 statement, final Object value) {
        bindValues(statement, (FilterWordEntity) value);
      }

      protected void bindValues(final f5.l_2 statement, final FilterWordEntity entity) {
        // The binding order must match the column list: rowid, name, diff_uid.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDiffUid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDiffUid());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new b5.b0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM filter_words";
        return _query;
      }
    };
  }

  @Override
  public int count() {
    final b5.w_2 _query = b5.w_2.f("SELECT COUNT() FROM filter_words", 0);
    __db.d();
    final Cursor _cursor = d5.b_2.c(__db, _query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _query.release();
    }
  }

  @Override
  public void insert(final List<FilterWordEntity> filterWords) {
    __db.d();
    __db.e();
    try {
      __insertAdapterOfFilterWordEntity.j(filterWords);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteByDiffUids(final List<String> uids) {
    __db.d();
    final StringBuilder _stringBuilder = d5.e_2.b();
    _stringBuilder.append("DELETE FROM filter_words WHERE diff_uid IN (");
    final int _inputSize = uids.size();
    d5.e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final f5.l_2 _stmt = __db.g(_sql);
    // Each uid is bound in list order from 1. A null entry binds NULL, which matches nothing in
    // IN, so rows with a NULL diff_uid are only removed by clear().
    int _argIndex = 1;
    for (String _item : uids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex += 1;
    }
    __db.e();
    try {
      _stmt.executeUpdateDelete();
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void clear() {
    __db.d();
    final f5.l_2 _stmt = __preparedStmtOfDeleteAll.b();
    try {
      __db.e();
      try {
        _stmt.executeUpdateDelete();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public int countByName(final String advertCreation) {
    // An exact, case-sensitive equality match. Binding NULL makes name = NULL false for every row,
    // giving 0.
    final b5.w_2 _query = b5.w_2.f("SELECT COUNT() FROM filter_words WHERE name = ?", 1);
    int _argIndex = 1;
    if (advertCreation == null) {
      _query.bindNull(_argIndex);
    } else {
      _query.bindString(_argIndex, advertCreation);
    }
    __db.d();
    final Cursor _cursor = d5.b_2.c(__db, _query, false, null);
    try {
      final int _result;
      // COUNT always yields one row, so the 0 branch only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _query.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
