-- asset: database.db
-- Bundled content database: built into assets/database.db.
-- Opened by net.ixnolio.mcb.MySQLiteHelper (CommentsDataSource) and app.calendar.data.DatabaseHelper
-- (AppDatabase); both copy the asset to the app's databases/database.db and read it with raw SQL.
-- Tables and column order follow the code's queries and its by-index cursor reads:
--   surah, juz, ayah, quran_english, Renrotra      <- CommentsDataSource (old Quran screens, istikhara)
--   scripts, scripts_translation, calendar_events  <- CommentsDataSource and AppDatabase
--   deeds_content_list (SELECT *), weekly_content, hajj (SELECT *), istekhara (SELECT *) <- AppDatabase
-- Conventions read from the code: surah.id = surah number + 1; ayah.sid = surah.id;
-- juz.surah = surah.id and juz.start = verse number; quran_english.SuraID = surah.id - 1.
-- All verse, prayer and guide texts are SAMPLE placeholder texts.
-- user_version 1 = the version both open helpers ask for, so neither runs onCreate/onUpgrade.
PRAGMA user_version = 1;

CREATE TABLE surah (id INTEGER PRIMARY KEY, name TEXT, name_en TEXT, juz INTEGER);
CREATE TABLE juz (id INTEGER PRIMARY KEY, start INTEGER, surah INTEGER);
CREATE TABLE ayah (id INTEGER PRIMARY KEY, text TEXT, ar_text TEXT, anum INTEGER, sid INTEGER);
CREATE INDEX ayah_sid ON ayah (sid, anum);
CREATE TABLE quran_english (DatabaseID INTEGER PRIMARY KEY, SuraID INTEGER, VerseID INTEGER, AyahText TEXT);
CREATE INDEX quran_english_verse ON quran_english (SuraID, VerseID);
CREATE TABLE `Renrotra` (`id` INTEGER PRIMARY KEY, `start` INTEGER, `end` INTEGER, `surah` INTEGER, `result` INTEGER, `message` TEXT);
CREATE TABLE scripts (id INTEGER PRIMARY KEY, title TEXT, content TEXT, audio TEXT, sort INTEGER, type TEXT, youtube_url TEXT);
CREATE TABLE scripts_translation (id INTEGER PRIMARY KEY, script_id INTEGER, lang TEXT, title TEXT, content TEXT);
CREATE TABLE calendar_events (id INTEGER PRIMARY KEY, m INTEGER, d INTEGER, event TEXT, event_en TEXT);
-- SELECT * read by index: 0 id, 1 month, 2 day, 3 title, 4 subtitle, 5 type, 6 summary, 7 script_id, 9 sort
CREATE TABLE deeds_content_list (id INTEGER PRIMARY KEY, month INTEGER, day INTEGER, title TEXT, subtitle TEXT, type TEXT, summary TEXT, script_id INTEGER, times INTEGER, sort INTEGER);
CREATE TABLE weekly_content (id INTEGER PRIMARY KEY, week_day INTEGER, script_id INTEGER, sort INTEGER);
-- SELECT * read by index: 1 title, 2 sort, 3 content, 4 image, 6 lang, 7 audio (type and lang filter)
CREATE TABLE hajj (id INTEGER PRIMARY KEY, title TEXT, sort INTEGER, content TEXT, image TEXT, type INTEGER, lang TEXT, audio TEXT);
-- SELECT * read by index: 2 text, 3 caption, 4 number (the verse id QuranApi.loadAyah shows)
CREATE TABLE istekhara (id INTEGER PRIMARY KEY, result INTEGER, text TEXT, caption TEXT, number INTEGER);

