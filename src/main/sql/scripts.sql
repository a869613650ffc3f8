-- asset: database/scripts.db
-- Prepackaged database of the Room ScriptsDatabase (scripts module): built into assets/database/scripts.db.
-- repository.ScriptsRepository.getInstance opens it with Room.databaseBuilder(..., "scripts_database.db")
-- .createFromAsset("database/scripts.db"). Schema = ScriptsDatabase_Impl.createAllTables, version 2 (user_version)
-- and its identity hash, so Room opens the copy without a migration. Read by scripts.ScriptDaoImpl.
PRAGMA user_version = 2;
CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `locale` TEXT, `icon` TEXT);
CREATE TABLE IF NOT EXISTS `categories_parent_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER, `inv_category_id` INTEGER, FOREIGN KEY(`category_id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`inv_category_id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_categories_parent_links_category_id` ON `categories_parent_links` (`category_id`);
CREATE INDEX IF NOT EXISTS `index_categories_parent_links_inv_category_id` ON `categories_parent_links` (`inv_category_id`);
CREATE TABLE IF NOT EXISTS `scripts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `locale` TEXT, `count` INTEGER);
CREATE TABLE IF NOT EXISTS `scripts_category_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `script_id` INTEGER, `category_id` INTEGER, FOREIGN KEY(`script_id`) REFERENCES `scripts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`category_id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE TABLE IF NOT EXISTS `components_attachments_public` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `type` TEXT, `remote_value` INTEGER);
CREATE TABLE IF NOT EXISTS `components_attachments_private` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `text` TEXT);
CREATE TABLE IF NOT EXISTS `scripts_components` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entity_id` INTEGER, `component_id` INTEGER, `field` TEXT, `order` REAL, FOREIGN KEY(`entity_id`) REFERENCES `scripts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_scripts_components_entity_id` ON `scripts_components` (`entity_id`);
CREATE TABLE IF NOT EXISTS `week_days` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day` TEXT, `locale` TEXT, `index` INTEGER);
CREATE TABLE IF NOT EXISTS `week_days_day_contents_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `week_day_id` INTEGER, `script_id` INTEGER, `script_order` REAL, FOREIGN KEY(`week_day_id`) REFERENCES `week_days`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`script_id`) REFERENCES `scripts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE TABLE IF NOT EXISTS `deeds` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `month` TEXT, `day` INTEGER, `index` INTEGER, `type` TEXT, `locale` TEXT);
CREATE TABLE IF NOT EXISTS `deeds_deeds_content_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deed_id` INTEGER, `script_id` INTEGER, `script_order` REAL, FOREIGN KEY(`deed_id`) REFERENCES `deeds`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`script_id`) REFERENCES `scripts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE TABLE IF NOT EXISTS `categories_localizations_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER, `inv_category_id` INTEGER);
CREATE TABLE IF NOT EXISTS `scripts_parent_links` (`script_id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, PRIMARY KEY(`script_id`, `parent_id`), FOREIGN KEY(`script_id`) REFERENCES `scripts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parent_id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_scripts_parent_links_script_id` ON `scripts_parent_links` (`script_id`);
CREATE INDEX IF NOT EXISTS `index_scripts_parent_links_parent_id` ON `scripts_parent_links` (`parent_id`);
CREATE TABLE IF NOT EXISTS `scripts_localizations_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `script_id` INTEGER, `inv_script_id` INTEGER);
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '353f776148222cf4d202f1ec2a815b93');

INSERT INTO categories (id, name, locale, icon) VALUES
  (1, 'الأدعية', 'ar', 'ic_scripts_supplications'),
  (2, 'الأذكار', 'ar', 'ic_scripts_invocations'),
  (3, 'الزيارات', 'ar', 'ic_scripts_pilgrimages'),
  (4, 'أدعية الأيام', 'ar', 'ic_scripts_supplications');
INSERT INTO categories_parent_links (id, category_id, inv_category_id) VALUES (1, 4, 1);
INSERT INTO scripts (id, title, content, locale, count) VALUES
  (1, 'دعاء الصباح', '<p>بسم الله الرحمن الرحيم</p><blockquote><span style="color: hsl(240, 75%, 60%)">اللهم يا من دلع لسان الصباح بنطق تبلجه</span></blockquote><blockquote>وسرح قطع الليل المظلم بغياهب تلجلجه</blockquote>', 'ar', 1),
  (2, 'دعاء كميل', '<p>اللهم إني أسألك برحمتك التي وسعت كل شيء</p>', 'ar', 1),
  (3, 'تسبيح الزهراء', '<blockquote>الله أكبر</blockquote>', 'ar', 34),
  (4, 'زيارة عاشوراء', '<p>السلام عليك يا أبا عبد الله</p>', 'ar', 100),
  (5, 'دعاء يوم السبت', '<p>بسم الله كلمة المعتصمين</p>', 'ar', 1),
  -- the weekly duaa reminders' scripts under the fa locale (NotifyBroadcastReceiver)
  (1953, 'دعای توسل', '<p>Sample</p>', 'fa', 1),
  (1967, 'دعای کمیل', '<p>Sample</p>', 'fa', 1),
  (1970, 'دعای ندبه', '<p>Sample</p>', 'fa', 1),
  -- the daily duaa reminder's scripts under the fa locale, Saturday to Friday (NotifyBroadcastReceiver)
  (1934, 'دعای روز شنبه', '<p>Sample</p>', 'fa', 1),
  (1935, 'دعای روز یکشنبه', '<p>Sample</p>', 'fa', 1),
  (1936, 'دعای روز دوشنبه', '<p>Sample</p>', 'fa', 1),
  (1937, 'دعای روز سه‌شنبه', '<p>Sample</p>', 'fa', 1),
  (1938, 'دعای روز چهارشنبه', '<p>Sample</p>', 'fa', 1),
  (1939, 'دعای روز پنجشنبه', '<p>Sample</p>', 'fa', 1),
  (1940, 'دعای روز جمعه', '<p>Sample</p>', 'fa', 1);
INSERT INTO scripts_category_links (id, script_id, category_id) VALUES
  (1, 1, 1), (2, 2, 1), (3, 3, 2), (4, 4, 3), (5, 5, 4);
INSERT INTO scripts_parent_links (script_id, parent_id) VALUES (5, 1);
INSERT INTO week_days (id, day, locale, `index`) VALUES (1, 'السبت', 'ar', 0);
INSERT INTO week_days_day_contents_links (id, week_day_id, script_id, script_order) VALUES (1, 1, 5, 1.0);
INSERT INTO deeds (id, month, day, `index`, type, locale) VALUES (1, 'محرم', 10, 0, 'ziyarah', 'ar');
INSERT INTO deeds_deeds_content_links (id, deed_id, script_id, script_order) VALUES (1, 1, 4, 1.0);
