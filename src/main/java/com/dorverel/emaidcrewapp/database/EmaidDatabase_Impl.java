/*
 * Provides the Room database for a bookings table and a maid table, built at schema version 4.
 * createOpenHelper wraps a RoomOpenHelper delegate (which creates, drops, validates and opens the
 * schema) in a SQLite open-helper configuration and hands it to the factory from the
 * DatabaseConfiguration. onOpen stores the opened database and starts invalidation tracking.
 * createInvalidationTracker lists both tables so observers are told of writes to them.
 * clearAllTables empties both in one transaction, and getDao lazily builds one DatabaseDao_Impl
 * that every later caller shares.
 */
package com.dorverel.emaidcrewapp.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EmaidDatabase_Impl extends EmaidDatabase {
  /**
   * Null until the first getDao call; volatile so that the unlocked read in getDao sees a fully
   * constructed DAO once another thread has published it.
   */
  private volatile DatabaseDao _databaseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 4 with the version stored in the database file to choose
    // between creating, migrating or just opening. The first hash passed after the delegate must
    // equal the one that createAllTables writes into room_master_table, or the stored schema is
    // treated as changed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // booking_id is the primary key but is not declared NOT NULL. IF NOT EXISTS lets this run
        // against a file that already holds the table without failing. Each column name and type
        // here must match the map in onValidateSchema, or the next open reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookings_table` (`booking_id` INTEGER, `schedule_date` TEXT, `timeing` TEXT, `no_of_maids` INTEGER, `service_status` INTEGER, `shift_start` TEXT, `shift_end` TEXT, `area` TEXT, `cleaning_material` TEXT, `customer_id` INTEGER, `customer_name` TEXT, `customer_address` TEXT, `customer_mobile` TEXT, `customer_type` TEXT, `customer_code` TEXT, `key_status` TEXT, `booking_note` TEXT, `customer_notes` TEXT, `service_fee` TEXT, `zone` TEXT, `mop` TEXT, `extra_service` TEXT, `tools` TEXT, `total` TEXT, `balance` REAL, `outstanding_balance` TEXT, `servicetype` TEXT, `payment_status` INTEGER, `paid_amount` REAL, `customer_latitude` TEXT, `customer_longitude` TEXT, `starttime` TEXT, `endtime` TEXT, `istransfer` INTEGER, `vaccum_cleaner` INTEGER, `booking_type` TEXT, `u_name` TEXT, PRIMARY KEY(`booking_id`))");
        // AUTOINCREMENT gives m_id a value larger than any used before when a row is inserted with
        // it null. booking_id is a plain column with no foreign key, so deleting a booking does
        // not remove its maid rows at the database level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `maid_table` (`m_id` INTEGER PRIMARY KEY AUTOINCREMENT, `maid_id` TEXT, `customer_id` TEXT, `booking_id` INTEGER, `maid_name` TEXT, `maid_attandence` TEXT, `service_status` INTEGER, `maid_image` TEXT, `service_fee` TEXT, `total` TEXT, `shift_start` TEXT, `shift_end` TEXT, `schedule_date` TEXT, `customer_address` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single row with id 42 rather than adding a second row,
        // so the table keeps exactly one stored hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '30e2af2820991e17aa5da8ce209750f1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays and is rewritten by
        // createAllTables when the schema is rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `bookings_table`");
        _db.execSQL("DROP TABLE IF EXISTS `maid_table`");
        // mCallbacks is null when no callbacks were registered, so the check avoids a
        // NullPointerException. Each callback is told about the destructive migration after both
        // drops have run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The tables already exist at this point because createAllTables runs first. This step
        // only forwards the creation event to registered callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is initialised and the callbacks run, so code
        // reached from either of them can use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step so that leftover FTS sync triggers do not fire while
        // tables are being altered.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 37 matches the 37 columns put below. Each Column gives name, affinity, notNull
        // (false for every column), primary-key position (1 only for booking_id, 0 for the rest),
        // default value (none) and origin.
        final HashMap<String, TableInfo.Column> _columnsBookingsTable = new HashMap<String, TableInfo.Column>(37);
        _columnsBookingsTable.put("booking_id", new TableInfo.Column("booking_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("schedule_date", new TableInfo.Column("schedule_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("timeing", new TableInfo.Column("timeing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("no_of_maids", new TableInfo.Column("no_of_maids", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("service_status", new TableInfo.Column("service_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("shift_start", new TableInfo.Column("shift_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("shift_end", new TableInfo.Column("shift_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("cleaning_material", new TableInfo.Column("cleaning_material", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("customer_address", new TableInfo.Column("customer_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("customer_mobile", new TableInfo.Column("customer_mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("customer_type", new TableInfo.Column("customer_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("customer_code", new TableInfo.Column("customer_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("key_status", new TableInfo.Column("key_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("booking_note", new TableInfo.Column("booking_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("customer_notes", new TableInfo.Column("customer_notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("service_fee", new TableInfo.Column("service_fee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("zone", new TableInfo.Column("zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("mop", new TableInfo.Column("mop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("extra_service", new TableInfo.Column("extra_service", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("tools", new TableInfo.Column("tools", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("total", new TableInfo.Column("total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("balance", new TableInfo.Column("balance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("outstanding_balance", new TableInfo.Column("outstanding_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("servicetype", new TableInfo.Column("servicetype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("payment_status", new TableInfo.Column("payment_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("paid_amount", new TableInfo.Column("paid_amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("customer_latitude", new TableInfo.Column("customer_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("customer_longitude", new TableInfo.Column("customer_longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("starttime", new TableInfo.Column("starttime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("endtime", new TableInfo.Column("endtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("istransfer", new TableInfo.Column("istransfer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("vaccum_cleaner", new TableInfo.Column("vaccum_cleaner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("booking_type", new TableInfo.Column("booking_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTable.put("u_name", new TableInfo.Column("u_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookingsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookingsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookingsTable = new TableInfo("bookings_table", _columnsBookingsTable, _foreignKeysBookingsTable, _indicesBookingsTable);
        // Reads the actual table layout from the open database. equals then compares columns,
        // foreign keys and indices. For example, an extra column in the file, or booking_id stored
        // as TEXT, makes them unequal.
        final TableInfo _existingBookingsTable = TableInfo.read(_db, "bookings_table");
        // On a mismatch the open fails with this message, which shows the expected and found
        // layouts side by side. The maid table is not checked after a bookings failure.
        if (! _infoBookingsTable.equals(_existingBookingsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "bookings_table(com.dorverel.emaidcrewapp.database.tables.BookingsTable).\n"
                  + " Expected:\n" + _infoBookingsTable + "\n"
                  + " Found:\n" + _existingBookingsTable);
        }
        // Capacity 14 matches the 14 columns below. m_id is the only column with primary-key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsMaidTable = new HashMap<String, TableInfo.Column>(14);
        _columnsMaidTable.put("m_id", new TableInfo.Column("m_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaidTable.put("maid_id", new TableInfo.Column("maid_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaidTable.put("customer_id", new TableInfo.Column("customer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaidTable.put("booking_id", new TableInfo.Column("booking_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaidTable.put("maid_name", new TableInfo.Column("maid_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaidTable.put("maid_attandence", new TableInfo.Column("maid_attandence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaidTable.put("service_status", new TableInfo.Column("service_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaidTable.put("maid_image", new TableInfo.Column("maid_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaidTable.put("service_fee", new TableInfo.Column("service_fee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaidTable.put("total", new TableInfo.Column("total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaidTable.put("shift_start", new TableInfo.Column("shift_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaidTable.put("shift_end", new TableInfo.Column("shift_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaidTable.put("schedule_date", new TableInfo.Column("schedule_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaidTable.put("customer_address", new TableInfo.Column("customer_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaidTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaidTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaidTable = new TableInfo("maid_table", _columnsMaidTable, _foreignKeysMaidTable, _indicesMaidTable);
        final TableInfo _existingMaidTable = TableInfo.read(_db, "maid_table");
        if (! _infoMaidTable.equals(_existingMaidTable)) {
          return new RoomOpenHelper.ValidationResult(false, "maid_table(com.dorverel.emaidcrewapp.database.tables.MaidTable).\n"
                  + " Expected:\n" + _infoMaidTable + "\n"
                  + " Found:\n" + _existingMaidTable);
        }
        // Reached only when both tables match their expected layout exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "30e2af2820991e17aa5da8ce209750f1", "fac5fa6431813171a0191ebf7baeb73e");
    // The name comes from the configuration; a null name gives an in-memory database. The callback
    // is what routes the SQLite open, create and upgrade events into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory decides the concrete helper type, so this method works with whatever
    // SQLite implementation the builder supplied.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so the tracker watches only the two tables named in
    // its arguments.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookings_table","maid_table");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the deletes, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or, if a delete
      // throws, neither is changed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bookings_table`");
      _db.execSQL("DELETE FROM `maid_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally so the transaction is always closed; if
      // setTransactionSuccessful was not reached, it rolls back.
      super.endTransaction();
      // A full WAL checkpoint writes pending log pages into the main file. The returned cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open. Otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DatabaseDao.class, DatabaseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DatabaseDao getDao() {
    if (_databaseDao != null) {
      return _databaseDao;
    } else {
      synchronized(this) {
        if(_databaseDao == null) {
          _databaseDao = new DatabaseDao_Impl(this);
        }
        return _databaseDao;
      }
    }
  }
}
