/*
 * Implements MoodDatabase for Room: it builds the table for a new file, checks an existing file's
 * table against the expected columns, and sets up change tracking on mood_entries. Room calls
 * createOpenDelegate and createInvalidationTracker while opening the database. The delegate's
 * createAllTables runs only for a new file, onValidateSchema runs on later opens, and onOpen runs
 * every time. moodDao() hands out one DAO per database instance, made on first call.
 */
package com.example.moodpalette.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Written by hand in room-compiler's generated style, as the build runs no Room processor (it
 * would write MoodDao_Impl again). Room.databaseBuilder finds this class by its name. The hashes
 * are the ones room-compiler computes for MoodEntryEntity as declared.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class MoodDatabase_Impl : MoodDatabase() {
  /**
   * Lazy, so the DAO is built once per database on first use; provideMoodDao calls moodDao() for
   * every injection and gets this same object.
   */
  private val _moodDao: Lazy<MoodDao> = lazy {
    MoodDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database annotation; on opening an existing file, Room compares the
    // first hash with the one saved in room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "a6f52815af35e1e0f1a8d5302f5cf4de", "22bf68b40c662e0c655c05e4ec099b7f") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every column is NOT NULL and id is the text primary key, which is what the DAO's REPLACE
        // insert conflicts on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `mood_entries` (`id` TEXT NOT NULL, `date` TEXT NOT NULL, `colorHue` REAL NOT NULL, `colorSaturation` REAL NOT NULL, `colorLightness` REAL NOT NULL, `shapeSize` REAL NOT NULL, `shapeOpacity` REAL NOT NULL, `colorTag` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the identity hash so that later opens have it to compare against.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6f52815af35e1e0f1a8d5302f5cf4de')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // There is only one table, so dropping it leaves createAllTables a clean start.
        connection.execSQL("DROP TABLE IF EXISTS `mood_entries`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts watching writes to mood_entries on this connection, which is what makes the DAO's
        // Flow queries emit again after an insert or delete.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS sync triggers before a migration; this schema creates none.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // The expected shape, built column by column: name, SQL type, NOT NULL, primary-key
        // position (1 for id, 0 for the rest) and no default value.
        val _columnsMoodEntries: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMoodEntries.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("colorHue", TableInfo.Column("colorHue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("colorSaturation", TableInfo.Column("colorSaturation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("colorLightness", TableInfo.Column("colorLightness", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("shapeSize", TableInfo.Column("shapeSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("shapeOpacity", TableInfo.Column("shapeOpacity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("colorTag", TableInfo.Column("colorTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMoodEntries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMoodEntries: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMoodEntries: TableInfo = TableInfo("mood_entries", _columnsMoodEntries, _foreignKeysMoodEntries, _indicesMoodEntries)
        val _existingMoodEntries: TableInfo = read(connection, "mood_entries")
        // Any difference in columns, foreign keys or indices fails validation, and Room then will
        // not open the database; the message prints the expected table and then the found one, so
        // the two can be compared.
        if (!_infoMoodEntries.equals(_existingMoodEntries)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |mood_entries(com.example.moodpalette.data.database.MoodEntryEntity).
              | Expected:
              |""".trimMargin() + _infoMoodEntries + """
              |
              | Found:
              |""".trimMargin() + _existingMoodEntries)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow or view tables; mood_entries is the only table whose writes notify
    // observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "mood_entries")
  }

  public override fun clearAllTables() {
    // false because the table has no foreign keys.
    super.performClear(false, "mood_entries")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Lets the builder check that the converter classes MoodDao_Impl lists have been supplied.
    _typeConvertersMap.put(MoodDao::class, MoodDao_Impl.requiredConverters)
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // There are no auto-migrations, so both this set and the list below stay empty.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun moodDao(): MoodDao = _moodDao.value
}
