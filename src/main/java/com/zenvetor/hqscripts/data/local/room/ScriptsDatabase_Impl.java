/*
 * Builds and opens the SQLite store behind ScriptsDatabase through Room: createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates fourteen tables holding
 * categories, scripts, attachments, week days, deeds and the link tables between them. On each
 * open the delegate turns on foreign keys, so the ON DELETE CASCADE clauses take effect, and then
 * starts the invalidation tracker, whose watched table list matches the created tables.
 * clearAllTables empties the same tables in one transaction and then compacts the file. The two
 * DAOs are built lazily on first request and share this database instance.
 */
package com.zenvetor.hqscripts.data.local.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import deeds.DeedDao;
import deeds.DeedDaoImpl;
import scripts.ScriptDao;
import scripts.ScriptDaoImpl;

/**
 * Both warning kinds are silenced for every member of the class, so code added below will not
 * surface them either.
 */
@SuppressWarnings({"unchecked", "deprecation" })
public final class ScriptsDatabase_Impl extends ScriptsDatabase {
  // Cached ScriptDao, null until getScriptsDao first runs; volatile so a thread that reads it as
  // non-null outside the lock also sees a fully constructed object.
  private volatile ScriptDao _scriptDao;

  // Cached DeedDao with the same lazy, volatile contract as the script DAO field.
  private volatile DeedDao _deedDao;

