/*
 * Implements MoodDao over a RoomDatabase. Writes go through one insert adapter for the
 * mood_entries table. Reads prepare a SQLite statement, map each row to a MoodEntryEntity and
 * close the statement in a finally block. One-shot reads and writes run inside performSuspending.
 * getAllEntries and getEntriesInRange instead return Flows from createFlow, which run their query
 * again whenever mood_entries is reported changed. Every method uses the same __db reference,
 * which is set once at construction.
 */
package com.example.moodpalette.data.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL", "UNREACHABLE_CODE")
public class MoodDao_Impl(
  __db: RoomDatabase,
) : MoodDao {
  /**
   * The database that every query and write runs against; it is assigned once in init and never
   * replaced.
   */
  private val __db: RoomDatabase

  /**
   * Holds the insert SQL and the binding logic; it is built once, so every insertEntry call reuses
   * it.
   */
  private val __insertAdapterOfMoodEntryEntity: EntityInsertAdapter<MoodEntryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMoodEntryEntity = object : EntityInsertAdapter<MoodEntryEntity>() {
      // OR REPLACE makes an insert with an existing id overwrite that row instead of failing, so
      // insertEntry also serves as an update; the nine placeholders must stay in the same order as
      // the bind indices below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `mood_entries` (`id`,`date`,`colorHue`,`colorSaturation`,`colorLightness`,`shapeSize`,`shapeOpacity`,`colorTag`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Indices are 1-based and follow the column list in createQuery. Float fields widen to
      // Double because the statement binds only doubles, so a colorHue of 0.5f binds as 0.5.
      protected override fun bind(statement: SQLiteStatement, entity: MoodEntryEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.date)
        statement.bindDouble(3, entity.colorHue.toDouble())
        statement.bindDouble(4, entity.colorSaturation.toDouble())
        statement.bindDouble(5, entity.colorLightness.toDouble())
        statement.bindDouble(6, entity.shapeSize.toDouble())
        statement.bindDouble(7, entity.shapeOpacity.toDouble())
        statement.bindText(8, entity.colorTag)
        statement.bindLong(9, entity.timestamp)
      }
    }
  }

  /**
   * The flags run the call as a write (not read-only) inside a transaction, so a replace either
   * completes fully or not at all.
   */
  public override suspend fun insertEntry(entry: MoodEntryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMoodEntryEntity.insert(_connection, entry)
  }

  public override fun getAllEntries(): Flow<List<MoodEntryEntity>> {
    val _sql: String = "SELECT * FROM mood_entries ORDER BY timestamp DESC"
    // The false means the block runs outside a transaction. The table list tells Room which
    // table's changes cause the query to run again and emit a fresh list.
    return createFlow(__db, false, arrayOf("mood_entries")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per query, so SELECT * maps correctly
        // whatever the table's physical column order; a missing column throws before any row is
        // read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfColorHue: Int = getColumnIndexOrThrow(_stmt, "colorHue")
        val _columnIndexOfColorSaturation: Int = getColumnIndexOrThrow(_stmt, "colorSaturation")
        val _columnIndexOfColorLightness: Int = getColumnIndexOrThrow(_stmt, "colorLightness")
        val _columnIndexOfShapeSize: Int = getColumnIndexOrThrow(_stmt, "shapeSize")
        val _columnIndexOfShapeOpacity: Int = getColumnIndexOrThrow(_stmt, "shapeOpacity")
        val _columnIndexOfColorTag: Int = getColumnIndexOrThrow(_stmt, "colorTag")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<MoodEntryEntity> = mutableListOf<MoodEntryEntity>()
        // step() returns false after the last row, so an empty table gives an empty list, never
        // null.
        while (_stmt.step()) {
          val _item: MoodEntryEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpColorHue: Float
          // The column is read as a Double and narrowed back to Float, matching the widening done
          // in bind.
          _tmpColorHue = _stmt.getDouble(_columnIndexOfColorHue).toFloat()
          val _tmpColorSaturation: Float
          _tmpColorSaturation = _stmt.getDouble(_columnIndexOfColorSaturation).toFloat()
          val _tmpColorLightness: Float
          _tmpColorLightness = _stmt.getDouble(_columnIndexOfColorLightness).toFloat()
          val _tmpShapeSize: Float
          _tmpShapeSize = _stmt.getDouble(_columnIndexOfShapeSize).toFloat()
          val _tmpShapeOpacity: Float
          _tmpShapeOpacity = _stmt.getDouble(_columnIndexOfShapeOpacity).toFloat()
          val _tmpColorTag: String
          _tmpColorTag = _stmt.getText(_columnIndexOfColorTag)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = MoodEntryEntity(_tmpId,_tmpDate,_tmpColorHue,_tmpColorSaturation,_tmpColorLightness,_tmpShapeSize,_tmpShapeOpacity,_tmpColorTag,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first row whose date equals the argument, or null if none does. LIMIT 1 ignores
   * any further rows with the same date, and without ORDER BY, SQLite decides which row comes
   * first.
   */
  public override suspend fun getEntryByDate(date: String): MoodEntryEntity? {
    val _sql: String = "SELECT * FROM mood_entries WHERE date = ? LIMIT 1"
    // The flags run this as a read-only call with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, date)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfColorHue: Int = getColumnIndexOrThrow(_stmt, "colorHue")
        val _columnIndexOfColorSaturation: Int = getColumnIndexOrThrow(_stmt, "colorSaturation")
        val _columnIndexOfColorLightness: Int = getColumnIndexOrThrow(_stmt, "colorLightness")
        val _columnIndexOfShapeSize: Int = getColumnIndexOrThrow(_stmt, "shapeSize")
        val _columnIndexOfShapeOpacity: Int = getColumnIndexOrThrow(_stmt, "shapeOpacity")
        val _columnIndexOfColorTag: Int = getColumnIndexOrThrow(_stmt, "colorTag")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MoodEntryEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpColorHue: Float
          _tmpColorHue = _stmt.getDouble(_columnIndexOfColorHue).toFloat()
          val _tmpColorSaturation: Float
          _tmpColorSaturation = _stmt.getDouble(_columnIndexOfColorSaturation).toFloat()
          val _tmpColorLightness: Float
          _tmpColorLightness = _stmt.getDouble(_columnIndexOfColorLightness).toFloat()
          val _tmpShapeSize: Float
          _tmpShapeSize = _stmt.getDouble(_columnIndexOfShapeSize).toFloat()
          val _tmpShapeOpacity: Float
          _tmpShapeOpacity = _stmt.getDouble(_columnIndexOfShapeOpacity).toFloat()
          val _tmpColorTag: String
          _tmpColorTag = _stmt.getText(_columnIndexOfColorTag)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _result = MoodEntryEntity(_tmpId,_tmpDate,_tmpColorHue,_tmpColorSaturation,_tmpColorLightness,_tmpShapeSize,_tmpShapeOpacity,_tmpColorTag,_tmpTimestamp)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getEntriesInRange(startDate: String, endDate: String): Flow<List<MoodEntryEntity>> {
    // Both bounds are inclusive and compared as text, so the range matches by date only if the
    // date strings sort lexically, as a fixed-width year-month-day form does. Rows come oldest
    // date first, unlike getAllEntries, which sorts newest timestamp first.
    val _sql: String = "SELECT * FROM mood_entries WHERE date >= ? AND date <= ? ORDER BY date ASC"
    return createFlow(__db, false, arrayOf("mood_entries")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Placeholders bind in order: the first ? gets startDate and the second gets endDate.
        _stmt.bindText(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindText(_argIndex, endDate)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfColorHue: Int = getColumnIndexOrThrow(_stmt, "colorHue")
        val _columnIndexOfColorSaturation: Int = getColumnIndexOrThrow(_stmt, "colorSaturation")
        val _columnIndexOfColorLightness: Int = getColumnIndexOrThrow(_stmt, "colorLightness")
        val _columnIndexOfShapeSize: Int = getColumnIndexOrThrow(_stmt, "shapeSize")
        val _columnIndexOfShapeOpacity: Int = getColumnIndexOrThrow(_stmt, "shapeOpacity")
        val _columnIndexOfColorTag: Int = getColumnIndexOrThrow(_stmt, "colorTag")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<MoodEntryEntity> = mutableListOf<MoodEntryEntity>()
        while (_stmt.step()) {
          val _item: MoodEntryEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpColorHue: Float
          _tmpColorHue = _stmt.getDouble(_columnIndexOfColorHue).toFloat()
          val _tmpColorSaturation: Float
          _tmpColorSaturation = _stmt.getDouble(_columnIndexOfColorSaturation).toFloat()
          val _tmpColorLightness: Float
          _tmpColorLightness = _stmt.getDouble(_columnIndexOfColorLightness).toFloat()
          val _tmpShapeSize: Float
          _tmpShapeSize = _stmt.getDouble(_columnIndexOfShapeSize).toFloat()
          val _tmpShapeOpacity: Float
          _tmpShapeOpacity = _stmt.getDouble(_columnIndexOfShapeOpacity).toFloat()
          val _tmpColorTag: String
          _tmpColorTag = _stmt.getText(_columnIndexOfColorTag)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = MoodEntryEntity(_tmpId,_tmpDate,_tmpColorHue,_tmpColorSaturation,_tmpColorLightness,_tmpShapeSize,_tmpShapeOpacity,_tmpColorTag,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) returns exactly one row, so the else branch's 0 covers only a step that finds no row.
   * The Long result is converted to Int.
   */
  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM mood_entries"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row with this id. An id that matches nothing affects no rows and does not throw.
   */
  public override suspend fun deleteEntry(id: String): Unit {
    val _sql: String = "DELETE FROM mood_entries WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, id)
        // A DELETE returns no rows, so a single step runs it to completion, and the returned
        // Boolean is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row but keeps the table. As a write to mood_entries, it makes open flows from
   * getAllEntries and getEntriesInRange query again and emit empty lists.
   */
  public override suspend fun clearAll(): Unit {
    val _sql: String = "DELETE FROM mood_entries"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because no field needs a type converter: each property is a String, Float or Long that
     * binds directly as text, a double or a long.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
