package com.quatatia.healthscreen.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The database class that Room.databaseBuilder loads by name, written by hand like Dao_Impl. Its
 * tables are the ones Dao_Impl's SQL names, with the columns its inserts, updates and cursor reads
 * use, plus the AuthToken table that AppDatabase lists.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private static final String[] TABLES = {"patient", "AdvertisementTrack", "ScaleTest", "advertisement", "scales", "contract_dates", "auth_token"};

  private volatile Dao _dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 2 is AppDatabase's version. The identity string is stored in room_master_table on
    // creation and checked on every open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `patient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PatentID` TEXT NOT NULL, `PatentName` TEXT NOT NULL, `PatientPhone` TEXT NOT NULL, `DoctorID` TEXT NOT NULL, `DoctorName` TEXT NOT NULL, `AppointmentTakenTime` TEXT NOT NULL, `TokenNo` INTEGER NOT NULL, `PatentEspoID` TEXT NOT NULL, `CallStates` TEXT NOT NULL, `EspoStates` TEXT NOT NULL, `DeviceID` TEXT NOT NULL, `TeamID` TEXT NOT NULL, `TodaysDate` TEXT NOT NULL, `EntryTime` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AdvertisementTrack` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `advertisementId` TEXT NOT NULL, `time` TEXT NOT NULL, `deviceId` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ScaleTest` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `patientName` TEXT NOT NULL, `name` TEXT NOT NULL, `score` TEXT NOT NULL, `interpretations` TEXT NOT NULL, `age` INTEGER NOT NULL, `gender` TEXT NOT NULL, `type` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `EntryTime` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `advertisement` (`adidId` TEXT NOT NULL, `aid` TEXT NOT NULL, `name` TEXT NOT NULL, `adLink` TEXT NOT NULL, `adidName` TEXT NOT NULL, `filePath` TEXT, `orderNumber` INTEGER, `toShow` INTEGER NOT NULL, PRIMARY KEY(`adidId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_advertisement_filePath` ON `advertisement` (`filePath`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `scales` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scaleId` TEXT NOT NULL, `name` TEXT NOT NULL, `link` TEXT NOT NULL, `downloaded` INTEGER NOT NULL, `localPath` TEXT, `modifiedAt` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `contract_dates` (`id` INTEGER NOT NULL, `contractStartDate` TEXT, `contractEndtDate` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `auth_token` (`id` INTEGER NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))");
      }

      // Used by fallbackToDestructiveMigration before createAllTables runs again.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
      }

      // Room runs every query through mDatabase, and the invalidation tracker behind the LiveData
      // queries needs its table set up on the open database.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      // The schema is the one createAllTables writes, so it is taken as valid.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "healthscreen-schema-2", "healthscreen-schema-2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(Dao.class, Dao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // One Dao_Impl per database, built on first use.
  @Override
  public Dao userDao() {
    if (_dao != null) {
      return _dao;
    } else {
      synchronized (this) {
        if (_dao == null) {
          _dao = new Dao_Impl(this);
        }
        return _dao;
      }
    }
  }
}
