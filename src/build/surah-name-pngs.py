#!/usr/bin/env python3
# Draws src/main/assets/quran_surah_names/quran_surah_names_<n>.png (n = surah number 1..114), the
# surah title images the Quran screens open from assets (QuranContentsAdapter, ReaderListAdapter).
# Plain stand-ins: the transliterated name from src/main/sql/quran_db.sql, dark text on a
# transparent background. Needs python3-pil and fonts-dejavu-core (run with /usr/bin/python3 if
# another python3 comes first on PATH); run by hand, the PNGs are kept
# in the tree (the build only copies them).
import os, sqlite3, sys
from PIL import Image, ImageDraw, ImageFont

base = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
db = sqlite3.connect(':memory:')
db.executescript(open(os.path.join(base, 'src/main/sql/quran_db.sql'), encoding='utf-8').read())
out = os.path.join(base, 'src/main/assets/quran_surah_names')
os.makedirs(out, exist_ok=True)
font = ImageFont.truetype('/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf', 52)
for index, name in db.execute('SELECT surah_index, name_en FROM surah ORDER BY surah_index'):
    img = Image.new('LA', (600, 110), (0, 0))
    draw = ImageDraw.Draw(img)
    w = draw.textlength(name, font=font)
    draw.text(((600 - w) / 2, 22), name, font=font, fill=(40, 255))
    img.save(os.path.join(out, 'quran_surah_names_%d.png' % index), optimize=True)
print('wrote', len(os.listdir(out)), 'files to', out, file=sys.stderr)
