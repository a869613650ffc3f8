-- asset: zyarah_app.db
-- Prepackaged database of the Room ZyarahDatabase (Dalil places guide): built into assets/zyarah_app.db.
-- ZyarahDatabase.getDatabaseFile copies the asset to getExternalFilesDir("database")/zyarah_app.db and
-- opens it with Room.databaseBuilder(..., "zyara_database.db").createFromFile(...).
-- Schema = ZyarahDatabase_Impl.createAllTables, version 3 (user_version) and its identity hash.
-- Read by app/places/data/CategoryDaoImpl and PlaceDaoImpl. Coordinates are TEXT, as in the schema.
-- All names and addresses are SAMPLE placeholders.
PRAGMA user_version = 3;

CREATE TABLE IF NOT EXISTS `places_categories` (`category_id` INTEGER PRIMARY KEY AUTOINCREMENT, `category_name` TEXT);
CREATE TABLE IF NOT EXISTS `places_data` (`place_id` INTEGER PRIMARY KEY AUTOINCREMENT, `place_name` TEXT, `place_city` INTEGER, `place_address` TEXT, `place_lat` TEXT, `place_lng` TEXT, `place_popular` INTEGER, `place_thumbnail` TEXT, `place_cover` TEXT, `place_category` INTEGER);
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72bab083823c6d6c200d031a6a71ba51');

INSERT INTO places_categories (category_id, category_name) VALUES
(1, 'Sample category 1'),
(2, 'Sample category 2'),
(3, 'Sample category 3');

-- place_popular = 1: listed on the first ("popular") tab
INSERT INTO places_data (place_id, place_name, place_city, place_address, place_lat, place_lng, place_popular, place_thumbnail, place_cover, place_category) VALUES
(1, 'Sample place 1', 1, 'Sample address 1', '32.6160', '44.0325', 1, NULL, NULL, 1),
(2, 'Sample place 2', 1, 'Sample address 2', '32.6170', '44.0340', 1, NULL, NULL, 1),
(3, 'Sample place 3', 1, 'Sample address 3', '32.6150', '44.0310', 0, NULL, NULL, 2),
(4, 'Sample place 4', 1, 'Sample address 4', '32.6200', '44.0400', 0, NULL, NULL, 2),
(5, 'Sample place 5', 2, 'Sample address 5', '31.9960', '44.3140', 1, NULL, NULL, 3),
(6, 'Sample place 6', 2, 'Sample address 6', '31.9950', '44.3150', 0, NULL, NULL, 3);