-- ---------------------------------------------------------------------------------------------
-- Working data (TEMP tables are not stored in the built file).
-- temp.s: the 114 surahs: number, transliterated name, Arabic name, number of verses.
-- temp.j: the 30 juz: where each begins (surah number, verse number).
-- temp.qa: one row per verse (6236): global id, surah number, verse number, juz, and a page and
--          hizb number. Pages (1..604) and hizbs (1..60) are APPROXIMATE: page 1 is Al-Fatihah,
--          juz 1 fills pages 2-21, juz n (2..29) pages 20n-18..20n-1, juz 30 pages 582-604, the
--          verses of a juz spread evenly over its pages; each juz is split in two hizbs by count.
-- ---------------------------------------------------------------------------------------------
CREATE TEMP TABLE s (n INTEGER PRIMARY KEY, name_en TEXT, name_ar TEXT, ayahs INTEGER);
INSERT INTO temp.s (n, name_en, name_ar, ayahs) VALUES
(1,'Al-Fatihah','الفاتحة',7),
(2,'Al-Baqarah','البقرة',286),
(3,'Aal-Imran','آل عمران',200),
(4,'An-Nisa','النساء',176),
(5,'Al-Ma''idah','المائدة',120),
(6,'Al-An''am','الأنعام',165),
(7,'Al-A''raf','الأعراف',206),
(8,'Al-Anfal','الأنفال',75),
(9,'At-Tawbah','التوبة',129),
(10,'Yunus','يونس',109),
(11,'Hud','هود',123),
(12,'Yusuf','يوسف',111),
(13,'Ar-Ra''d','الرعد',43),
(14,'Ibrahim','إبراهيم',52),
(15,'Al-Hijr','الحجر',99),
(16,'An-Nahl','النحل',128),
(17,'Al-Isra','الإسراء',111),
(18,'Al-Kahf','الكهف',110),
(19,'Maryam','مريم',98),
(20,'Ta-Ha','طه',135),
(21,'Al-Anbiya','الأنبياء',112),
(22,'Al-Hajj','الحج',78),
(23,'Al-Mu''minun','المؤمنون',118),
(24,'An-Nur','النور',64),
(25,'Al-Furqan','الفرقان',77),
(26,'Ash-Shu''ara','الشعراء',227),
(27,'An-Naml','النمل',93),
(28,'Al-Qasas','القصص',88),
(29,'Al-Ankabut','العنكبوت',69),
(30,'Ar-Rum','الروم',60),
(31,'Luqman','لقمان',34),
(32,'As-Sajdah','السجدة',30),
(33,'Al-Ahzab','الأحزاب',73),
(34,'Saba','سبأ',54),
(35,'Fatir','فاطر',45),
(36,'Ya-Sin','يس',83),
(37,'As-Saffat','الصافات',182),
(38,'Sad','ص',88),
(39,'Az-Zumar','الزمر',75),
(40,'Ghafir','غافر',85),
(41,'Fussilat','فصلت',54),
(42,'Ash-Shura','الشورى',53),
(43,'Az-Zukhruf','الزخرف',89),
(44,'Ad-Dukhan','الدخان',59),
(45,'Al-Jathiyah','الجاثية',37),
(46,'Al-Ahqaf','الأحقاف',35),
(47,'Muhammad','محمد',38),
(48,'Al-Fath','الفتح',29),
(49,'Al-Hujurat','الحجرات',18),
(50,'Qaf','ق',45),
(51,'Adh-Dhariyat','الذاريات',60),
(52,'At-Tur','الطور',49),
(53,'An-Najm','النجم',62),
(54,'Al-Qamar','القمر',55),
(55,'Ar-Rahman','الرحمن',78),
(56,'Al-Waqi''ah','الواقعة',96),
(57,'Al-Hadid','الحديد',29),
(58,'Al-Mujadilah','المجادلة',22),
(59,'Al-Hashr','الحشر',24),
(60,'Al-Mumtahanah','الممتحنة',13),
(61,'As-Saff','الصف',14),
(62,'Al-Jumu''ah','الجمعة',11),
(63,'Al-Munafiqun','المنافقون',11),
(64,'At-Taghabun','التغابن',18),
(65,'At-Talaq','الطلاق',12),
(66,'At-Tahrim','التحريم',12),
(67,'Al-Mulk','الملك',30),
(68,'Al-Qalam','القلم',52),
(69,'Al-Haqqah','الحاقة',52),
(70,'Al-Ma''arij','المعارج',44),
(71,'Nuh','نوح',28),
(72,'Al-Jinn','الجن',28),
(73,'Al-Muzzammil','المزمل',20),
(74,'Al-Muddaththir','المدثر',56),
(75,'Al-Qiyamah','القيامة',40),
(76,'Al-Insan','الإنسان',31),
(77,'Al-Mursalat','المرسلات',50),
(78,'An-Naba','النبأ',40),
(79,'An-Nazi''at','النازعات',46),
(80,'Abasa','عبس',42),
(81,'At-Takwir','التكوير',29),
(82,'Al-Infitar','الانفطار',19),
(83,'Al-Mutaffifin','المطففين',36),
(84,'Al-Inshiqaq','الانشقاق',25),
(85,'Al-Buruj','البروج',22),
(86,'At-Tariq','الطارق',17),
(87,'Al-A''la','الأعلى',19),
(88,'Al-Ghashiyah','الغاشية',26),
(89,'Al-Fajr','الفجر',30),
(90,'Al-Balad','البلد',20),
(91,'Ash-Shams','الشمس',15),
(92,'Al-Layl','الليل',21),
(93,'Ad-Duha','الضحى',11),
(94,'Ash-Sharh','الشرح',8),
(95,'At-Tin','التين',8),
(96,'Al-Alaq','العلق',19),
(97,'Al-Qadr','القدر',5),
(98,'Al-Bayyinah','البينة',8),
(99,'Az-Zalzalah','الزلزلة',8),
(100,'Al-Adiyat','العاديات',11),
(101,'Al-Qari''ah','القارعة',11),
(102,'At-Takathur','التكاثر',8),
(103,'Al-Asr','العصر',3),
(104,'Al-Humazah','الهمزة',9),
(105,'Al-Fil','الفيل',5),
(106,'Quraysh','قريش',4),
(107,'Al-Ma''un','الماعون',7),
(108,'Al-Kawthar','الكوثر',3),
(109,'Al-Kafirun','الكافرون',6),
(110,'An-Nasr','النصر',3),
(111,'Al-Masad','المسد',5),
(112,'Al-Ikhlas','الإخلاص',4),
(113,'Al-Falaq','الفلق',5),
(114,'An-Nas','الناس',6);

