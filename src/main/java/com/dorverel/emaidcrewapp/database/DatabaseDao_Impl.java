/*
 * Implements the DatabaseDao interface over a Room database with two tables, bookings_table and
 * maid_table. Whole rows are written through two insertion adapters, single columns are changed or
 * rows removed through reusable shared statements, and reads turn cursor rows back into
 * BookingsTable or MaidTable objects or into plain string lists. All members share the one
 * RoomDatabase given to the constructor, where each adapter and shared statement object is created
 * once and then borrowed per call. Most methods are suspend-style: they hand a Callable to
 * CoroutinesRoom.execute and answer through the Continuation. Four reads instead return LiveData
 * that re-runs its query when the watched table changes, and insertDate blocks the calling thread.
 */
package com.dorverel.emaidcrewapp.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorverel.emaidcrewapp.database.tables.BookingsTable;
import com.dorverel.emaidcrewapp.database.tables.MaidTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method works through __db. Methods that change rows wrap the change in beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception skips the success mark and
 * endTransaction rolls the change back. Shared statements are handed back in finally blocks.
 * Pooled read queries are released in finally for one-shot reads, and in finalize for LiveData
 * reads, whose callable runs many times.
 */
public final class DatabaseDao_Impl implements DatabaseDao {
  /**
   * The database that every adapter, shared statement and pooled query in this class is bound to.
   * It also supplies the transactions, the invalidation tracker that drives the LiveData reads,
   * and the executors CoroutinesRoom runs the callables on.
   */
  private final RoomDatabase __db;

  /**
   * Writes one BookingsTable as a 37-column row of bookings_table with INSERT OR REPLACE. Within
   * this class only insertAllBookings uses it.
   */
  private final EntityInsertionAdapter<BookingsTable> __insertionAdapterOfBookingsTable;

  /**
   * Writes one MaidTable as a 14-column row of maid_table with INSERT OR REPLACE. Within this
   * class only insertAllMaidss uses it.
   */
  private final EntityInsertionAdapter<MaidTable> __insertionAdapterOfMaidTable;

  /**
   * Inserts a bookings_table row that names only schedule_date, so every other column takes what
   * the table gives an omitted column. insertDate borrows it.
   */
  private final SharedSQLiteStatement __preparedStmtOfInsertDate;

  /**
   * Sets service_status and starttime on the bookings whose booking_id matches.
   * updatestartbookingStatus borrows it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatestartbookingStatus;

  /**
   * Writes seven closing columns (status, payment fields and endtime) on the bookings whose
   * booking_id matches, all in a single UPDATE. updatefinishbookingStatus borrows it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatefinishbookingStatus;

  /**
   * Changes only service_status for a booking_id. It leaves the time and payment columns as they
   * are.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCancelbookingStatus;

  /**
   * Sets maid_attandence on every maid_table row that carries the given maid_id, so a maid listed
   * under several bookings changes on all of them at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMaidStatusChange;

  /**
   * Sets key_status on every booking row of one customer_id, not on a single booking.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateKeyStatusChange;

  /**
   * Sets no_of_maids on every booking whose timeing text equals the argument, on any
   * schedule_date.
   */
  private final SharedSQLiteStatement __preparedStmtOfTransferupdates;

