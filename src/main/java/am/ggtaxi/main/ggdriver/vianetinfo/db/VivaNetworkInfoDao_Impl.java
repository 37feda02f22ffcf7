/*
 * Writes, deletes and reads rows of the vivaNetInfo table as VivaNetworkInfo objects through a
 * RoomDatabase. The constructor builds one insertion adapter and two reusable delete statements,
 * and each write method runs one of them inside its own transaction. Each read runs a SELECT
 * ordered by ascending id and maps every cursor row into a VivaNetworkInfo by column name.
 * Blocking methods refuse to run inside a suspending transaction; the two suspending variants hand
 * their work to CoroutinesRoom; readAllData returns a LiveData that reruns its query when the
 * table changes. The INSERT column order, the bind indexes and the constructor argument order must
 * stay aligned.
 */
package am.ggtaxi.main.ggdriver.vianetinfo.db;

import am.ggtaxi.main.ggdriver.vianetinfo.model.VivaNetworkInfo;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements VivaNetworkInfoDao on the RoomDatabase given to the constructor. Its only state is
 * the four final fields, which are set once there and reused by every call; unchecked and
 * deprecation warnings are suppressed for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VivaNetworkInfoDao_Impl implements VivaNetworkInfoDao {
  // Database that every statement, query and transaction here runs against; it also supplies the
  // invalidation tracker that readAllData depends on.
  private final RoomDatabase __db;

  // Adapter holding the INSERT OR REPLACE text and the per-record binding; all three insert
  // overloads share it, so a change to the column list affects every insert path at once.
  private final EntityInsertionAdapter<VivaNetworkInfo> __insertionAdapterOfVivaNetworkInfo;

  // Reusable statement for deleteAll; each acquire must be followed by a release, or later callers
  // cannot reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement shared by deleteData and deleteDataSuspended; both bind its two range
  // placeholders on every acquire, so values left from an earlier call are overwritten before each
  // run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  // Only builds the adapter and the two delete statements around the given database; no SQL runs
  // until one of the methods below uses them.
  public VivaNetworkInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVivaNetworkInfo = new EntityInsertionAdapter<VivaNetworkInfo>(__db) {
      @Override
      protected String createQuery() {
        // Names 46 columns, quoted in backticks, in the exact order of bind indexes 1 to 46. OR
        // REPLACE makes a row that clashes with an existing row on a unique constraint replace it
        // instead of failing. The 35th placeholder, for id, is wrapped in nullif(?, 0): an id of 0
        // reaches the table as NULL, while an id of 17 is stored as 17 and replaces a stored row
        // 17 if id is unique.
        return "INSERT OR REPLACE INTO `vivaNetInfo` (`accuracy`,`arfcn`,`bsic`,`bw`,`checkDate`,`cid`,`cqi`,`dbm`,`asuLevel`,`lac`,`lat`,`locationCheckTime`,`long`,`mcc`,`mimo`,`mnc`,`mobileCheckTime`,`networkType`,`pci_psc`,`ci_cid`,`rnc_enb`,`rsrp`,`rsrq`,`rssi`,`snr`,`sinr`,`speedKmH`,`ta`,`tac_lac`,`downSpeed`,`upSpeed`,`txPower`,`ping`,`imei`,`id`,`isSetPrimary`,`connectionType`,`wifiIp`,`voiceCall`,`deviceMake`,`deviceModel`,`param0`,`param1`,`param2`,`param3`,`param4`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VivaNetworkInfo value) {
        // Integer fields go in through bindLong, which widens them unchanged; the readers below
        // read them back with getInt.
        stmt.bindLong(1, value.getAccuracy());
        stmt.bindLong(2, value.getArfcn());
        stmt.bindLong(3, value.getBsic());
        stmt.bindLong(4, value.getBw());
        // checkDate, locationCheckTime and mobileCheckTime are stored as text exactly as the
        // record holds them; nothing here parses or orders by them, and every read sorts by id
        // instead.
        stmt.bindString(5, value.getCheckDate());
        stmt.bindLong(6, value.getCid());
        stmt.bindLong(7, value.getCqi());
        stmt.bindLong(8, value.getDbm());
        stmt.bindLong(9, value.getAsuLevel());
        stmt.bindLong(10, value.getLac());
        // lat and long go in as doubles, and so do downSpeed, upSpeed, param0 and param1; the
        // readers use getDouble for exactly these six columns.
        stmt.bindDouble(11, value.getLat());
        stmt.bindString(12, value.getLocationCheckTime());
        // The getter spelled getLongitute fills the column named long; the readers map that same
        // column back into the constructor argument of the same spelling.
        stmt.bindDouble(13, value.getLongitute());
        stmt.bindLong(14, value.getMcc());
        stmt.bindLong(15, value.getMimo());
        stmt.bindLong(16, value.getMnc());
        stmt.bindString(17, value.getMobileCheckTime());
        stmt.bindLong(18, value.getNetworkType());
        stmt.bindLong(19, value.getPci_psc());
        stmt.bindLong(20, value.getCi_cid());
        stmt.bindLong(21, value.getRnc_enb());
        // rsrp is the only field checked for null. A null Integer is stored as SQL NULL, because
        // unboxing it for bindLong would throw NullPointerException, and every reader turns that
        // NULL back into null.
        if (value.getRsrp() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getRsrp());
        }
        stmt.bindLong(23, value.getRsrq());
        stmt.bindLong(24, value.getRssi());
        stmt.bindLong(25, value.getSnr());
        stmt.bindLong(26, value.getSinr());
        stmt.bindLong(27, value.getSpeedKmH());
        stmt.bindLong(28, value.getTa());
        stmt.bindLong(29, value.getTac_lac());
        stmt.bindDouble(30, value.getDownSpeed());
        stmt.bindDouble(31, value.getUpSpeed());
        stmt.bindLong(32, value.getTxPower());
        stmt.bindLong(33, value.getPing());
        // imei sits at index 34, immediately before id, so inserting a column here would shift id
        // off the placeholder wrapped in nullif.
        stmt.bindString(34, value.getImei());
        // id goes to the 35th placeholder, the only one wrapped in nullif, so a record built with
        // id 0 is written with a NULL id rather than 0.
        stmt.bindLong(35, value.getId());
        // isSetPrimary is bound through bindLong and read back with getInt, so the table holds it
        // as an integer.
        stmt.bindLong(36, value.isSetPrimary());
        stmt.bindLong(37, value.getConnectionType());
        stmt.bindString(38, value.getWifiIp());
        stmt.bindLong(39, value.getVoiceCall());
        stmt.bindString(40, value.getDeviceMake());
        stmt.bindString(41, value.getDeviceModel());
        stmt.bindDouble(42, value.getParam0());
        stmt.bindDouble(43, value.getParam1());
        // param2 to param4 are text and param0 and param1 are doubles; the readers must use the
        // same types at indexes 42 to 46.
        stmt.bindString(44, value.getParam2());
        stmt.bindString(45, value.getParam3());
        stmt.bindString(46, value.getParam4());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause and no placeholders, so each run empties the whole table.
        final String _query = "DELETE FROM vivaNetInfo";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // BETWEEN includes both ends: startIndex 5 and endIndex 9 removes ids 5, 6, 7, 8 and 9,
        // while startIndex 9 and endIndex 5 matches nothing and removes no rows.
        final String _query = "DELETE FROM vivaNetInfo WHERE id BETWEEN ? AND ? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VivaNetworkInfo... networkInfo) {
    // Room rejects this blocking call if a suspending transaction is active, so the method cannot
    // be used from inside such a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVivaNetworkInfo.insert(networkInfo);
      // Marks the work for commit; without this call, the endTransaction in the finally block
      // would roll back every row inserted above.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when an insert throws, so each beginTransaction is matched and a failed batch is
      // rolled back rather than left open.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<VivaNetworkInfo> networkInfoArray) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVivaNetworkInfo.insert(networkInfoArray);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final VivaNetworkInfo networkInfoArray) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVivaNetworkInfo.insert(networkInfoArray);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the statement is
    // returned for reuse whether the delete commits, rolls back or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // One statement covers the whole table, so the transaction only decides whether that
        // single delete is kept.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteData(final int startIndex, final int endIndex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
    int _argIndex = 1;
    // Both placeholders are bound on every call, before the transaction opens, replacing whatever
    // this shared statement held from its last use.
    _stmt.bindLong(_argIndex, startIndex);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, endIndex);
    try {
      __db.beginTransaction();
      try {
        // Ids and bounds are both plain ints here, matching how every reader fetches id with
        // getInt.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteData.release(_stmt);
    }
  }

  @Override
  public Object deleteDataSuspended(final int startIndex, final int endIndex,
      Continuation<? super Unit> continuation) {
    // Passing true selects the executor Room reserves for transactions; the callable still opens
    // and ends the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired inside the callable, on the thread that runs the
        // delete, and released there in the outer finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startIndex);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endIndex);
        try {
          __db.beginTransaction();
          try {
            // Same inclusive range delete as deleteData; the deleted-row count is dropped here as
            // well.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // The return sits after setTransactionSuccessful, so both finally blocks still run in
            // order, ending the transaction with a commit and then releasing the statement, before
            // Unit reaches the coroutine.
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteData.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<VivaNetworkInfo>> readAllData() {
    final String _sql = "SELECT * FROM vivaNetInfo ORDER BY id ASC";
    // The query has no placeholders, hence 0 argument slots; this statement is kept for the life
    // of the LiveData rather than released after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the vivaNetInfo table is observed, and false means each rerun reads without a
    // transaction around it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vivaNetInfo"}, false, new Callable<List<VivaNetworkInfo>>() {
      @Override
      public List<VivaNetworkInfo> call() throws Exception {
        // No cancellation signal is passed; the cursor is opened and closed within each run, and
        // only the statement outlives a run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row;
          // getColumnIndexOrThrow fails the whole read if any of the 46 names is absent from the
          // result.
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(_cursor, "arfcn");
          final int _cursorIndexOfBSIC = CursorUtil.getColumnIndexOrThrow(_cursor, "bsic");
          final int _cursorIndexOfBw = CursorUtil.getColumnIndexOrThrow(_cursor, "bw");
          final int _cursorIndexOfCheckDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkDate");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(_cursor, "cqi");
          final int _cursorIndexOfDbm = CursorUtil.getColumnIndexOrThrow(_cursor, "dbm");
          final int _cursorIndexOfAsuLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "asuLevel");
          final int _cursorIndexOfLac = CursorUtil.getColumnIndexOrThrow(_cursor, "lac");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLocationCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCheckTime");
          // The column named long is looked up here and later passed as the constructor argument
          // spelled Longitute.
          final int _cursorIndexOfLongitute = CursorUtil.getColumnIndexOrThrow(_cursor, "long");
          final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
          final int _cursorIndexOfMimo = CursorUtil.getColumnIndexOrThrow(_cursor, "mimo");
          final int _cursorIndexOfMnc = CursorUtil.getColumnIndexOrThrow(_cursor, "mnc");
          final int _cursorIndexOfMobileCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileCheckTime");
          final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
          final int _cursorIndexOfPciPsc = CursorUtil.getColumnIndexOrThrow(_cursor, "pci_psc");
          final int _cursorIndexOfCiCid = CursorUtil.getColumnIndexOrThrow(_cursor, "ci_cid");
          final int _cursorIndexOfRncEnb = CursorUtil.getColumnIndexOrThrow(_cursor, "rnc_enb");
          final int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrp");
          final int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrq");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfSnr = CursorUtil.getColumnIndexOrThrow(_cursor, "snr");
          final int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(_cursor, "sinr");
          final int _cursorIndexOfSpeedKmH = CursorUtil.getColumnIndexOrThrow(_cursor, "speedKmH");
          final int _cursorIndexOfTa = CursorUtil.getColumnIndexOrThrow(_cursor, "ta");
          final int _cursorIndexOfTacLac = CursorUtil.getColumnIndexOrThrow(_cursor, "tac_lac");
          final int _cursorIndexOfDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downSpeed");
          final int _cursorIndexOfUpSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "upSpeed");
          final int _cursorIndexOfTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "txPower");
          final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSetPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetPrimary");
          final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
          final int _cursorIndexOfWifiIp = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiIp");
          final int _cursorIndexOfVoiceCall = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCall");
          final int _cursorIndexOfDeviceMake = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMake");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
          final int _cursorIndexOfParam0 = CursorUtil.getColumnIndexOrThrow(_cursor, "param0");
          final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
          final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
          final int _cursorIndexOfParam3 = CursorUtil.getColumnIndexOrThrow(_cursor, "param3");
          final int _cursorIndexOfParam4 = CursorUtil.getColumnIndexOrThrow(_cursor, "param4");
          // Presized from the cursor count so the list does not grow while filling; an empty table
          // skips the loop and yields an empty list, never null.
          final List<VivaNetworkInfo> _result = new ArrayList<VivaNetworkInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VivaNetworkInfo _item;
            final int _tmpAccuracy;
            // Each row is read in the same column order as the INSERT binds it, and every value is
            // copied into a local before the single constructor call below.
            _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
            final int _tmpArfcn;
            _tmpArfcn = _cursor.getInt(_cursorIndexOfArfcn);
            final int _tmpBsic;
            _tmpBsic = _cursor.getInt(_cursorIndexOfBSIC);
            final int _tmpBw;
            _tmpBw = _cursor.getInt(_cursorIndexOfBw);
            final String _tmpCheckDate;
            // Text columns come back through getString, which may yield null for a NULL column;
            // they are passed to the constructor as they are read.
            _tmpCheckDate = _cursor.getString(_cursorIndexOfCheckDate);
            final int _tmpCid;
            _tmpCid = _cursor.getInt(_cursorIndexOfCid);
            final int _tmpCqi;
            _tmpCqi = _cursor.getInt(_cursorIndexOfCqi);
            final int _tmpDbm;
            _tmpDbm = _cursor.getInt(_cursorIndexOfDbm);
            final int _tmpAsuLevel;
            _tmpAsuLevel = _cursor.getInt(_cursorIndexOfAsuLevel);
            final int _tmpLac;
            _tmpLac = _cursor.getInt(_cursorIndexOfLac);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final String _tmpLocationCheckTime;
            _tmpLocationCheckTime = _cursor.getString(_cursorIndexOfLocationCheckTime);
            final double _tmpLongitute;
            // long is read as a double, matching the bindDouble used for it at insert time.
            _tmpLongitute = _cursor.getDouble(_cursorIndexOfLongitute);
            final int _tmpMcc;
            _tmpMcc = _cursor.getInt(_cursorIndexOfMcc);
            final int _tmpMimo;
            _tmpMimo = _cursor.getInt(_cursorIndexOfMimo);
            final int _tmpMnc;
            _tmpMnc = _cursor.getInt(_cursorIndexOfMnc);
            final String _tmpMobileCheckTime;
            _tmpMobileCheckTime = _cursor.getString(_cursorIndexOfMobileCheckTime);
            final int _tmpNetworkType;
            _tmpNetworkType = _cursor.getInt(_cursorIndexOfNetworkType);
            final int _tmpPci_psc;
            _tmpPci_psc = _cursor.getInt(_cursorIndexOfPciPsc);
            final int _tmpCi_cid;
            _tmpCi_cid = _cursor.getInt(_cursorIndexOfCiCid);
            final int _tmpRnc_enb;
            _tmpRnc_enb = _cursor.getInt(_cursorIndexOfRncEnb);
            final Integer _tmpRsrp;
            // Testing for NULL before getInt keeps a missing rsrp as null. Every other integer
            // column is read directly, so those fields carry no separate null state.
            if (_cursor.isNull(_cursorIndexOfRsrp)) {
              _tmpRsrp = null;
            } else {
              _tmpRsrp = _cursor.getInt(_cursorIndexOfRsrp);
            }
            final int _tmpRsrq;
            _tmpRsrq = _cursor.getInt(_cursorIndexOfRsrq);
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            final int _tmpSnr;
            _tmpSnr = _cursor.getInt(_cursorIndexOfSnr);
            final int _tmpSinr;
            _tmpSinr = _cursor.getInt(_cursorIndexOfSinr);
            final int _tmpSpeedKmH;
            _tmpSpeedKmH = _cursor.getInt(_cursorIndexOfSpeedKmH);
            final int _tmpTa;
            _tmpTa = _cursor.getInt(_cursorIndexOfTa);
            final int _tmpTac_lac;
            _tmpTac_lac = _cursor.getInt(_cursorIndexOfTacLac);
            final double _tmpDownSpeed;
            _tmpDownSpeed = _cursor.getDouble(_cursorIndexOfDownSpeed);
            final double _tmpUpSpeed;
            _tmpUpSpeed = _cursor.getDouble(_cursorIndexOfUpSpeed);
            final int _tmpTxPower;
            _tmpTxPower = _cursor.getInt(_cursorIndexOfTxPower);
            final int _tmpPing;
            _tmpPing = _cursor.getInt(_cursorIndexOfPing);
            final String _tmpImei;
            _tmpImei = _cursor.getString(_cursorIndexOfImei);
            final int _tmpId;
            // id comes back through getInt, the same 32-bit range that deleteData takes for its
            // bounds.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpIsSetPrimary;
            _tmpIsSetPrimary = _cursor.getInt(_cursorIndexOfIsSetPrimary);
            final int _tmpConnectionType;
            _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
            final String _tmpWifiIp;
            _tmpWifiIp = _cursor.getString(_cursorIndexOfWifiIp);
            final int _tmpVoiceCall;
            _tmpVoiceCall = _cursor.getInt(_cursorIndexOfVoiceCall);
            final String _tmpDeviceMake;
            _tmpDeviceMake = _cursor.getString(_cursorIndexOfDeviceMake);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            final double _tmpParam0;
            _tmpParam0 = _cursor.getDouble(_cursorIndexOfParam0);
            final double _tmpParam1;
            _tmpParam1 = _cursor.getDouble(_cursorIndexOfParam1);
            final String _tmpParam2;
            _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
            final String _tmpParam3;
            _tmpParam3 = _cursor.getString(_cursorIndexOfParam3);
            final String _tmpParam4;
            _tmpParam4 = _cursor.getString(_cursorIndexOfParam4);
            // The arguments are positional and many share a type, so their order must match the
            // VivaNetworkInfo constructor exactly; swapping two int arguments would still compile
            // and silently mix up the fields.
            _item = new VivaNetworkInfo(_tmpAccuracy,_tmpArfcn,_tmpBsic,_tmpBw,_tmpCheckDate,_tmpCid,_tmpCqi,_tmpDbm,_tmpAsuLevel,_tmpLac,_tmpLat,_tmpLocationCheckTime,_tmpLongitute,_tmpMcc,_tmpMimo,_tmpMnc,_tmpMobileCheckTime,_tmpNetworkType,_tmpPci_psc,_tmpCi_cid,_tmpRnc_enb,_tmpRsrp,_tmpRsrq,_tmpRssi,_tmpSnr,_tmpSinr,_tmpSpeedKmH,_tmpTa,_tmpTac_lac,_tmpDownSpeed,_tmpUpSpeed,_tmpTxPower,_tmpPing,_tmpImei,_tmpId,_tmpIsSetPrimary,_tmpConnectionType,_tmpWifiIp,_tmpVoiceCall,_tmpDeviceMake,_tmpDeviceModel,_tmpParam0,_tmpParam1,_tmpParam2,_tmpParam3,_tmpParam4);
            _result.add(_item);
          }
          // The list handed to the LiveData belongs to this run only; the next change to the table
          // produces a new list instead of updating this one.
          return _result;
        } finally {
          // The cursor is closed after every run, including one that fails on a missing column;
          // the statement is not released here because the next rerun needs it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<VivaNetworkInfo> getAll() {
    final String _sql = "SELECT * FROM vivaNetInfo ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The assertion comes after the statement is acquired but before the cursor opens, so a
    // rejected call never starts a query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name lookup as readAllData; a renamed column must be changed here and in the other
      // three readers.
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(_cursor, "arfcn");
      final int _cursorIndexOfBSIC = CursorUtil.getColumnIndexOrThrow(_cursor, "bsic");
      final int _cursorIndexOfBw = CursorUtil.getColumnIndexOrThrow(_cursor, "bw");
      final int _cursorIndexOfCheckDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkDate");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(_cursor, "cqi");
      final int _cursorIndexOfDbm = CursorUtil.getColumnIndexOrThrow(_cursor, "dbm");
      final int _cursorIndexOfAsuLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "asuLevel");
      final int _cursorIndexOfLac = CursorUtil.getColumnIndexOrThrow(_cursor, "lac");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLocationCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCheckTime");
      final int _cursorIndexOfLongitute = CursorUtil.getColumnIndexOrThrow(_cursor, "long");
      final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
      final int _cursorIndexOfMimo = CursorUtil.getColumnIndexOrThrow(_cursor, "mimo");
      final int _cursorIndexOfMnc = CursorUtil.getColumnIndexOrThrow(_cursor, "mnc");
      final int _cursorIndexOfMobileCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileCheckTime");
      final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
      final int _cursorIndexOfPciPsc = CursorUtil.getColumnIndexOrThrow(_cursor, "pci_psc");
      final int _cursorIndexOfCiCid = CursorUtil.getColumnIndexOrThrow(_cursor, "ci_cid");
      final int _cursorIndexOfRncEnb = CursorUtil.getColumnIndexOrThrow(_cursor, "rnc_enb");
      final int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrp");
      final int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrq");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfSnr = CursorUtil.getColumnIndexOrThrow(_cursor, "snr");
      final int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(_cursor, "sinr");
      final int _cursorIndexOfSpeedKmH = CursorUtil.getColumnIndexOrThrow(_cursor, "speedKmH");
      final int _cursorIndexOfTa = CursorUtil.getColumnIndexOrThrow(_cursor, "ta");
      final int _cursorIndexOfTacLac = CursorUtil.getColumnIndexOrThrow(_cursor, "tac_lac");
      final int _cursorIndexOfDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downSpeed");
      final int _cursorIndexOfUpSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "upSpeed");
      final int _cursorIndexOfTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "txPower");
      final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsSetPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetPrimary");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfWifiIp = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiIp");
      final int _cursorIndexOfVoiceCall = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCall");
      final int _cursorIndexOfDeviceMake = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMake");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfParam0 = CursorUtil.getColumnIndexOrThrow(_cursor, "param0");
      final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
      final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
      final int _cursorIndexOfParam3 = CursorUtil.getColumnIndexOrThrow(_cursor, "param3");
      final int _cursorIndexOfParam4 = CursorUtil.getColumnIndexOrThrow(_cursor, "param4");
      // The list is filled in cursor order, so index 0 holds the smallest id and the last entry
      // the largest.
      final List<VivaNetworkInfo> _result = new ArrayList<VivaNetworkInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VivaNetworkInfo _item;
        final int _tmpAccuracy;
        _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        final int _tmpArfcn;
        _tmpArfcn = _cursor.getInt(_cursorIndexOfArfcn);
        final int _tmpBsic;
        _tmpBsic = _cursor.getInt(_cursorIndexOfBSIC);
        final int _tmpBw;
        _tmpBw = _cursor.getInt(_cursorIndexOfBw);
        final String _tmpCheckDate;
        _tmpCheckDate = _cursor.getString(_cursorIndexOfCheckDate);
        final int _tmpCid;
        _tmpCid = _cursor.getInt(_cursorIndexOfCid);
        final int _tmpCqi;
        _tmpCqi = _cursor.getInt(_cursorIndexOfCqi);
        final int _tmpDbm;
        _tmpDbm = _cursor.getInt(_cursorIndexOfDbm);
        final int _tmpAsuLevel;
        _tmpAsuLevel = _cursor.getInt(_cursorIndexOfAsuLevel);
        final int _tmpLac;
        _tmpLac = _cursor.getInt(_cursorIndexOfLac);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final String _tmpLocationCheckTime;
        _tmpLocationCheckTime = _cursor.getString(_cursorIndexOfLocationCheckTime);
        final double _tmpLongitute;
        _tmpLongitute = _cursor.getDouble(_cursorIndexOfLongitute);
        final int _tmpMcc;
        _tmpMcc = _cursor.getInt(_cursorIndexOfMcc);
        final int _tmpMimo;
        _tmpMimo = _cursor.getInt(_cursorIndexOfMimo);
        final int _tmpMnc;
        _tmpMnc = _cursor.getInt(_cursorIndexOfMnc);
        final String _tmpMobileCheckTime;
        _tmpMobileCheckTime = _cursor.getString(_cursorIndexOfMobileCheckTime);
        final int _tmpNetworkType;
        _tmpNetworkType = _cursor.getInt(_cursorIndexOfNetworkType);
        final int _tmpPci_psc;
        _tmpPci_psc = _cursor.getInt(_cursorIndexOfPciPsc);
        final int _tmpCi_cid;
        _tmpCi_cid = _cursor.getInt(_cursorIndexOfCiCid);
        final int _tmpRnc_enb;
        _tmpRnc_enb = _cursor.getInt(_cursorIndexOfRncEnb);
        final Integer _tmpRsrp;
        // As in every reader, rsrp is the only value that can come back as null instead of 0.
        if (_cursor.isNull(_cursorIndexOfRsrp)) {
          _tmpRsrp = null;
        } else {
          _tmpRsrp = _cursor.getInt(_cursorIndexOfRsrp);
        }
        final int _tmpRsrq;
        _tmpRsrq = _cursor.getInt(_cursorIndexOfRsrq);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        final int _tmpSnr;
        _tmpSnr = _cursor.getInt(_cursorIndexOfSnr);
        final int _tmpSinr;
        _tmpSinr = _cursor.getInt(_cursorIndexOfSinr);
        final int _tmpSpeedKmH;
        _tmpSpeedKmH = _cursor.getInt(_cursorIndexOfSpeedKmH);
        final int _tmpTa;
        _tmpTa = _cursor.getInt(_cursorIndexOfTa);
        final int _tmpTac_lac;
        _tmpTac_lac = _cursor.getInt(_cursorIndexOfTacLac);
        final double _tmpDownSpeed;
        _tmpDownSpeed = _cursor.getDouble(_cursorIndexOfDownSpeed);
        final double _tmpUpSpeed;
        _tmpUpSpeed = _cursor.getDouble(_cursorIndexOfUpSpeed);
        final int _tmpTxPower;
        _tmpTxPower = _cursor.getInt(_cursorIndexOfTxPower);
        final int _tmpPing;
        _tmpPing = _cursor.getInt(_cursorIndexOfPing);
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpIsSetPrimary;
        _tmpIsSetPrimary = _cursor.getInt(_cursorIndexOfIsSetPrimary);
        final int _tmpConnectionType;
        _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
        final String _tmpWifiIp;
        _tmpWifiIp = _cursor.getString(_cursorIndexOfWifiIp);
        final int _tmpVoiceCall;
        _tmpVoiceCall = _cursor.getInt(_cursorIndexOfVoiceCall);
        final String _tmpDeviceMake;
        _tmpDeviceMake = _cursor.getString(_cursorIndexOfDeviceMake);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        final double _tmpParam0;
        _tmpParam0 = _cursor.getDouble(_cursorIndexOfParam0);
        final double _tmpParam1;
        _tmpParam1 = _cursor.getDouble(_cursorIndexOfParam1);
        final String _tmpParam2;
        _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
        final String _tmpParam3;
        _tmpParam3 = _cursor.getString(_cursorIndexOfParam3);
        final String _tmpParam4;
        _tmpParam4 = _cursor.getString(_cursorIndexOfParam4);
        _item = new VivaNetworkInfo(_tmpAccuracy,_tmpArfcn,_tmpBsic,_tmpBw,_tmpCheckDate,_tmpCid,_tmpCqi,_tmpDbm,_tmpAsuLevel,_tmpLac,_tmpLat,_tmpLocationCheckTime,_tmpLongitute,_tmpMcc,_tmpMimo,_tmpMnc,_tmpMobileCheckTime,_tmpNetworkType,_tmpPci_psc,_tmpCi_cid,_tmpRnc_enb,_tmpRsrp,_tmpRsrq,_tmpRssi,_tmpSnr,_tmpSinr,_tmpSpeedKmH,_tmpTa,_tmpTac_lac,_tmpDownSpeed,_tmpUpSpeed,_tmpTxPower,_tmpPing,_tmpImei,_tmpId,_tmpIsSetPrimary,_tmpConnectionType,_tmpWifiIp,_tmpVoiceCall,_tmpDeviceMake,_tmpDeviceModel,_tmpParam0,_tmpParam1,_tmpParam2,_tmpParam3,_tmpParam4);
        _result.add(_item);
      }
      // The list is returned only after every row is mapped; an exception from the loop means no
      // partial list reaches the caller.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen in finally, so even
      // a failed mapping frees them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VivaNetworkInfo> getFirst100Rows() {
    // ORDER BY runs before LIMIT, so the cap keeps the lowest ids rather than an arbitrary 100
    // rows.
    final String _sql = "SELECT * FROM vivaNetInfo ORDER BY id ASC LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking, like getAll; getFirst100RowsSuspended offers the same query for coroutine callers.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(_cursor, "arfcn");
      final int _cursorIndexOfBSIC = CursorUtil.getColumnIndexOrThrow(_cursor, "bsic");
      final int _cursorIndexOfBw = CursorUtil.getColumnIndexOrThrow(_cursor, "bw");
      final int _cursorIndexOfCheckDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkDate");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(_cursor, "cqi");
      final int _cursorIndexOfDbm = CursorUtil.getColumnIndexOrThrow(_cursor, "dbm");
      final int _cursorIndexOfAsuLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "asuLevel");
      final int _cursorIndexOfLac = CursorUtil.getColumnIndexOrThrow(_cursor, "lac");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLocationCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCheckTime");
      final int _cursorIndexOfLongitute = CursorUtil.getColumnIndexOrThrow(_cursor, "long");
      final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
      final int _cursorIndexOfMimo = CursorUtil.getColumnIndexOrThrow(_cursor, "mimo");
      final int _cursorIndexOfMnc = CursorUtil.getColumnIndexOrThrow(_cursor, "mnc");
      final int _cursorIndexOfMobileCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileCheckTime");
      final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
      final int _cursorIndexOfPciPsc = CursorUtil.getColumnIndexOrThrow(_cursor, "pci_psc");
      final int _cursorIndexOfCiCid = CursorUtil.getColumnIndexOrThrow(_cursor, "ci_cid");
      final int _cursorIndexOfRncEnb = CursorUtil.getColumnIndexOrThrow(_cursor, "rnc_enb");
      final int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrp");
      final int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrq");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfSnr = CursorUtil.getColumnIndexOrThrow(_cursor, "snr");
      final int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(_cursor, "sinr");
      final int _cursorIndexOfSpeedKmH = CursorUtil.getColumnIndexOrThrow(_cursor, "speedKmH");
      final int _cursorIndexOfTa = CursorUtil.getColumnIndexOrThrow(_cursor, "ta");
      final int _cursorIndexOfTacLac = CursorUtil.getColumnIndexOrThrow(_cursor, "tac_lac");
      final int _cursorIndexOfDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downSpeed");
      final int _cursorIndexOfUpSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "upSpeed");
      final int _cursorIndexOfTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "txPower");
      final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsSetPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetPrimary");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfWifiIp = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiIp");
      final int _cursorIndexOfVoiceCall = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCall");
      final int _cursorIndexOfDeviceMake = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMake");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfParam0 = CursorUtil.getColumnIndexOrThrow(_cursor, "param0");
      final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
      final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
      final int _cursorIndexOfParam3 = CursorUtil.getColumnIndexOrThrow(_cursor, "param3");
      final int _cursorIndexOfParam4 = CursorUtil.getColumnIndexOrThrow(_cursor, "param4");
      // Because of the LIMIT, the initial capacity here is never more than 100.
      final List<VivaNetworkInfo> _result = new ArrayList<VivaNetworkInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VivaNetworkInfo _item;
        final int _tmpAccuracy;
        _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        final int _tmpArfcn;
        _tmpArfcn = _cursor.getInt(_cursorIndexOfArfcn);
        final int _tmpBsic;
        _tmpBsic = _cursor.getInt(_cursorIndexOfBSIC);
        final int _tmpBw;
        _tmpBw = _cursor.getInt(_cursorIndexOfBw);
        final String _tmpCheckDate;
        _tmpCheckDate = _cursor.getString(_cursorIndexOfCheckDate);
        final int _tmpCid;
        _tmpCid = _cursor.getInt(_cursorIndexOfCid);
        final int _tmpCqi;
        _tmpCqi = _cursor.getInt(_cursorIndexOfCqi);
        final int _tmpDbm;
        _tmpDbm = _cursor.getInt(_cursorIndexOfDbm);
        final int _tmpAsuLevel;
        _tmpAsuLevel = _cursor.getInt(_cursorIndexOfAsuLevel);
        final int _tmpLac;
        _tmpLac = _cursor.getInt(_cursorIndexOfLac);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final String _tmpLocationCheckTime;
        _tmpLocationCheckTime = _cursor.getString(_cursorIndexOfLocationCheckTime);
        final double _tmpLongitute;
        _tmpLongitute = _cursor.getDouble(_cursorIndexOfLongitute);
        final int _tmpMcc;
        _tmpMcc = _cursor.getInt(_cursorIndexOfMcc);
        final int _tmpMimo;
        _tmpMimo = _cursor.getInt(_cursorIndexOfMimo);
        final int _tmpMnc;
        _tmpMnc = _cursor.getInt(_cursorIndexOfMnc);
        final String _tmpMobileCheckTime;
        _tmpMobileCheckTime = _cursor.getString(_cursorIndexOfMobileCheckTime);
        final int _tmpNetworkType;
        _tmpNetworkType = _cursor.getInt(_cursorIndexOfNetworkType);
        final int _tmpPci_psc;
        _tmpPci_psc = _cursor.getInt(_cursorIndexOfPciPsc);
        final int _tmpCi_cid;
        _tmpCi_cid = _cursor.getInt(_cursorIndexOfCiCid);
        final int _tmpRnc_enb;
        _tmpRnc_enb = _cursor.getInt(_cursorIndexOfRncEnb);
        final Integer _tmpRsrp;
        // The null handling for rsrp matches the insert side, where a null value is bound as SQL
        // NULL.
        if (_cursor.isNull(_cursorIndexOfRsrp)) {
          _tmpRsrp = null;
        } else {
          _tmpRsrp = _cursor.getInt(_cursorIndexOfRsrp);
        }
        final int _tmpRsrq;
        _tmpRsrq = _cursor.getInt(_cursorIndexOfRsrq);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        final int _tmpSnr;
        _tmpSnr = _cursor.getInt(_cursorIndexOfSnr);
        final int _tmpSinr;
        _tmpSinr = _cursor.getInt(_cursorIndexOfSinr);
        final int _tmpSpeedKmH;
        _tmpSpeedKmH = _cursor.getInt(_cursorIndexOfSpeedKmH);
        final int _tmpTa;
        _tmpTa = _cursor.getInt(_cursorIndexOfTa);
        final int _tmpTac_lac;
        _tmpTac_lac = _cursor.getInt(_cursorIndexOfTacLac);
        final double _tmpDownSpeed;
        _tmpDownSpeed = _cursor.getDouble(_cursorIndexOfDownSpeed);
        final double _tmpUpSpeed;
        _tmpUpSpeed = _cursor.getDouble(_cursorIndexOfUpSpeed);
        final int _tmpTxPower;
        _tmpTxPower = _cursor.getInt(_cursorIndexOfTxPower);
        final int _tmpPing;
        _tmpPing = _cursor.getInt(_cursorIndexOfPing);
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        final int _tmpId;
        // Reading id back lets a caller pass the first and last ids of this batch to deleteData.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpIsSetPrimary;
        _tmpIsSetPrimary = _cursor.getInt(_cursorIndexOfIsSetPrimary);
        final int _tmpConnectionType;
        _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
        final String _tmpWifiIp;
        _tmpWifiIp = _cursor.getString(_cursorIndexOfWifiIp);
        final int _tmpVoiceCall;
        _tmpVoiceCall = _cursor.getInt(_cursorIndexOfVoiceCall);
        final String _tmpDeviceMake;
        _tmpDeviceMake = _cursor.getString(_cursorIndexOfDeviceMake);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        final double _tmpParam0;
        _tmpParam0 = _cursor.getDouble(_cursorIndexOfParam0);
        final double _tmpParam1;
        _tmpParam1 = _cursor.getDouble(_cursorIndexOfParam1);
        final String _tmpParam2;
        _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
        final String _tmpParam3;
        _tmpParam3 = _cursor.getString(_cursorIndexOfParam3);
        final String _tmpParam4;
        _tmpParam4 = _cursor.getString(_cursorIndexOfParam4);
        // This constructor call must stay in step with the other three readers; a new column needs
        // the same change in all four.
        _item = new VivaNetworkInfo(_tmpAccuracy,_tmpArfcn,_tmpBsic,_tmpBw,_tmpCheckDate,_tmpCid,_tmpCqi,_tmpDbm,_tmpAsuLevel,_tmpLac,_tmpLat,_tmpLocationCheckTime,_tmpLongitute,_tmpMcc,_tmpMimo,_tmpMnc,_tmpMobileCheckTime,_tmpNetworkType,_tmpPci_psc,_tmpCi_cid,_tmpRnc_enb,_tmpRsrp,_tmpRsrq,_tmpRssi,_tmpSnr,_tmpSinr,_tmpSpeedKmH,_tmpTa,_tmpTac_lac,_tmpDownSpeed,_tmpUpSpeed,_tmpTxPower,_tmpPing,_tmpImei,_tmpId,_tmpIsSetPrimary,_tmpConnectionType,_tmpWifiIp,_tmpVoiceCall,_tmpDeviceMake,_tmpDeviceModel,_tmpParam0,_tmpParam1,_tmpParam2,_tmpParam3,_tmpParam4);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getFirst100RowsSuspended(final Continuation<? super List<VivaNetworkInfo>> continuation) {
    final String _sql = "SELECT * FROM vivaNetInfo ORDER BY id ASC LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal goes to CoroutinesRoom.execute so that cancelling the coroutine can also cancel
    // the signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false picks Room's query executor rather than the one used for transactions, since
    // this is a plain read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VivaNetworkInfo>>() {
      @Override
      public List<VivaNetworkInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(_cursor, "arfcn");
          final int _cursorIndexOfBSIC = CursorUtil.getColumnIndexOrThrow(_cursor, "bsic");
          final int _cursorIndexOfBw = CursorUtil.getColumnIndexOrThrow(_cursor, "bw");
          final int _cursorIndexOfCheckDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkDate");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(_cursor, "cqi");
          final int _cursorIndexOfDbm = CursorUtil.getColumnIndexOrThrow(_cursor, "dbm");
          final int _cursorIndexOfAsuLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "asuLevel");
          final int _cursorIndexOfLac = CursorUtil.getColumnIndexOrThrow(_cursor, "lac");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLocationCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCheckTime");
          final int _cursorIndexOfLongitute = CursorUtil.getColumnIndexOrThrow(_cursor, "long");
          final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
          final int _cursorIndexOfMimo = CursorUtil.getColumnIndexOrThrow(_cursor, "mimo");
          final int _cursorIndexOfMnc = CursorUtil.getColumnIndexOrThrow(_cursor, "mnc");
          final int _cursorIndexOfMobileCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileCheckTime");
          final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
          final int _cursorIndexOfPciPsc = CursorUtil.getColumnIndexOrThrow(_cursor, "pci_psc");
          final int _cursorIndexOfCiCid = CursorUtil.getColumnIndexOrThrow(_cursor, "ci_cid");
          final int _cursorIndexOfRncEnb = CursorUtil.getColumnIndexOrThrow(_cursor, "rnc_enb");
          final int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrp");
          final int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrq");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfSnr = CursorUtil.getColumnIndexOrThrow(_cursor, "snr");
          final int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(_cursor, "sinr");
          final int _cursorIndexOfSpeedKmH = CursorUtil.getColumnIndexOrThrow(_cursor, "speedKmH");
          final int _cursorIndexOfTa = CursorUtil.getColumnIndexOrThrow(_cursor, "ta");
          final int _cursorIndexOfTacLac = CursorUtil.getColumnIndexOrThrow(_cursor, "tac_lac");
          final int _cursorIndexOfDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downSpeed");
          final int _cursorIndexOfUpSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "upSpeed");
          final int _cursorIndexOfTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "txPower");
          final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSetPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetPrimary");
          final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
          final int _cursorIndexOfWifiIp = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiIp");
          final int _cursorIndexOfVoiceCall = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCall");
          final int _cursorIndexOfDeviceMake = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMake");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
          final int _cursorIndexOfParam0 = CursorUtil.getColumnIndexOrThrow(_cursor, "param0");
          final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
          final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
          final int _cursorIndexOfParam3 = CursorUtil.getColumnIndexOrThrow(_cursor, "param3");
          final int _cursorIndexOfParam4 = CursorUtil.getColumnIndexOrThrow(_cursor, "param4");
          // Presized from the count, which is at most 100 because of the LIMIT in this query.
          final List<VivaNetworkInfo> _result = new ArrayList<VivaNetworkInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VivaNetworkInfo _item;
            final int _tmpAccuracy;
            _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
            final int _tmpArfcn;
            _tmpArfcn = _cursor.getInt(_cursorIndexOfArfcn);
            final int _tmpBsic;
            _tmpBsic = _cursor.getInt(_cursorIndexOfBSIC);
            final int _tmpBw;
            _tmpBw = _cursor.getInt(_cursorIndexOfBw);
            final String _tmpCheckDate;
            _tmpCheckDate = _cursor.getString(_cursorIndexOfCheckDate);
            final int _tmpCid;
            _tmpCid = _cursor.getInt(_cursorIndexOfCid);
            final int _tmpCqi;
            _tmpCqi = _cursor.getInt(_cursorIndexOfCqi);
            final int _tmpDbm;
            _tmpDbm = _cursor.getInt(_cursorIndexOfDbm);
            final int _tmpAsuLevel;
            _tmpAsuLevel = _cursor.getInt(_cursorIndexOfAsuLevel);
            final int _tmpLac;
            _tmpLac = _cursor.getInt(_cursorIndexOfLac);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final String _tmpLocationCheckTime;
            _tmpLocationCheckTime = _cursor.getString(_cursorIndexOfLocationCheckTime);
            final double _tmpLongitute;
            _tmpLongitute = _cursor.getDouble(_cursorIndexOfLongitute);
            final int _tmpMcc;
            _tmpMcc = _cursor.getInt(_cursorIndexOfMcc);
            final int _tmpMimo;
            _tmpMimo = _cursor.getInt(_cursorIndexOfMimo);
            final int _tmpMnc;
            _tmpMnc = _cursor.getInt(_cursorIndexOfMnc);
            final String _tmpMobileCheckTime;
            _tmpMobileCheckTime = _cursor.getString(_cursorIndexOfMobileCheckTime);
            final int _tmpNetworkType;
            _tmpNetworkType = _cursor.getInt(_cursorIndexOfNetworkType);
            final int _tmpPci_psc;
            _tmpPci_psc = _cursor.getInt(_cursorIndexOfPciPsc);
            final int _tmpCi_cid;
            _tmpCi_cid = _cursor.getInt(_cursorIndexOfCiCid);
            final int _tmpRnc_enb;
            _tmpRnc_enb = _cursor.getInt(_cursorIndexOfRncEnb);
            final Integer _tmpRsrp;
            if (_cursor.isNull(_cursorIndexOfRsrp)) {
              _tmpRsrp = null;
            } else {
              _tmpRsrp = _cursor.getInt(_cursorIndexOfRsrp);
            }
            final int _tmpRsrq;
            _tmpRsrq = _cursor.getInt(_cursorIndexOfRsrq);
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            final int _tmpSnr;
            _tmpSnr = _cursor.getInt(_cursorIndexOfSnr);
            final int _tmpSinr;
            _tmpSinr = _cursor.getInt(_cursorIndexOfSinr);
            final int _tmpSpeedKmH;
            _tmpSpeedKmH = _cursor.getInt(_cursorIndexOfSpeedKmH);
            final int _tmpTa;
            _tmpTa = _cursor.getInt(_cursorIndexOfTa);
            final int _tmpTac_lac;
            _tmpTac_lac = _cursor.getInt(_cursorIndexOfTacLac);
            final double _tmpDownSpeed;
            _tmpDownSpeed = _cursor.getDouble(_cursorIndexOfDownSpeed);
            final double _tmpUpSpeed;
            _tmpUpSpeed = _cursor.getDouble(_cursorIndexOfUpSpeed);
            final int _tmpTxPower;
            _tmpTxPower = _cursor.getInt(_cursorIndexOfTxPower);
            final int _tmpPing;
            _tmpPing = _cursor.getInt(_cursorIndexOfPing);
            final String _tmpImei;
            _tmpImei = _cursor.getString(_cursorIndexOfImei);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpIsSetPrimary;
            _tmpIsSetPrimary = _cursor.getInt(_cursorIndexOfIsSetPrimary);
            final int _tmpConnectionType;
            _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
            final String _tmpWifiIp;
            _tmpWifiIp = _cursor.getString(_cursorIndexOfWifiIp);
            final int _tmpVoiceCall;
            _tmpVoiceCall = _cursor.getInt(_cursorIndexOfVoiceCall);
            final String _tmpDeviceMake;
            _tmpDeviceMake = _cursor.getString(_cursorIndexOfDeviceMake);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            final double _tmpParam0;
            _tmpParam0 = _cursor.getDouble(_cursorIndexOfParam0);
            final double _tmpParam1;
            _tmpParam1 = _cursor.getDouble(_cursorIndexOfParam1);
            final String _tmpParam2;
            _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
            final String _tmpParam3;
            _tmpParam3 = _cursor.getString(_cursorIndexOfParam3);
            final String _tmpParam4;
            _tmpParam4 = _cursor.getString(_cursorIndexOfParam4);
            _item = new VivaNetworkInfo(_tmpAccuracy,_tmpArfcn,_tmpBsic,_tmpBw,_tmpCheckDate,_tmpCid,_tmpCqi,_tmpDbm,_tmpAsuLevel,_tmpLac,_tmpLat,_tmpLocationCheckTime,_tmpLongitute,_tmpMcc,_tmpMimo,_tmpMnc,_tmpMobileCheckTime,_tmpNetworkType,_tmpPci_psc,_tmpCi_cid,_tmpRnc_enb,_tmpRsrp,_tmpRsrq,_tmpRssi,_tmpSnr,_tmpSinr,_tmpSpeedKmH,_tmpTa,_tmpTac_lac,_tmpDownSpeed,_tmpUpSpeed,_tmpTxPower,_tmpPing,_tmpImei,_tmpId,_tmpIsSetPrimary,_tmpConnectionType,_tmpWifiIp,_tmpVoiceCall,_tmpDeviceMake,_tmpDeviceModel,_tmpParam0,_tmpParam1,_tmpParam2,_tmpParam3,_tmpParam4);
            _result.add(_item);
          }
          // The result becomes the value the suspended caller resumes with.
          return _result;
        } finally {
          _cursor.close();
          // Unlike readAllData, the statement is released right after the cursor closes, because
          // this callable is meant to run once.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public List<VivaNetworkInfo> getFirst500Rows() {
    final String _sql = "SELECT * FROM vivaNetInfo ORDER BY id ASC LIMIT 500";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking, so the same suspending-transaction check applies as in getAll.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(_cursor, "arfcn");
      final int _cursorIndexOfBSIC = CursorUtil.getColumnIndexOrThrow(_cursor, "bsic");
      final int _cursorIndexOfBw = CursorUtil.getColumnIndexOrThrow(_cursor, "bw");
      final int _cursorIndexOfCheckDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkDate");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(_cursor, "cqi");
      final int _cursorIndexOfDbm = CursorUtil.getColumnIndexOrThrow(_cursor, "dbm");
      final int _cursorIndexOfAsuLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "asuLevel");
      final int _cursorIndexOfLac = CursorUtil.getColumnIndexOrThrow(_cursor, "lac");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLocationCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCheckTime");
      final int _cursorIndexOfLongitute = CursorUtil.getColumnIndexOrThrow(_cursor, "long");
      final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
      final int _cursorIndexOfMimo = CursorUtil.getColumnIndexOrThrow(_cursor, "mimo");
      final int _cursorIndexOfMnc = CursorUtil.getColumnIndexOrThrow(_cursor, "mnc");
      final int _cursorIndexOfMobileCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileCheckTime");
      final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
      final int _cursorIndexOfPciPsc = CursorUtil.getColumnIndexOrThrow(_cursor, "pci_psc");
      final int _cursorIndexOfCiCid = CursorUtil.getColumnIndexOrThrow(_cursor, "ci_cid");
      final int _cursorIndexOfRncEnb = CursorUtil.getColumnIndexOrThrow(_cursor, "rnc_enb");
      final int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrp");
      final int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrq");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfSnr = CursorUtil.getColumnIndexOrThrow(_cursor, "snr");
      final int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(_cursor, "sinr");
      final int _cursorIndexOfSpeedKmH = CursorUtil.getColumnIndexOrThrow(_cursor, "speedKmH");
      final int _cursorIndexOfTa = CursorUtil.getColumnIndexOrThrow(_cursor, "ta");
      final int _cursorIndexOfTacLac = CursorUtil.getColumnIndexOrThrow(_cursor, "tac_lac");
      final int _cursorIndexOfDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downSpeed");
      final int _cursorIndexOfUpSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "upSpeed");
      final int _cursorIndexOfTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "txPower");
      final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsSetPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetPrimary");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfWifiIp = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiIp");
      final int _cursorIndexOfVoiceCall = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCall");
      final int _cursorIndexOfDeviceMake = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMake");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfParam0 = CursorUtil.getColumnIndexOrThrow(_cursor, "param0");
      final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
      final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
      final int _cursorIndexOfParam3 = CursorUtil.getColumnIndexOrThrow(_cursor, "param3");
      final int _cursorIndexOfParam4 = CursorUtil.getColumnIndexOrThrow(_cursor, "param4");
      // Initial capacity here is at most 500, set by the LIMIT.
      final List<VivaNetworkInfo> _result = new ArrayList<VivaNetworkInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VivaNetworkInfo _item;
        final int _tmpAccuracy;
        _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        final int _tmpArfcn;
        _tmpArfcn = _cursor.getInt(_cursorIndexOfArfcn);
        final int _tmpBsic;
        _tmpBsic = _cursor.getInt(_cursorIndexOfBSIC);
        final int _tmpBw;
        _tmpBw = _cursor.getInt(_cursorIndexOfBw);
        final String _tmpCheckDate;
        _tmpCheckDate = _cursor.getString(_cursorIndexOfCheckDate);
        final int _tmpCid;
        _tmpCid = _cursor.getInt(_cursorIndexOfCid);
        final int _tmpCqi;
        _tmpCqi = _cursor.getInt(_cursorIndexOfCqi);
        final int _tmpDbm;
        _tmpDbm = _cursor.getInt(_cursorIndexOfDbm);
        final int _tmpAsuLevel;
        _tmpAsuLevel = _cursor.getInt(_cursorIndexOfAsuLevel);
        final int _tmpLac;
        _tmpLac = _cursor.getInt(_cursorIndexOfLac);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final String _tmpLocationCheckTime;
        _tmpLocationCheckTime = _cursor.getString(_cursorIndexOfLocationCheckTime);
        final double _tmpLongitute;
        _tmpLongitute = _cursor.getDouble(_cursorIndexOfLongitute);
        final int _tmpMcc;
        _tmpMcc = _cursor.getInt(_cursorIndexOfMcc);
        final int _tmpMimo;
        _tmpMimo = _cursor.getInt(_cursorIndexOfMimo);
        final int _tmpMnc;
        _tmpMnc = _cursor.getInt(_cursorIndexOfMnc);
        final String _tmpMobileCheckTime;
        _tmpMobileCheckTime = _cursor.getString(_cursorIndexOfMobileCheckTime);
        final int _tmpNetworkType;
        _tmpNetworkType = _cursor.getInt(_cursorIndexOfNetworkType);
        final int _tmpPci_psc;
        _tmpPci_psc = _cursor.getInt(_cursorIndexOfPciPsc);
        final int _tmpCi_cid;
        _tmpCi_cid = _cursor.getInt(_cursorIndexOfCiCid);
        final int _tmpRnc_enb;
        _tmpRnc_enb = _cursor.getInt(_cursorIndexOfRncEnb);
        final Integer _tmpRsrp;
        if (_cursor.isNull(_cursorIndexOfRsrp)) {
          _tmpRsrp = null;
        } else {
          _tmpRsrp = _cursor.getInt(_cursorIndexOfRsrp);
        }
        final int _tmpRsrq;
        _tmpRsrq = _cursor.getInt(_cursorIndexOfRsrq);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        final int _tmpSnr;
        _tmpSnr = _cursor.getInt(_cursorIndexOfSnr);
        final int _tmpSinr;
        _tmpSinr = _cursor.getInt(_cursorIndexOfSinr);
        final int _tmpSpeedKmH;
        _tmpSpeedKmH = _cursor.getInt(_cursorIndexOfSpeedKmH);
        final int _tmpTa;
        _tmpTa = _cursor.getInt(_cursorIndexOfTa);
        final int _tmpTac_lac;
        _tmpTac_lac = _cursor.getInt(_cursorIndexOfTacLac);
        final double _tmpDownSpeed;
        _tmpDownSpeed = _cursor.getDouble(_cursorIndexOfDownSpeed);
        final double _tmpUpSpeed;
        _tmpUpSpeed = _cursor.getDouble(_cursorIndexOfUpSpeed);
        final int _tmpTxPower;
        _tmpTxPower = _cursor.getInt(_cursorIndexOfTxPower);
        final int _tmpPing;
        _tmpPing = _cursor.getInt(_cursorIndexOfPing);
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        final int _tmpId;
        // The smallest and largest ids of this batch can bound a deleteData call that removes
        // exactly the rows read, as long as nothing was written in that id range since the read.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpIsSetPrimary;
        _tmpIsSetPrimary = _cursor.getInt(_cursorIndexOfIsSetPrimary);
        final int _tmpConnectionType;
        _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
        final String _tmpWifiIp;
        _tmpWifiIp = _cursor.getString(_cursorIndexOfWifiIp);
        final int _tmpVoiceCall;
        _tmpVoiceCall = _cursor.getInt(_cursorIndexOfVoiceCall);
        final String _tmpDeviceMake;
        _tmpDeviceMake = _cursor.getString(_cursorIndexOfDeviceMake);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        final double _tmpParam0;
        _tmpParam0 = _cursor.getDouble(_cursorIndexOfParam0);
        final double _tmpParam1;
        _tmpParam1 = _cursor.getDouble(_cursorIndexOfParam1);
        final String _tmpParam2;
        _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
        final String _tmpParam3;
        _tmpParam3 = _cursor.getString(_cursorIndexOfParam3);
        final String _tmpParam4;
        _tmpParam4 = _cursor.getString(_cursorIndexOfParam4);
        // Same positional constructor call as the other readers; its argument order follows the
        // INSERT column order.
        _item = new VivaNetworkInfo(_tmpAccuracy,_tmpArfcn,_tmpBsic,_tmpBw,_tmpCheckDate,_tmpCid,_tmpCqi,_tmpDbm,_tmpAsuLevel,_tmpLac,_tmpLat,_tmpLocationCheckTime,_tmpLongitute,_tmpMcc,_tmpMimo,_tmpMnc,_tmpMobileCheckTime,_tmpNetworkType,_tmpPci_psc,_tmpCi_cid,_tmpRnc_enb,_tmpRsrp,_tmpRsrq,_tmpRssi,_tmpSnr,_tmpSinr,_tmpSpeedKmH,_tmpTa,_tmpTac_lac,_tmpDownSpeed,_tmpUpSpeed,_tmpTxPower,_tmpPing,_tmpImei,_tmpId,_tmpIsSetPrimary,_tmpConnectionType,_tmpWifiIp,_tmpVoiceCall,_tmpDeviceMake,_tmpDeviceModel,_tmpParam0,_tmpParam1,_tmpParam2,_tmpParam3,_tmpParam4);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup order matches getAll: close the cursor, then release the statement, both inside
      // finally.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every field is an int, double, String or Integer, which Room
  // stores natively, so the database needs no type converters for this table.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