CREATE TEMP TABLE j (n INTEGER PRIMARY KEY, surah INTEGER, ayah INTEGER);
INSERT INTO temp.j (n, surah, ayah) VALUES
(1,1,1),(2,2,142),(3,2,253),(4,3,93),(5,4,24),(6,4,148),(7,5,82),(8,6,111),(9,7,88),(10,8,41),
(11,9,93),(12,11,6),(13,12,53),(14,15,1),(15,17,1),(16,18,75),(17,21,1),(18,23,1),(19,25,21),
(20,27,56),(21,29,46),(22,33,31),(23,36,28),(24,39,32),(25,41,47),(26,46,1),(27,51,31),(28,58,1),
(29,67,1),(30,78,1);

CREATE TEMP TABLE qa (id INTEGER PRIMARY KEY, s INTEGER, k INTEGER, juz INTEGER, page INTEGER, hizb INTEGER);
WITH RECURSIVE num(x) AS (SELECT 1 UNION ALL SELECT x + 1 FROM num WHERE x < 286),
verses AS (
  SELECT s.n AS s, num.x AS k,
         (SELECT max(j.n) FROM temp.j j WHERE j.surah < s.n OR (j.surah = s.n AND j.ayah <= num.x)) AS juz
  FROM temp.s s JOIN num ON num.x <= s.ayahs
),
ranked AS (
  SELECT s, k, juz,
         row_number() OVER (ORDER BY s, k) AS id,
         row_number() OVER (PARTITION BY juz, s = 1 ORDER BY s, k) AS pos,
         count(*) OVER (PARTITION BY juz, s = 1) AS cnt
  FROM verses
)
INSERT INTO temp.qa (id, s, k, juz, page, hizb)
SELECT id, s, k, juz,
       CASE WHEN s = 1 THEN 1
            WHEN juz = 1 THEN 2 + (pos - 1) * 20 / cnt
            WHEN juz = 30 THEN 582 + (pos - 1) * 23 / cnt
            ELSE 20 * juz - 18 + (pos - 1) * 20 / cnt END,
       2 * (juz - 1) + 1 + CASE WHEN s = 1 THEN 0 ELSE (pos - 1) * 2 / cnt END