  /**
   * Empties bookings_table completely; it has no WHERE clause.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBookings;

  /**
   * Empties maid_table completely; it has no WHERE clause.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMaids;

  /**
   * Deletes the bookings_table rows with one booking_id. Maid rows for that booking are not
   * touched.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTransferedBooking;

  /**
   * Deletes the maid_table rows with one booking_id. It is the counterpart of the statement above,
   * run as a separate call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTransferedBookingmaidtable;

  /**
   * Deletes every bookings_table row whose service_status equals the bound value, on any date.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTransferedallBooking;

  /**
   * Deletes every maid_table row whose service_status equals the bound value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTransferedallBookingmaidtable;

  /**
   * Builds every adapter and shared statement against the given database. The SQL strings are only
   * asked for when a statement is first acquired and compiled, so this constructor does no
   * database work. The RoomDatabase must be open before any method here is called.
   */
  public DatabaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the INSERT text and the per-field binding.
    // EntityInsertionAdapter takes care of compiling the statement, reusing it and running it for
    // each entity.
    this.__insertionAdapterOfBookingsTable = new EntityInsertionAdapter<BookingsTable>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes the placeholder numbers that bind uses below. Adding
        // or moving a column means changing this list, every index in bind, and the read-back
        // order in the queries. OR REPLACE makes SQLite delete any row that clashes on a key or
        // unique column and write the new row in its place, so inserting the same booking again
        // refreshes it instead of throwing a constraint error.
        return "INSERT OR REPLACE INTO `bookings_table` (`booking_id`,`schedule_date`,`timeing`,`no_of_maids`,`service_status`,`shift_start`,`shift_end`,`area`,`cleaning_material`,`customer_id`,`customer_name`,`customer_address`,`customer_mobile`,`customer_type`,`customer_code`,`key_status`,`booking_note`,`customer_notes`,`service_fee`,`zone`,`mop`,`extra_service`,`tools`,`total`,`balance`,`outstanding_balance`,`servicetype`,`payment_status`,`paid_amount`,`customer_latitude`,`customer_longitude`,`starttime`,`endtime`,`istransfer`,`vaccum_cleaner`,`booking_type`,`u_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 37 in column-list order. Each getter returns a boxed value, and
      // null goes to bindNull. Otherwise Integer values go through bindLong, Double values through
      // bindDouble and String values through bindString, so the SQLite storage class of each
      // column follows the Java type of its getter.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookingsTable value) {
        // booking_id is stored as an integer here. The update and delete methods later bind the
        // booking_id they match on as a String, and SQLite compares the two under the column's
        // affinity.
        if (value.getBooking_id() == null) {
          stmt.bindNull(1);
        } else {
          // bindLong widens the Integer to long. The value is stored as an SQLite INTEGER and
          // comes back through getInt in the read queries.
          stmt.bindLong(1, value.getBooking_id());
        }
        if (value.getSchedule_date() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSchedule_date());
        }
        if (value.getTimeing() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTimeing());
        }
        if (value.getNo_of_maids() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNo_of_maids());
        }
        if (value.getService_status() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getService_status());
        }
        if (value.getShift_start() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShift_start());
        }
        if (value.getShift_end() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShift_end());
        }
        if (value.getArea() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getArea());
        }
        if (value.getCleaning_material() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCleaning_material());
        }
        if (value.getCustomer_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCustomer_id());
        }
        if (value.getCustomer_name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCustomer_name());
        }
        if (value.getCustomerAddress() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCustomerAddress());
        }
        if (value.getCustomerMobile() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCustomerMobile());
        }
        if (value.getCustomerType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCustomerType());
        }
        if (value.getCustomerCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCustomerCode());
        }
        if (value.getKeyStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getKeyStatus());
        }
        if (value.getBookingNote() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBookingNote());
        }
        if (value.getCustomernotes() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCustomernotes());
        }
        if (value.getServiceFee() == null) {
          stmt.bindNull(19);
        } else {
          // service_fee, total and outstanding_balance are bound as text. balance and paid_amount
          // are bound as doubles, so these money-like columns do not share one storage class.
          stmt.bindString(19, value.getServiceFee());
        }
        if (value.getZone() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getZone());
        }
        if (value.getMop() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMop());
        }
        if (value.getExtraService() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getExtraService());
        }
        if (value.getTools() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTools());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTotal());
        }
        if (value.getBalance() == null) {
          stmt.bindNull(25);
        } else {
          // balance is the first double binding. A null balance stays SQL NULL and reads back as a
          // null Double, not 0.0.
          stmt.bindDouble(25, value.getBalance());
        }
        if (value.getOutstandingBalance() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getOutstandingBalance());
        }
        if (value.getServicetype() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getServicetype());
        }
        if (value.getPaymentStatus() == null) {
          stmt.bindNull(28);
        } else {
          // payment_status is an Integer here, while updatefinishbookingStatus later writes the
          // same column from a primitive int that can never be NULL.
          stmt.bindLong(28, value.getPaymentStatus());
        }
        if (value.getPaidAmount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getPaidAmount());
        }
        if (value.getCustomerLatitude() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCustomerLatitude());
        }
        if (value.getCustomerLongitude() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCustomerLongitude());
        }
        if (value.getStarttime() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getStarttime());
        }
        if (value.getEndtime() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getEndtime());
        }
        if (value.getIstransfer() == null) {
          stmt.bindNull(34);
        } else {
          // istransfer and vaccum_cleaner are Integer flags stored with bindLong. Their meaning is
          // decided by callers, and this code stores any integer unchanged.
          stmt.bindLong(34, value.getIstransfer());
        }
        if (value.getVaccum_cleaner() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getVaccum_cleaner());
        }
        if (value.getBooking_type() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getBooking_type());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(37);
        } else {
          // The column is named u_name but is filled from getUsername. The read queries look the
          // column up by the name u_name and pass it as the last constructor argument, so the name
          // and the position must stay in step.
          stmt.bindString(37, value.getUsername());
        }
      }
    };
    // Same pattern as the booking adapter, for MaidTable rows. Its INSERT OR REPLACE likewise
    // overwrites a row that clashes on a key or unique column.
    this.__insertionAdapterOfMaidTable = new EntityInsertionAdapter<MaidTable>(__db) {
      @Override
      public String createQuery() {
        // maid_table holds its own customer_id, shift_start, shift_end, schedule_date and
        // customer_address. That is what lets the five-value maid lookups below find maids without
        // touching bookings_table. Here customer_id goes in through bindString, while
        // bookings_table stores its customer_id through bindLong.
        return "INSERT OR REPLACE INTO `maid_table` (`m_id`,`maid_id`,`customer_id`,`booking_id`,`maid_name`,`maid_attandence`,`service_status`,`maid_image`,`service_fee`,`total`,`shift_start`,`shift_end`,`schedule_date`,`customer_address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 14 follow the column list. m_id, booking_id and service_status are bound
      // as integers and the rest as text. Getters such as getMaid_serviceFee, getMaid_total and
      // getMaid_shift_start feed the plain columns service_fee, total and shift_start.
      @Override
      public void bind(SupportSQLiteStatement stmt, MaidTable value) {
        // A null m_id binds SQL NULL. Whether SQLite then picks a value depends on how the column
        // is declared in the schema.
        if (value.getM_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getM_id());
        }
        if (value.getMaid_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMaid_id());
        }
        if (value.getCustomer_id() == null) {
          stmt.bindNull(3);
        } else {
          // customer_id is text in maid_table. The five-value lookups bind their customerid
          // argument as text too, so both sides compare as strings.
          stmt.bindString(3, value.getCustomer_id());
        }
        if (value.getBooking_id() == null) {
          stmt.bindNull(4);
        } else {
          // booking_id is stored as an integer, the same as in bookings_table, so
          // getMailListFromDB and the booking-id deletes match on the same kind of value in both
          // tables.
          stmt.bindLong(4, value.getBooking_id());
        }
        if (value.getMaid_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMaid_name());
        }
        if (value.getMaid_attandence() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMaid_attandence());
        }
        if (value.getService_status() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getService_status());
        }
        if (value.getMaid_image() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMaid_image());
        }
        // service_fee and total in maid_table are per-maid text values. They live apart from the
        // booking-level columns of the same name in bookings_table.
        if (value.getMaid_serviceFee() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMaid_serviceFee());
        }
        if (value.getMaid_total() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMaid_total());
        }
        if (value.getMaid_shift_start() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMaid_shift_start());
        }
        if (value.getMaid_shift_end() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMaid_shift_end());
        }
        if (value.getSchedule_date() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSchedule_date());
        }
        if (value.getCustomerAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCustomerAddress());
        }
      }
    };
    // Backs insertDate. SharedSQLiteStatement compiles the SQL once on first acquire and then
    // lends the compiled statement to later calls.
    this.__preparedStmtOfInsertDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only schedule_date gets a value. booking_id and the other 35 columns take whatever
        // SQLite gives an omitted column, which is NULL unless the schema sets a default or key
        // behaviour.
        final String _query = "INSERT INTO bookings_table(schedule_date) VALUES (?)";
        return _query;
      }
    };
    // Backs updatestartbookingStatus. The compiled statement is reused between calls and rebound
    // each time.
    this.__preparedStmtOfUpdatestartbookingStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is service_status, then starttime, then booking_id.
        // updatestartbookingStatus binds in that order even though its own parameter list starts
        // with booking_id.
        final String _query = "UPDATE bookings_table SET service_status=?, starttime=? WHERE booking_id = ? ";
        return _query;
      }
    };
    // Backs updatefinishbookingStatus, the widest single-row update in this class.
    this.__preparedStmtOfUpdatefinishbookingStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: seven SET values in the order service_status, paid_amount,
        // outstanding_balance, mop, payment_status, balance, endtime, then booking_id last in the
        // WHERE clause. The binding code must follow exactly this order, or values land in the
        // wrong columns without any error.
        final String _query = "UPDATE bookings_table SET service_status=?, paid_amount=?, outstanding_balance=?, mop=?, payment_status=?, balance=? , endtime=? WHERE booking_id = ? ";
        return _query;
      }
    };
    // Backs updateCancelbookingStatus.
    this.__preparedStmtOfUpdateCancelbookingStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new status and placeholder 2 the booking_id. starttime, endtime and
        // every payment column keep their current values.
        final String _query = "UPDATE bookings_table SET service_status=? WHERE booking_id = ? ";
        return _query;
      }
    };
    // Backs updateMaidStatusChange.
    this.__preparedStmtOfUpdateMaidStatusChange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new maid_attandence and placeholder 2 the maid_id. The match is on
        // maid_id, not booking_id, so all of that maid's rows change.
        final String _query = "UPDATE maid_table SET maid_attandence=? WHERE maid_id = ? ";
        return _query;
      }
    };
    // Backs updateKeyStatusChange.
    this.__preparedStmtOfUpdateKeyStatusChange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses customer_id, so one call can change many bookings: every row that
        // customer has in the table.
        final String _query = "UPDATE bookings_table SET key_status=? WHERE customer_id = ? ";
        return _query;
      }
    };
    // Backs transferupdates.
    this.__preparedStmtOfTransferupdates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The match is on timeing alone, with no schedule_date condition. Rows on other dates with
        // the same timeing text are updated too.
        final String _query = "UPDATE bookings_table SET no_of_maids=? WHERE timeing = ? ";
        return _query;
      }
    };
    // Backs deleteBookings.
    this.__preparedStmtOfDeleteBookings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every bookings_table row is removed. maid_table is a separate
        // table and is not touched.
        final String _query = "DELETE FROM bookings_table";
        return _query;
      }
    };
    // Backs deleteMaids.
    this.__preparedStmtOfDeleteMaids = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every maid_table row is removed, whatever booking it belongs to.
        final String _query = "DELETE FROM maid_table";
        return _query;
      }
    };
    // Backs deleteTransferedBooking.
    this.__preparedStmtOfDeleteTransferedBooking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the rows with this booking_id from bookings_table only. The maid rows of that
        // booking need the matching maid_table delete.
        final String _query = "DELETE FROM bookings_table WHERE booking_id =?";
        return _query;
      }
    };
    // Backs deleteTransferedBookingmaidtable.
    this.__preparedStmtOfDeleteTransferedBookingmaidtable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the maid_table rows tied to one booking_id. It runs as its own transaction,
        // separate from the bookings_table delete.
        final String _query = "DELETE FROM maid_table WHERE booking_id =?";
        return _query;
      }
    };
    // Backs deleteTransferedallBooking.
    this.__preparedStmtOfDeleteTransferedallBooking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every booking whose service_status equals the bound value, across all dates and
        // customers.
        final String _query = "DELETE FROM bookings_table WHERE service_status =?";
        return _query;
      }
    };
    // Backs deleteTransferedallBookingmaidtable.
    this.__preparedStmtOfDeleteTransferedallBookingmaidtable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every maid_table row whose service_status equals the bound value. This uses
        // maid_table's own service_status column, not the booking's status.
        final String _query = "DELETE FROM maid_table WHERE service_status =?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one booking row as a suspend call. The true flag makes CoroutinesRoom run
   * the callable on Room's transaction executor, or run it in place when the coroutine already
   * holds a Room transaction. The coroutine resumes with Unit once the row is committed.
   */
  @Override
  public Object insertAllBookings(final BookingsTable bookins,
      Continuation<? super Unit> continuation) {
    // Room's LiveData readers of bookings_table learn of this write through the invalidation
    // tracker after the commit, and re-run their queries.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction before the write, and endTransaction in finally, make the row committed
        // only if setTransactionSuccessful was reached. If insert throws, the success mark is
        // skipped, endTransaction rolls back, and the exception reaches the caller's coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBookingsTable.insert(bookins);
          // Without this call, endTransaction treats the transaction as failed and discards the
          // insert, even though no exception was thrown.
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin unit value that the Continuation of a function with no
          // result expects.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces one maid row as a suspend call, with the same executor choice and
   * transaction pattern as insertAllBookings.
   */
  @Override
  public Object insertAllMaidss(final MaidTable maiids, Continuation<? super Unit> continuation) {
    // The true flag picks Room's transaction executor. The write itself is made atomic by the
    // explicit begin, success mark and end inside the callable.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds all 14 columns and runs the insert. A clash on a key or unique
          // column replaces the old maid row.
          __insertionAdapterOfMaidTable.insert(maiids);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking, non-suspend insert of a bare date row. It runs on the calling thread and returns
   * after the commit. It is the only write here that does not go through CoroutinesRoom.
   */
  @Override
  public void insertDate(final String schedule_date) {
    // Throws when called from inside a suspending Room transaction, where Room refuses blocking
    // DAO calls on the thread.
    __db.assertNotSuspendingTransaction();
    // acquire lends the shared compiled statement if no other caller holds it, or a fresh one if
    // it is busy. The release in finally hands it back so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertDate.acquire();
    int _argIndex = 1;
    // A null argument binds SQL NULL, giving a row with no schedule_date. getDates then lists that
    // as a single null entry, because DISTINCT folds NULLs together.
    if (schedule_date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, schedule_date);
    }
    // Binding happens before beginTransaction, so a failure while binding needs no rollback. The
    // finally block still releases the statement only after a transaction was begun.
    __db.beginTransaction();
    try {
      // executeInsert returns the new rowid, which this method discards.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, so the statement is not lent to another caller
      // while the transaction is still open.
      __preparedStmtOfInsertDate.release(_stmt);
    }
  }

  /**
   * Marks a booking as started by writing service_status and starttime for the matching
   * booking_id, as a suspend call on the transaction executor. All three values are bound as text,
   * including service_status, which the read queries later fetch with getInt.
   */
  @Override
  public Object updatestartbookingStatus(final String booking_id, final String service_status,
      final String starttime, Continuation<? super Unit> continuation) {
    // The callable acquires and binds inside call(), so the statement is only taken from the
    // shared pool once the executor actually runs the work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired per run and released in finally. Two concurrent calls
        // each get their own compiled statement, because acquire hands out a fresh one when the
        // shared one is taken.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatestartbookingStatus.acquire();
        int _argIndex = 1;
        // Binding follows the SQL placeholders, not the parameter list: service_status at 1,
        // starttime at 2, booking_id at 3. Swapping these writes values into the wrong columns
        // without any error.
        if (service_status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, service_status);
        }
        _argIndex = 2;
        if (starttime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, starttime);
        }
        _argIndex = 3;
        // With a null booking_id the WHERE clause becomes booking_id = NULL. That is never true in
        // SQL, so no row is updated and the call still completes normally.
        if (booking_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, booking_id);
        }
        // The transaction makes the two-column change all-or-nothing for that booking. LiveData
        // readers of bookings_table re-query after the commit.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows changed, and the value is discarded. An
          // unknown booking_id finishes without error and without effect.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatestartbookingStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Closes out a booking in one UPDATE: status, payment fields and endtime change together, so no
   * reader sees the new status without the new payment values. Example: booking_id "42",
   * payment_status 1 and balance 0.0 bind ?1 to ?7 with the new values and ?8 with "42".
   */
  @Override
  public Object updatefinishbookingStatus(final String booking_id, final String service_status,
      final String paidamount, final String outstanding_amount, final String mop,
      final int payment_status, final Double balance, final String endtime,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is borrowed per run and handed back in finally, after the
        // transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatefinishbookingStatus.acquire();
        int _argIndex = 1;
        // Each nullable String follows the same rule: null binds SQL NULL and overwrites the
        // column with NULL. Passing null clears a value; it does not leave the old one in place.
        if (service_status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, service_status);
        }
        _argIndex = 2;
        // paidamount and outstanding_amount arrive as Strings and are bound as text, while the
        // read queries fetch paid_amount with getDouble and outstanding_balance with getString.
        if (paidamount == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, paidamount);
        }
        _argIndex = 3;
        if (outstanding_amount == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, outstanding_amount);
        }
        _argIndex = 4;
        if (mop == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, mop);
        }
        // payment_status is a primitive int, so it has no null case and is always bound with
        // bindLong. Callers cannot clear this column through this method.
        _argIndex = 5;
        _stmt.bindLong(_argIndex, payment_status);
        _argIndex = 6;
        // balance is a boxed Double. Null writes SQL NULL, otherwise the value is stored as a real
        // number. This matches how the insertion adapter stores balance.
        if (balance == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, balance);
        }
        _argIndex = 7;
        if (endtime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, endtime);
        }
        // booking_id is bound last because it fills the only placeholder in the WHERE clause,
        // after the seven SET values.
        _argIndex = 8;
        if (booking_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, booking_id);
        }
        // Beginning the transaction after all eight bindings means a binding failure leaves no
        // transaction open. endTransaction in finally commits or rolls back depending on whether
        // the success mark was set.
        __db.beginTransaction();
        try {
          // Returns the changed-row count, which is discarded. A booking_id matching no row
          // finishes without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatefinishbookingStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Writes only service_status for one booking_id, as a suspend call. The status value comes from
   * the caller, and this code stores any string it is given.
   */
  @Override
  public Object updateCancelbookingStatus(final String booking_id, final String service_status,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrowed per run and released in finally, like the other update statements.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCancelbookingStatus.acquire();
        int _argIndex = 1;
        // Placeholder 1 is the status, even though the parameter list gives booking_id first. A
        // null status clears the column.
        if (service_status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, service_status);
        }
        _argIndex = 2;
        // A null booking_id makes the WHERE clause compare with NULL and match no row.
        if (booking_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, booking_id);
        }
        // The single-column update gets its own transaction, so LiveData readers of bookings_table
        // are notified once, after the commit.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateCancelbookingStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Updates attendance for one maid on every maid_table row that carries that maid_id. LiveData
   * readers of maid_table, such as getMailListFromDB and MailListFromDB, re-run their queries
   * after the commit.
   */
  @Override
  public Object updateMaidStatusChange(final String maid_id, final String maid_attandence,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement goes back to the pool in finally, whether the update succeeds or
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMaidStatusChange.acquire();
        int _argIndex = 1;
        // maid_attandence is bound first and maid_id second, following the SQL text rather than
        // the parameter order.
        if (maid_attandence == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, maid_attandence);
        }
        _argIndex = 2;
        // A null maid_id matches nothing, because maid_id = NULL is never true.
        if (maid_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, maid_id);
        }
        // One transaction covers all matching rows, so a maid spread over several bookings is
        // updated on all of them or on none.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateMaidStatusChange.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Changes key_status on every booking row whose customer_id matches. A customer with bookings on
   * several dates ends up with the same key status on all of them. LiveData readers of
   * bookings_table re-query after the commit.
   */
  @Override
  public Object updateKeyStatusChange(final String customer_id, final String key_status,
      Continuation<? super Unit> continuation) {
    // Uses the transaction executor, like every other write here that goes through CoroutinesRoom.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is borrowed per run. Its placeholder 1 is the key status and placeholder 2
        // the customer id.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKeyStatusChange.acquire();
        int _argIndex = 1;
        if (key_status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, key_status);
        }
        _argIndex = 2;
        // customer_id is bound as text against a column the insertion adapter wrote with bindLong.
        // SQLite compares them under the column's affinity.
        if (customer_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, customer_id);
        }
        // The multi-row update is atomic: either every matching booking gets the new key status,
        // or none does.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateKeyStatusChange.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets no_of_maids on all bookings that share the given timeing text, on any schedule_date.
   * Example: timeing "08:00-10:00" with 2 sets no_of_maids to 2 on every row whose timeing is
   * exactly that string, and leaves "8:00-10:00" untouched.
   */
  @Override
  public Object transferupdates(final String timeing, final Integer no_of_maids,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared transfer statement is borrowed here and handed back in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfTransferupdates.acquire();
        int _argIndex = 1;
        // no_of_maids is a boxed Integer. Null writes SQL NULL into the column, otherwise the
        // value is bound as a long.
        if (no_of_maids == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, no_of_maids);
        }
        _argIndex = 2;
        // The timeing match is exact text equality. A null timeing matches no row.
        if (timeing == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeing);
        }
        // Every matching row changes inside one transaction, so readers never see some rows with
        // the new count and others with the old.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfTransferupdates.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties bookings_table inside a transaction as a suspend call. maid_table keeps its rows, so
   * clearing both needs deleteMaids as well.
   */
  @Override
  public Object deleteBookings(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement has no placeholders, so nothing is bound before running it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookings.acquire();
        // Wrapping the bulk delete in a transaction makes it one commit and one invalidation
        // notice for bookings_table observers.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBookings.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties maid_table inside a transaction as a suspend call. bookings_table is untouched.
   */
  @Override
  public Object deleteMaids(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // There are no bind values. The statement is borrowed, run once and handed back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaids.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMaids.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes the bookings_table rows with this booking_id. The maid rows of the same booking stay
   * until deleteTransferedBookingmaidtable is called with the same id, and the two calls commit as
   * separate transactions.
   */
  @Override
  public Object deleteTransferedBooking(final String booking_id,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrowed per run and released in finally after the transaction closes.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransferedBooking.acquire();
        int _argIndex = 1;
        // booking_id is bound as text. A null id compares with NULL and deletes nothing.
        if (booking_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, booking_id);
        }
        // If the delete throws, the success mark is skipped and endTransaction rolls back, so no
        // partial delete is committed.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTransferedBooking.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes the maid_table rows tied to one booking_id, as a separate suspend call from the
   * bookings_table delete.
   */
  @Override
  public Object deleteTransferedBookingmaidtable(final String booking_id,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement for this delete is borrowed here and handed back in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransferedBookingmaidtable.acquire();
        int _argIndex = 1;
        // A null booking_id deletes nothing, because the equality test against NULL is never true.
        if (booking_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, booking_id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTransferedBookingmaidtable.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every bookings_table row whose service_status equals the argument. The parameter is
   * named service_type but is compared with service_status, and it is bound as text.
   */
  @Override
  public Object deleteTransferedallBooking(final String service_type,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrowed per run. Its one placeholder takes the status value.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransferedallBooking.acquire();
        int _argIndex = 1;
        // A null argument matches no row, so passing null deletes nothing rather than deleting
        // rows whose status is NULL.
        if (service_type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, service_type);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTransferedallBooking.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every maid_table row whose service_status equals the argument. It is the maid_table
   * counterpart of deleteTransferedallBooking and runs in its own transaction.
   */
  @Override
  public Object deleteTransferedallBookingmaidtable(final String service_type,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement for this delete is borrowed per run and returned in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransferedallBookingmaidtable.acquire();
        int _argIndex = 1;
        // The value is bound as text against maid_table's service_status, which the adapter stores
        // with bindLong.
        if (service_type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, service_type);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTransferedallBookingmaidtable.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns each distinct schedule_date in bookings_table once, as a suspend call. The false flag
   * sends the callable to Room's query executor rather than the transaction executor, since it
   * only reads.
   */
  @Override
  public Object getDates(Continuation<? super List<String>> continuation) {
    // Dates are stored as strings, so ASC compares characters, and text order matches calendar
    // order only for a year-month-day layout. A NULL date sorts first, as SQLite orders NULL
    // before any value in ascending order.
    final String _sql = "SELECT DISTINCT schedule_date from bookings_table ORDER BY schedule_date ASC";
    // The query has no bind arguments, so the pooled statement is taken with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom cancels this signal if the coroutine is cancelled. The query call below is
    // started with null as its own signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Reads do not begin a transaction. Each one sees whatever is committed when its cursor runs.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // false for maybeCopy reads the cursor directly instead of copying it into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front. The loop then adds one entry per row, in cursor
          // order.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only selected column. A NULL becomes a null list element rather than
            // being skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query both happen in finally, so an
          // exception while reading still returns the statement to the pool.
          _cursor.close();
          // The query is released here because this callable runs only once. The LiveData reads
          // release theirs in finalize instead.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns a LiveData list of every booking on one date, ordered by timeing as text. The date is
   * bound once, outside the callable, and that same bound statement is re-run each time
   * bookings_table changes while the LiveData has observers.
   */
  @Override
  public LiveData<List<BookingsTable>> getAllBookings(final String date) {
    // The rows are sorted by the timeing string, so "10:00" comes before "9:00" because '1' is
    // less than '9'.
    final String _sql = "SELECT * FROM bookings_table WHERE schedule_date =? ORDER BY timeing ASC";
    // One argument slot is reserved for the date. The pooled object is kept for the whole life of
    // the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds SQL NULL, and schedule_date = NULL matches nothing, so the LiveData then
    // always emits an empty list.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Only bookings_table is watched, so writes to maid_table do not refresh this list. The false
    // argument means each refresh runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookings_table"}, false, new Callable<List<BookingsTable>>() {
      @Override
      public List<BookingsTable> call() throws Exception {
        // Runs on each refresh with the same bound statement. The cursor is new every time and is
        // closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop.
          // getColumnIndexOrThrow throws IllegalArgumentException if SELECT * stops returning one
          // of these names, for example after a column is renamed without updating this lookup.
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
          final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_date");
          final int _cursorIndexOfTimeing = CursorUtil.getColumnIndexOrThrow(_cursor, "timeing");
          final int _cursorIndexOfNoOfMaids = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_maids");
          final int _cursorIndexOfServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "service_status");
          final int _cursorIndexOfShiftStart = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_start");
          final int _cursorIndexOfShiftEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_end");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfCleaningMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaning_material");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
          final int _cursorIndexOfCustomerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_mobile");
          final int _cursorIndexOfCustomerType = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_type");
          final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
          final int _cursorIndexOfKeyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "key_status");
          final int _cursorIndexOfBookingNote = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_note");
          final int _cursorIndexOfCustomernotes = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_notes");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "service_fee");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
          final int _cursorIndexOfMop = CursorUtil.getColumnIndexOrThrow(_cursor, "mop");
          final int _cursorIndexOfExtraService = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_service");
          final int _cursorIndexOfTools = CursorUtil.getColumnIndexOrThrow(_cursor, "tools");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfOutstandingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "outstanding_balance");
          final int _cursorIndexOfServicetype = CursorUtil.getColumnIndexOrThrow(_cursor, "servicetype");
          final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_status");
          final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
          final int _cursorIndexOfCustomerLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_latitude");
          final int _cursorIndexOfCustomerLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_longitude");
          final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
          final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
          final int _cursorIndexOfIstransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "istransfer");
          final int _cursorIndexOfVaccumCleaner = CursorUtil.getColumnIndexOrThrow(_cursor, "vaccum_cleaner");
          final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_type");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "u_name");
          // Sized from the row count. An empty result yields an empty list, never null.
          final List<BookingsTable> _result = new ArrayList<BookingsTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookingsTable _item;
            final Integer _tmpBooking_id;
            // Each column is checked with isNull first, because getInt and getDouble return 0 for
            // a NULL value. Reading into a boxed Integer or Double keeps NULL distinct from zero.
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBooking_id = null;
            } else {
              // getInt narrows the stored integer to a Java int. Values beyond the int range do
              // not survive the round trip intact.
              _tmpBooking_id = _cursor.getInt(_cursorIndexOfBookingId);
            }
            final String _tmpSchedule_date;
            if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
              _tmpSchedule_date = null;
            } else {
              _tmpSchedule_date = _cursor.getString(_cursorIndexOfScheduleDate);
            }
            final String _tmpTimeing;
            if (_cursor.isNull(_cursorIndexOfTimeing)) {
              _tmpTimeing = null;
            } else {
              _tmpTimeing = _cursor.getString(_cursorIndexOfTimeing);
            }
            final Integer _tmpNo_of_maids;
            if (_cursor.isNull(_cursorIndexOfNoOfMaids)) {
              _tmpNo_of_maids = null;
            } else {
              _tmpNo_of_maids = _cursor.getInt(_cursorIndexOfNoOfMaids);
            }
            final Integer _tmpService_status;
            if (_cursor.isNull(_cursorIndexOfServiceStatus)) {
              _tmpService_status = null;
            } else {
              _tmpService_status = _cursor.getInt(_cursorIndexOfServiceStatus);
            }
            final String _tmpShift_start;
            if (_cursor.isNull(_cursorIndexOfShiftStart)) {
              _tmpShift_start = null;
            } else {
              _tmpShift_start = _cursor.getString(_cursorIndexOfShiftStart);
            }
            final String _tmpShift_end;
            if (_cursor.isNull(_cursorIndexOfShiftEnd)) {
              _tmpShift_end = null;
            } else {
              _tmpShift_end = _cursor.getString(_cursorIndexOfShiftEnd);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpCleaning_material;
            if (_cursor.isNull(_cursorIndexOfCleaningMaterial)) {
              _tmpCleaning_material = null;
            } else {
              _tmpCleaning_material = _cursor.getString(_cursorIndexOfCleaningMaterial);
            }
            final Integer _tmpCustomer_id;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer_id = null;
            } else {
              // bookings_table's customer_id is read as an Integer, while maid_table's customer_id
              // is read as a String.
              _tmpCustomer_id = _cursor.getInt(_cursorIndexOfCustomerId);
            }
            final String _tmpCustomer_name;
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpCustomer_name = null;
            } else {
              _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
            }
            final String _tmpCustomerAddress;
            if (_cursor.isNull(_cursorIndexOfCustomerAddress)) {
              _tmpCustomerAddress = null;
            } else {
              _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            }
            final String _tmpCustomerMobile;
            if (_cursor.isNull(_cursorIndexOfCustomerMobile)) {
              _tmpCustomerMobile = null;
            } else {
              _tmpCustomerMobile = _cursor.getString(_cursorIndexOfCustomerMobile);
            }
            final String _tmpCustomerType;
            if (_cursor.isNull(_cursorIndexOfCustomerType)) {
              _tmpCustomerType = null;
            } else {
              _tmpCustomerType = _cursor.getString(_cursorIndexOfCustomerType);
            }
            final String _tmpCustomerCode;
            if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
              _tmpCustomerCode = null;
            } else {
              _tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
            }
            final String _tmpKeyStatus;
            if (_cursor.isNull(_cursorIndexOfKeyStatus)) {
              _tmpKeyStatus = null;
            } else {
              _tmpKeyStatus = _cursor.getString(_cursorIndexOfKeyStatus);
            }
            final String _tmpBookingNote;
            if (_cursor.isNull(_cursorIndexOfBookingNote)) {
              _tmpBookingNote = null;
            } else {
              _tmpBookingNote = _cursor.getString(_cursorIndexOfBookingNote);
            }
            final String _tmpCustomernotes;
            if (_cursor.isNull(_cursorIndexOfCustomernotes)) {
              _tmpCustomernotes = null;
            } else {
              _tmpCustomernotes = _cursor.getString(_cursorIndexOfCustomernotes);
            }
            final String _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
            }
            final String _tmpZone;
            if (_cursor.isNull(_cursorIndexOfZone)) {
              _tmpZone = null;
            } else {
              _tmpZone = _cursor.getString(_cursorIndexOfZone);
            }
            final String _tmpMop;
            if (_cursor.isNull(_cursorIndexOfMop)) {
              _tmpMop = null;
            } else {
              _tmpMop = _cursor.getString(_cursorIndexOfMop);
            }
            final String _tmpExtraService;
            if (_cursor.isNull(_cursorIndexOfExtraService)) {
              _tmpExtraService = null;
            } else {
              _tmpExtraService = _cursor.getString(_cursorIndexOfExtraService);
            }
            final String _tmpTools;
            if (_cursor.isNull(_cursorIndexOfTools)) {
              _tmpTools = null;
            } else {
              _tmpTools = _cursor.getString(_cursorIndexOfTools);
            }
            final String _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
            }
            final Double _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              // balance comes back as a Double when non-NULL, matching the bindDouble used when it
              // was written.
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            }
            final String _tmpOutstandingBalance;
            if (_cursor.isNull(_cursorIndexOfOutstandingBalance)) {
              _tmpOutstandingBalance = null;
            } else {
              _tmpOutstandingBalance = _cursor.getString(_cursorIndexOfOutstandingBalance);
            }
            final String _tmpServicetype;
            if (_cursor.isNull(_cursorIndexOfServicetype)) {
              _tmpServicetype = null;
            } else {
              _tmpServicetype = _cursor.getString(_cursorIndexOfServicetype);
            }
            final Integer _tmpPayment_status;
            if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
              _tmpPayment_status = null;
            } else {
              _tmpPayment_status = _cursor.getInt(_cursorIndexOfPaymentStatus);
            }
            final Double _tmpPaid_amount;
            if (_cursor.isNull(_cursorIndexOfPaidAmount)) {
              _tmpPaid_amount = null;
            } else {
              _tmpPaid_amount = _cursor.getDouble(_cursorIndexOfPaidAmount);
            }
            final String _tmpCustomerLatitude;
            if (_cursor.isNull(_cursorIndexOfCustomerLatitude)) {
              _tmpCustomerLatitude = null;
            } else {
              _tmpCustomerLatitude = _cursor.getString(_cursorIndexOfCustomerLatitude);
            }
            final String _tmpCustomerLongitude;
            if (_cursor.isNull(_cursorIndexOfCustomerLongitude)) {
              _tmpCustomerLongitude = null;
            } else {
              _tmpCustomerLongitude = _cursor.getString(_cursorIndexOfCustomerLongitude);
            }
            final String _tmpStarttime;
            if (_cursor.isNull(_cursorIndexOfStarttime)) {
              _tmpStarttime = null;
            } else {
              _tmpStarttime = _cursor.getString(_cursorIndexOfStarttime);
            }
            final String _tmpEndtime;
            if (_cursor.isNull(_cursorIndexOfEndtime)) {
              _tmpEndtime = null;
            } else {
              _tmpEndtime = _cursor.getString(_cursorIndexOfEndtime);
            }
            final Integer _tmpIstransfer;
            if (_cursor.isNull(_cursorIndexOfIstransfer)) {
              _tmpIstransfer = null;
            } else {
              _tmpIstransfer = _cursor.getInt(_cursorIndexOfIstransfer);
            }
            final Integer _tmpVaccum_cleaner;
            if (_cursor.isNull(_cursorIndexOfVaccumCleaner)) {
              _tmpVaccum_cleaner = null;
            } else {
              _tmpVaccum_cleaner = _cursor.getInt(_cursorIndexOfVaccumCleaner);
            }
            final String _tmpBooking_type;
            if (_cursor.isNull(_cursorIndexOfBookingType)) {
              _tmpBooking_type = null;
            } else {
              _tmpBooking_type = _cursor.getString(_cursorIndexOfBookingType);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            // The arguments are passed in column-list order, the same 37-value order the insertion
            // adapter binds. BookingsTable's constructor must take its parameters in this order.
            _item = new BookingsTable(_tmpBooking_id,_tmpSchedule_date,_tmpTimeing,_tmpNo_of_maids,_tmpService_status,_tmpShift_start,_tmpShift_end,_tmpArea,_tmpCleaning_material,_tmpCustomer_id,_tmpCustomer_name,_tmpCustomerAddress,_tmpCustomerMobile,_tmpCustomerType,_tmpCustomerCode,_tmpKeyStatus,_tmpBookingNote,_tmpCustomernotes,_tmpServiceFee,_tmpZone,_tmpMop,_tmpExtraService,_tmpTools,_tmpTotal,_tmpBalance,_tmpOutstandingBalance,_tmpServicetype,_tmpPayment_status,_tmpPaid_amount,_tmpCustomerLatitude,_tmpCustomerLongitude,_tmpStarttime,_tmpEndtime,_tmpIstransfer,_tmpVaccum_cleaner,_tmpBooking_type,_tmpUsername);
            _result.add(_item);
          }
          // Each refresh returns a new list, which the LiveData then hands to its observers.
          return _result;
        } finally {
          // Only the cursor is closed here. The bound statement must survive for later refreshes.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the callable is garbage-collected, which can happen
      // only after the LiveData stops referencing it. Until then the statement stays out of the
      // pool.
      @Override
      protected void finalize() {
        // This is the only point where the pooled query behind this LiveData returns to the pool.
        _statement.release();
      }
    });
  }

  /**
   * Lists the distinct timeing values for one date in text order, run once as a suspend call.
   * Example: rows with timeing "10:00", "9:00" and "10:00" give ["10:00", "9:00"], because
   * DISTINCT folds the duplicate and '1' sorts before '9'.
   */
  @Override
  public Object getBookingTimeings(final String schedule_date,
      Continuation<? super List<String>> continuation) {
    // DISTINCT folds equal strings, so differently written times such as "9:00" and "09:00" stay
    // separate entries.
    final String _sql = "SELECT DISTINCT timeing FROM bookings_table WHERE schedule_date =? ORDER BY timeing ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL and produces an empty list.
    if (schedule_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schedule_date);
    }
    // The signal is passed to CoroutinesRoom for cancellation handling. DBUtil.query below
    // receives null.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // The cursor holds a single column, which is read by position 0 below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally because the callable runs once. The pooled query can then serve
          // other calls.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Like getBookingTimeings, but keeps only rows whose service_status is in the given list, so the
   * SQL text is built per call with one placeholder per element. Example: service_type [1, 3]
   * gives "... schedule_date =? AND service_status in(?,?) ORDER BY timeing ASC" with argCount 3:
   * the date at index 1, 1 at index 2 and 3 at index 3.
   */
  @Override
  public Object getBookingTimeingsByFilterPosition(final String schedule_date,
      final ArrayList<Integer> service_type, Continuation<? super List<String>> continuation) {
    // The SQL is built fresh on every call because the number of IN placeholders changes with the
    // list size.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT timeing FROM bookings_table WHERE schedule_date =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND service_status in(");
    // service_type must not be null, since size() is called on it. An empty list produces in(),
    // which SQLite accepts as matching no row, so the result is then empty.
    final int _inputSize = service_type.size();
    // Appends the comma-separated "?" markers. With three elements it writes "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY timeing ASC");
    final String _sql = _stringBuilder.toString();
    // One slot for the date plus one per list element. This must equal the number of placeholders
    // or binding runs past the reserved slots.
    final int _argCount = 1 + _inputSize;
    // The pooled query is sized to this call's argument count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (schedule_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schedule_date);
    }
    // Starts at 2 because index 1 holds the date. Each element advances the index by one.
    _argIndex = 2;
    for (Integer _item : service_type) {
      // A null element binds NULL, which never makes an IN test true, so it adds no matches.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The signal goes to CoroutinesRoom only. The query below is started with a null signal, like
    // the other reads.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Holds the distinct timeings in cursor order, which is ascending timeing text.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally after the single run.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns full booking rows for one date and one timeing as a suspend call, ordered by
   * service_status ascending, so rows with a NULL status come first.
   */
  @Override
  public Object getSchedulesByTime(final String schedule_date, final String timeing,
      Continuation<? super List<BookingsTable>> continuation) {
    // Both conditions are exact equality on text columns. A null for either argument yields no
    // rows.
    final String _sql = "SELECT * FROM bookings_table WHERE schedule_date =? AND timeing =? ORDER BY service_status ASC";
    // Two argument slots: date first, then timeing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (schedule_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schedule_date);
    }
    // timeing is bound second to match its placeholder.
    _argIndex = 2;
    if (timeing == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeing);
    }
    // Cancellation of the calling coroutine reaches this signal through CoroutinesRoom.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BookingsTable>>() {
      @Override
      public List<BookingsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column names are looked up once per call. A missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
          final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_date");
          final int _cursorIndexOfTimeing = CursorUtil.getColumnIndexOrThrow(_cursor, "timeing");
          final int _cursorIndexOfNoOfMaids = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_maids");
          final int _cursorIndexOfServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "service_status");
          final int _cursorIndexOfShiftStart = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_start");
          final int _cursorIndexOfShiftEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_end");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfCleaningMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaning_material");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
          final int _cursorIndexOfCustomerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_mobile");
          final int _cursorIndexOfCustomerType = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_type");
          final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
          final int _cursorIndexOfKeyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "key_status");
          final int _cursorIndexOfBookingNote = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_note");
          final int _cursorIndexOfCustomernotes = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_notes");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "service_fee");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
          final int _cursorIndexOfMop = CursorUtil.getColumnIndexOrThrow(_cursor, "mop");
          final int _cursorIndexOfExtraService = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_service");
          final int _cursorIndexOfTools = CursorUtil.getColumnIndexOrThrow(_cursor, "tools");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfOutstandingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "outstanding_balance");
          final int _cursorIndexOfServicetype = CursorUtil.getColumnIndexOrThrow(_cursor, "servicetype");
          final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_status");
          final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
          final int _cursorIndexOfCustomerLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_latitude");
          final int _cursorIndexOfCustomerLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_longitude");
          final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
          final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
          final int _cursorIndexOfIstransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "istransfer");
          final int _cursorIndexOfVaccumCleaner = CursorUtil.getColumnIndexOrThrow(_cursor, "vaccum_cleaner");
          final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_type");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "u_name");
          // An empty list is returned when no booking has this date and timeing.
          final List<BookingsTable> _result = new ArrayList<BookingsTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookingsTable _item;
            final Integer _tmpBooking_id;
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBooking_id = null;
            } else {
              _tmpBooking_id = _cursor.getInt(_cursorIndexOfBookingId);
            }
            final String _tmpSchedule_date;
            if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
              _tmpSchedule_date = null;
            } else {
              _tmpSchedule_date = _cursor.getString(_cursorIndexOfScheduleDate);
            }
            final String _tmpTimeing;
            if (_cursor.isNull(_cursorIndexOfTimeing)) {
              _tmpTimeing = null;
            } else {
              _tmpTimeing = _cursor.getString(_cursorIndexOfTimeing);
            }
            final Integer _tmpNo_of_maids;
            if (_cursor.isNull(_cursorIndexOfNoOfMaids)) {
              _tmpNo_of_maids = null;
            } else {
              _tmpNo_of_maids = _cursor.getInt(_cursorIndexOfNoOfMaids);
            }
            final Integer _tmpService_status;
            if (_cursor.isNull(_cursorIndexOfServiceStatus)) {
              _tmpService_status = null;
            } else {
              // service_status is read with getInt, so a status stored as text that cannot be read
              // as a number comes back as 0 rather than null.
              _tmpService_status = _cursor.getInt(_cursorIndexOfServiceStatus);
            }
            final String _tmpShift_start;
            if (_cursor.isNull(_cursorIndexOfShiftStart)) {
              _tmpShift_start = null;
            } else {
              _tmpShift_start = _cursor.getString(_cursorIndexOfShiftStart);
            }
            final String _tmpShift_end;
            if (_cursor.isNull(_cursorIndexOfShiftEnd)) {
              _tmpShift_end = null;
            } else {
              _tmpShift_end = _cursor.getString(_cursorIndexOfShiftEnd);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpCleaning_material;
            if (_cursor.isNull(_cursorIndexOfCleaningMaterial)) {
              _tmpCleaning_material = null;
            } else {
              _tmpCleaning_material = _cursor.getString(_cursorIndexOfCleaningMaterial);
            }
            final Integer _tmpCustomer_id;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer_id = null;
            } else {
              _tmpCustomer_id = _cursor.getInt(_cursorIndexOfCustomerId);
            }
            final String _tmpCustomer_name;
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpCustomer_name = null;
            } else {
              _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
            }
            final String _tmpCustomerAddress;
            if (_cursor.isNull(_cursorIndexOfCustomerAddress)) {
              _tmpCustomerAddress = null;
            } else {
              _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            }
            final String _tmpCustomerMobile;
            if (_cursor.isNull(_cursorIndexOfCustomerMobile)) {
              _tmpCustomerMobile = null;
            } else {
              _tmpCustomerMobile = _cursor.getString(_cursorIndexOfCustomerMobile);
            }
            final String _tmpCustomerType;
            if (_cursor.isNull(_cursorIndexOfCustomerType)) {
              _tmpCustomerType = null;
            } else {
              _tmpCustomerType = _cursor.getString(_cursorIndexOfCustomerType);
            }
            final String _tmpCustomerCode;
            if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
              _tmpCustomerCode = null;
            } else {
              _tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
            }
            final String _tmpKeyStatus;
            if (_cursor.isNull(_cursorIndexOfKeyStatus)) {
              _tmpKeyStatus = null;
            } else {
              _tmpKeyStatus = _cursor.getString(_cursorIndexOfKeyStatus);
            }
            final String _tmpBookingNote;
            if (_cursor.isNull(_cursorIndexOfBookingNote)) {
              _tmpBookingNote = null;
            } else {
              _tmpBookingNote = _cursor.getString(_cursorIndexOfBookingNote);
            }
            final String _tmpCustomernotes;
            if (_cursor.isNull(_cursorIndexOfCustomernotes)) {
              _tmpCustomernotes = null;
            } else {
              _tmpCustomernotes = _cursor.getString(_cursorIndexOfCustomernotes);
            }
            final String _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
            }
            final String _tmpZone;
            if (_cursor.isNull(_cursorIndexOfZone)) {
              _tmpZone = null;
            } else {
              _tmpZone = _cursor.getString(_cursorIndexOfZone);
            }
            final String _tmpMop;
            if (_cursor.isNull(_cursorIndexOfMop)) {
              _tmpMop = null;
            } else {
              _tmpMop = _cursor.getString(_cursorIndexOfMop);
            }
            final String _tmpExtraService;
            if (_cursor.isNull(_cursorIndexOfExtraService)) {
              _tmpExtraService = null;
            } else {
              _tmpExtraService = _cursor.getString(_cursorIndexOfExtraService);
            }
            final String _tmpTools;
            if (_cursor.isNull(_cursorIndexOfTools)) {
              _tmpTools = null;
            } else {
              _tmpTools = _cursor.getString(_cursorIndexOfTools);
            }
            final String _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
            }
            final Double _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            }
            final String _tmpOutstandingBalance;
            if (_cursor.isNull(_cursorIndexOfOutstandingBalance)) {
              _tmpOutstandingBalance = null;
            } else {
              _tmpOutstandingBalance = _cursor.getString(_cursorIndexOfOutstandingBalance);
            }
            final String _tmpServicetype;
            if (_cursor.isNull(_cursorIndexOfServicetype)) {
              _tmpServicetype = null;
            } else {
              _tmpServicetype = _cursor.getString(_cursorIndexOfServicetype);
            }
            final Integer _tmpPayment_status;
            if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
              _tmpPayment_status = null;
            } else {
              _tmpPayment_status = _cursor.getInt(_cursorIndexOfPaymentStatus);
            }
            final Double _tmpPaid_amount;
            if (_cursor.isNull(_cursorIndexOfPaidAmount)) {
              _tmpPaid_amount = null;
            } else {
              _tmpPaid_amount = _cursor.getDouble(_cursorIndexOfPaidAmount);
            }
            final String _tmpCustomerLatitude;
            if (_cursor.isNull(_cursorIndexOfCustomerLatitude)) {
              _tmpCustomerLatitude = null;
            } else {
              _tmpCustomerLatitude = _cursor.getString(_cursorIndexOfCustomerLatitude);
            }
            final String _tmpCustomerLongitude;
            if (_cursor.isNull(_cursorIndexOfCustomerLongitude)) {
              _tmpCustomerLongitude = null;
            } else {
              _tmpCustomerLongitude = _cursor.getString(_cursorIndexOfCustomerLongitude);
            }
            final String _tmpStarttime;
            if (_cursor.isNull(_cursorIndexOfStarttime)) {
              _tmpStarttime = null;
            } else {
              _tmpStarttime = _cursor.getString(_cursorIndexOfStarttime);
            }
            final String _tmpEndtime;
            if (_cursor.isNull(_cursorIndexOfEndtime)) {
              _tmpEndtime = null;
            } else {
              _tmpEndtime = _cursor.getString(_cursorIndexOfEndtime);
            }
            final Integer _tmpIstransfer;
            if (_cursor.isNull(_cursorIndexOfIstransfer)) {
              _tmpIstransfer = null;
            } else {
              _tmpIstransfer = _cursor.getInt(_cursorIndexOfIstransfer);
            }
            final Integer _tmpVaccum_cleaner;
            if (_cursor.isNull(_cursorIndexOfVaccumCleaner)) {
              _tmpVaccum_cleaner = null;
            } else {
              _tmpVaccum_cleaner = _cursor.getInt(_cursorIndexOfVaccumCleaner);
            }
            final String _tmpBooking_type;
            if (_cursor.isNull(_cursorIndexOfBookingType)) {
              _tmpBooking_type = null;
            } else {
              _tmpBooking_type = _cursor.getString(_cursorIndexOfBookingType);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            // Built in the same 37-argument order as the other booking reads and the insertion
            // adapter.
            _item = new BookingsTable(_tmpBooking_id,_tmpSchedule_date,_tmpTimeing,_tmpNo_of_maids,_tmpService_status,_tmpShift_start,_tmpShift_end,_tmpArea,_tmpCleaning_material,_tmpCustomer_id,_tmpCustomer_name,_tmpCustomerAddress,_tmpCustomerMobile,_tmpCustomerType,_tmpCustomerCode,_tmpKeyStatus,_tmpBookingNote,_tmpCustomernotes,_tmpServiceFee,_tmpZone,_tmpMop,_tmpExtraService,_tmpTools,_tmpTotal,_tmpBalance,_tmpOutstandingBalance,_tmpServicetype,_tmpPayment_status,_tmpPaid_amount,_tmpCustomerLatitude,_tmpCustomerLongitude,_tmpStarttime,_tmpEndtime,_tmpIstransfer,_tmpVaccum_cleaner,_tmpBooking_type,_tmpUsername);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData reads, this callable runs once, so the statement is released here
          // together with the cursor.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Combines getSchedulesByTime's date and timing match with a service_status IN filter built from
   * the list. There is no ORDER BY, so unlike getSchedulesByTime the row order is whatever SQLite
   * returns. Example: list [0, 2] gives argCount 4: the date at 1, the timing at 2, 0 at 3 and 2
   * at 4.
   */
  @Override
  public Object getSchedulesByTimeByFilterPosition(final String schedule_date, final String timing,
      final ArrayList<Integer> service_type,
      Continuation<? super List<BookingsTable>> continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM bookings_table WHERE schedule_date =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND timeing =");
    _stringBuilder.append("?");
    // The IN clause is opened here and closed after the placeholders. Without a trailing ORDER BY,
    // callers that need a stable order must sort the result themselves.
    _stringBuilder.append(" AND service_status in(");
    // service_type must be non-null. An empty list yields in() and an empty result.
    final int _inputSize = service_type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Two fixed slots (date and timing) plus one per status value.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (schedule_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schedule_date);
    }
    _argIndex = 2;
    if (timing == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timing);
    }
    // List elements start at index 3, after the date and the timing.
    _argIndex = 3;
    for (Integer _item : service_type) {
      // A null element binds NULL and can never satisfy the IN test.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The same cancellation setup as the other one-shot reads.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BookingsTable>>() {
      @Override
      public List<BookingsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
          final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_date");
          final int _cursorIndexOfTimeing = CursorUtil.getColumnIndexOrThrow(_cursor, "timeing");
          final int _cursorIndexOfNoOfMaids = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_maids");
          final int _cursorIndexOfServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "service_status");
          final int _cursorIndexOfShiftStart = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_start");
          final int _cursorIndexOfShiftEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_end");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfCleaningMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaning_material");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
          final int _cursorIndexOfCustomerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_mobile");
          final int _cursorIndexOfCustomerType = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_type");
          final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
          final int _cursorIndexOfKeyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "key_status");
          final int _cursorIndexOfBookingNote = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_note");
          final int _cursorIndexOfCustomernotes = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_notes");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "service_fee");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
          final int _cursorIndexOfMop = CursorUtil.getColumnIndexOrThrow(_cursor, "mop");
          final int _cursorIndexOfExtraService = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_service");
          final int _cursorIndexOfTools = CursorUtil.getColumnIndexOrThrow(_cursor, "tools");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfOutstandingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "outstanding_balance");
          final int _cursorIndexOfServicetype = CursorUtil.getColumnIndexOrThrow(_cursor, "servicetype");
          final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_status");
          final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
          final int _cursorIndexOfCustomerLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_latitude");
          final int _cursorIndexOfCustomerLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_longitude");
          final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
          final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
          final int _cursorIndexOfIstransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "istransfer");
          final int _cursorIndexOfVaccumCleaner = CursorUtil.getColumnIndexOrThrow(_cursor, "vaccum_cleaner");
          final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_type");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "u_name");
          // Sized from the cursor. No matching rows gives an empty list.
          final List<BookingsTable> _result = new ArrayList<BookingsTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookingsTable _item_1;
            final Integer _tmpBooking_id;
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBooking_id = null;
            } else {
              _tmpBooking_id = _cursor.getInt(_cursorIndexOfBookingId);
            }
            final String _tmpSchedule_date;
            if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
              _tmpSchedule_date = null;
            } else {
              _tmpSchedule_date = _cursor.getString(_cursorIndexOfScheduleDate);
            }
            final String _tmpTimeing;
            if (_cursor.isNull(_cursorIndexOfTimeing)) {
              _tmpTimeing = null;
            } else {
              _tmpTimeing = _cursor.getString(_cursorIndexOfTimeing);
            }
            final Integer _tmpNo_of_maids;
            if (_cursor.isNull(_cursorIndexOfNoOfMaids)) {
              _tmpNo_of_maids = null;
            } else {
              _tmpNo_of_maids = _cursor.getInt(_cursorIndexOfNoOfMaids);
            }
            final Integer _tmpService_status;
            if (_cursor.isNull(_cursorIndexOfServiceStatus)) {
              _tmpService_status = null;
            } else {
              _tmpService_status = _cursor.getInt(_cursorIndexOfServiceStatus);
            }
            final String _tmpShift_start;
            if (_cursor.isNull(_cursorIndexOfShiftStart)) {
              _tmpShift_start = null;
            } else {
              _tmpShift_start = _cursor.getString(_cursorIndexOfShiftStart);
            }
            final String _tmpShift_end;
            if (_cursor.isNull(_cursorIndexOfShiftEnd)) {
              _tmpShift_end = null;
            } else {
              _tmpShift_end = _cursor.getString(_cursorIndexOfShiftEnd);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpCleaning_material;
            if (_cursor.isNull(_cursorIndexOfCleaningMaterial)) {
              _tmpCleaning_material = null;
            } else {
              _tmpCleaning_material = _cursor.getString(_cursorIndexOfCleaningMaterial);
            }
            final Integer _tmpCustomer_id;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer_id = null;
            } else {
              _tmpCustomer_id = _cursor.getInt(_cursorIndexOfCustomerId);
            }
            final String _tmpCustomer_name;
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpCustomer_name = null;
            } else {
              _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
            }
            final String _tmpCustomerAddress;
            if (_cursor.isNull(_cursorIndexOfCustomerAddress)) {
              _tmpCustomerAddress = null;
            } else {
              _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            }
            final String _tmpCustomerMobile;
            if (_cursor.isNull(_cursorIndexOfCustomerMobile)) {
              _tmpCustomerMobile = null;
            } else {
              _tmpCustomerMobile = _cursor.getString(_cursorIndexOfCustomerMobile);
            }
            final String _tmpCustomerType;
            if (_cursor.isNull(_cursorIndexOfCustomerType)) {
              _tmpCustomerType = null;
            } else {
              _tmpCustomerType = _cursor.getString(_cursorIndexOfCustomerType);
            }
            final String _tmpCustomerCode;
            if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
              _tmpCustomerCode = null;
            } else {
              _tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
            }
            final String _tmpKeyStatus;
            if (_cursor.isNull(_cursorIndexOfKeyStatus)) {
              _tmpKeyStatus = null;
            } else {
              _tmpKeyStatus = _cursor.getString(_cursorIndexOfKeyStatus);
            }
            final String _tmpBookingNote;
            if (_cursor.isNull(_cursorIndexOfBookingNote)) {
              _tmpBookingNote = null;
            } else {
              _tmpBookingNote = _cursor.getString(_cursorIndexOfBookingNote);
            }
            final String _tmpCustomernotes;
            if (_cursor.isNull(_cursorIndexOfCustomernotes)) {
              _tmpCustomernotes = null;
            } else {
              _tmpCustomernotes = _cursor.getString(_cursorIndexOfCustomernotes);
            }
            final String _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
            }
            final String _tmpZone;
            if (_cursor.isNull(_cursorIndexOfZone)) {
              _tmpZone = null;
            } else {
              _tmpZone = _cursor.getString(_cursorIndexOfZone);
            }
            final String _tmpMop;
            if (_cursor.isNull(_cursorIndexOfMop)) {
              _tmpMop = null;
            } else {
              _tmpMop = _cursor.getString(_cursorIndexOfMop);
            }
            final String _tmpExtraService;
            if (_cursor.isNull(_cursorIndexOfExtraService)) {
              _tmpExtraService = null;
            } else {
              _tmpExtraService = _cursor.getString(_cursorIndexOfExtraService);
            }
            final String _tmpTools;
            if (_cursor.isNull(_cursorIndexOfTools)) {
              _tmpTools = null;
            } else {
              _tmpTools = _cursor.getString(_cursorIndexOfTools);
            }
            final String _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
            }
            final Double _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            }
            final String _tmpOutstandingBalance;
            if (_cursor.isNull(_cursorIndexOfOutstandingBalance)) {
              _tmpOutstandingBalance = null;
            } else {
              _tmpOutstandingBalance = _cursor.getString(_cursorIndexOfOutstandingBalance);
            }
            final String _tmpServicetype;
            if (_cursor.isNull(_cursorIndexOfServicetype)) {
              _tmpServicetype = null;
            } else {
              _tmpServicetype = _cursor.getString(_cursorIndexOfServicetype);
            }
            final Integer _tmpPayment_status;
            if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
              _tmpPayment_status = null;
            } else {
              _tmpPayment_status = _cursor.getInt(_cursorIndexOfPaymentStatus);
            }
            final Double _tmpPaid_amount;
            if (_cursor.isNull(_cursorIndexOfPaidAmount)) {
              _tmpPaid_amount = null;
            } else {
              _tmpPaid_amount = _cursor.getDouble(_cursorIndexOfPaidAmount);
            }
            final String _tmpCustomerLatitude;
            if (_cursor.isNull(_cursorIndexOfCustomerLatitude)) {
              _tmpCustomerLatitude = null;
            } else {
              _tmpCustomerLatitude = _cursor.getString(_cursorIndexOfCustomerLatitude);
            }
            final String _tmpCustomerLongitude;
            if (_cursor.isNull(_cursorIndexOfCustomerLongitude)) {
              _tmpCustomerLongitude = null;
            } else {
              _tmpCustomerLongitude = _cursor.getString(_cursorIndexOfCustomerLongitude);
            }
            final String _tmpStarttime;
            if (_cursor.isNull(_cursorIndexOfStarttime)) {
              _tmpStarttime = null;
            } else {
              _tmpStarttime = _cursor.getString(_cursorIndexOfStarttime);
            }
            final String _tmpEndtime;
            if (_cursor.isNull(_cursorIndexOfEndtime)) {
              _tmpEndtime = null;
            } else {
              _tmpEndtime = _cursor.getString(_cursorIndexOfEndtime);
            }
            final Integer _tmpIstransfer;
            if (_cursor.isNull(_cursorIndexOfIstransfer)) {
              _tmpIstransfer = null;
            } else {
              _tmpIstransfer = _cursor.getInt(_cursorIndexOfIstransfer);
            }
            final Integer _tmpVaccum_cleaner;
            if (_cursor.isNull(_cursorIndexOfVaccumCleaner)) {
              _tmpVaccum_cleaner = null;
            } else {
              _tmpVaccum_cleaner = _cursor.getInt(_cursorIndexOfVaccumCleaner);
            }
            final String _tmpBooking_type;
            if (_cursor.isNull(_cursorIndexOfBookingType)) {
              _tmpBooking_type = null;
            } else {
              _tmpBooking_type = _cursor.getString(_cursorIndexOfBookingType);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            // The same constructor order as every other BookingsTable read.
            _item_1 = new BookingsTable(_tmpBooking_id,_tmpSchedule_date,_tmpTimeing,_tmpNo_of_maids,_tmpService_status,_tmpShift_start,_tmpShift_end,_tmpArea,_tmpCleaning_material,_tmpCustomer_id,_tmpCustomer_name,_tmpCustomerAddress,_tmpCustomerMobile,_tmpCustomerType,_tmpCustomerCode,_tmpKeyStatus,_tmpBookingNote,_tmpCustomernotes,_tmpServiceFee,_tmpZone,_tmpMop,_tmpExtraService,_tmpTools,_tmpTotal,_tmpBalance,_tmpOutstandingBalance,_tmpServicetype,_tmpPayment_status,_tmpPaid_amount,_tmpCustomerLatitude,_tmpCustomerLongitude,_tmpStarttime,_tmpEndtime,_tmpIstransfer,_tmpVaccum_cleaner,_tmpBooking_type,_tmpUsername);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single run, whether mapping succeeded or threw.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns a LiveData of the booking rows matching one booking_id, as a list. An unknown id gives
   * an empty list, not null. It refreshes whenever anything in bookings_table is written,
   * including rows of other bookings.
   */
  @Override
  public LiveData<List<BookingsTable>> getCustomerDetails(final String booking_id) {
    // booking_id is matched against a text-bound argument. SQLite compares it under the column's
    // affinity.
    final String _sql = "SELECT * FROM bookings_table WHERE booking_id =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, so the LiveData always emits an empty list.
    if (booking_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, booking_id);
    }
    // Watching the whole bookings_table means any insert, update or delete there triggers a
    // re-query of this single booking.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookings_table"}, false, new Callable<List<BookingsTable>>() {
      @Override
      public List<BookingsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column indexes are found on each refresh, since every refresh opens a new cursor.
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
          final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_date");
          final int _cursorIndexOfTimeing = CursorUtil.getColumnIndexOrThrow(_cursor, "timeing");
          final int _cursorIndexOfNoOfMaids = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_maids");
          final int _cursorIndexOfServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "service_status");
          final int _cursorIndexOfShiftStart = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_start");
          final int _cursorIndexOfShiftEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_end");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfCleaningMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaning_material");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
          final int _cursorIndexOfCustomerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_mobile");
          final int _cursorIndexOfCustomerType = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_type");
          final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
          final int _cursorIndexOfKeyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "key_status");
          final int _cursorIndexOfBookingNote = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_note");
          final int _cursorIndexOfCustomernotes = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_notes");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "service_fee");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
          final int _cursorIndexOfMop = CursorUtil.getColumnIndexOrThrow(_cursor, "mop");
          final int _cursorIndexOfExtraService = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_service");
          final int _cursorIndexOfTools = CursorUtil.getColumnIndexOrThrow(_cursor, "tools");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfOutstandingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "outstanding_balance");
          final int _cursorIndexOfServicetype = CursorUtil.getColumnIndexOrThrow(_cursor, "servicetype");
          final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_status");
          final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
          final int _cursorIndexOfCustomerLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_latitude");
          final int _cursorIndexOfCustomerLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_longitude");
          final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
          final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
          final int _cursorIndexOfIstransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "istransfer");
          final int _cursorIndexOfVaccumCleaner = CursorUtil.getColumnIndexOrThrow(_cursor, "vaccum_cleaner");
          final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_type");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "u_name");
          // The list can hold more than one row if several rows share the booking_id.
          final List<BookingsTable> _result = new ArrayList<BookingsTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookingsTable _item;
            final Integer _tmpBooking_id;
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBooking_id = null;
            } else {
              _tmpBooking_id = _cursor.getInt(_cursorIndexOfBookingId);
            }
            final String _tmpSchedule_date;
            if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
              _tmpSchedule_date = null;
            } else {
              _tmpSchedule_date = _cursor.getString(_cursorIndexOfScheduleDate);
            }
            final String _tmpTimeing;
            if (_cursor.isNull(_cursorIndexOfTimeing)) {
              _tmpTimeing = null;
            } else {
              _tmpTimeing = _cursor.getString(_cursorIndexOfTimeing);
            }
            final Integer _tmpNo_of_maids;
            if (_cursor.isNull(_cursorIndexOfNoOfMaids)) {
              _tmpNo_of_maids = null;
            } else {
              _tmpNo_of_maids = _cursor.getInt(_cursorIndexOfNoOfMaids);
            }
            final Integer _tmpService_status;
            if (_cursor.isNull(_cursorIndexOfServiceStatus)) {
              _tmpService_status = null;
            } else {
              _tmpService_status = _cursor.getInt(_cursorIndexOfServiceStatus);
            }
            final String _tmpShift_start;
            if (_cursor.isNull(_cursorIndexOfShiftStart)) {
              _tmpShift_start = null;
            } else {
              _tmpShift_start = _cursor.getString(_cursorIndexOfShiftStart);
            }
            final String _tmpShift_end;
            if (_cursor.isNull(_cursorIndexOfShiftEnd)) {
              _tmpShift_end = null;
            } else {
              _tmpShift_end = _cursor.getString(_cursorIndexOfShiftEnd);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpCleaning_material;
            if (_cursor.isNull(_cursorIndexOfCleaningMaterial)) {
              _tmpCleaning_material = null;
            } else {
              _tmpCleaning_material = _cursor.getString(_cursorIndexOfCleaningMaterial);
            }
            final Integer _tmpCustomer_id;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer_id = null;
            } else {
              _tmpCustomer_id = _cursor.getInt(_cursorIndexOfCustomerId);
            }
            final String _tmpCustomer_name;
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpCustomer_name = null;
            } else {
              _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
            }
            final String _tmpCustomerAddress;
            if (_cursor.isNull(_cursorIndexOfCustomerAddress)) {
              _tmpCustomerAddress = null;
            } else {
              _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            }
            final String _tmpCustomerMobile;
            if (_cursor.isNull(_cursorIndexOfCustomerMobile)) {
              _tmpCustomerMobile = null;
            } else {
              _tmpCustomerMobile = _cursor.getString(_cursorIndexOfCustomerMobile);
            }
            final String _tmpCustomerType;
            if (_cursor.isNull(_cursorIndexOfCustomerType)) {
              _tmpCustomerType = null;
            } else {
              _tmpCustomerType = _cursor.getString(_cursorIndexOfCustomerType);
            }
            final String _tmpCustomerCode;
            if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
              _tmpCustomerCode = null;
            } else {
              _tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
            }
            final String _tmpKeyStatus;
            if (_cursor.isNull(_cursorIndexOfKeyStatus)) {
              _tmpKeyStatus = null;
            } else {
              _tmpKeyStatus = _cursor.getString(_cursorIndexOfKeyStatus);
            }
            final String _tmpBookingNote;
            if (_cursor.isNull(_cursorIndexOfBookingNote)) {
              _tmpBookingNote = null;
            } else {
              _tmpBookingNote = _cursor.getString(_cursorIndexOfBookingNote);
            }
            final String _tmpCustomernotes;
            if (_cursor.isNull(_cursorIndexOfCustomernotes)) {
              _tmpCustomernotes = null;
            } else {
              _tmpCustomernotes = _cursor.getString(_cursorIndexOfCustomernotes);
            }
            final String _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
            }
            final String _tmpZone;
            if (_cursor.isNull(_cursorIndexOfZone)) {
              _tmpZone = null;
            } else {
              _tmpZone = _cursor.getString(_cursorIndexOfZone);
            }
            final String _tmpMop;
            if (_cursor.isNull(_cursorIndexOfMop)) {
              _tmpMop = null;
            } else {
              _tmpMop = _cursor.getString(_cursorIndexOfMop);
            }
            final String _tmpExtraService;
            if (_cursor.isNull(_cursorIndexOfExtraService)) {
              _tmpExtraService = null;
            } else {
              _tmpExtraService = _cursor.getString(_cursorIndexOfExtraService);
            }
            final String _tmpTools;
            if (_cursor.isNull(_cursorIndexOfTools)) {
              _tmpTools = null;
            } else {
              _tmpTools = _cursor.getString(_cursorIndexOfTools);
            }
            final String _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
            }
            final Double _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            }
            final String _tmpOutstandingBalance;
            if (_cursor.isNull(_cursorIndexOfOutstandingBalance)) {
              _tmpOutstandingBalance = null;
            } else {
              _tmpOutstandingBalance = _cursor.getString(_cursorIndexOfOutstandingBalance);
            }
            final String _tmpServicetype;
            if (_cursor.isNull(_cursorIndexOfServicetype)) {
              _tmpServicetype = null;
            } else {
              _tmpServicetype = _cursor.getString(_cursorIndexOfServicetype);
            }
            final Integer _tmpPayment_status;
            if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
              _tmpPayment_status = null;
            } else {
              _tmpPayment_status = _cursor.getInt(_cursorIndexOfPaymentStatus);
            }
            final Double _tmpPaid_amount;
            if (_cursor.isNull(_cursorIndexOfPaidAmount)) {
              _tmpPaid_amount = null;
            } else {
              _tmpPaid_amount = _cursor.getDouble(_cursorIndexOfPaidAmount);
            }
            final String _tmpCustomerLatitude;
            if (_cursor.isNull(_cursorIndexOfCustomerLatitude)) {
              _tmpCustomerLatitude = null;
            } else {
              _tmpCustomerLatitude = _cursor.getString(_cursorIndexOfCustomerLatitude);
            }
            final String _tmpCustomerLongitude;
            if (_cursor.isNull(_cursorIndexOfCustomerLongitude)) {
              _tmpCustomerLongitude = null;
            } else {
              _tmpCustomerLongitude = _cursor.getString(_cursorIndexOfCustomerLongitude);
            }
            final String _tmpStarttime;
            if (_cursor.isNull(_cursorIndexOfStarttime)) {
              _tmpStarttime = null;
            } else {
              _tmpStarttime = _cursor.getString(_cursorIndexOfStarttime);
            }
            final String _tmpEndtime;
            if (_cursor.isNull(_cursorIndexOfEndtime)) {
              _tmpEndtime = null;
            } else {
              _tmpEndtime = _cursor.getString(_cursorIndexOfEndtime);
            }
            final Integer _tmpIstransfer;
            if (_cursor.isNull(_cursorIndexOfIstransfer)) {
              _tmpIstransfer = null;
            } else {
              _tmpIstransfer = _cursor.getInt(_cursorIndexOfIstransfer);
            }
            final Integer _tmpVaccum_cleaner;
            if (_cursor.isNull(_cursorIndexOfVaccumCleaner)) {
              _tmpVaccum_cleaner = null;
            } else {
              _tmpVaccum_cleaner = _cursor.getInt(_cursorIndexOfVaccumCleaner);
            }
            final String _tmpBooking_type;
            if (_cursor.isNull(_cursorIndexOfBookingType)) {
              _tmpBooking_type = null;
            } else {
              _tmpBooking_type = _cursor.getString(_cursorIndexOfBookingType);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            // Built in the same 37-value order as the adapter's binds.
            _item = new BookingsTable(_tmpBooking_id,_tmpSchedule_date,_tmpTimeing,_tmpNo_of_maids,_tmpService_status,_tmpShift_start,_tmpShift_end,_tmpArea,_tmpCleaning_material,_tmpCustomer_id,_tmpCustomer_name,_tmpCustomerAddress,_tmpCustomerMobile,_tmpCustomerType,_tmpCustomerCode,_tmpKeyStatus,_tmpBookingNote,_tmpCustomernotes,_tmpServiceFee,_tmpZone,_tmpMop,_tmpExtraService,_tmpTools,_tmpTotal,_tmpBalance,_tmpOutstandingBalance,_tmpServicetype,_tmpPayment_status,_tmpPaid_amount,_tmpCustomerLatitude,_tmpCustomerLongitude,_tmpStarttime,_tmpEndtime,_tmpIstransfer,_tmpVaccum_cleaner,_tmpBooking_type,_tmpUsername);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed. The statement stays bound for the next refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query returns to the pool only when this callable is garbage-collected.
        _statement.release();
      }
    });
  }

  /**
   * Finds the maid rows for one visit, identified by five values: customer id, shift start, shift
   * end, date and address. All five must match as exact strings, run once as a suspend call. A
   * null for any argument binds NULL, and since = NULL is never true the result is then empty.
   */
  @Override
  public Object getMaidList(final String customerid, final String shift_start,
      final String shift_end, final String schedule_date, final String customer_address,
      Continuation<? super List<MaidTable>> continuation) {
    // The five conditions are joined with AND, so a single differing character, for instance in
    // the address text, excludes a row.
    final String _sql = "SELECT * FROM maid_table WHERE customer_id =? AND shift_start=? AND shift_end=? AND schedule_date=? AND customer_address=?";
    // Five argument slots, filled in the order the conditions appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // customerid is bound as text, matching how the maid adapter stores customer_id.
    if (customerid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerid);
    }
    _argIndex = 2;
    if (shift_start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shift_start);
    }
    _argIndex = 3;
    if (shift_end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shift_end);
    }
    _argIndex = 4;
    if (schedule_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schedule_date);
    }
    _argIndex = 5;
    if (customer_address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customer_address);
    }
    // Cancellation flows through CoroutinesRoom. The query call below receives no signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MaidTable>>() {
      @Override
      public List<MaidTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "m_id");
          final int _cursorIndexOfMaidId = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_id");
          // maid_table's customer_id is read back as a String, unlike bookings_table's.
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
          final int _cursorIndexOfMaidName = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_name");
          final int _cursorIndexOfMaidAttandence = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_attandence");
          final int _cursorIndexOfServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "service_status");
          final int _cursorIndexOfMaidImage = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_image");
          // The MaidTable fields named maid_serviceFee, maid_total, maid_shift_start and
          // maid_shift_end come from the plain columns service_fee, total, shift_start and
          // shift_end.
          final int _cursorIndexOfMaidServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "service_fee");
          final int _cursorIndexOfMaidTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfMaidShiftStart = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_start");
          final int _cursorIndexOfMaidShiftEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_end");
          final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_date");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
          // An empty list means no maid rows match all five values.
          final List<MaidTable> _result = new ArrayList<MaidTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaidTable _item;
            final Integer _tmpM_id;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpM_id = null;
            } else {
              _tmpM_id = _cursor.getInt(_cursorIndexOfMId);
            }
            final String _tmpMaid_id;
            if (_cursor.isNull(_cursorIndexOfMaidId)) {
              _tmpMaid_id = null;
            } else {
              _tmpMaid_id = _cursor.getString(_cursorIndexOfMaidId);
            }
            final String _tmpCustomer_id;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer_id = null;
            } else {
              // Read as text, so a value stored as an integer by another path still comes back as
              // its string form.
              _tmpCustomer_id = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final Integer _tmpBooking_id;
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBooking_id = null;
            } else {
              _tmpBooking_id = _cursor.getInt(_cursorIndexOfBookingId);
            }
            final String _tmpMaid_name;
            if (_cursor.isNull(_cursorIndexOfMaidName)) {
              _tmpMaid_name = null;
            } else {
              _tmpMaid_name = _cursor.getString(_cursorIndexOfMaidName);
            }
            final String _tmpMaid_attandence;
            if (_cursor.isNull(_cursorIndexOfMaidAttandence)) {
              _tmpMaid_attandence = null;
            } else {
              _tmpMaid_attandence = _cursor.getString(_cursorIndexOfMaidAttandence);
            }
            final Integer _tmpService_status;
            if (_cursor.isNull(_cursorIndexOfServiceStatus)) {
              _tmpService_status = null;
            } else {
              _tmpService_status = _cursor.getInt(_cursorIndexOfServiceStatus);
            }
            final String _tmpMaid_image;
            if (_cursor.isNull(_cursorIndexOfMaidImage)) {
              _tmpMaid_image = null;
            } else {
              _tmpMaid_image = _cursor.getString(_cursorIndexOfMaidImage);
            }
            final String _tmpMaid_serviceFee;
            if (_cursor.isNull(_cursorIndexOfMaidServiceFee)) {
              _tmpMaid_serviceFee = null;
            } else {
              _tmpMaid_serviceFee = _cursor.getString(_cursorIndexOfMaidServiceFee);
            }
            final String _tmpMaid_total;
            if (_cursor.isNull(_cursorIndexOfMaidTotal)) {
              _tmpMaid_total = null;
            } else {
              _tmpMaid_total = _cursor.getString(_cursorIndexOfMaidTotal);
            }
            final String _tmpMaid_shift_start;
            if (_cursor.isNull(_cursorIndexOfMaidShiftStart)) {
              _tmpMaid_shift_start = null;
            } else {
              _tmpMaid_shift_start = _cursor.getString(_cursorIndexOfMaidShiftStart);
            }
            final String _tmpMaid_shift_end;
            if (_cursor.isNull(_cursorIndexOfMaidShiftEnd)) {
              _tmpMaid_shift_end = null;
            } else {
              _tmpMaid_shift_end = _cursor.getString(_cursorIndexOfMaidShiftEnd);
            }
            final String _tmpSchedule_date;
            if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
              _tmpSchedule_date = null;
            } else {
              _tmpSchedule_date = _cursor.getString(_cursorIndexOfScheduleDate);
            }
            final String _tmpCustomerAddress;
            if (_cursor.isNull(_cursorIndexOfCustomerAddress)) {
              _tmpCustomerAddress = null;
            } else {
              _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            }
            // The arguments follow the maid adapter's 14-column order. MaidTable's constructor
            // must accept them in this order.
            _item = new MaidTable(_tmpM_id,_tmpMaid_id,_tmpCustomer_id,_tmpBooking_id,_tmpMaid_name,_tmpMaid_attandence,_tmpService_status,_tmpMaid_image,_tmpMaid_serviceFee,_tmpMaid_total,_tmpMaid_shift_start,_tmpMaid_shift_end,_tmpSchedule_date,_tmpCustomerAddress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The single-run statement is released in finally.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns a LiveData of all maid rows tied to one booking_id. It refreshes on any write to
   * maid_table, such as updateMaidStatusChange, the maid inserts or the maid deletes.
   */
  @Override
  public LiveData<List<MaidTable>> getMailListFromDB(final String bookingid) {
    // booking_id is an integer in maid_table and is compared here with a text-bound argument.
    final String _sql = "SELECT * FROM maid_table WHERE booking_id =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id makes the query match nothing on every refresh.
    if (bookingid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookingid);
    }
    // Only maid_table is watched. Changes to the booking itself in bookings_table do not refresh
    // this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"maid_table"}, false, new Callable<List<MaidTable>>() {
      @Override
      public List<MaidTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "m_id");
          final int _cursorIndexOfMaidId = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_id");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
          final int _cursorIndexOfMaidName = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_name");
          final int _cursorIndexOfMaidAttandence = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_attandence");
          final int _cursorIndexOfServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "service_status");
          final int _cursorIndexOfMaidImage = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_image");
          final int _cursorIndexOfMaidServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "service_fee");
          final int _cursorIndexOfMaidTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfMaidShiftStart = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_start");
          final int _cursorIndexOfMaidShiftEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_end");
          final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_date");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
          // Rebuilt on each refresh and handed to observers by the LiveData.
          final List<MaidTable> _result = new ArrayList<MaidTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaidTable _item;
            final Integer _tmpM_id;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpM_id = null;
            } else {
              _tmpM_id = _cursor.getInt(_cursorIndexOfMId);
            }
            final String _tmpMaid_id;
            if (_cursor.isNull(_cursorIndexOfMaidId)) {
              _tmpMaid_id = null;
            } else {
              _tmpMaid_id = _cursor.getString(_cursorIndexOfMaidId);
            }
            final String _tmpCustomer_id;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer_id = null;
            } else {
              _tmpCustomer_id = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final Integer _tmpBooking_id;
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBooking_id = null;
            } else {
              _tmpBooking_id = _cursor.getInt(_cursorIndexOfBookingId);
            }
            final String _tmpMaid_name;
            if (_cursor.isNull(_cursorIndexOfMaidName)) {
              _tmpMaid_name = null;
            } else {
              _tmpMaid_name = _cursor.getString(_cursorIndexOfMaidName);
            }
            final String _tmpMaid_attandence;
            if (_cursor.isNull(_cursorIndexOfMaidAttandence)) {
              _tmpMaid_attandence = null;
            } else {
              _tmpMaid_attandence = _cursor.getString(_cursorIndexOfMaidAttandence);
            }
            final Integer _tmpService_status;
            if (_cursor.isNull(_cursorIndexOfServiceStatus)) {
              _tmpService_status = null;
            } else {
              _tmpService_status = _cursor.getInt(_cursorIndexOfServiceStatus);
            }
            final String _tmpMaid_image;
            if (_cursor.isNull(_cursorIndexOfMaidImage)) {
              _tmpMaid_image = null;
            } else {
              _tmpMaid_image = _cursor.getString(_cursorIndexOfMaidImage);
            }
            final String _tmpMaid_serviceFee;
            if (_cursor.isNull(_cursorIndexOfMaidServiceFee)) {
              _tmpMaid_serviceFee = null;
            } else {
              _tmpMaid_serviceFee = _cursor.getString(_cursorIndexOfMaidServiceFee);
            }
            final String _tmpMaid_total;
            if (_cursor.isNull(_cursorIndexOfMaidTotal)) {
              _tmpMaid_total = null;
            } else {
              _tmpMaid_total = _cursor.getString(_cursorIndexOfMaidTotal);
            }
            final String _tmpMaid_shift_start;
            if (_cursor.isNull(_cursorIndexOfMaidShiftStart)) {
              _tmpMaid_shift_start = null;
            } else {
              _tmpMaid_shift_start = _cursor.getString(_cursorIndexOfMaidShiftStart);
            }
            final String _tmpMaid_shift_end;
            if (_cursor.isNull(_cursorIndexOfMaidShiftEnd)) {
              _tmpMaid_shift_end = null;
            } else {
              _tmpMaid_shift_end = _cursor.getString(_cursorIndexOfMaidShiftEnd);
            }
            final String _tmpSchedule_date;
            if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
              _tmpSchedule_date = null;
            } else {
              _tmpSchedule_date = _cursor.getString(_cursorIndexOfScheduleDate);
            }
            final String _tmpCustomerAddress;
            if (_cursor.isNull(_cursorIndexOfCustomerAddress)) {
              _tmpCustomerAddress = null;
            } else {
              _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            }
            _item = new MaidTable(_tmpM_id,_tmpMaid_id,_tmpCustomer_id,_tmpBooking_id,_tmpMaid_name,_tmpMaid_attandence,_tmpService_status,_tmpMaid_image,_tmpMaid_serviceFee,_tmpMaid_total,_tmpMaid_shift_start,_tmpMaid_shift_end,_tmpSchedule_date,_tmpCustomerAddress);
            _result.add(_item);
          }
          // A new list on each run. Earlier emissions are not modified.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query stays out of the pool until this callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * One-shot suspend version of the five-value maid lookup. It runs the same SQL as getMaidList
   * and MailListFromDB, and differs from MailListFromDB in answering once through the Continuation
   * instead of through LiveData.
   */
  @Override
  public Object NewMailListFromDB(final String customerid, final String shift_start,
      final String shift_end, final String schedule_date, final String customer_address,
      Continuation<? super List<MaidTable>> continuation) {
    // The same five exact-match conditions as getMaidList, joined with AND.
    final String _sql = "SELECT * FROM maid_table WHERE customer_id =? AND shift_start=? AND shift_end=? AND schedule_date=? AND customer_address=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (customerid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerid);
    }
    _argIndex = 2;
    if (shift_start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shift_start);
    }
    _argIndex = 3;
    if (shift_end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shift_end);
    }
    _argIndex = 4;
    if (schedule_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schedule_date);
    }
    _argIndex = 5;
    if (customer_address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customer_address);
    }
    // Cancelling the caller's coroutine cancels this signal through CoroutinesRoom.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MaidTable>>() {
      @Override
      public List<MaidTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "m_id");
          final int _cursorIndexOfMaidId = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_id");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
          final int _cursorIndexOfMaidName = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_name");
          final int _cursorIndexOfMaidAttandence = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_attandence");
          final int _cursorIndexOfServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "service_status");
          final int _cursorIndexOfMaidImage = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_image");
          final int _cursorIndexOfMaidServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "service_fee");
          final int _cursorIndexOfMaidTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfMaidShiftStart = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_start");
          final int _cursorIndexOfMaidShiftEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_end");
          final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_date");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
          final List<MaidTable> _result = new ArrayList<MaidTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaidTable _item;
            final Integer _tmpM_id;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpM_id = null;
            } else {
              _tmpM_id = _cursor.getInt(_cursorIndexOfMId);
            }
            final String _tmpMaid_id;
            if (_cursor.isNull(_cursorIndexOfMaidId)) {
              _tmpMaid_id = null;
            } else {
              _tmpMaid_id = _cursor.getString(_cursorIndexOfMaidId);
            }
            final String _tmpCustomer_id;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer_id = null;
            } else {
              _tmpCustomer_id = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final Integer _tmpBooking_id;
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBooking_id = null;
            } else {
              _tmpBooking_id = _cursor.getInt(_cursorIndexOfBookingId);
            }
            final String _tmpMaid_name;
            if (_cursor.isNull(_cursorIndexOfMaidName)) {
              _tmpMaid_name = null;
            } else {
              _tmpMaid_name = _cursor.getString(_cursorIndexOfMaidName);
            }
            final String _tmpMaid_attandence;
            if (_cursor.isNull(_cursorIndexOfMaidAttandence)) {
              _tmpMaid_attandence = null;
            } else {
              _tmpMaid_attandence = _cursor.getString(_cursorIndexOfMaidAttandence);
            }
            final Integer _tmpService_status;
            if (_cursor.isNull(_cursorIndexOfServiceStatus)) {
              _tmpService_status = null;
            } else {
              _tmpService_status = _cursor.getInt(_cursorIndexOfServiceStatus);
            }
            final String _tmpMaid_image;
            if (_cursor.isNull(_cursorIndexOfMaidImage)) {
              _tmpMaid_image = null;
            } else {
              _tmpMaid_image = _cursor.getString(_cursorIndexOfMaidImage);
            }
            final String _tmpMaid_serviceFee;
            if (_cursor.isNull(_cursorIndexOfMaidServiceFee)) {
              _tmpMaid_serviceFee = null;
            } else {
              _tmpMaid_serviceFee = _cursor.getString(_cursorIndexOfMaidServiceFee);
            }
            final String _tmpMaid_total;
            if (_cursor.isNull(_cursorIndexOfMaidTotal)) {
              _tmpMaid_total = null;
            } else {
              _tmpMaid_total = _cursor.getString(_cursorIndexOfMaidTotal);
            }
            final String _tmpMaid_shift_start;
            if (_cursor.isNull(_cursorIndexOfMaidShiftStart)) {
              _tmpMaid_shift_start = null;
            } else {
              _tmpMaid_shift_start = _cursor.getString(_cursorIndexOfMaidShiftStart);
            }
            final String _tmpMaid_shift_end;
            if (_cursor.isNull(_cursorIndexOfMaidShiftEnd)) {
              _tmpMaid_shift_end = null;
            } else {
              _tmpMaid_shift_end = _cursor.getString(_cursorIndexOfMaidShiftEnd);
            }
            final String _tmpSchedule_date;
            if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
              _tmpSchedule_date = null;
            } else {
              _tmpSchedule_date = _cursor.getString(_cursorIndexOfScheduleDate);
            }
            final String _tmpCustomerAddress;
            if (_cursor.isNull(_cursorIndexOfCustomerAddress)) {
              _tmpCustomerAddress = null;
            } else {
              _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            }
            _item = new MaidTable(_tmpM_id,_tmpMaid_id,_tmpCustomer_id,_tmpBooking_id,_tmpMaid_name,_tmpMaid_attandence,_tmpService_status,_tmpMaid_image,_tmpMaid_serviceFee,_tmpMaid_total,_tmpMaid_shift_start,_tmpMaid_shift_end,_tmpSchedule_date,_tmpCustomerAddress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released once the rows are read, since this callable is not reused.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * LiveData form of the five-value maid lookup. The five arguments are bound once here, so
   * looking up a different visit needs a new LiveData from a new call.
   */
  @Override
  public LiveData<List<MaidTable>> MailListFromDB(final String customerid, final String shift_start,
      final String shift_end, final String schedule_date, final String customer_address) {
    // With a null for any of the five values, every emission is an empty list.
    final String _sql = "SELECT * FROM maid_table WHERE customer_id =? AND shift_start=? AND shift_end=? AND schedule_date=? AND customer_address=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (customerid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerid);
    }
    _argIndex = 2;
    if (shift_start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shift_start);
    }
    _argIndex = 3;
    if (shift_end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shift_end);
    }
    _argIndex = 4;
    if (schedule_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schedule_date);
    }
    _argIndex = 5;
    if (customer_address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customer_address);
    }
    // Watches maid_table only. The query re-runs with the same five bound values after each
    // change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"maid_table"}, false, new Callable<List<MaidTable>>() {
      @Override
      public List<MaidTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "m_id");
          final int _cursorIndexOfMaidId = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_id");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
          final int _cursorIndexOfMaidName = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_name");
          final int _cursorIndexOfMaidAttandence = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_attandence");
          final int _cursorIndexOfServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "service_status");
          final int _cursorIndexOfMaidImage = CursorUtil.getColumnIndexOrThrow(_cursor, "maid_image");
          final int _cursorIndexOfMaidServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "service_fee");
          final int _cursorIndexOfMaidTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfMaidShiftStart = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_start");
          final int _cursorIndexOfMaidShiftEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_end");
          final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_date");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
          // Each refresh yields a fresh list of MaidTable objects.
          final List<MaidTable> _result = new ArrayList<MaidTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaidTable _item;
            final Integer _tmpM_id;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpM_id = null;
            } else {
              _tmpM_id = _cursor.getInt(_cursorIndexOfMId);
            }
            final String _tmpMaid_id;
            if (_cursor.isNull(_cursorIndexOfMaidId)) {
              _tmpMaid_id = null;
            } else {
              _tmpMaid_id = _cursor.getString(_cursorIndexOfMaidId);
            }
            final String _tmpCustomer_id;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer_id = null;
            } else {
              _tmpCustomer_id = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final Integer _tmpBooking_id;
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBooking_id = null;
            } else {
              _tmpBooking_id = _cursor.getInt(_cursorIndexOfBookingId);
            }
            final String _tmpMaid_name;
            if (_cursor.isNull(_cursorIndexOfMaidName)) {
              _tmpMaid_name = null;
            } else {
              _tmpMaid_name = _cursor.getString(_cursorIndexOfMaidName);
            }
            final String _tmpMaid_attandence;
            if (_cursor.isNull(_cursorIndexOfMaidAttandence)) {
              _tmpMaid_attandence = null;
            } else {
              _tmpMaid_attandence = _cursor.getString(_cursorIndexOfMaidAttandence);
            }
            final Integer _tmpService_status;
            if (_cursor.isNull(_cursorIndexOfServiceStatus)) {
              _tmpService_status = null;
            } else {
              _tmpService_status = _cursor.getInt(_cursorIndexOfServiceStatus);
            }
            final String _tmpMaid_image;
            if (_cursor.isNull(_cursorIndexOfMaidImage)) {
              _tmpMaid_image = null;
            } else {
              _tmpMaid_image = _cursor.getString(_cursorIndexOfMaidImage);
            }
            final String _tmpMaid_serviceFee;
            if (_cursor.isNull(_cursorIndexOfMaidServiceFee)) {
              _tmpMaid_serviceFee = null;
            } else {
              _tmpMaid_serviceFee = _cursor.getString(_cursorIndexOfMaidServiceFee);
            }
            final String _tmpMaid_total;
            if (_cursor.isNull(_cursorIndexOfMaidTotal)) {
              _tmpMaid_total = null;
            } else {
              _tmpMaid_total = _cursor.getString(_cursorIndexOfMaidTotal);
            }
            final String _tmpMaid_shift_start;
            if (_cursor.isNull(_cursorIndexOfMaidShiftStart)) {
              _tmpMaid_shift_start = null;
            } else {
              _tmpMaid_shift_start = _cursor.getString(_cursorIndexOfMaidShiftStart);
            }
            final String _tmpMaid_shift_end;
            if (_cursor.isNull(_cursorIndexOfMaidShiftEnd)) {
              _tmpMaid_shift_end = null;
            } else {
              _tmpMaid_shift_end = _cursor.getString(_cursorIndexOfMaidShiftEnd);
            }
            final String _tmpSchedule_date;
            if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
              _tmpSchedule_date = null;
            } else {
              _tmpSchedule_date = _cursor.getString(_cursorIndexOfScheduleDate);
            }
            final String _tmpCustomerAddress;
            if (_cursor.isNull(_cursorIndexOfCustomerAddress)) {
              _tmpCustomerAddress = null;
            } else {
              _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            }
            _item = new MaidTable(_tmpM_id,_tmpMaid_id,_tmpCustomer_id,_tmpBooking_id,_tmpMaid_name,_tmpMaid_attandence,_tmpService_status,_tmpMaid_image,_tmpMaid_serviceFee,_tmpMaid_total,_tmpMaid_shift_start,_tmpMaid_shift_end,_tmpSchedule_date,_tmpCustomerAddress);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is kept for later refreshes. Only the cursor is closed.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  /**
   * One-shot suspend counterpart of getCustomerDetails. It runs the same query once and releases
   * the statement as soon as the rows are read.
   */
  @Override
  public Object NewCustomerDetailsFromDB(final String booking_id,
      Continuation<? super List<BookingsTable>> continuation) {
    // The same single-column match as getCustomerDetails. The argument is bound as text.
    final String _sql = "SELECT * FROM bookings_table WHERE booking_id =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (booking_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, booking_id);
    }
    // The signal is for CoroutinesRoom's cancellation handling.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BookingsTable>>() {
      @Override
      public List<BookingsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
          final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_date");
          final int _cursorIndexOfTimeing = CursorUtil.getColumnIndexOrThrow(_cursor, "timeing");
          final int _cursorIndexOfNoOfMaids = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_maids");
          final int _cursorIndexOfServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "service_status");
          final int _cursorIndexOfShiftStart = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_start");
          final int _cursorIndexOfShiftEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_end");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfCleaningMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaning_material");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
          final int _cursorIndexOfCustomerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_mobile");
          final int _cursorIndexOfCustomerType = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_type");
          final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_code");
          final int _cursorIndexOfKeyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "key_status");
          final int _cursorIndexOfBookingNote = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_note");
          final int _cursorIndexOfCustomernotes = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_notes");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "service_fee");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
          final int _cursorIndexOfMop = CursorUtil.getColumnIndexOrThrow(_cursor, "mop");
          final int _cursorIndexOfExtraService = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_service");
          final int _cursorIndexOfTools = CursorUtil.getColumnIndexOrThrow(_cursor, "tools");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfOutstandingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "outstanding_balance");
          final int _cursorIndexOfServicetype = CursorUtil.getColumnIndexOrThrow(_cursor, "servicetype");
          final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_status");
          final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
          final int _cursorIndexOfCustomerLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_latitude");
          final int _cursorIndexOfCustomerLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_longitude");
          final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
          final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
          final int _cursorIndexOfIstransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "istransfer");
          final int _cursorIndexOfVaccumCleaner = CursorUtil.getColumnIndexOrThrow(_cursor, "vaccum_cleaner");
          final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_type");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "u_name");
          // An unknown booking_id gives an empty list.
          final List<BookingsTable> _result = new ArrayList<BookingsTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookingsTable _item;
            final Integer _tmpBooking_id;
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBooking_id = null;
            } else {
              _tmpBooking_id = _cursor.getInt(_cursorIndexOfBookingId);
            }
            final String _tmpSchedule_date;
            if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
              _tmpSchedule_date = null;
            } else {
              _tmpSchedule_date = _cursor.getString(_cursorIndexOfScheduleDate);
            }
            final String _tmpTimeing;
            if (_cursor.isNull(_cursorIndexOfTimeing)) {
              _tmpTimeing = null;
            } else {
              _tmpTimeing = _cursor.getString(_cursorIndexOfTimeing);
            }
            final Integer _tmpNo_of_maids;
            if (_cursor.isNull(_cursorIndexOfNoOfMaids)) {
              _tmpNo_of_maids = null;
            } else {
              _tmpNo_of_maids = _cursor.getInt(_cursorIndexOfNoOfMaids);
            }
            final Integer _tmpService_status;
            if (_cursor.isNull(_cursorIndexOfServiceStatus)) {
              _tmpService_status = null;
            } else {
              _tmpService_status = _cursor.getInt(_cursorIndexOfServiceStatus);
            }
            final String _tmpShift_start;
            if (_cursor.isNull(_cursorIndexOfShiftStart)) {
              _tmpShift_start = null;
            } else {
              _tmpShift_start = _cursor.getString(_cursorIndexOfShiftStart);
            }
            final String _tmpShift_end;
            if (_cursor.isNull(_cursorIndexOfShiftEnd)) {
              _tmpShift_end = null;
            } else {
              _tmpShift_end = _cursor.getString(_cursorIndexOfShiftEnd);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpCleaning_material;
            if (_cursor.isNull(_cursorIndexOfCleaningMaterial)) {
              _tmpCleaning_material = null;
            } else {
              _tmpCleaning_material = _cursor.getString(_cursorIndexOfCleaningMaterial);
            }
            final Integer _tmpCustomer_id;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer_id = null;
            } else {
              _tmpCustomer_id = _cursor.getInt(_cursorIndexOfCustomerId);
            }
            final String _tmpCustomer_name;
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpCustomer_name = null;
            } else {
              _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
            }
            final String _tmpCustomerAddress;
            if (_cursor.isNull(_cursorIndexOfCustomerAddress)) {
              _tmpCustomerAddress = null;
            } else {
              _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            }
            final String _tmpCustomerMobile;
            if (_cursor.isNull(_cursorIndexOfCustomerMobile)) {
              _tmpCustomerMobile = null;
            } else {
              _tmpCustomerMobile = _cursor.getString(_cursorIndexOfCustomerMobile);
            }
            final String _tmpCustomerType;
            if (_cursor.isNull(_cursorIndexOfCustomerType)) {
              _tmpCustomerType = null;
            } else {
              _tmpCustomerType = _cursor.getString(_cursorIndexOfCustomerType);
            }
            final String _tmpCustomerCode;
            if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
              _tmpCustomerCode = null;
            } else {
              _tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
            }
            final String _tmpKeyStatus;
            if (_cursor.isNull(_cursorIndexOfKeyStatus)) {
              _tmpKeyStatus = null;
            } else {
              _tmpKeyStatus = _cursor.getString(_cursorIndexOfKeyStatus);
            }
            final String _tmpBookingNote;
            if (_cursor.isNull(_cursorIndexOfBookingNote)) {
              _tmpBookingNote = null;
            } else {
              _tmpBookingNote = _cursor.getString(_cursorIndexOfBookingNote);
            }
            final String _tmpCustomernotes;
            if (_cursor.isNull(_cursorIndexOfCustomernotes)) {
              _tmpCustomernotes = null;
            } else {
              _tmpCustomernotes = _cursor.getString(_cursorIndexOfCustomernotes);
            }
            final String _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
            }
            final String _tmpZone;
            if (_cursor.isNull(_cursorIndexOfZone)) {
              _tmpZone = null;
            } else {
              _tmpZone = _cursor.getString(_cursorIndexOfZone);
            }
            final String _tmpMop;
            if (_cursor.isNull(_cursorIndexOfMop)) {
              _tmpMop = null;
            } else {
              _tmpMop = _cursor.getString(_cursorIndexOfMop);
            }
            final String _tmpExtraService;
            if (_cursor.isNull(_cursorIndexOfExtraService)) {
              _tmpExtraService = null;
            } else {
              _tmpExtraService = _cursor.getString(_cursorIndexOfExtraService);
            }
            final String _tmpTools;
            if (_cursor.isNull(_cursorIndexOfTools)) {
              _tmpTools = null;
            } else {
              _tmpTools = _cursor.getString(_cursorIndexOfTools);
            }
            final String _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
            }
            final Double _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            }
            final String _tmpOutstandingBalance;
            if (_cursor.isNull(_cursorIndexOfOutstandingBalance)) {
              _tmpOutstandingBalance = null;
            } else {
              _tmpOutstandingBalance = _cursor.getString(_cursorIndexOfOutstandingBalance);
            }
            final String _tmpServicetype;
            if (_cursor.isNull(_cursorIndexOfServicetype)) {
              _tmpServicetype = null;
            } else {
              _tmpServicetype = _cursor.getString(_cursorIndexOfServicetype);
            }
            final Integer _tmpPayment_status;
            if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
              _tmpPayment_status = null;
            } else {
              _tmpPayment_status = _cursor.getInt(_cursorIndexOfPaymentStatus);
            }
            final Double _tmpPaid_amount;
            if (_cursor.isNull(_cursorIndexOfPaidAmount)) {
              _tmpPaid_amount = null;
            } else {
              _tmpPaid_amount = _cursor.getDouble(_cursorIndexOfPaidAmount);
            }
            final String _tmpCustomerLatitude;
            if (_cursor.isNull(_cursorIndexOfCustomerLatitude)) {
              _tmpCustomerLatitude = null;
            } else {
              _tmpCustomerLatitude = _cursor.getString(_cursorIndexOfCustomerLatitude);
            }
            final String _tmpCustomerLongitude;
            if (_cursor.isNull(_cursorIndexOfCustomerLongitude)) {
              _tmpCustomerLongitude = null;
            } else {
              _tmpCustomerLongitude = _cursor.getString(_cursorIndexOfCustomerLongitude);
            }
            final String _tmpStarttime;
            if (_cursor.isNull(_cursorIndexOfStarttime)) {
              _tmpStarttime = null;
            } else {
              _tmpStarttime = _cursor.getString(_cursorIndexOfStarttime);
            }
            final String _tmpEndtime;
            if (_cursor.isNull(_cursorIndexOfEndtime)) {
              _tmpEndtime = null;
            } else {
              _tmpEndtime = _cursor.getString(_cursorIndexOfEndtime);
            }
            final Integer _tmpIstransfer;
            if (_cursor.isNull(_cursorIndexOfIstransfer)) {
              _tmpIstransfer = null;
            } else {
              _tmpIstransfer = _cursor.getInt(_cursorIndexOfIstransfer);
            }
            final Integer _tmpVaccum_cleaner;
            if (_cursor.isNull(_cursorIndexOfVaccumCleaner)) {
              _tmpVaccum_cleaner = null;
            } else {
              _tmpVaccum_cleaner = _cursor.getInt(_cursorIndexOfVaccumCleaner);
            }
            final String _tmpBooking_type;
            if (_cursor.isNull(_cursorIndexOfBookingType)) {
              _tmpBooking_type = null;
            } else {
              _tmpBooking_type = _cursor.getString(_cursorIndexOfBookingType);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _item = new BookingsTable(_tmpBooking_id,_tmpSchedule_date,_tmpTimeing,_tmpNo_of_maids,_tmpService_status,_tmpShift_start,_tmpShift_end,_tmpArea,_tmpCleaning_material,_tmpCustomer_id,_tmpCustomer_name,_tmpCustomerAddress,_tmpCustomerMobile,_tmpCustomerType,_tmpCustomerCode,_tmpKeyStatus,_tmpBookingNote,_tmpCustomernotes,_tmpServiceFee,_tmpZone,_tmpMop,_tmpExtraService,_tmpTools,_tmpTotal,_tmpBalance,_tmpOutstandingBalance,_tmpServicetype,_tmpPayment_status,_tmpPaid_amount,_tmpCustomerLatitude,_tmpCustomerLongitude,_tmpStarttime,_tmpEndtime,_tmpIstransfer,_tmpVaccum_cleaner,_tmpBooking_type,_tmpUsername);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally after the single run.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the maid_image value of every maid_table row with this maid_id, one entry per row. A
   * maid assigned to several bookings yields repeated entries, and a NULL image yields a null
   * element.
   */
  @Override
  public Object getMaidImage(final String maid_id, Continuation<? super List<String>> continuation) {
    // There is no DISTINCT and no ORDER BY here, so duplicates stay and the order is not fixed.
    final String _sql = "SELECT maid_image from maid_table WHERE maid_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (maid_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, maid_id);
    }
    // Cancellation is handled as in the other one-shot reads.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Callers that want a single image must pick one element from this list themselves.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          // An empty list means no row has this maid_id.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists each distinct maid_id in maid_table once. There is no ORDER BY, so the order is not
   * fixed, and a NULL maid_id appears once as null.
   */
  @Override
  public Object getMaids(Continuation<? super List<String>> continuation) {
    // DISTINCT folds the rows of a maid who appears under several bookings into one entry.
    final String _sql = "SELECT DISTINCT maid_id from maid_table";
    // No arguments are needed, so zero slots are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Holds one String per distinct maid_id.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Runs no query of its own. It delegates to the body DatabaseDao declares for this method,
   * reached through DatabaseDao.DefaultImpls with this instance as receiver, so any DAO calls in
   * that body run against the implementations in this class.
   */
  @Override
  public Object updateMaidbookingStatus(String booking_id, String service_status,
      Continuation<? super Unit> $completion) {
    // Passes the Continuation through unchanged, so suspension and resumption follow that default
    // body.
    return DatabaseDao.DefaultImpls.updateMaidbookingStatus(this, booking_id, service_status, $completion);
  }

  /**
   * Also delegates to the interface's default body, the same way as updateMaidbookingStatus, with
   * this instance as receiver.
   */
  @Override
  public Object updateMaidFinishbookingStatus(String booking_id, String service_status,
      Continuation<? super Unit> $completion) {
    // The result is whatever the default body returns, either a suspension marker or Unit.
    return DatabaseDao.DefaultImpls.updateMaidFinishbookingStatus(this, booking_id, service_status, $completion);
  }

  /**
   * Returns an empty list. Every column maps directly to Integer, Double or String, so Room needs
   * no type converter classes for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
