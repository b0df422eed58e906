/*
 * Stores and reads six SQLite tables (patient, AdvertisementTrack, ScaleTest, advertisement,
 * scales, contract_dates) for the Dao interface, using Room's library classes to compile, bind and
 * run SQL. The constructor builds one insertion adapter per entity, an update adapter for scales
 * and a reusable statement for each fixed write query; the methods after it only borrow these.
 * Write methods wrap each statement in a transaction. Most run as Kotlin suspend functions through
 * CoroutinesRoom, while four block the caller's thread. Reads bind their arguments, then turn each
 * cursor row into an entity by looking columns up by name and mapping SQL NULL to Java null. Three
 * reads return LiveData that reruns its query whenever its table changes.
 */
package com.quatatia.healthscreen.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every field is final and set once in the constructor. Callers of the Dao interface can therefore
 * share one instance, and each call borrows whatever prepared statement it needs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Dao_Impl implements Dao {
  // Every query, transaction, compiled statement and LiveData invalidation lookup in this class
  // goes through this one database instance.
  private final RoomDatabase db;

  // Binds a Patient into the patient INSERT; used only by insert(). Under OR ABORT, a key conflict
  // makes the call throw instead of overwriting.
  private final EntityInsertionAdapter<Patient> __insertionAdapterOfPatient;

  // Binds an AdvertisementTrack into its INSERT; used only by insertAdverticeTracking(). A key
  // conflict aborts the statement.
  private final EntityInsertionAdapter<AdvertisementTrack> __insertionAdapterOfAdvertisementTrack;

  // Binds a ScalesTest into the ScaleTest INSERT; used only by insertScalesTest().
  private final EntityInsertionAdapter<ScalesTest> __insertionAdapterOfScalesTest;

  // Binds an Advertisement into an INSERT OR REPLACE, so insertAdvertisement() overwrites a
  // conflicting row instead of failing.
  private final EntityInsertionAdapter<Advertisement> __insertionAdapterOfAdvertisement;

  // Binds a Scales row into an INSERT OR REPLACE; used by addScale(). The update adapter further
  // down serves updateScale() for the same entity.
  private final EntityInsertionAdapter<Scales> __insertionAdapterOfScales;

  // Binds a ContractDatesEntity with replace-on-conflict; used by insertContractDates().
  private final EntityInsertionAdapter<ContractDatesEntity> __insertionAdapterOfContractDatesEntity;

  // Rewrites every column of one scales row, matched by localId. It reports no error when no row
  // matches.
  private final EntityDeletionOrUpdateAdapter<Scales> __updateAdapterOfScales;

  // A SharedSQLiteStatement wraps one fixed SQL text. acquire() lends out a compiled statement and
  // release() returns it for the next caller, so each method below releases in a finally block,
  // even when the update throws.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Sets CallStates on patient rows matched by doctor and token; used by updateCallStatus().
  private final SharedSQLiteStatement __preparedStmtOfUpdateCallStatus;

  // Sets EspoStates on the rows that carry a given PatentEspoID; used by updateEspoStatus().
  private final SharedSQLiteStatement __preparedStmtOfUpdateEspoStatus;

  // Changes visibility and position of one advertisement by its aid; used by
  // updateAdvertisement().
  private final SharedSQLiteStatement __preparedStmtOfUpdateAdvertisement;

  // Removes one AdvertisementTrack row by its localId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteadvertisementtrack;

  // Removes one ScaleTest row by its localId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteScaleTest;

  // Removes scales rows by scaleId. The wider deleteScalesByIds() builds its own statement because
  // its SQL text depends on the list length.
  private final SharedSQLiteStatement __preparedStmtOfDeleteScale;

  // Empties contract_dates entirely; it binds no arguments.
  private final SharedSQLiteStatement __preparedStmtOfClearContractDates;

  // Only stores the database and creates the adapter and statement objects. Their createQuery()
  // bodies run when a statement is first acquired, so the SQL is compiled on first use rather than
  // here.
  public Dao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfPatient = new EntityInsertionAdapter<Patient>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite pick the next rowid; any
        // other id is stored as given. Example: a Patient with id 0 gets a fresh key such as 12. A
        // Patient whose id is already 12 clashes with that row, and OR ABORT makes the insert
        // throw a constraint error.
        return "INSERT OR ABORT INTO `patient` (`id`,`PatentID`,`PatentName`,`PatientPhone`,`DoctorID`,`DoctorName`,`AppointmentTakenTime`,`TokenNo`,`PatentEspoID`,`CallStates`,`EspoStates`,`DeviceID`,`TeamID`,`TodaysDate`,`EntryTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Patient value) {
        // Parameter numbers follow the column list in the INSERT text: 1 is id and 15 is
        // EntryTime. Changing the order on one side only would put values into the wrong columns
        // without any error.
        stmt.bindLong(1, value.getId());
        // bindString rejects a null value, so each String property is tested first, and null is
        // written as SQL NULL.
        if (value.getPatentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPatentID());
        }
        if (value.getPatentName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPatentName());
        }
        if (value.getPatientPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPatientPhone());
        }
        if (value.getDoctorID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDoctorID());
        }
        if (value.getDoctorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDoctorName());
        }
        if (value.getAppointmentTakenTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppointmentTakenTime());
        }
        // TokenNo is a primitive int, so it is always bound as a number and this insert never
        // stores NULL in that column.
        stmt.bindLong(8, value.getTokenNo());
        if (value.getPatentEspoID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPatentEspoID());
        }
        if (value.getCallStates() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCallStates());
        }
        if (value.getEspoStates() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEspoStates());
        }
        if (value.getDeviceID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceID());
        }
        if (value.getTeamID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTeamID());
        }
        if (value.getTodaysDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTodaysDate());
        }
        if (value.getEntryTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEntryTime());
        }
      }
    };
    this.__insertionAdapterOfAdvertisementTrack = new EntityInsertionAdapter<AdvertisementTrack>(__db) {
      @Override
      protected String createQuery() {
        // Same zero-means-new rule as the patient insert. A localId of 0 lets SQLite assign the
        // key; any other value must not already exist, or the insert aborts.
        return "INSERT OR ABORT INTO `AdvertisementTrack` (`localId`,`advertisementId`,`time`,`deviceId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AdvertisementTrack value) {
        // localId is primitive and bound unconditionally; the nullif in the SQL is what turns 0
        // into an auto-assigned key.
        stmt.bindLong(1, value.getLocalId());
        if (value.getAdvertisementId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdvertisementId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceId());
        }
      }
    };
    this.__insertionAdapterOfScalesTest = new EntityInsertionAdapter<ScalesTest>(__db) {
      @Override
      protected String createQuery() {
        // ScaleTest follows the same pattern: localId 0 becomes NULL and receives a new key, and a
        // clash on a non-zero localId aborts the statement.
        return "INSERT OR ABORT INTO `ScaleTest` (`localId`,`patientName`,`name`,`score`,`interpretations`,`age`,`gender`,`type`,`deviceId`,`EntryTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ScalesTest value) {
        stmt.bindLong(1, value.getLocalId());
        if (value.getPatientName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPatientName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getScore() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScore());
        }
        if (value.getInterpretations() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInterpretations());
        }
        // age is a primitive int, so a missing age arrives as whatever number the object holds (0
        // by default for an int) rather than NULL.
        stmt.bindLong(6, value.getAge());
        if (value.getGender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGender());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceId());
        }
        if (value.getEntryTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEntryTime());
        }
      }
    };
    this.__insertionAdapterOfAdvertisement = new EntityInsertionAdapter<Advertisement>(__db) {
      @Override
      protected String createQuery() {
        // There is no nullif here. adidId is a String bound exactly as given, and OR REPLACE
        // deletes any row that conflicts on a key or unique column before writing this one.
        // Inserting the same advertisement twice therefore leaves one row holding the newer
        // values.
        return "INSERT OR REPLACE INTO `advertisement` (`adidId`,`aid`,`name`,`adLink`,`adidName`,`filePath`,`orderNumber`,`toShow`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Advertisement value) {
        if (value.getAdidId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAdidId());
        }
        if (value.getAid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAdLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdLink());
        }
        if (value.getAdidName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAdidName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
        // orderNumber is a nullable Integer. null is stored as NULL; otherwise the value is
        // unboxed and stored as an integer.
        if (value.getOrderNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getOrderNumber());
        }
        final int _tmp;
        // SQLite has no boolean type, so toShow is stored as 1 for true and 0 for false. The
        // readers turn any non-zero value back into true.
        _tmp = value.getToShow() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__insertionAdapterOfScales = new EntityInsertionAdapter<Scales>(__db) {
      @Override
      protected String createQuery() {
        // This combines nullif with OR REPLACE. A localId of 0 always creates a new row. A
        // non-zero localId that already exists replaces that row: with localId 4, the old row 4 is
        // deleted and the new values are written under key 4.
        return "INSERT OR REPLACE INTO `scales` (`localId`,`scaleId`,`name`,`link`,`downloaded`,`localPath`,`modifiedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Scales value) {
        stmt.bindLong(1, value.getLocalId());
        if (value.getScaleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScaleId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLink());
        }
        final int _tmp;
        // downloaded is stored as 1 or 0, as toShow is in the advertisement adapter.
        _tmp = value.getDownloaded() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getLocalPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalPath());
        }
        if (value.getModifiedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedAt());
        }
      }
    };
    this.__insertionAdapterOfContractDatesEntity = new EntityInsertionAdapter<ContractDatesEntity>(__db) {
      @Override
      protected String createQuery() {
        // id is bound exactly as given, with no nullif, so an id of 0 is stored as 0. Repeated
        // inserts with the same id replace the earlier row instead of adding another.
        return "INSERT OR REPLACE INTO `contract_dates` (`id`,`contractStartDate`,`contractEndtDate`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ContractDatesEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getContractStartDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContractStartDate());
        }
        if (value.getContractEndtDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContractEndtDate());
        }
      }
    };
    this.__updateAdapterOfScales = new EntityDeletionOrUpdateAdapter<Scales>(__db) {
      @Override
      protected String createQuery() {
        // localId is both set and matched. The SET clause writes the same value it matches on, so
        // the key of the row never changes through this update.
        return "UPDATE OR ABORT `scales` SET `localId` = ?,`scaleId` = ?,`name` = ?,`link` = ?,`downloaded` = ?,`localPath` = ?,`modifiedAt` = ? WHERE `localId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Scales value) {
        // localId is bound twice from the same getter: here as the new value of the column, and at
        // parameter 8 for the WHERE clause.
        stmt.bindLong(1, value.getLocalId());
        if (value.getScaleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScaleId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLink());
        }
        final int _tmp;
        _tmp = value.getDownloaded() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getLocalPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalPath());
        }
        if (value.getModifiedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedAt());
        }
        // Parameter 8 selects the row. A Scales object whose localId matches no existing row
        // changes nothing, and no exception is raised.
        stmt.bindLong(8, value.getLocalId());
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SQL parameter order is PatentEspoID, EspoStates, PatentID, which differs from the
        // argument order of updateStatus(); that method binds them in SQL order.
        final String _query = "UPDATE patient SET PatentEspoID=?,EspoStates=? WHERE  PatentID= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCallStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so only the row or rows with that doctor and that token
        // change.
        final String _query = "UPDATE patient SET CallStates=? WHERE  DoctorID=? and TokenNo=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEspoStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every patient row with this PatentEspoID gets the new EspoStates, not just the first
        // one.
        final String _query = "UPDATE patient SET EspoStates=? WHERE PatentEspoID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAdvertisement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so Advertisement here names the same table as
        // advertisement in the insert adapter.
        final String _query = "UPDATE Advertisement SET toShow=?, orderNumber=? WHERE aid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteadvertisementtrack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lower-case name still refers to the AdvertisementTrack table, because SQLite
        // compares table names without regard to case.
        final String _query = "DELETE FROM advertisementtrack WHERE localId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScaleTest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // scaletest resolves to the ScaleTest table, whatever the case.
        final String _query = "DELETE FROM scaletest WHERE localId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScale = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes by scaleId, not by the localId key, so every row sharing that scaleId is
        // removed.
        final String _query = "DELETE FROM scales WHERE scaleId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearContractDates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row goes. Callers that want a single contract_dates
        // row can clear first and then insert.
        final String _query = "DELETE FROM contract_dates";
        return _query;
      }
    };
  }

  // CoroutinesRoom.execute with true runs the callable on Room's transaction executor. Through the
  // Continuation, it returns either the result or a suspension marker, as Kotlin suspend functions
  // do.
  @Override
  public Object insert(final Patient user, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, endTransaction in the finally
        // block rolls back, and the exception reaches the calling coroutine.
        db.beginTransaction();
        try {
          __insertionAdapterOfPatient.insert(user);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes one AdvertisementTrack through the same transaction pattern as insert(). A localId of 0
  // yields a new key, and a clashing key makes the call throw.
  @Override
  public Object insertAdverticeTracking(final AdvertisementTrack adv,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfAdvertisementTrack.insert(adv);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores one ScalesTest result. As with the other OR ABORT inserts, a key conflict throws
  // instead of replacing the stored row.
  @Override
  public Object insertScalesTest(final ScalesTest scaletest,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfScalesTest.insert(scaletest);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Upserts one advertisement. Because the adapter uses OR REPLACE, an existing row with the same
  // key is overwritten rather than raising an error.
  @Override
  public Object insertAdvertisement(final Advertisement advertisement,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfAdvertisement.insert(advertisement);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts or replaces a scales row. With localId 0 a new row is always created; a non-zero
  // localId overwrites the row holding that key.
  @Override
  public Object addScale(final Scales scale, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfScales.insert(scale);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes one contract_dates row, replacing any row with the same id. getContractDates() reads
  // back a single row, so clearContractDates() can be used first to keep only the newest pair.
  @Override
  public Object insertContractDates(final ContractDatesEntity contractDates,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfContractDatesEntity.insert(contractDates);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // handle() returns the number of rows changed. That count is dropped here, so the caller cannot
  // tell whether the localId existed.
  @Override
  public Object updateScale(final Scales scale, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __updateAdapterOfScales.handle(scale);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs on the caller's thread instead of a Room executor, so it blocks until the update commits.
  @Override
  public void updateStatus(final String PatentID, final String PatentEspoID, final String Status) {
    // Throws if called from inside a coroutine-based Room transaction, where this blocking form
    // would work against that transaction's own thread handling.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // A null argument is bound as NULL. In SQL, `= NULL` is never true, so a null PatentID updates
    // no rows, while a null PatentEspoID or Status writes NULL into the matched rows.
    if (PatentEspoID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, PatentEspoID);
    }
    _argIndex = 2;
    if (Status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Status);
    }
    _argIndex = 3;
    if (PatentID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, PatentID);
    }
    // Two nested finally blocks: the inner one always ends the transaction, committing only after
    // success. The outer one returns the statement to its shared pool even when beginTransaction
    // or the update throws.
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // Blocking update of one patient's call state, matched by doctor and token. Example:
  // updateCallStatus("D1", "7", "S") binds S, D1 and 7 in that order, because the SQL sets
  // CallStates before its WHERE clause.
  @Override
  public void updateCallStatus(final String DoctorID, final String TokenNo, final String Status) {
    // This guard comes before the statement is acquired, so a refused call leaves nothing to
    // release.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCallStatus.acquire();
    int _argIndex = 1;
    if (Status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Status);
    }
    _argIndex = 2;
    if (DoctorID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, DoctorID);
    }
    _argIndex = 3;
    if (TokenNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, TokenNo);
    }
    // The statement goes back to its pool in the outer finally block regardless of the update's
    // outcome. The next caller then reuses the compiled SQL rather than compiling it again.
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCallStatus.release(_stmt);
    }
  }

  // Blocking. Rewrites EspoStates on every patient row that carries the given PatentEspoID. A null
  // PatentEspoID matches nothing, because comparing with NULL is never true.
  @Override
  public void updateEspoStatus(final String PatentEspoID, final String Status) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEspoStatus.acquire();
    int _argIndex = 1;
    // Status is the SET value, so it is bound first even though it is the second argument.
    if (Status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Status);
    }
    _argIndex = 2;
    if (PatentEspoID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, PatentEspoID);
    }
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateEspoStatus.release(_stmt);
    }
  }

  // The suspend version of a shared-statement update: acquiring, binding and executing all happen
  // inside the callable, on Room's transaction executor.
  @Override
  public Object updateAdvertisement(final String aid, final boolean toShow, final int orderNumber,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAdvertisement.acquire();
        int _argIndex = 1;
        final int _tmp;
        // toShow is converted to 1 or 0, matching how the insert adapter stores it, so
        // getAllAdvertisements(true) will find the row afterwards.
        _tmp = toShow ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, orderNumber);
        _argIndex = 3;
        if (aid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, aid);
        }
        // The statement is released in the outer finally block even when the update or the
        // transaction throws, so the shared statement is never left checked out.
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateAdvertisement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the tracking row whose localId equals id. Nothing happens when no row matches, and a
  // null id deletes nothing.
  @Override
  public Object deleteadvertisementtrack(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired inside the callable, so it is only taken once the transaction
        // executor actually runs this work.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteadvertisementtrack.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteadvertisementtrack.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes one ScaleTest entry by localId. It succeeds silently when the id is absent.
  @Override
  public Object deleteScaleTest(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScaleTest.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteScaleTest.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes scales rows by scaleId one id at a time; deleteScalesByIds() does the same for a list
  // in one blocking statement.
  @Override
  public Object deleteScale(final String scaleId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScale.acquire();
        int _argIndex = 1;
        if (scaleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, scaleId);
        }
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteScale.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empties contract_dates in a transaction. No arguments are bound, because the statement has no
  // placeholders.
  @Override
  public Object clearContractDates(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearContractDates.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearContractDates.release(_stmt);
        }
      }
    }, continuation);
  }

  // Blocking read that returns one Patient per doctor for the given date. SQLite fills the other
  // columns from the row that holds each group's max(TokenNo). Example: if doctor D1 has tokens 3
  // and 7 on that date, the row with token 7 is returned for D1.
  @Override
  public List<Patient> getLastTokenPatients(final String todaysDate) {
    // The extra max(TokenNo) result column is never read. Columns are looked up by name below, so
    // its unnamed column is simply skipped.
    final String _sql = "SELECT *,max(TokenNo)  from patient where TodaysDate=? GROUP by DoctorID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (todaysDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todaysDate);
    }
    // Unlike the suspend reads, this checks for a coroutine transaction only after binding, then
    // queries on the calling thread.
    db.assertNotSuspendingTransaction();
    // false asks DBUtil to return the cursor as is, without copying it into memory first, and null
    // means this query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so a schema
      // that drops any of these 15 columns fails here rather than producing half-filled patients.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPatentID = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentID");
      final int _cursorIndexOfPatentName = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentName");
      final int _cursorIndexOfPatientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "PatientPhone");
      final int _cursorIndexOfDoctorID = CursorUtil.getColumnIndexOrThrow(_cursor, "DoctorID");
      final int _cursorIndexOfDoctorName = CursorUtil.getColumnIndexOrThrow(_cursor, "DoctorName");
      final int _cursorIndexOfAppointmentTakenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "AppointmentTakenTime");
      final int _cursorIndexOfTokenNo = CursorUtil.getColumnIndexOrThrow(_cursor, "TokenNo");
      final int _cursorIndexOfPatentEspoID = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentEspoID");
      final int _cursorIndexOfCallStates = CursorUtil.getColumnIndexOrThrow(_cursor, "CallStates");
      final int _cursorIndexOfEspoStates = CursorUtil.getColumnIndexOrThrow(_cursor, "EspoStates");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceID");
      final int _cursorIndexOfTeamID = CursorUtil.getColumnIndexOrThrow(_cursor, "TeamID");
      final int _cursorIndexOfTodaysDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TodaysDate");
      final int _cursorIndexOfEntryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryTime");
      // getCount() presizes the list to the number of result rows, so the loop adds without
      // growing the list.
      final List<Patient> _result = new ArrayList<Patient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Patient _item;
        final int _tmpId;
        // id and TokenNo are primitive ints, so they are read without a null check, unlike the
        // String columns.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPatentID;
        if (_cursor.isNull(_cursorIndexOfPatentID)) {
          _tmpPatentID = null;
        } else {
          _tmpPatentID = _cursor.getString(_cursorIndexOfPatentID);
        }
        final String _tmpPatentName;
        if (_cursor.isNull(_cursorIndexOfPatentName)) {
          _tmpPatentName = null;
        } else {
          _tmpPatentName = _cursor.getString(_cursorIndexOfPatentName);
        }
        final String _tmpPatientPhone;
        if (_cursor.isNull(_cursorIndexOfPatientPhone)) {
          _tmpPatientPhone = null;
        } else {
          _tmpPatientPhone = _cursor.getString(_cursorIndexOfPatientPhone);
        }
        final String _tmpDoctorID;
        if (_cursor.isNull(_cursorIndexOfDoctorID)) {
          _tmpDoctorID = null;
        } else {
          _tmpDoctorID = _cursor.getString(_cursorIndexOfDoctorID);
        }
        final String _tmpDoctorName;
        if (_cursor.isNull(_cursorIndexOfDoctorName)) {
          _tmpDoctorName = null;
        } else {
          _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
        }
        final String _tmpAppointmentTakenTime;
        if (_cursor.isNull(_cursorIndexOfAppointmentTakenTime)) {
          _tmpAppointmentTakenTime = null;
        } else {
          _tmpAppointmentTakenTime = _cursor.getString(_cursorIndexOfAppointmentTakenTime);
        }
        final int _tmpTokenNo;
        _tmpTokenNo = _cursor.getInt(_cursorIndexOfTokenNo);
        final String _tmpPatentEspoID;
        if (_cursor.isNull(_cursorIndexOfPatentEspoID)) {
          _tmpPatentEspoID = null;
        } else {
          _tmpPatentEspoID = _cursor.getString(_cursorIndexOfPatentEspoID);
        }
        final String _tmpCallStates;
        if (_cursor.isNull(_cursorIndexOfCallStates)) {
          _tmpCallStates = null;
        } else {
          _tmpCallStates = _cursor.getString(_cursorIndexOfCallStates);
        }
        final String _tmpEspoStates;
        if (_cursor.isNull(_cursorIndexOfEspoStates)) {
          _tmpEspoStates = null;
        } else {
          _tmpEspoStates = _cursor.getString(_cursorIndexOfEspoStates);
        }
        final String _tmpDeviceID;
        if (_cursor.isNull(_cursorIndexOfDeviceID)) {
          _tmpDeviceID = null;
        } else {
          _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
        }
        final String _tmpTeamID;
        if (_cursor.isNull(_cursorIndexOfTeamID)) {
          _tmpTeamID = null;
        } else {
          _tmpTeamID = _cursor.getString(_cursorIndexOfTeamID);
        }
        final String _tmpTodaysDate;
        if (_cursor.isNull(_cursorIndexOfTodaysDate)) {
          _tmpTodaysDate = null;
        } else {
          _tmpTodaysDate = _cursor.getString(_cursorIndexOfTodaysDate);
        }
        final String _tmpEntryTime;
        if (_cursor.isNull(_cursorIndexOfEntryTime)) {
          _tmpEntryTime = null;
        } else {
          _tmpEntryTime = _cursor.getString(_cursorIndexOfEntryTime);
        }
        // The arguments follow the Patient constructor's parameter order, which matches the column
        // order of the patient INSERT.
        _item = new Patient(_tmpId,_tmpPatentID,_tmpPatentName,_tmpPatientPhone,_tmpDoctorID,_tmpDoctorName,_tmpAppointmentTakenTime,_tmpTokenNo,_tmpPatentEspoID,_tmpCallStates,_tmpEspoStates,_tmpDeviceID,_tmpTeamID,_tmpTodaysDate,_tmpEntryTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to RoomSQLiteQuery's pool,
      // and both happen even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks for a patient with this token, date and doctor. The list is empty when there is no match
  // and holds at most one Patient, because of LIMIT 1.
  @Override
  public Object getCheckedTokenExists(final String TokenNo, final String todaysDate,
      final String doctorID, final Continuation<? super List<Patient>> continuation) {
    // All three values are bound as strings. Room compares them with the stored columns, so the
    // caller must pass them in the same form the patient insert stored.
    final String _sql = "SELECT * FROM patient WHERE TokenNo = ? and TodaysDate=? and DoctorID=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (TokenNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, TokenNo);
    }
    _argIndex = 2;
    if (todaysDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todaysDate);
    }
    _argIndex = 3;
    if (doctorID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, doctorID);
    }
    // The signal lets CoroutinesRoom cancel the running SQLite query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs on Room's query executor outside any transaction. Binding above
    // has already happened on the caller's thread.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Patient>>() {
      @Override
      public List<Patient> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPatentID = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentID");
          final int _cursorIndexOfPatentName = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentName");
          final int _cursorIndexOfPatientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "PatientPhone");
          final int _cursorIndexOfDoctorID = CursorUtil.getColumnIndexOrThrow(_cursor, "DoctorID");
          final int _cursorIndexOfDoctorName = CursorUtil.getColumnIndexOrThrow(_cursor, "DoctorName");
          final int _cursorIndexOfAppointmentTakenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "AppointmentTakenTime");
          final int _cursorIndexOfTokenNo = CursorUtil.getColumnIndexOrThrow(_cursor, "TokenNo");
          final int _cursorIndexOfPatentEspoID = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentEspoID");
          final int _cursorIndexOfCallStates = CursorUtil.getColumnIndexOrThrow(_cursor, "CallStates");
          final int _cursorIndexOfEspoStates = CursorUtil.getColumnIndexOrThrow(_cursor, "EspoStates");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceID");
          final int _cursorIndexOfTeamID = CursorUtil.getColumnIndexOrThrow(_cursor, "TeamID");
          final int _cursorIndexOfTodaysDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TodaysDate");
          final int _cursorIndexOfEntryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryTime");
          final List<Patient> _result = new ArrayList<Patient>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Patient _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPatentID;
            if (_cursor.isNull(_cursorIndexOfPatentID)) {
              _tmpPatentID = null;
            } else {
              _tmpPatentID = _cursor.getString(_cursorIndexOfPatentID);
            }
            final String _tmpPatentName;
            if (_cursor.isNull(_cursorIndexOfPatentName)) {
              _tmpPatentName = null;
            } else {
              _tmpPatentName = _cursor.getString(_cursorIndexOfPatentName);
            }
            final String _tmpPatientPhone;
            if (_cursor.isNull(_cursorIndexOfPatientPhone)) {
              _tmpPatientPhone = null;
            } else {
              _tmpPatientPhone = _cursor.getString(_cursorIndexOfPatientPhone);
            }
            final String _tmpDoctorID;
            if (_cursor.isNull(_cursorIndexOfDoctorID)) {
              _tmpDoctorID = null;
            } else {
              _tmpDoctorID = _cursor.getString(_cursorIndexOfDoctorID);
            }
            final String _tmpDoctorName;
            if (_cursor.isNull(_cursorIndexOfDoctorName)) {
              _tmpDoctorName = null;
            } else {
              _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
            }
            final String _tmpAppointmentTakenTime;
            if (_cursor.isNull(_cursorIndexOfAppointmentTakenTime)) {
              _tmpAppointmentTakenTime = null;
            } else {
              _tmpAppointmentTakenTime = _cursor.getString(_cursorIndexOfAppointmentTakenTime);
            }
            final int _tmpTokenNo;
            _tmpTokenNo = _cursor.getInt(_cursorIndexOfTokenNo);
            final String _tmpPatentEspoID;
            if (_cursor.isNull(_cursorIndexOfPatentEspoID)) {
              _tmpPatentEspoID = null;
            } else {
              _tmpPatentEspoID = _cursor.getString(_cursorIndexOfPatentEspoID);
            }
            final String _tmpCallStates;
            if (_cursor.isNull(_cursorIndexOfCallStates)) {
              _tmpCallStates = null;
            } else {
              _tmpCallStates = _cursor.getString(_cursorIndexOfCallStates);
            }
            final String _tmpEspoStates;
            if (_cursor.isNull(_cursorIndexOfEspoStates)) {
              _tmpEspoStates = null;
            } else {
              _tmpEspoStates = _cursor.getString(_cursorIndexOfEspoStates);
            }
            final String _tmpDeviceID;
            if (_cursor.isNull(_cursorIndexOfDeviceID)) {
              _tmpDeviceID = null;
            } else {
              _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
            }
            final String _tmpTeamID;
            if (_cursor.isNull(_cursorIndexOfTeamID)) {
              _tmpTeamID = null;
            } else {
              _tmpTeamID = _cursor.getString(_cursorIndexOfTeamID);
            }
            final String _tmpTodaysDate;
            if (_cursor.isNull(_cursorIndexOfTodaysDate)) {
              _tmpTodaysDate = null;
            } else {
              _tmpTodaysDate = _cursor.getString(_cursorIndexOfTodaysDate);
            }
            final String _tmpEntryTime;
            if (_cursor.isNull(_cursorIndexOfEntryTime)) {
              _tmpEntryTime = null;
            } else {
              _tmpEntryTime = _cursor.getString(_cursorIndexOfEntryTime);
            }
            _item = new Patient(_tmpId,_tmpPatentID,_tmpPatentName,_tmpPatientPhone,_tmpDoctorID,_tmpDoctorName,_tmpAppointmentTakenTime,_tmpTokenNo,_tmpPatentEspoID,_tmpCallStates,_tmpEspoStates,_tmpDeviceID,_tmpTeamID,_tmpTodaysDate,_tmpEntryTime);
            _result.add(_item);
          }
          // The statement is released inside the callable's finally block, so it stays bound until
          // the read has finished.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every patient row, unfiltered and with no ORDER BY, so the order is whatever SQLite
  // produces.
  @Override
  public Object fetchPatients(final Continuation<? super List<Patient>> continuation) {
    final String _sql = "SELECT * FROM patient";
    // 0 declares that the query has no placeholders, so nothing is bound before the read is
    // dispatched.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Patient>>() {
      @Override
      public List<Patient> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPatentID = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentID");
          final int _cursorIndexOfPatentName = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentName");
          final int _cursorIndexOfPatientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "PatientPhone");
          final int _cursorIndexOfDoctorID = CursorUtil.getColumnIndexOrThrow(_cursor, "DoctorID");
          final int _cursorIndexOfDoctorName = CursorUtil.getColumnIndexOrThrow(_cursor, "DoctorName");
          final int _cursorIndexOfAppointmentTakenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "AppointmentTakenTime");
          final int _cursorIndexOfTokenNo = CursorUtil.getColumnIndexOrThrow(_cursor, "TokenNo");
          final int _cursorIndexOfPatentEspoID = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentEspoID");
          final int _cursorIndexOfCallStates = CursorUtil.getColumnIndexOrThrow(_cursor, "CallStates");
          final int _cursorIndexOfEspoStates = CursorUtil.getColumnIndexOrThrow(_cursor, "EspoStates");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceID");
          final int _cursorIndexOfTeamID = CursorUtil.getColumnIndexOrThrow(_cursor, "TeamID");
          final int _cursorIndexOfTodaysDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TodaysDate");
          final int _cursorIndexOfEntryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryTime");
          // An empty table yields an empty list, never null.
          final List<Patient> _result = new ArrayList<Patient>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Patient _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPatentID;
            if (_cursor.isNull(_cursorIndexOfPatentID)) {
              _tmpPatentID = null;
            } else {
              _tmpPatentID = _cursor.getString(_cursorIndexOfPatentID);
            }
            final String _tmpPatentName;
            if (_cursor.isNull(_cursorIndexOfPatentName)) {
              _tmpPatentName = null;
            } else {
              _tmpPatentName = _cursor.getString(_cursorIndexOfPatentName);
            }
            final String _tmpPatientPhone;
            if (_cursor.isNull(_cursorIndexOfPatientPhone)) {
              _tmpPatientPhone = null;
            } else {
              _tmpPatientPhone = _cursor.getString(_cursorIndexOfPatientPhone);
            }
            final String _tmpDoctorID;
            if (_cursor.isNull(_cursorIndexOfDoctorID)) {
              _tmpDoctorID = null;
            } else {
              _tmpDoctorID = _cursor.getString(_cursorIndexOfDoctorID);
            }
            final String _tmpDoctorName;
            if (_cursor.isNull(_cursorIndexOfDoctorName)) {
              _tmpDoctorName = null;
            } else {
              _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
            }
            final String _tmpAppointmentTakenTime;
            if (_cursor.isNull(_cursorIndexOfAppointmentTakenTime)) {
              _tmpAppointmentTakenTime = null;
            } else {
              _tmpAppointmentTakenTime = _cursor.getString(_cursorIndexOfAppointmentTakenTime);
            }
            final int _tmpTokenNo;
            _tmpTokenNo = _cursor.getInt(_cursorIndexOfTokenNo);
            final String _tmpPatentEspoID;
            if (_cursor.isNull(_cursorIndexOfPatentEspoID)) {
              _tmpPatentEspoID = null;
            } else {
              _tmpPatentEspoID = _cursor.getString(_cursorIndexOfPatentEspoID);
            }
            final String _tmpCallStates;
            if (_cursor.isNull(_cursorIndexOfCallStates)) {
              _tmpCallStates = null;
            } else {
              _tmpCallStates = _cursor.getString(_cursorIndexOfCallStates);
            }
            final String _tmpEspoStates;
            if (_cursor.isNull(_cursorIndexOfEspoStates)) {
              _tmpEspoStates = null;
            } else {
              _tmpEspoStates = _cursor.getString(_cursorIndexOfEspoStates);
            }
            final String _tmpDeviceID;
            if (_cursor.isNull(_cursorIndexOfDeviceID)) {
              _tmpDeviceID = null;
            } else {
              _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
            }
            final String _tmpTeamID;
            if (_cursor.isNull(_cursorIndexOfTeamID)) {
              _tmpTeamID = null;
            } else {
              _tmpTeamID = _cursor.getString(_cursorIndexOfTeamID);
            }
            final String _tmpTodaysDate;
            if (_cursor.isNull(_cursorIndexOfTodaysDate)) {
              _tmpTodaysDate = null;
            } else {
              _tmpTodaysDate = _cursor.getString(_cursorIndexOfTodaysDate);
            }
            final String _tmpEntryTime;
            if (_cursor.isNull(_cursorIndexOfEntryTime)) {
              _tmpEntryTime = null;
            } else {
              _tmpEntryTime = _cursor.getString(_cursorIndexOfEntryTime);
            }
            _item = new Patient(_tmpId,_tmpPatentID,_tmpPatentName,_tmpPatientPhone,_tmpDoctorID,_tmpDoctorName,_tmpAppointmentTakenTime,_tmpTokenNo,_tmpPatentEspoID,_tmpCallStates,_tmpEspoStates,_tmpDeviceID,_tmpTeamID,_tmpTodaysDate,_tmpEntryTime);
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

  // Observes the patients whose PatentEspoID equals the argument named name. The returned LiveData
  // recomputes whenever the patient table is written.
  @Override
  public LiveData<List<Patient>> getAllPatientsToEspo(final String name) {
    final String _sql = "SELECT * from patient where PatentEspoID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, which no row equals, so the LiveData then always holds an
    // empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The table name array tells the invalidation tracker which table to watch. Any insert, update
    // or delete on patient triggers a rerun of the callable below, even if it touches unrelated
    // rows.
    return db.getInvalidationTracker().createLiveData(new String[]{"patient"}, false, new Callable<List<Patient>>() {
      @Override
      public List<Patient> call() throws Exception {
        // Each rerun executes the same bound statement again, so the filter value is fixed for the
        // lifetime of this LiveData.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPatentID = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentID");
          final int _cursorIndexOfPatentName = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentName");
          final int _cursorIndexOfPatientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "PatientPhone");
          final int _cursorIndexOfDoctorID = CursorUtil.getColumnIndexOrThrow(_cursor, "DoctorID");
          final int _cursorIndexOfDoctorName = CursorUtil.getColumnIndexOrThrow(_cursor, "DoctorName");
          final int _cursorIndexOfAppointmentTakenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "AppointmentTakenTime");
          final int _cursorIndexOfTokenNo = CursorUtil.getColumnIndexOrThrow(_cursor, "TokenNo");
          final int _cursorIndexOfPatentEspoID = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentEspoID");
          final int _cursorIndexOfCallStates = CursorUtil.getColumnIndexOrThrow(_cursor, "CallStates");
          final int _cursorIndexOfEspoStates = CursorUtil.getColumnIndexOrThrow(_cursor, "EspoStates");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceID");
          final int _cursorIndexOfTeamID = CursorUtil.getColumnIndexOrThrow(_cursor, "TeamID");
          final int _cursorIndexOfTodaysDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TodaysDate");
          final int _cursorIndexOfEntryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryTime");
          final List<Patient> _result = new ArrayList<Patient>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Patient _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPatentID;
            if (_cursor.isNull(_cursorIndexOfPatentID)) {
              _tmpPatentID = null;
            } else {
              _tmpPatentID = _cursor.getString(_cursorIndexOfPatentID);
            }
            final String _tmpPatentName;
            if (_cursor.isNull(_cursorIndexOfPatentName)) {
              _tmpPatentName = null;
            } else {
              _tmpPatentName = _cursor.getString(_cursorIndexOfPatentName);
            }
            final String _tmpPatientPhone;
            if (_cursor.isNull(_cursorIndexOfPatientPhone)) {
              _tmpPatientPhone = null;
            } else {
              _tmpPatientPhone = _cursor.getString(_cursorIndexOfPatientPhone);
            }
            final String _tmpDoctorID;
            if (_cursor.isNull(_cursorIndexOfDoctorID)) {
              _tmpDoctorID = null;
            } else {
              _tmpDoctorID = _cursor.getString(_cursorIndexOfDoctorID);
            }
            final String _tmpDoctorName;
            if (_cursor.isNull(_cursorIndexOfDoctorName)) {
              _tmpDoctorName = null;
            } else {
              _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
            }
            final String _tmpAppointmentTakenTime;
            if (_cursor.isNull(_cursorIndexOfAppointmentTakenTime)) {
              _tmpAppointmentTakenTime = null;
            } else {
              _tmpAppointmentTakenTime = _cursor.getString(_cursorIndexOfAppointmentTakenTime);
            }
            final int _tmpTokenNo;
            _tmpTokenNo = _cursor.getInt(_cursorIndexOfTokenNo);
            final String _tmpPatentEspoID;
            if (_cursor.isNull(_cursorIndexOfPatentEspoID)) {
              _tmpPatentEspoID = null;
            } else {
              _tmpPatentEspoID = _cursor.getString(_cursorIndexOfPatentEspoID);
            }
            final String _tmpCallStates;
            if (_cursor.isNull(_cursorIndexOfCallStates)) {
              _tmpCallStates = null;
            } else {
              _tmpCallStates = _cursor.getString(_cursorIndexOfCallStates);
            }
            final String _tmpEspoStates;
            if (_cursor.isNull(_cursorIndexOfEspoStates)) {
              _tmpEspoStates = null;
            } else {
              _tmpEspoStates = _cursor.getString(_cursorIndexOfEspoStates);
            }
            final String _tmpDeviceID;
            if (_cursor.isNull(_cursorIndexOfDeviceID)) {
              _tmpDeviceID = null;
            } else {
              _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
            }
            final String _tmpTeamID;
            if (_cursor.isNull(_cursorIndexOfTeamID)) {
              _tmpTeamID = null;
            } else {
              _tmpTeamID = _cursor.getString(_cursorIndexOfTeamID);
            }
            final String _tmpTodaysDate;
            if (_cursor.isNull(_cursorIndexOfTodaysDate)) {
              _tmpTodaysDate = null;
            } else {
              _tmpTodaysDate = _cursor.getString(_cursorIndexOfTodaysDate);
            }
            final String _tmpEntryTime;
            if (_cursor.isNull(_cursorIndexOfEntryTime)) {
              _tmpEntryTime = null;
            } else {
              _tmpEntryTime = _cursor.getString(_cursorIndexOfEntryTime);
            }
            _item = new Patient(_tmpId,_tmpPatentID,_tmpPatentName,_tmpPatientPhone,_tmpDoctorID,_tmpDoctorName,_tmpAppointmentTakenTime,_tmpTokenNo,_tmpPatentEspoID,_tmpCallStates,_tmpEspoStates,_tmpDeviceID,_tmpTeamID,_tmpTodaysDate,_tmpEntryTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement has to survive for later reruns, so it
          // is released in finalize() instead.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage-collected, which happens once the LiveData is no longer
      // referenced; only then does the pooled statement go back for reuse.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the patient rows whose CallStates and EspoStates both equal the given values,
  // rerunning on every patient table change.
  @Override
  public LiveData<List<Patient>> getEspoUpdateCallStatus(final String CallStates,
      final String EspoStates) {
    final String _sql = "Select * from patient  WHERE CallStates=? and EspoStates=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // CallStates binds placeholder 1 and EspoStates placeholder 2, in the WHERE clause's order. A
    // null for either makes the result permanently empty.
    if (CallStates == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, CallStates);
    }
    _argIndex = 2;
    if (EspoStates == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, EspoStates);
    }
    return db.getInvalidationTracker().createLiveData(new String[]{"patient"}, false, new Callable<List<Patient>>() {
      @Override
      public List<Patient> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPatentID = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentID");
          final int _cursorIndexOfPatentName = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentName");
          final int _cursorIndexOfPatientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "PatientPhone");
          final int _cursorIndexOfDoctorID = CursorUtil.getColumnIndexOrThrow(_cursor, "DoctorID");
          final int _cursorIndexOfDoctorName = CursorUtil.getColumnIndexOrThrow(_cursor, "DoctorName");
          final int _cursorIndexOfAppointmentTakenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "AppointmentTakenTime");
          final int _cursorIndexOfTokenNo = CursorUtil.getColumnIndexOrThrow(_cursor, "TokenNo");
          final int _cursorIndexOfPatentEspoID = CursorUtil.getColumnIndexOrThrow(_cursor, "PatentEspoID");
          final int _cursorIndexOfCallStates = CursorUtil.getColumnIndexOrThrow(_cursor, "CallStates");
          final int _cursorIndexOfEspoStates = CursorUtil.getColumnIndexOrThrow(_cursor, "EspoStates");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceID");
          final int _cursorIndexOfTeamID = CursorUtil.getColumnIndexOrThrow(_cursor, "TeamID");
          final int _cursorIndexOfTodaysDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TodaysDate");
          final int _cursorIndexOfEntryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryTime");
          final List<Patient> _result = new ArrayList<Patient>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Patient _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPatentID;
            if (_cursor.isNull(_cursorIndexOfPatentID)) {
              _tmpPatentID = null;
            } else {
              _tmpPatentID = _cursor.getString(_cursorIndexOfPatentID);
            }
            final String _tmpPatentName;
            if (_cursor.isNull(_cursorIndexOfPatentName)) {
              _tmpPatentName = null;
            } else {
              _tmpPatentName = _cursor.getString(_cursorIndexOfPatentName);
            }
            final String _tmpPatientPhone;
            if (_cursor.isNull(_cursorIndexOfPatientPhone)) {
              _tmpPatientPhone = null;
            } else {
              _tmpPatientPhone = _cursor.getString(_cursorIndexOfPatientPhone);
            }
            final String _tmpDoctorID;
            if (_cursor.isNull(_cursorIndexOfDoctorID)) {
              _tmpDoctorID = null;
            } else {
              _tmpDoctorID = _cursor.getString(_cursorIndexOfDoctorID);
            }
            final String _tmpDoctorName;
            if (_cursor.isNull(_cursorIndexOfDoctorName)) {
              _tmpDoctorName = null;
            } else {
              _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
            }
            final String _tmpAppointmentTakenTime;
            if (_cursor.isNull(_cursorIndexOfAppointmentTakenTime)) {
              _tmpAppointmentTakenTime = null;
            } else {
              _tmpAppointmentTakenTime = _cursor.getString(_cursorIndexOfAppointmentTakenTime);
            }
            final int _tmpTokenNo;
            _tmpTokenNo = _cursor.getInt(_cursorIndexOfTokenNo);
            final String _tmpPatentEspoID;
            if (_cursor.isNull(_cursorIndexOfPatentEspoID)) {
              _tmpPatentEspoID = null;
            } else {
              _tmpPatentEspoID = _cursor.getString(_cursorIndexOfPatentEspoID);
            }
            final String _tmpCallStates;
            if (_cursor.isNull(_cursorIndexOfCallStates)) {
              _tmpCallStates = null;
            } else {
              _tmpCallStates = _cursor.getString(_cursorIndexOfCallStates);
            }
            final String _tmpEspoStates;
            if (_cursor.isNull(_cursorIndexOfEspoStates)) {
              _tmpEspoStates = null;
            } else {
              _tmpEspoStates = _cursor.getString(_cursorIndexOfEspoStates);
            }
            final String _tmpDeviceID;
            if (_cursor.isNull(_cursorIndexOfDeviceID)) {
              _tmpDeviceID = null;
            } else {
              _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
            }
            final String _tmpTeamID;
            if (_cursor.isNull(_cursorIndexOfTeamID)) {
              _tmpTeamID = null;
            } else {
              _tmpTeamID = _cursor.getString(_cursorIndexOfTeamID);
            }
            final String _tmpTodaysDate;
            if (_cursor.isNull(_cursorIndexOfTodaysDate)) {
              _tmpTodaysDate = null;
            } else {
              _tmpTodaysDate = _cursor.getString(_cursorIndexOfTodaysDate);
            }
            final String _tmpEntryTime;
            if (_cursor.isNull(_cursorIndexOfEntryTime)) {
              _tmpEntryTime = null;
            } else {
              _tmpEntryTime = _cursor.getString(_cursorIndexOfEntryTime);
            }
            _item = new Patient(_tmpId,_tmpPatentID,_tmpPatentName,_tmpPatientPhone,_tmpDoctorID,_tmpDoctorName,_tmpAppointmentTakenTime,_tmpTokenNo,_tmpPatentEspoID,_tmpCallStates,_tmpEspoStates,_tmpDeviceID,_tmpTeamID,_tmpTodaysDate,_tmpEntryTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays bound with both values until this callable is collected, so each rerun
      // reuses those values.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the advertisements whose toShow matches the flag, sorted by orderNumber. In SQLite's
  // ascending order, rows whose orderNumber is NULL come first.
  @Override
  public LiveData<List<Advertisement>> getAllAdvertisements(final boolean toShow) {
    final String _sql = "SELECT * from advertisement where toShow=? ORDER by orderNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0, the same encoding the insert and update store, so true finds
    // rows written with toShow true.
    _tmp = toShow ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Only the advertisement table is watched, so updateAdvertisement() and insertAdvertisement()
    // both refresh this list.
    return db.getInvalidationTracker().createLiveData(new String[]{"advertisement"}, false, new Callable<List<Advertisement>>() {
      @Override
      public List<Advertisement> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfAdidId = CursorUtil.getColumnIndexOrThrow(_cursor, "adidId");
          final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAdLink = CursorUtil.getColumnIndexOrThrow(_cursor, "adLink");
          final int _cursorIndexOfAdidName = CursorUtil.getColumnIndexOrThrow(_cursor, "adidName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfToShow = CursorUtil.getColumnIndexOrThrow(_cursor, "toShow");
          final List<Advertisement> _result = new ArrayList<Advertisement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Advertisement _item;
            final String _tmpAdidId;
            if (_cursor.isNull(_cursorIndexOfAdidId)) {
              _tmpAdidId = null;
            } else {
              _tmpAdidId = _cursor.getString(_cursorIndexOfAdidId);
            }
            final String _tmpAid;
            if (_cursor.isNull(_cursorIndexOfAid)) {
              _tmpAid = null;
            } else {
              _tmpAid = _cursor.getString(_cursorIndexOfAid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAdLink;
            if (_cursor.isNull(_cursorIndexOfAdLink)) {
              _tmpAdLink = null;
            } else {
              _tmpAdLink = _cursor.getString(_cursorIndexOfAdLink);
            }
            final String _tmpAdidName;
            if (_cursor.isNull(_cursorIndexOfAdidName)) {
              _tmpAdidName = null;
            } else {
              _tmpAdidName = _cursor.getString(_cursorIndexOfAdidName);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            // orderNumber stays nullable here, so a NULL column comes back as null instead of 0.
            final Integer _tmpOrderNumber;
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              _tmpOrderNumber = null;
            } else {
              _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            }
            final boolean _tmpToShow;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfToShow);
            // Any non-zero stored value reads as true; only 0 is false.
            _tmpToShow = _tmp != 0;
            _item = new Advertisement(_tmpAdidId,_tmpAid,_tmpName,_tmpAdLink,_tmpAdidName,_tmpFilePath,_tmpOrderNumber,_tmpToShow);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Finds one advertisement by adidName. The result is null when no row matches; with several
  // matches, LIMIT 1 without ORDER BY returns whichever one SQLite reaches first.
  @Override
  public Object getFileByName(final String fileName,
      final Continuation<? super Advertisement> continuation) {
    final String _sql = "SELECT * FROM advertisement WHERE adidName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Advertisement>() {
      @Override
      public Advertisement call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfAdidId = CursorUtil.getColumnIndexOrThrow(_cursor, "adidId");
          final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAdLink = CursorUtil.getColumnIndexOrThrow(_cursor, "adLink");
          final int _cursorIndexOfAdidName = CursorUtil.getColumnIndexOrThrow(_cursor, "adidName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfToShow = CursorUtil.getColumnIndexOrThrow(_cursor, "toShow");
          final Advertisement _result;
          // moveToFirst() is false on an empty result, which is how the method comes to return
          // null rather than throw.
          if (_cursor.moveToFirst()) {
            final String _tmpAdidId;
            if (_cursor.isNull(_cursorIndexOfAdidId)) {
              _tmpAdidId = null;
            } else {
              _tmpAdidId = _cursor.getString(_cursorIndexOfAdidId);
            }
            final String _tmpAid;
            if (_cursor.isNull(_cursorIndexOfAid)) {
              _tmpAid = null;
            } else {
              _tmpAid = _cursor.getString(_cursorIndexOfAid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAdLink;
            if (_cursor.isNull(_cursorIndexOfAdLink)) {
              _tmpAdLink = null;
            } else {
              _tmpAdLink = _cursor.getString(_cursorIndexOfAdLink);
            }
            final String _tmpAdidName;
            if (_cursor.isNull(_cursorIndexOfAdidName)) {
              _tmpAdidName = null;
            } else {
              _tmpAdidName = _cursor.getString(_cursorIndexOfAdidName);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final Integer _tmpOrderNumber;
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              _tmpOrderNumber = null;
            } else {
              _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            }
            final boolean _tmpToShow;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfToShow);
            _tmpToShow = _tmp != 0;
            _result = new Advertisement(_tmpAdidId,_tmpAid,_tmpName,_tmpAdLink,_tmpAdidName,_tmpFilePath,_tmpOrderNumber,_tmpToShow);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Finds one advertisement by aid, returning null when none exists. The same aid key is the one
  // updateAdvertisement() uses.
  @Override
  public Object getById(final String aid, final Continuation<? super Advertisement> continuation) {
    final String _sql = "SELECT * FROM advertisement WHERE aid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (aid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Advertisement>() {
      @Override
      public Advertisement call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfAdidId = CursorUtil.getColumnIndexOrThrow(_cursor, "adidId");
          final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAdLink = CursorUtil.getColumnIndexOrThrow(_cursor, "adLink");
          final int _cursorIndexOfAdidName = CursorUtil.getColumnIndexOrThrow(_cursor, "adidName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfToShow = CursorUtil.getColumnIndexOrThrow(_cursor, "toShow");
          final Advertisement _result;
          // Only the first row is read. Any further matching rows are already excluded by LIMIT 1.
          if (_cursor.moveToFirst()) {
            final String _tmpAdidId;
            if (_cursor.isNull(_cursorIndexOfAdidId)) {
              _tmpAdidId = null;
            } else {
              _tmpAdidId = _cursor.getString(_cursorIndexOfAdidId);
            }
            final String _tmpAid;
            if (_cursor.isNull(_cursorIndexOfAid)) {
              _tmpAid = null;
            } else {
              _tmpAid = _cursor.getString(_cursorIndexOfAid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAdLink;
            if (_cursor.isNull(_cursorIndexOfAdLink)) {
              _tmpAdLink = null;
            } else {
              _tmpAdLink = _cursor.getString(_cursorIndexOfAdLink);
            }
            final String _tmpAdidName;
            if (_cursor.isNull(_cursorIndexOfAdidName)) {
              _tmpAdidName = null;
            } else {
              _tmpAdidName = _cursor.getString(_cursorIndexOfAdidName);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final Integer _tmpOrderNumber;
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              _tmpOrderNumber = null;
            } else {
              _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            }
            final boolean _tmpToShow;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfToShow);
            _tmpToShow = _tmp != 0;
            _result = new Advertisement(_tmpAdidId,_tmpAid,_tmpName,_tmpAdLink,_tmpAdidName,_tmpFilePath,_tmpOrderNumber,_tmpToShow);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Blocking read of all tracking rows, in no particular order. Rows can be removed one by one
  // afterwards with deleteadvertisementtrack().
  @Override
  public List<AdvertisementTrack> getAllAdvertisementsTracking() {
    final String _sql = "SELECT * from advertisementtrack";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called inside a coroutine transaction, as the other blocking methods do; the query
    // then runs on the caller's thread.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfAdvertisementId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertisementId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final List<AdvertisementTrack> _result = new ArrayList<AdvertisementTrack>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdvertisementTrack _item;
        final int _tmpLocalId;
        // localId is read as a primitive int, so there is no null branch for it.
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpAdvertisementId;
        if (_cursor.isNull(_cursorIndexOfAdvertisementId)) {
          _tmpAdvertisementId = null;
        } else {
          _tmpAdvertisementId = _cursor.getString(_cursorIndexOfAdvertisementId);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item = new AdvertisementTrack(_tmpLocalId,_tmpAdvertisementId,_tmpTime,_tmpDeviceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of every stored ScalesTest row, unfiltered and unordered. Entries can be removed
  // individually with deleteScaleTest().
  @Override
  public List<ScalesTest> getAllScaleTest() {
    final String _sql = "SELECT * from scaletest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "patientName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfInterpretations = CursorUtil.getColumnIndexOrThrow(_cursor, "interpretations");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfEntryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryTime");
      final List<ScalesTest> _result = new ArrayList<ScalesTest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScalesTest _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpPatientName;
        if (_cursor.isNull(_cursorIndexOfPatientName)) {
          _tmpPatientName = null;
        } else {
          _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getString(_cursorIndexOfScore);
        }
        final String _tmpInterpretations;
        if (_cursor.isNull(_cursorIndexOfInterpretations)) {
          _tmpInterpretations = null;
        } else {
          _tmpInterpretations = _cursor.getString(_cursorIndexOfInterpretations);
        }
        final int _tmpAge;
        // age is primitive in ScalesTest, so it is read directly with getInt and has no null
        // branch.
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpEntryTime;
        if (_cursor.isNull(_cursorIndexOfEntryTime)) {
          _tmpEntryTime = null;
        } else {
          _tmpEntryTime = _cursor.getString(_cursorIndexOfEntryTime);
        }
        _item = new ScalesTest(_tmpLocalId,_tmpPatientName,_tmpName,_tmpScore,_tmpInterpretations,_tmpAge,_tmpGender,_tmpType,_tmpDeviceId,_tmpEntryTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspend read of the whole scales table on Room's query executor. It can be cancelled through
  // the signal with the calling coroutine.
  @Override
  public Object fetchAllScales(final Continuation<? super List<Scales>> continuation) {
    final String _sql = "SELECT * FROM scales";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Scales>>() {
      @Override
      public List<Scales> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfScaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
          final List<Scales> _result = new ArrayList<Scales>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Scales _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpScaleId;
            if (_cursor.isNull(_cursorIndexOfScaleId)) {
              _tmpScaleId = null;
            } else {
              _tmpScaleId = _cursor.getString(_cursorIndexOfScaleId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final boolean _tmpDownloaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
            // downloaded is decoded from 1/0 as toShow is: non-zero means true.
            _tmpDownloaded = _tmp != 0;
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpModifiedAt;
            if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
              _tmpModifiedAt = null;
            } else {
              _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
            }
            _item = new Scales(_tmpLocalId,_tmpScaleId,_tmpName,_tmpLink,_tmpDownloaded,_tmpLocalPath,_tmpModifiedAt);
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

  // Finds one scales row by scaleId, not by localId. It returns null when the id is absent or
  // null.
  @Override
  public Object getScaleById(final String scaleId, final Continuation<? super Scales> continuation) {
    final String _sql = "SELECT * FROM scales WHERE scaleId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scaleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scaleId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Scales>() {
      @Override
      public Scales call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfScaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
          final Scales _result;
          // With no matching row, the cursor is empty and the method returns null instead of
          // throwing.
          if (_cursor.moveToFirst()) {
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpScaleId;
            if (_cursor.isNull(_cursorIndexOfScaleId)) {
              _tmpScaleId = null;
            } else {
              _tmpScaleId = _cursor.getString(_cursorIndexOfScaleId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final boolean _tmpDownloaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
            _tmpDownloaded = _tmp != 0;
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpModifiedAt;
            if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
              _tmpModifiedAt = null;
            } else {
              _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
            }
            _result = new Scales(_tmpLocalId,_tmpScaleId,_tmpName,_tmpLink,_tmpDownloaded,_tmpLocalPath,_tmpModifiedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // name is used as the LIKE pattern exactly as passed. The caller must add % or _ wildcards for
  // partial matches: "%an%" matches any name containing "an", while a plain "an" matches only a
  // name equal to it. SQLite's LIKE ignores case for ASCII letters by default.
  @Override
  public Object searchScalesByName(final String name, final Continuation<? super List<Scales>> continuation) {
    final String _sql = "SELECT * FROM scales WHERE name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A null pattern is bound as NULL, and LIKE NULL is never true, so the result is an empty
      // list.
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Scales>>() {
      @Override
      public List<Scales> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfScaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
          final List<Scales> _result = new ArrayList<Scales>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Scales _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpScaleId;
            if (_cursor.isNull(_cursorIndexOfScaleId)) {
              _tmpScaleId = null;
            } else {
              _tmpScaleId = _cursor.getString(_cursorIndexOfScaleId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final boolean _tmpDownloaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
            _tmpDownloaded = _tmp != 0;
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpModifiedAt;
            if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
              _tmpModifiedAt = null;
            } else {
              _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
            }
            _item = new Scales(_tmpLocalId,_tmpScaleId,_tmpName,_tmpLink,_tmpDownloaded,_tmpLocalPath,_tmpModifiedAt);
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

  // Blocking read of just the scaleId column, one entry per scales row, including null entries for
  // rows whose scaleId is NULL.
  @Override
  public List<String> getAllScaleIds() {
    final String _sql = "SELECT scaleId FROM Scales";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The query selects a single column, so index 0 is used directly instead of a name lookup.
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

  // Returns one contract_dates row, or null when the table is empty. LIMIT 1 has no ORDER BY, so
  // with several rows stored the choice of row is up to SQLite.
  @Override
  public Object getContractDates(final Continuation<? super ContractDatesEntity> continuation) {
    final String _sql = "SELECT * FROM contract_dates LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<ContractDatesEntity>() {
      @Override
      public ContractDatesEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContractStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contractStartDate");
          final int _cursorIndexOfContractEndtDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contractEndtDate");
          final ContractDatesEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // id is read as a primitive int; the two date strings keep SQL NULL as null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContractStartDate;
            if (_cursor.isNull(_cursorIndexOfContractStartDate)) {
              _tmpContractStartDate = null;
            } else {
              _tmpContractStartDate = _cursor.getString(_cursorIndexOfContractStartDate);
            }
            final String _tmpContractEndtDate;
            if (_cursor.isNull(_cursorIndexOfContractEndtDate)) {
              _tmpContractEndtDate = null;
            } else {
              _tmpContractEndtDate = _cursor.getString(_cursorIndexOfContractEndtDate);
            }
            _result = new ContractDatesEntity(_tmpId,_tmpContractStartDate,_tmpContractEndtDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Blocking delete of all scales whose scaleId is in the list, in one statement and one
  // transaction.
  @Override
  public void deleteScalesByIds(final List<String> ids) {
    db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Scales WHERE scaleId IN (");
    // ids.size() throws NullPointerException for a null list. An empty list produces "IN ()",
    // which SQLite accepts as an empty set, so nothing is deleted.
    final int _inputSize = ids.size();
    // Writes one comma-separated placeholder per id. Example: three ids produce "DELETE FROM
    // Scales WHERE scaleId IN (?,?,?)", and the loop binds parameters 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text changes with the list length, so it is compiled on every call instead of being
    // kept as a shared statement.
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null entry is bound as NULL, which never equals any scaleId, so that entry deletes
      // nothing while the other ids still apply.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The transaction starts only after all values are bound, so a binding failure leaves no
    // transaction open.
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Forwards to the Dao interface's default body, which Kotlin places in the DefaultImpls holder.
  // Passing this means any Dao calls made by that body run against the methods of this class.
  @Override
  public Object insertIfNotExists(final Advertisement advertisement,
      final Continuation<? super Unit> continuation) {
    return Dao.DefaultImpls.insertIfNotExists(this, advertisement, continuation);
  }

  // Reports that no type converter classes are needed: every column maps directly to a String, an
  // int, an Integer or a boolean stored as 1/0.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