  // Room calls this to obtain the helper behind getOpenHelper. The callback built here decides
  // what happens when the file is new, outdated or simply opened, and the helper itself comes from
  // the factory in the configuration, so the SQLite backend is chosen by whoever built the
  // configuration.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 2, which RoomOpenHelper compares with the version
    // stored in the file to choose between creating, migrating or just opening. The first hash
    // string passed after the delegate is the same one written into room_master_table by
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `locale` TEXT, `icon` TEXT)");
        // Both foreign keys point at categories, so deleting one category removes every link row
        // where it appears on either side; the two indices that follow let lookups and the cascade
        // find rows by either column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories_parent_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER, `inv_category_id` INTEGER, FOREIGN KEY(`category_id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`inv_category_id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_categories_parent_links_category_id` ON `categories_parent_links` (`category_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_categories_parent_links_inv_category_id` ON `categories_parent_links` (`inv_category_id`)");
        // scripts is the table most others hang off: scripts_category_links, scripts_components,
        // both content link tables and scripts_parent_links reference its id with ON DELETE
        // CASCADE, while scripts_localizations_links does not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scripts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `locale` TEXT, `count` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scripts_category_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `script_id` INTEGER, `category_id` INTEGER, FOREIGN KEY(`script_id`) REFERENCES `scripts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`category_id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Neither attachment table declares a foreign key, and no other table declares one
        // pointing at them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `components_attachments_public` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `type` TEXT, `remote_value` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `components_attachments_private` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `text` TEXT)");
        // order is backtick-quoted because ORDER is an SQL keyword, and it is REAL, so a
        // fractional position such as 1.5 is stored as-is. Only entity_id has a foreign key and an
        // index: deleting a script removes its component rows, but component_id and field carry no
        // constraint, so nothing ties component_id to an attachment row at the database level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scripts_components` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entity_id` INTEGER, `component_id` INTEGER, `field` TEXT, `order` REAL, FOREIGN KEY(`entity_id`) REFERENCES `scripts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scripts_components_entity_id` ON `scripts_components` (`entity_id`)");
        // index is quoted for the same keyword reason as order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `week_days` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day` TEXT, `locale` TEXT, `index` INTEGER)");
        // Cascades from both sides: removing a week day or a script deletes the link rows that
        // join them; script_order is REAL like the order column of scripts_components.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `week_days_day_contents_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `week_day_id` INTEGER, `script_id` INTEGER, `script_order` REAL, FOREIGN KEY(`week_day_id`) REFERENCES `week_days`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`script_id`) REFERENCES `scripts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // month is TEXT while day and index are INTEGER; none of the deed columns besides id is
        // constrained.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deeds` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `month` TEXT, `day` INTEGER, `index` INTEGER, `type` TEXT, `locale` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deeds_deeds_content_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deed_id` INTEGER, `script_id` INTEGER, `script_order` REAL, FOREIGN KEY(`deed_id`) REFERENCES `deeds`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`script_id`) REFERENCES `scripts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same three columns as categories_parent_links, but with no foreign keys or indices, so
        // deleting a category leaves its rows here in place and the database does not check that
        // either id exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories_localizations_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER, `inv_category_id` INTEGER)");
        // The only table without a surrogate id: the pair (script_id, parent_id) is the primary
        // key, so a script can be linked to a given category at most once, and both columns are
        // NOT NULL. parent_id references categories, not scripts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scripts_parent_links` (`script_id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, PRIMARY KEY(`script_id`, `parent_id`), FOREIGN KEY(`script_id`) REFERENCES `scripts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parent_id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scripts_parent_links_script_id` ON `scripts_parent_links` (`script_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scripts_parent_links_parent_id` ON `scripts_parent_links` (`parent_id`)");
        // Like categories_localizations_links, no foreign keys or indices: deleting a script does
        // not remove rows that name it here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scripts_localizations_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `script_id` INTEGER, `inv_script_id` INTEGER)");
        // room_master_table holds the schema identity rather than entity data; dropAllTables,
        // clearAllTables and the invalidation tracker all leave it out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed primary key keeps exactly one row however often this
        // runs; the stored hash is compared with the hash given to RoomOpenHelper when the file is
        // opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '353f776148222cf4d202f1ec2a815b93')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `categories_parent_links`");
        _db.execSQL("DROP TABLE IF EXISTS `scripts`");
        _db.execSQL("DROP TABLE IF EXISTS `scripts_category_links`");
        _db.execSQL("DROP TABLE IF EXISTS `components_attachments_public`");
        _db.execSQL("DROP TABLE IF EXISTS `components_attachments_private`");
        _db.execSQL("DROP TABLE IF EXISTS `scripts_components`");
        _db.execSQL("DROP TABLE IF EXISTS `week_days`");
        _db.execSQL("DROP TABLE IF EXISTS `week_days_day_contents_links`");
        _db.execSQL("DROP TABLE IF EXISTS `deeds`");
        _db.execSQL("DROP TABLE IF EXISTS `deeds_deeds_content_links`");
        _db.execSQL("DROP TABLE IF EXISTS `categories_localizations_links`");
        _db.execSQL("DROP TABLE IF EXISTS `scripts_parent_links`");
        _db.execSQL("DROP TABLE IF EXISTS `scripts_localizations_links`");
        // Registered RoomDatabase callbacks are told about the wipe only after every table is
        // gone, so they see an empty schema; a null list means no callback is notified.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored first so the tracker setup and callbacks that follow work against
        // the open connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the change tracking Room uses to notify observers of the tables listed in
        // createInvalidationTracker; it needs the open connection, hence the position after
        // mDatabase is set.
        internalInitInvalidationTracker(_db);
        // Callbacks get onOpen last, after foreign keys and tracking are active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers once migrations have run; none of the tables
        // created in createAllTables is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, type affinity, not-null flag, primary key position and
        // default value. Here id is the only not-null column and position 1 makes it the sole key
        // column, while 0 marks a column outside the key; no defaults are expected.
        _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty expected sets mean the live categories table must show no foreign keys or indices
        // either; adding one to the DDL without updating these sets makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        // read reports what the file actually contains, so a table left out by a migration reads
        // back without columns and fails the comparison.
        final TableInfo _existingCategories = TableInfo.read(_db, "categories");
        if (! _infoCategories.equals(_existingCategories)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions one after the other, so a faulty migration can be traced by comparing the
          // two.
          return new RoomOpenHelper.ValidationResult(false, "categories(com.zenvetor.hqscripts.data.local.room.entity.Category).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoriesParentLinks = new HashMap<String, TableInfo.Column>(3);
        _columnsCategoriesParentLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesParentLinks.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesParentLinks.put("inv_category_id", new TableInfo.Column("inv_category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoriesParentLinks = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns, matching the clauses in createAllTables; changing one
        // side alone fails validation.
        _foreignKeysCategoriesParentLinks.add(new TableInfo.ForeignKey("categories", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("id")));
        _foreignKeysCategoriesParentLinks.add(new TableInfo.ForeignKey("categories", "CASCADE", "NO ACTION", Arrays.asList("inv_category_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCategoriesParentLinks = new HashSet<TableInfo.Index>(2);
        // Index arguments are name, unique flag, columns and sort orders; names must equal those
        // in the CREATE INDEX statements, so renaming an index in only one place breaks
        // validation.
        _indicesCategoriesParentLinks.add(new TableInfo.Index("index_categories_parent_links_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        _indicesCategoriesParentLinks.add(new TableInfo.Index("index_categories_parent_links_inv_category_id", false, Arrays.asList("inv_category_id"), Arrays.asList("ASC")));
        final TableInfo _infoCategoriesParentLinks = new TableInfo("categories_parent_links", _columnsCategoriesParentLinks, _foreignKeysCategoriesParentLinks, _indicesCategoriesParentLinks);
        final TableInfo _existingCategoriesParentLinks = TableInfo.read(_db, "categories_parent_links");
        if (! _infoCategoriesParentLinks.equals(_existingCategoriesParentLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "categories_parent_links(com.zenvetor.hqscripts.data.local.room.entity.CategoryParentLinks).\n"
                  + " Expected:\n" + _infoCategoriesParentLinks + "\n"
                  + " Found:\n" + _existingCategoriesParentLinks);
        }
        // scripts expects five nullable columns besides id and neither foreign keys nor indices,
        // even though many tables reference it.
        final HashMap<String, TableInfo.Column> _columnsScripts = new HashMap<String, TableInfo.Column>(5);
        _columnsScripts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScripts.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScripts.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScripts.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScripts.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScripts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScripts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScripts = new TableInfo("scripts", _columnsScripts, _foreignKeysScripts, _indicesScripts);
        final TableInfo _existingScripts = TableInfo.read(_db, "scripts");
        if (! _infoScripts.equals(_existingScripts)) {
          return new RoomOpenHelper.ValidationResult(false, "scripts(com.zenvetor.hqscripts.data.source.local.entity.Script).\n"
                  + " Expected:\n" + _infoScripts + "\n"
                  + " Found:\n" + _existingScripts);
        }
        // Two foreign keys but an empty index set, matching a table created without any CREATE
        // INDEX statement.
        final HashMap<String, TableInfo.Column> _columnsScriptsCategoryLinks = new HashMap<String, TableInfo.Column>(3);
        _columnsScriptsCategoryLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScriptsCategoryLinks.put("script_id", new TableInfo.Column("script_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScriptsCategoryLinks.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScriptsCategoryLinks = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysScriptsCategoryLinks.add(new TableInfo.ForeignKey("scripts", "CASCADE", "NO ACTION", Arrays.asList("script_id"), Arrays.asList("id")));
        _foreignKeysScriptsCategoryLinks.add(new TableInfo.ForeignKey("categories", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesScriptsCategoryLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScriptsCategoryLinks = new TableInfo("scripts_category_links", _columnsScriptsCategoryLinks, _foreignKeysScriptsCategoryLinks, _indicesScriptsCategoryLinks);
        final TableInfo _existingScriptsCategoryLinks = TableInfo.read(_db, "scripts_category_links");
        if (! _infoScriptsCategoryLinks.equals(_existingScriptsCategoryLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "scripts_category_links(com.zenvetor.hqscripts.data.source.local.entity.ScriptCategoryLinkEntity).\n"
                  + " Expected:\n" + _infoScriptsCategoryLinks + "\n"
                  + " Found:\n" + _existingScriptsCategoryLinks);
        }
        // components_attachments_public has no constraints, so only its four columns are compared.
        final HashMap<String, TableInfo.Column> _columnsComponentsAttachmentsPublic = new HashMap<String, TableInfo.Column>(4);
        _columnsComponentsAttachmentsPublic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComponentsAttachmentsPublic.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComponentsAttachmentsPublic.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComponentsAttachmentsPublic.put("remote_value", new TableInfo.Column("remote_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComponentsAttachmentsPublic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComponentsAttachmentsPublic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComponentsAttachmentsPublic = new TableInfo("components_attachments_public", _columnsComponentsAttachmentsPublic, _foreignKeysComponentsAttachmentsPublic, _indicesComponentsAttachmentsPublic);
        final TableInfo _existingComponentsAttachmentsPublic = TableInfo.read(_db, "components_attachments_public");
        if (! _infoComponentsAttachmentsPublic.equals(_existingComponentsAttachmentsPublic)) {
          return new RoomOpenHelper.ValidationResult(false, "components_attachments_public(com.zenvetor.hqscripts.data.source.local.entity.ComponentsAttachmentsPublic).\n"
                  + " Expected:\n" + _infoComponentsAttachmentsPublic + "\n"
                  + " Found:\n" + _existingComponentsAttachmentsPublic);
        }
        // components_attachments_private is compared the same way on its three columns.
        final HashMap<String, TableInfo.Column> _columnsComponentsAttachmentsPrivate = new HashMap<String, TableInfo.Column>(3);
        _columnsComponentsAttachmentsPrivate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComponentsAttachmentsPrivate.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComponentsAttachmentsPrivate.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComponentsAttachmentsPrivate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComponentsAttachmentsPrivate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComponentsAttachmentsPrivate = new TableInfo("components_attachments_private", _columnsComponentsAttachmentsPrivate, _foreignKeysComponentsAttachmentsPrivate, _indicesComponentsAttachmentsPrivate);
        final TableInfo _existingComponentsAttachmentsPrivate = TableInfo.read(_db, "components_attachments_private");
        if (! _infoComponentsAttachmentsPrivate.equals(_existingComponentsAttachmentsPrivate)) {
          return new RoomOpenHelper.ValidationResult(false, "components_attachments_private(com.zenvetor.hqscripts.data.source.local.entity.ComponentsAttachmentsPrivate).\n"
                  + " Expected:\n" + _infoComponentsAttachmentsPrivate + "\n"
                  + " Found:\n" + _existingComponentsAttachmentsPrivate);
        }
        final HashMap<String, TableInfo.Column> _columnsScriptsComponents = new HashMap<String, TableInfo.Column>(5);
        _columnsScriptsComponents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScriptsComponents.put("entity_id", new TableInfo.Column("entity_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScriptsComponents.put("component_id", new TableInfo.Column("component_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScriptsComponents.put("field", new TableInfo.Column("field", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key and column name are the unquoted word order; the backticks in the DDL are
        // SQL quoting only.
        _columnsScriptsComponents.put("order", new TableInfo.Column("order", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // One foreign key on entity_id; component_id has none, in line with the CREATE TABLE
        // statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysScriptsComponents = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysScriptsComponents.add(new TableInfo.ForeignKey("scripts", "CASCADE", "NO ACTION", Arrays.asList("entity_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesScriptsComponents = new HashSet<TableInfo.Index>(1);
        _indicesScriptsComponents.add(new TableInfo.Index("index_scripts_components_entity_id", false, Arrays.asList("entity_id"), Arrays.asList("ASC")));
        final TableInfo _infoScriptsComponents = new TableInfo("scripts_components", _columnsScriptsComponents, _foreignKeysScriptsComponents, _indicesScriptsComponents);
        final TableInfo _existingScriptsComponents = TableInfo.read(_db, "scripts_components");
        if (! _infoScriptsComponents.equals(_existingScriptsComponents)) {
          return new RoomOpenHelper.ValidationResult(false, "scripts_components(com.zenvetor.hqscripts.data.source.local.entity.ScriptsComponents).\n"
                  + " Expected:\n" + _infoScriptsComponents + "\n"
                  + " Found:\n" + _existingScriptsComponents);
        }
        // week_days expects the keyword column index as a plain INTEGER with no constraints.
        final HashMap<String, TableInfo.Column> _columnsWeekDays = new HashMap<String, TableInfo.Column>(4);
        _columnsWeekDays.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekDays.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekDays.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekDays.put("index", new TableInfo.Column("index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeekDays = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeekDays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeekDays = new TableInfo("week_days", _columnsWeekDays, _foreignKeysWeekDays, _indicesWeekDays);
        final TableInfo _existingWeekDays = TableInfo.read(_db, "week_days");
        if (! _infoWeekDays.equals(_existingWeekDays)) {
          return new RoomOpenHelper.ValidationResult(false, "week_days(com.zenvetor.hqscripts.data.source.local.entity.WeekDay).\n"
                  + " Expected:\n" + _infoWeekDays + "\n"
                  + " Found:\n" + _existingWeekDays);
        }
        final HashMap<String, TableInfo.Column> _columnsWeekDaysDayContentsLinks = new HashMap<String, TableInfo.Column>(4);
        _columnsWeekDaysDayContentsLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekDaysDayContentsLinks.put("week_day_id", new TableInfo.Column("week_day_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekDaysDayContentsLinks.put("script_id", new TableInfo.Column("script_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekDaysDayContentsLinks.put("script_order", new TableInfo.Column("script_order", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both cascading foreign keys of week_days_day_contents_links must be present, with no
        // indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeekDaysDayContentsLinks = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysWeekDaysDayContentsLinks.add(new TableInfo.ForeignKey("week_days", "CASCADE", "NO ACTION", Arrays.asList("week_day_id"), Arrays.asList("id")));
        _foreignKeysWeekDaysDayContentsLinks.add(new TableInfo.ForeignKey("scripts", "CASCADE", "NO ACTION", Arrays.asList("script_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWeekDaysDayContentsLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeekDaysDayContentsLinks = new TableInfo("week_days_day_contents_links", _columnsWeekDaysDayContentsLinks, _foreignKeysWeekDaysDayContentsLinks, _indicesWeekDaysDayContentsLinks);
        final TableInfo _existingWeekDaysDayContentsLinks = TableInfo.read(_db, "week_days_day_contents_links");
        if (! _infoWeekDaysDayContentsLinks.equals(_existingWeekDaysDayContentsLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "week_days_day_contents_links(com.zenvetor.hqscripts.data.source.local.entity.WeekDaysDayContentsLinks).\n"
                  + " Expected:\n" + _infoWeekDaysDayContentsLinks + "\n"
                  + " Found:\n" + _existingWeekDaysDayContentsLinks);
        }
        // Six columns for deeds, and again no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsDeeds = new HashMap<String, TableInfo.Column>(6);
        _columnsDeeds.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeeds.put("month", new TableInfo.Column("month", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeeds.put("day", new TableInfo.Column("day", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeeds.put("index", new TableInfo.Column("index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeeds.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeeds.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeeds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeeds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeeds = new TableInfo("deeds", _columnsDeeds, _foreignKeysDeeds, _indicesDeeds);
        final TableInfo _existingDeeds = TableInfo.read(_db, "deeds");
        if (! _infoDeeds.equals(_existingDeeds)) {
          return new RoomOpenHelper.ValidationResult(false, "deeds(com.zenvetor.hqscripts.data.source.local.entity.Deed).\n"
                  + " Expected:\n" + _infoDeeds + "\n"
                  + " Found:\n" + _existingDeeds);
        }
        final HashMap<String, TableInfo.Column> _columnsDeedsDeedsContentLinks = new HashMap<String, TableInfo.Column>(4);
        _columnsDeedsDeedsContentLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeedsDeedsContentLinks.put("deed_id", new TableInfo.Column("deed_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeedsDeedsContentLinks.put("script_id", new TableInfo.Column("script_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeedsDeedsContentLinks.put("script_order", new TableInfo.Column("script_order", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Mirrors the week day link table, with deeds as the first referenced table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeedsDeedsContentLinks = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysDeedsDeedsContentLinks.add(new TableInfo.ForeignKey("deeds", "CASCADE", "NO ACTION", Arrays.asList("deed_id"), Arrays.asList("id")));
        _foreignKeysDeedsDeedsContentLinks.add(new TableInfo.ForeignKey("scripts", "CASCADE", "NO ACTION", Arrays.asList("script_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDeedsDeedsContentLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeedsDeedsContentLinks = new TableInfo("deeds_deeds_content_links", _columnsDeedsDeedsContentLinks, _foreignKeysDeedsDeedsContentLinks, _indicesDeedsDeedsContentLinks);
        final TableInfo _existingDeedsDeedsContentLinks = TableInfo.read(_db, "deeds_deeds_content_links");
        if (! _infoDeedsDeedsContentLinks.equals(_existingDeedsDeedsContentLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "deeds_deeds_content_links(com.zenvetor.hqscripts.data.source.local.entity.DeedContentLink).\n"
                  + " Expected:\n" + _infoDeedsDeedsContentLinks + "\n"
                  + " Found:\n" + _existingDeedsDeedsContentLinks);
        }
        // Empty foreign key and index sets, matching the unconstrained DDL for
        // categories_localizations_links.
        final HashMap<String, TableInfo.Column> _columnsCategoriesLocalizationsLinks = new HashMap<String, TableInfo.Column>(3);
        _columnsCategoriesLocalizationsLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesLocalizationsLinks.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesLocalizationsLinks.put("inv_category_id", new TableInfo.Column("inv_category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoriesLocalizationsLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoriesLocalizationsLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoriesLocalizationsLinks = new TableInfo("categories_localizations_links", _columnsCategoriesLocalizationsLinks, _foreignKeysCategoriesLocalizationsLinks, _indicesCategoriesLocalizationsLinks);
        final TableInfo _existingCategoriesLocalizationsLinks = TableInfo.read(_db, "categories_localizations_links");
        if (! _infoCategoriesLocalizationsLinks.equals(_existingCategoriesLocalizationsLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "categories_localizations_links(com.zenvetor.hqscripts.data.local.room.entity.CategoryLocalizationLink).\n"
                  + " Expected:\n" + _infoCategoriesLocalizationsLinks + "\n"
                  + " Found:\n" + _existingCategoriesLocalizationsLinks);
        }
        final HashMap<String, TableInfo.Column> _columnsScriptsParentLinks = new HashMap<String, TableInfo.Column>(2);
        // Composite key example: script_id has key position 1 and parent_id position 2, both
        // not-null, mirroring PRIMARY KEY(script_id, parent_id); swapping the positions would
        // describe a different key and fail against the existing table.
        _columnsScriptsParentLinks.put("script_id", new TableInfo.Column("script_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScriptsParentLinks.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScriptsParentLinks = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysScriptsParentLinks.add(new TableInfo.ForeignKey("scripts", "CASCADE", "NO ACTION", Arrays.asList("script_id"), Arrays.asList("id")));
        _foreignKeysScriptsParentLinks.add(new TableInfo.ForeignKey("categories", "CASCADE", "NO ACTION", Arrays.asList("parent_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesScriptsParentLinks = new HashSet<TableInfo.Index>(2);
        _indicesScriptsParentLinks.add(new TableInfo.Index("index_scripts_parent_links_script_id", false, Arrays.asList("script_id"), Arrays.asList("ASC")));
        _indicesScriptsParentLinks.add(new TableInfo.Index("index_scripts_parent_links_parent_id", false, Arrays.asList("parent_id"), Arrays.asList("ASC")));
        final TableInfo _infoScriptsParentLinks = new TableInfo("scripts_parent_links", _columnsScriptsParentLinks, _foreignKeysScriptsParentLinks, _indicesScriptsParentLinks);
        final TableInfo _existingScriptsParentLinks = TableInfo.read(_db, "scripts_parent_links");
        if (! _infoScriptsParentLinks.equals(_existingScriptsParentLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "scripts_parent_links(com.zenvetor.hqscripts.data.source.local.entity.ScriptParentLink).\n"
                  + " Expected:\n" + _infoScriptsParentLinks + "\n"
                  + " Found:\n" + _existingScriptsParentLinks);
        }
        // scripts_localizations_links is checked like the category localization table: three
        // columns, nothing else.
        final HashMap<String, TableInfo.Column> _columnsScriptsLocalizationsLinks = new HashMap<String, TableInfo.Column>(3);
        _columnsScriptsLocalizationsLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScriptsLocalizationsLinks.put("script_id", new TableInfo.Column("script_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScriptsLocalizationsLinks.put("inv_script_id", new TableInfo.Column("inv_script_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScriptsLocalizationsLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScriptsLocalizationsLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScriptsLocalizationsLinks = new TableInfo("scripts_localizations_links", _columnsScriptsLocalizationsLinks, _foreignKeysScriptsLocalizationsLinks, _indicesScriptsLocalizationsLinks);
        final TableInfo _existingScriptsLocalizationsLinks = TableInfo.read(_db, "scripts_localizations_links");
        if (! _infoScriptsLocalizationsLinks.equals(_existingScriptsLocalizationsLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "scripts_localizations_links(com.zenvetor.hqscripts.data.source.local.entity.ScriptsLocalizationsLink).\n"
                  + " Expected:\n" + _infoScriptsLocalizationsLinks + "\n"
                  + " Found:\n" + _existingScriptsLocalizationsLinks);
        }
        // Reached only when every one of the fourteen tables compared equal.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "353f776148222cf4d202f1ec2a815b93", "90ed0040f1c8dd75b503f928af8f0ad5");
    // The helper configuration takes the file name from the Room configuration and installs the
    // callback above; a null name, as Room uses for an in-memory database, is passed through
    // unchanged.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // No file is opened here; the callback runs when the helper's database is first requested,
    // e.g. by clearAllTables or a DAO query.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. Observers are notified
    // only for the fourteen tables named below, which must stay in step with createAllTables or
    // changes to an omitted table never reach them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories","categories_parent_links","scripts","scripts_category_links","components_attachments_public","components_attachments_private","scripts_components","week_days","week_days_day_contents_links","deeds","deeds_deeds_content_links","categories_localizations_links","scripts_parent_links","scripts_localizations_links");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database allows main-thread queries, since deleting
    // every row and vacuuming can block for a long time.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which runs the open callback and so
    // turns foreign keys on before the deletes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction: if any statement throws, setTransactionSuccessful is
      // skipped and the whole clear is rolled back.
      super.beginTransaction();
      // With foreign keys on, deleting categories already cascades into categories_parent_links,
      // scripts_category_links and scripts_parent_links, so later DELETE statements on those
      // tables find fewer or no rows; the two localization link tables are emptied only by their
      // own statements.
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `categories_parent_links`");
      // Deleting scripts cascades into scripts_components, both content link tables and any link
      // rows the category delete did not already remove.
      _db.execSQL("DELETE FROM `scripts`");
      _db.execSQL("DELETE FROM `scripts_category_links`");
      _db.execSQL("DELETE FROM `components_attachments_public`");
      _db.execSQL("DELETE FROM `components_attachments_private`");
      _db.execSQL("DELETE FROM `scripts_components`");
      _db.execSQL("DELETE FROM `week_days`");
      _db.execSQL("DELETE FROM `week_days_day_contents_links`");
      _db.execSQL("DELETE FROM `deeds`");
      _db.execSQL("DELETE FROM `deeds_deeds_content_links`");
      _db.execSQL("DELETE FROM `categories_localizations_links`");
      _db.execSQL("DELETE FROM `scripts_parent_links`");
      _db.execSQL("DELETE FROM `scripts_localizations_links`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failed DELETE and commits only if
      // setTransactionSuccessful was reached; the checkpoint and VACUUM below run in both cases.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection, e.g. when clearAllTables is called inside runInTransaction.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is returned.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ScriptDao.class, ScriptDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeedDao.class, DeedDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ScriptDao getScriptsDao() {
    if (_scriptDao != null) {
      return _scriptDao;
    } else {
      synchronized(this) {
        if(_scriptDao == null) {
          // The DAO receives this database, so its queries go through the shared open helper,
          // transactions and invalidation tracker.
          _scriptDao = new ScriptDaoImpl(this);
        }
        return _scriptDao;
      }
    }
  }

  @Override
  public DeedDao getDeedDao() {
    if (_deedDao != null) {
      return _deedDao;
    } else {
      synchronized(this) {
        if(_deedDao == null) {
          _deedDao = new DeedDaoImpl(this);
        }
        return _deedDao;
      }
    }
  }
}
