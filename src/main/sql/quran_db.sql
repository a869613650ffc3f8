-- asset: database/quran_db.db
-- Prepackaged database of the Room QuranDatabase: built into assets/database/quran_db.db
-- (QuranDatabase.getDatabase: Room.databaseBuilder(..., "qurandb.db").createFromAsset("database/quran_db.db")).
-- Schema = QuranDatabase_Impl.createAllTables, version 19 (user_version) and its identity hash,
-- so Room opens the copy without a migration. Read by app/quran/dao/*DaoImpl.
-- Conventions read from the code: surah.id = surah number + 1 (Al-Fatihah has id 2),
-- surah.surah_index = surah number; ayah.sid = surah.id, ayah.ayah_surah_index = surah number;
-- juz.surah_start/surah_end = surah number; ahzab.surah = surah.id; glyphs.sura_number and
-- ayahs_coords.surah = surah number; quran_translation.verse_id = ayah.id.
-- All verse text is SAMPLE placeholder text ("Sample text <surah>:<verse>"); page and hizb
-- numbers are approximate (see the working data below).
PRAGMA user_version = 19;

CREATE TABLE IF NOT EXISTS `surah` (`id` INTEGER NOT NULL, `name` TEXT, `juz` INTEGER, `name_en` TEXT, `total_ayahs` INTEGER, `surah_index` INTEGER, `surah_page_number` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `juz` (`id` INTEGER NOT NULL, `start` INTEGER, `surah_start` INTEGER, `end` INTEGER, `surah_end` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `ayah` (`id` INTEGER NOT NULL, `text` TEXT, `ar_text` TEXT, `sid` INTEGER, `anum` INTEGER, `ayah_surah_index` INTEGER, `ayah_page_number` INTEGER, `ayah_juz_number` INTEGER, `ayah_hizib_number` INTEGER, `unicode_text` TEXT, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `glyphs` (`glyph_id` INTEGER NOT NULL, `page_number` INTEGER, `line_number` INTEGER, `sura_number` INTEGER, `ayah_number` INTEGER, `position` INTEGER, `min_x` INTEGER, `max_x` INTEGER, `min_y` INTEGER, `max_y` INTEGER, PRIMARY KEY(`glyph_id`));
CREATE TABLE IF NOT EXISTS `quran_translation` (`translation_id` INTEGER NOT NULL, `translation` TEXT, `spelling` TEXT, `verse` INTEGER, `surah` INTEGER, `verse_id` INTEGER, `lang` TEXT, PRIMARY KEY(`translation_id`));
CREATE TABLE IF NOT EXISTS `ayahs_coords` (`id` INTEGER NOT NULL, `page_number` INTEGER, `line` INTEGER, `surah` INTEGER, `ayah` INTEGER, `width` INTEGER, `height` INTEGER, `x` INTEGER, `y` INTEGER, `upper_left_x` INTEGER, `upper_left_y` INTEGER, `upper_right_x` INTEGER, `upper_right_y` INTEGER, `lower_right_x` INTEGER, `lower_right_y` INTEGER, `lower_left_y` INTEGER, `lower_left_x` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `ahzab` (`id` INTEGER NOT NULL, `start` INTEGER, `surah` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `pages` (`page_id` INTEGER NOT NULL, `page_first_verse` INTEGER, `page_first_surah` INTEGER, `page_last_verse` INTEGER, `page_last_surah` INTEGER, `juz_number` INTEGER, `hizib_number` INTEGER, PRIMARY KEY(`page_id`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d548d7f027fe85aac838073689b1cd5');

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
-- Stored rows
-- ---------------------------------------------------------------------------------------------
INSERT INTO ayah (id, text, ar_text, sid, anum, ayah_surah_index, ayah_page_number, ayah_juz_number, ayah_hizib_number, unicode_text)
SELECT id, 'Sample text ' || s || ':' || k, 'Sample text ' || s || ':' || k, s + 1, k, s, page, juz, hizb,
       'Sample text ' || s || ':' || k || ' ' || char(64831) || k || char(64830)
FROM temp.qa ORDER BY id;

INSERT INTO surah (id, name, juz, name_en, total_ayahs, surah_index, surah_page_number)
SELECT s.n + 1, s.name_ar, qa.juz, s.name_en, s.ayahs, s.n, qa.page
FROM temp.s s JOIN temp.qa qa ON qa.s = s.n AND qa.k = 1 ORDER BY s.n;

INSERT INTO juz (id, start, surah_start, `end`, surah_end)
SELECT j.n, j.ayah, j.surah,
       (SELECT k FROM temp.qa WHERE juz = j.n ORDER BY id DESC LIMIT 1),
       (SELECT s FROM temp.qa WHERE juz = j.n ORDER BY id DESC LIMIT 1)
FROM temp.j j ORDER BY j.n;

INSERT INTO ahzab (id, start, surah)
SELECT hizb, k, s + 1 FROM temp.qa WHERE id IN (SELECT min(id) FROM temp.qa GROUP BY hizb) ORDER BY hizb;

INSERT INTO pages (page_id, page_first_verse, page_first_surah, page_last_verse, page_last_surah, juz_number, hizib_number)
SELECT f.page, f.k, f.s, l.k, l.s, f.juz, f.hizb
FROM (SELECT * FROM temp.qa WHERE id IN (SELECT min(id) FROM temp.qa GROUP BY page)) f
JOIN (SELECT * FROM temp.qa WHERE id IN (SELECT max(id) FROM temp.qa GROUP BY page)) l ON l.page = f.page
ORDER BY f.page;

-- one glyph row per surah present on a page (the reader takes the page's surah names from here)
INSERT INTO glyphs (glyph_id, page_number, line_number, sura_number, ayah_number, position, min_x, max_x, min_y, max_y)
SELECT row_number() OVER (ORDER BY page, s), page, 1, s, min(k), 1, 0, 0, 0, 0
FROM temp.qa GROUP BY page, s;

-- one full-width band per verse on the 1024x1656 page image, verses stacked top to bottom
INSERT INTO ayahs_coords (id, page_number, line, surah, ayah, width, height, x, y,
                          upper_left_x, upper_left_y, upper_right_x, upper_right_y,
                          lower_right_x, lower_right_y, lower_left_y, lower_left_x)
SELECT id, page, r, s, k, 944, 1536 / n, 40, 60 + (r - 1) * 1536 / n,
       40, 60 + (r - 1) * 1536 / n, 984, 60 + (r - 1) * 1536 / n,
       984, 60 + r * 1536 / n, 60 + r * 1536 / n, 40
FROM (SELECT id, page, s, k,
             row_number() OVER (PARTITION BY page ORDER BY id) AS r,
             count(*) OVER (PARTITION BY page) AS n
      FROM temp.qa)
ORDER BY id;

INSERT INTO quran_translation (translation_id, translation, spelling, verse, surah, verse_id, lang)
SELECT id, 'Sample translation ' || s || ':' || k, '<i>Sample spelling ' || s || ':' || k || '</i>', k, s, id, 'en'
FROM temp.qa ORDER BY id;