FROM ranked;

-- ---------------------------------------------------------------------------------------------
-- Quran (sample verse text)
-- ---------------------------------------------------------------------------------------------
INSERT INTO surah (id, name, name_en, juz)
SELECT s.n + 1, s.name_ar, s.name_en, qa.juz FROM temp.s s JOIN temp.qa qa ON qa.s = s.n AND qa.k = 1 ORDER BY s.n;

INSERT INTO juz (id, start, surah) SELECT n, ayah, surah + 1 FROM temp.j ORDER BY n;

INSERT INTO ayah (id, text, ar_text, anum, sid)
SELECT id, 'Sample text ' || s || ':' || k, 'Sample text ' || s || ':' || k, k, s + 1 FROM temp.qa ORDER BY id;

INSERT INTO quran_english (DatabaseID, SuraID, VerseID, AyahText)
SELECT id, s, k, 'Sample translation ' || s || ':' || k FROM temp.qa ORDER BY id;

-- istikhara results: result 1..5 (StepsSwitcher.resultTpString), verse (surah id, verse number)
INSERT INTO `Renrotra` (`id`, `start`, `end`, `surah`, `result`, `message`) VALUES
(1, 5, 5, 3, 1, 'Sample istikhara message 1'),
(2, 10, 10, 4, 2, 'Sample istikhara message 2'),
(3, 20, 20, 12, 3, 'Sample istikhara message 3'),
(4, 7, 7, 19, 4, 'Sample istikhara message 4'),
(5, 3, 3, 56, 5, 'Sample istikhara message 5');

INSERT INTO istekhara (id, result, text, caption, number) VALUES
(1, 1, 'Sample istikhara result 1', 'Sample istikhara caption 1', 10),
(2, 2, 'Sample istikhara result 2', 'Sample istikhara caption 2', 300),
(3, 3, 'Sample istikhara result 3', 'Sample istikhara caption 3', 1500),
(4, 4, 'Sample istikhara result 4', 'Sample istikhara caption 4', 3000),
(5, 5, 'Sample istikhara result 5', 'Sample istikhara caption 5', 5000);

-- ---------------------------------------------------------------------------------------------
-- Hijri calendar events (month, day)
-- ---------------------------------------------------------------------------------------------
INSERT INTO calendar_events (id, m, d, event, event_en) VALUES
(1, 1, 1, 'رأس السنة الهجرية', 'Islamic New Year'),
(2, 1, 10, 'عاشوراء', 'Day of Ashura'),
(3, 2, 20, 'الأربعين', 'Arbaeen'),
(4, 3, 17, 'المولد النبوي', 'Birth of the Prophet'),
(5, 7, 13, 'مولد الإمام علي', 'Birth of Imam Ali'),
(6, 7, 27, 'المبعث النبوي', 'Mab''ath'),
(7, 8, 15, 'النصف من شعبان', 'Mid-Sha''ban'),
(8, 9, 1, 'أول شهر رمضان', 'First day of Ramadan'),
(9, 9, 19, 'ليلة القدر', 'Night of Qadr'),
(10, 9, 21, 'ليلة القدر', 'Night of Qadr'),
(11, 9, 23, 'ليلة القدر', 'Night of Qadr'),
(12, 10, 1, 'عيد الفطر', 'Eid al-Fitr'),
(13, 12, 9, 'يوم عرفة', 'Day of Arafah'),
(14, 12, 10, 'عيد الأضحى', 'Eid al-Adha'),
(15, 12, 18, 'عيد الغدير', 'Eid al-Ghadir');

