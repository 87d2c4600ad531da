/*
 * Maps ProfileItem to rows of NewProfileItem through statement adapters built over one shared
 * __db. Each adapter supplies its SQL text and binds an item's fields to the positional
 * parameters. insert drives the insertion adapter inside a transaction, and
 * ProfileRepository.delete drives the deletion adapter the same way.
 */
package app.profile.repo.db;

import a.r.h;
import a.t.a.f.f;

public final class ProfileDaoImpl implements ProfileDao {
  public final h __db;

  public final a.r.c_2<ProfileItem> __insertionAdapterOfProfileItem;

  public final a.r.b_2<ProfileItem> __deletionAdapterOfProfileItem;

  public ProfileDaoImpl(h __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileItem = new a.r.c_2(__db) {
      @Override
      public String c() {
        // A uid of 0, the default on a new ProfileItem, is turned by nullif into NULL instead of
        // being stored as 0; OR ABORT makes a conflicting row fail that statement.
        return "INSERT OR ABORT INTO `NewProfileItem` (`uid`,`name`,`base`,`is_up`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void a(f stmt, Object o) {
        ProfileItem value = (ProfileItem) o;
        // Parameters follow the column list order: a null name or base binds NULL, and isUp binds
        // 1 or 0.
        stmt.b.bindLong(1, value.uid);
        if (value.name == null) {
          stmt.b.bindNull(2);
        } else {
          stmt.b.bindString(2, value.name);
        }
        if (value.base == null) {
          stmt.b.bindNull(3);
        } else {
          stmt.b.bindBlob(3, value.base);
        }
        stmt.b.bindLong(4, value.isUp ? 1 : 0);
      }
    };
    this.__deletionAdapterOfProfileItem = new a.r.b_2(__db) {
      @Override
      public String c() {
        return "DELETE FROM `NewProfileItem` WHERE `uid` = ?";
      }

      @Override
      public void a(f stmt, Object o) {
        ProfileItem value = (ProfileItem) o;
        stmt.b.bindLong(1, value.uid);
      }
    };
    // the update adapter is created but not kept
    new a.r.b_2(__db) {
      @Override
      public String c() {
        return "UPDATE OR ABORT `NewProfileItem` SET `uid` = ?,`name` = ?,`base` = ?,`is_up` = ? WHERE `uid` = ?";
      }

      @Override
      public void a(f stmt, Object o) {
        ProfileItem value = (ProfileItem) o;
        stmt.b.bindLong(1, value.uid);
        if (value.name == null) {
          stmt.b.bindNull(2);
        } else {
          stmt.b.bindString(2, value.name);
        }
        if (value.base == null) {
          stmt.b.bindNull(3);
        } else {
          stmt.b.bindBlob(3, value.base);
        }
        stmt.b.bindLong(4, value.isUp ? 1 : 0);
        // uid is bound both as the new value and as the WHERE key, so this update never changes a
        // row's uid.
        stmt.b.bindLong(5, value.uid);
      }
    };
  }

  // Inserts the given items in one transaction
  public void insert(ProfileItem... items) {
    __db.b();
    h db = __db;
    db.a();
    a.t.a.b_2 writableDb = db.c.a();
    db.d.b(writableDb);
    ((a.t.a.f.a_2) writableDb).b.beginTransaction();
    try {
      a.r.c_2<ProfileItem> adapter = __insertionAdapterOfProfileItem;
      f stmt = adapter.a();
      try {
        for (ProfileItem item : items) {
          adapter.a(stmt, item);
          // One compiled statement is rebound and executed per item; an exception stops the loop
          // before the transaction is marked successful.
          stmt.c.executeInsert();
        }
      } finally {
        adapter.a(stmt);
      }
      ((a.t.a.f.a_2) __db.c.a()).b.setTransactionSuccessful();
    } finally {
      __db.c();
    }
  }
}