-- ---------------------------------------------------------------------------------------------
-- Scripts (prayers); type = the category keys of CategoryRegistry / ScriptsThemes and of the
-- old screens; sort: "days" 1..7 (Saturday = 1), "taqeebat" 1..5 (prayer id), "ramadan_days" 1..30
-- ---------------------------------------------------------------------------------------------
CREATE TEMP TABLE st (type TEXT, cnt INTEGER, first_id INTEGER);
INSERT INTO temp.st (type, cnt, first_id) VALUES
('dua', 4, 1), ('days', 7, 11), ('taqeebat', 5, 21), ('sallats', 3, 31), ('zyarat', 3, 41),
('days_zyarat', 7, 51), ('monajat', 3, 61), ('days_tasbih', 7, 71), ('ramadan_tasbih', 1, 81),
('ramadan_nights', 3, 85), ('muharram', 2, 91), ('safar', 2, 93), ('rabiulawal', 2, 95),
('rajab', 2, 97), ('shaban', 2, 99), ('ramadan', 2, 101), ('shawwal', 2, 106),
('dhulqadah', 2, 108), ('dhualhijjah', 2, 110), ('ramadan_days', 30, 121);
WITH RECURSIVE num(x) AS (SELECT 1 UNION ALL SELECT x + 1 FROM num WHERE x < 30)
INSERT INTO scripts (id, title, content, audio, sort, type, youtube_url)
SELECT st.first_id + num.x - 1, 'Sample ' || st.type || ' ' || num.x,
       '<p>Sample text of ' || st.type || ' ' || num.x || '.</p><p>Second sample paragraph.</p>',
       NULL, num.x, st.type, NULL
FROM temp.st st JOIN num ON num.x <= st.cnt ORDER BY 1;
-- script 105: read by the prayer tracker (UrSallatActivity: getScriptWithTranslation(105, ...))
INSERT INTO scripts (id, title, content, audio, sort, type, youtube_url) VALUES
(105, 'Sample prayer rules', '<p>Sample text of the prayer rules.</p>', NULL, 1, 'ahkam', NULL);
-- duas the old reminder service (MainService) opens by title in AudioDoaaViwer (type "dua");
-- ids are CConfig.DUAA_ID_KOMIL / _TAWASOL / _NWDBA, opened by the weekly reminders
INSERT INTO scripts (id, title, content, audio, sort, type, youtube_url) VALUES
(8, 'دُعَاء كُميل بن زياد', '<p>Sample text of dua 5.</p>', NULL, 5, 'dua', NULL),
(18, 'دُعاءُ التوسل', '<p>Sample text of dua 6.</p>', NULL, 6, 'dua', NULL),
(19, 'دُعاءُ الندبة', '<p>Sample text of dua 7.</p>', NULL, 7, 'dua', NULL);
-- duas the Ramadan menu (RamadanActivity rows 2 to 6) opens by its labels (arrays.xml ramadanSections)
INSERT INTO scripts (id, title, content, audio, sort, type, youtube_url) VALUES
(151, 'Night deeds', '<p>Sample text of the night deeds.</p>', NULL, 8, 'dua', NULL),
(152, 'Laylat al-Qadr', '<p>Sample text of the Laylat al-Qadr deeds.</p>', NULL, 9, 'dua', NULL),
(153, 'Suhoor dua', '<p>Sample text of the suhoor dua.</p>', NULL, 10, 'dua', NULL),
(154, 'Iftar dua', '<p>Sample text of the iftar dua.</p>', NULL, 11, 'dua', NULL),
(155, 'Quran khatmah dua', '<p>Sample text of the Quran khatmah dua.</p>', NULL, 12, 'dua', NULL);
-- one script with an audio file name and a video id, to reach the audio and video paths
UPDATE scripts SET audio = 'sample_dua_1.mp3', youtube_url = 'sample-video-id' WHERE id = 1;

INSERT INTO scripts_translation (script_id, lang, title, content)
SELECT id, 'en', 'Sample ' || type || ' ' || sort || ' (English)', '<p>Sample English text of ' || type || ' ' || sort || '.</p>'
FROM scripts ORDER BY id;
INSERT INTO scripts_translation (script_id, lang, title, content)
SELECT id, 'fa', 'Sample ' || type || ' ' || sort || ' (Farsi)', '<p>Sample Farsi text of ' || type || ' ' || sort || '.</p>'
FROM scripts ORDER BY id;

-- scripts of each week day (week_day 1 = Saturday .. 7 = Friday, AppDatabase.mapDayOfWeek)
WITH RECURSIVE num(x) AS (SELECT 1 UNION ALL SELECT x + 1 FROM num WHERE x < 7)
INSERT INTO weekly_content (week_day, script_id, sort)
SELECT x, 10 + x, 1 FROM num UNION ALL
SELECT x, 50 + x, 2 FROM num UNION ALL
SELECT x, 70 + x, 3 FROM num;

-- ---------------------------------------------------------------------------------------------
-- Deeds of Ramadan (month 9): day 0 = every day of the month, -1 = pre-dawn, 1..30 = that day.
-- type "dua": script_id = scripts.id; type "quran": script_id = surah.id of the Quran database;
-- type "tasbih": summary is the text said, times how often.
-- ---------------------------------------------------------------------------------------------
INSERT INTO deeds_content_list (month, day, title, subtitle, type, summary, script_id, times, sort) VALUES
(9, 0, 'Sample daily deed 1', 'Sample subtitle', 'text', 'Sample summary of a daily deed', 0, 0, 1),
(9, 0, 'Sample daily prayer', 'Sample subtitle', 'dua', 'Sample summary', 101, 0, 2),
(9, 0, 'Sample daily reading', 'Sample subtitle', 'quran', 'Sample summary', 37, 0, 3),
(9, 0, 'Sample daily tasbih', 'Sample subtitle', 'tasbih', 'Sample tasbih text', 0, 33, 4),
(9, -1, 'Sample pre-dawn deed', 'Sample subtitle', 'text', 'Sample summary of a pre-dawn deed', 0, 0, 1),
(9, -1, 'Sample pre-dawn prayer', 'Sample subtitle', 'dua', 'Sample summary', 81, 0, 2);
WITH RECURSIVE num(x) AS (SELECT 1 UNION ALL SELECT x + 1 FROM num WHERE x < 30)
INSERT INTO deeds_content_list (month, day, title, subtitle, type, summary, script_id, times, sort)
SELECT 9, x, 'Sample deed of day ' || x, 'Sample subtitle', 'dua', 'Sample summary', 120 + x, 0, 1 FROM num;

-- ---------------------------------------------------------------------------------------------
-- Hajj guide: type = HajjType ordinal (0 Intro, 1 Ahkam, 2 ManasikAmmra, 3 ManasikHajj),
-- lang = app language; image and audio are paths under AppUtils.BASE_URL (none here)
-- ---------------------------------------------------------------------------------------------
WITH RECURSIVE t(type) AS (SELECT 0 UNION ALL SELECT type + 1 FROM t WHERE type < 3),
l(lang) AS (VALUES ('ar'), ('en'), ('fa')),
n(sort) AS (VALUES (1), (2), (3))
INSERT INTO hajj (title, sort, content, image, type, lang, audio)
SELECT 'Sample step ' || sort, sort, 'Sample text of Hajj guide section ' || type || ', step ' || sort || '.', NULL, type, lang, NULL
FROM t, l, n ORDER BY type, lang, sort;
