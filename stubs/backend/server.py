#!/usr/bin/env python3
"""Stand-in for the app's own backend (the *.example hosts), for running the app and its tests here.

The app is pointed at it by the `backend_url` setting (see README): every request for
https://<host>.example/<path> is sent to <backend_url>/<host>.example/<path>. The server keeps
what the app sends (users, tokens, khatmat, tasbih campaigns, duaa posts, counters, shared
photos) in one JSON file and answers with the JSON shapes the app reads; a new data file starts
from seed.json (a few wallpapers, ringtones, a campaign, a khatmah, duaa posts ...). URLs of the
app's hosts in its replies point back at this server. Files the app downloads are served from the
folder given by --files when they are there; otherwise small ones are made by their extension
(silent mp3, one-colour PNG, zips of these, a tafseer JSON, the Imsakiah PDF of a posted table).

Usage: python3 stubs/backend/server.py [--port 8080] [--data data.json] [--files DIR]
"""
import argparse
import base64
import cgi
import io
import json
import os
import re
import secrets
import struct
import threading
import time
import zipfile
import zlib
from http.server import ThreadingHTTPServer, BaseHTTPRequestHandler
from urllib.parse import urlsplit, parse_qs

LOCK = threading.Lock()
STATE = {}
DATA_FILE = None
FILES_DIR = None
SEED = os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")
MADE = {}
# ayahs in each surah (6236 in all): the reciter zip holds one file per ayah, SSSAAA.mp3
SURAH_AYAHS = [7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128, 111, 110, 98, 135,
               112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85, 54, 53, 89,
               59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12, 12, 30,
               52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15,
               21, 11, 8, 8, 19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6]


def empty_state():
    return {"users": {}, "accounts": {}, "tokens": {}, "notes": {}, "shares": [], "installs": 0,
            "setups": [], "analytics": [], "campaigns": {}, "tasbih": {}, "khatmat": {}, "posts": [],
            "comments": {}, "amens": {}, "wallpapers": [], "wallpaper_categories": [],
            "ringtone_categories": [], "ringtones": [], "slider": [], "popup_ad": None, "walks": {},
            "settings": {"ringtone_featured_album_id": "", "ringtone_featured_cover": "", "home_youtube_id": ""},
            "khatmat_title": "", "hijri_adjustment": {"type": "none", "adjustmentAmount": 0}, "adhan_audio": [],
            "general_settings": {"android_hijri_adjust": 0, "photo": "", "url": "", "bgcolor": "", "type": ""},
            "imsakiah": {}, "next_id": 1}


def load():
    global STATE
    STATE = empty_state()
    path = DATA_FILE if DATA_FILE and os.path.exists(DATA_FILE) else SEED
    if os.path.exists(path):
        with open(path, encoding="utf-8") as f:
            STATE.update(json.load(f))


def save():
    if DATA_FILE:
        tmp = DATA_FILE + ".tmp"
        with open(tmp, "w", encoding="utf-8") as f:
            json.dump(STATE, f, ensure_ascii=False)
        os.replace(tmp, DATA_FILE)


def new_id():
    i = STATE["next_id"]
    STATE["next_id"] = i + 1
    return i


def page(items, offset, size=24):
    # WallpapersActivity and RingtonesActivity move their offset by 24 a page
    return items[offset:offset + size]


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        pass

    # --- plumbing -----------------------------------------------------------------------
    def reply(self, obj, code=200):
        # the app's hosts (https://<host>.example/...) are this server's <host>.example/... folders
        here = "http://%s/" % self.headers.get("Host", "127.0.0.1")
        body = re.sub(r"https?://([\w.-]+\.example)/", lambda m: here + m.group(1) + "/",
                      json.dumps(obj, ensure_ascii=False)).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def form(self):
        length = int(self.headers.get("Content-Length") or 0)
        ctype = self.headers.get("Content-Type", "")
        if ctype.startswith("multipart/form-data"):
            env = {"REQUEST_METHOD": "POST", "CONTENT_TYPE": ctype, "CONTENT_LENGTH": str(length)}
            fs = cgi.FieldStorage(fp=self.rfile, headers=self.headers, environ=env)
            out = {}
            for key in fs.keys():
                item = fs[key]
                out[key] = {"filename": item.filename, "size": len(item.value)} if item.filename else item.value
            return out
        raw = self.rfile.read(length).decode("utf-8") if length else ""
        if ctype.startswith("application/json") and raw:
            return json.loads(raw)
        return {k: v[-1] if len(v) == 1 else v for k, v in parse_qs(raw, keep_blank_values=True).items()}

    def route(self, method):
        parts = urlsplit(self.path)
        segs = [s for s in parts.path.split("/") if s]
        if not segs:
            return self.reply({"status": "error", "message": "no host"}, 404)
        host, rest = segs[0], segs[1:]
        query = {k: v[-1] for k, v in parse_qs(parts.query, keep_blank_values=True).items()}
        body = self.form() if method == "POST" else {}
        with LOCK:
            result = dispatch(method, host, rest, query, body, self.headers)
            save()
        if result is None:
            face = STATE.get("faces", {}).get(rest[-1]) if rest[:3] == ["api", "guide", "image"] else None
            if face:
                return self.send_bytes(base64.b64decode(face["image"]))
            return self.serve_file(host, rest)
        code, obj = result
        self.reply(obj, code)

    def serve_file(self, host, rest):
        path = os.path.join(FILES_DIR or "", host, *rest) if FILES_DIR else None
        if not path or not os.path.isfile(path):
            data = make(host, rest)
            return self.send_bytes(data) if data else self.reply({"status": "error", "message": "not found"}, 404)
        with open(path, "rb") as f:
            self.send_bytes(f.read())

    def send_bytes(self, data):
        self.send_response(200)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def do_GET(self):
        self.route("GET")

    def do_POST(self):
        self.route("POST")

    def do_HEAD(self):
        self.route("GET")


# --- the app's endpoints -------------------------------------------------------------------
def dispatch(method, host, rest, query, body, headers):
    if host.startswith("api.example") or (rest[:2] == ["apps", "API"]):
        return apps_api(query.get("api", ""), query, body)
    if host.startswith("api.quranapp.example"):
        return user_api(method, rest[1:] if rest[:1] == ["user-api"] else rest, body, headers)
    if host.startswith("config.example"):
        return 200, STATE["hijri_adjustment"]
    if host.startswith("adhan-config.example"):
        return 200, STATE["adhan_audio"]
    if host.startswith("imsakiah-api.example"):
        if method != "POST":
            return None
        # RamadanImsakiahController posts the month's table as JSON in "payload" and downloads "file"
        tid = str(new_id())
        STATE["imsakiah"][tid] = json.loads(body.get("payload") or "{}")
        return 200, {"file": "https://%s/files/%s.pdf" % (host, tid)}
    if rest[:1] == ["api"]:
        rest = rest[1:]
        while rest and rest[0] == "":
            rest = rest[1:]
        return app_api(method, rest, query, body, host)
    return None


def app_api(method, rest, query, body, host):
    s = STATE
    key = "/".join(rest)
    if key == "layout/v2":
        campaign = next(iter(s["campaigns"].values()), None)
        return 200, {"slider": s["slider"], "popupAd": s["popup_ad"],
                     "quran_khatmat": {"title": s["khatmat_title"], "total_users_in": sum(len(k["users"]) for k in s["khatmat"].values())},
                     "wallpapers": s["wallpapers"][:10], "tasbih_campaign": campaign, "settings": s["settings"]}
    if key == "analytics/installs":
        return 200, {"totalInstalls": s["installs"]}
    if key in ("analytics/insert/setup", "analytics/update"):
        s["installs"] += key.endswith("setup")
        s["analytics"].append(body)
        return 200, {"status": "done"}
    if key == "user/add":
        known = find_user(body.get("public_id", ""))
        if body.get("public_id") and known:
            known["nickname"] = body.get("nickname", known["nickname"])
            return 200, {"nickname": known["nickname"], "public_id": known["public_id"], "user_id": known.get("id", "")}
        uid = str(new_id())
        s["users"][uid] = {"id": uid, "nickname": body.get("nickname", ""), "public_id": body.get("public_id", ""), "tasbih": 0, "campaigns": []}
        return 200, {"nickname": body.get("nickname", ""), "public_id": body.get("public_id", ""), "user_id": uid}
    if key == "user/update":
        user = find_user(str(body.get("id")))
        if not user:
            return 404, {"status": "error"}
        user["nickname"] = body.get("name", user["nickname"])
        return 200, {"status": "done"}
    if len(rest) == 3 and rest[:2] == ["user", "info"]:
        user = find_user(rest[2]) or {"tasbih": 0, "campaigns": []}
        return 200, {"total_tasbih": {"sum": user["tasbih"]}, "total_campaigns": {"sum": len(user["campaigns"])}}
    if len(rest) == 3 and rest[:2] == ["user", "notes"]:
        note = s["notes"].get(rest[2])
        # NoteDetailsActivity reads "status" as a boolean
        return 200, {"status": True, "data": note} if note else {"status": False}
    if key == "user-share":
        s["shares"].append(body)
        return 200, {"status": "done"}
    if len(rest) == 3 and rest[:2] == ["tasbih-campaign", "info"]:
        c = s["campaigns"].get(rest[2])
        if not c:
            return 404, {"status": "error"}
        return 200, {"campaign": c, "progress": {"sum": sum(s["tasbih"].get(rest[2], {}).values())}}
    if len(rest) == 3 and rest[:2] == ["tasbih-campaign", "topUsers"]:
        counts = s["tasbih"].get(rest[2], {})
        top = sorted(counts.items(), key=lambda kv: -kv[1])[:10]
        return 200, [{"nickname": (find_user(u) or {}).get("nickname", u), "total": n} for u, n in top]
    if key == "tasbih-campaign/add":
        cid, uid, value = str(body.get("id")), str(body.get("user_id")), int(body.get("value", 1))
        counts = s["tasbih"].setdefault(cid, {})
        counts[uid] = counts.get(uid, 0) + value
        user = find_user(uid)
        if user:
            user["tasbih"] += value
            if cid not in user["campaigns"]:
                user["campaigns"].append(cid)
        return 200, {"value": sum(counts.values())}
    if rest[:1] == ["wallpapers"]:
        if len(rest) >= 2 and rest[1] == "update":
            for w in s["wallpapers"]:
                if str(w["id"]) == str(body.get("id")):
                    w["downloads"] = int(w.get("downloads", 0)) + 1
            return 200, {"status": "done"}
        if len(rest) >= 3 and rest[1] == "cat":
            offset = int(rest[3]) if len(rest) > 3 else 0
            items = [w for w in s["wallpapers"] if str(w.get("category")) == rest[2]]
            return 200, {"categories": [], "wallpapers": page(items, offset)}
        offset = int(rest[2]) if len(rest) > 2 else 0
        return 200, {"categories": s["wallpaper_categories"] if offset == 0 else [], "wallpapers": page(s["wallpapers"], offset)}
    if rest[:1] == ["ringtones"]:
        if key == "ringtones/categories":
            return 200, {"data": s["ringtone_categories"]}
        if key == "ringtones/update":
            for r in s["ringtones"]:
                if str(r["id"]) == str(body.get("id")):
                    r["downloads"] = int(r.get("downloads", 0)) + 1
            return 200, {"status": "done"}
        if len(rest) >= 3 and rest[1] == "results":
            offset = int(rest[3]) if len(rest) > 3 else 0
            # category 0 (the screen opened without one) lists all ringtones
            return 200, {"data": page([r for r in s["ringtones"] if rest[2] in ("0", str(r.get("cat_id")))], offset)}
    if rest[:1] == ["khatmat"]:
        return khatmat(rest[1:], query, body)
    if key == "API/getBackgrounds.php":
        # SetAppBackgeound lists items [id, tags, file] and loads files/backgrounds/<file>
        return 200, {"items": [[w["id"], w.get("tags", ""), w["file"].rsplit("/", 1)[-1]] for w in s["wallpapers"]]}
    if key == "push/send":
        if not body.get("to"):
            return 400, {"status": "error"}
        s.setdefault("pushes", []).append(body)
        return 200, {"status": "done"}
    if rest[:2] == ["guide", "image"] or rest[:1] == ["files"]:
        return None
    if key == "guide/person":
        if not body.get("name") or not body.get("image"):
            return 400, {"status": "error"}
        pid = new_id()
        name = "face-%d.jpg" % pid
        s.setdefault("faces", {})[name] = dict(body, id=pid)
        return 200, {"id": pid, "image": name}
    return 404, {"status": "error", "message": "unknown endpoint " + key}


def find_user(key):
    """The app keeps the public_id it sent to user/add as its user id (UserSession), so a user is
    found by either."""
    users = STATE["users"]
    return users.get(key) or next((u for u in users.values() if key and u.get("public_id") == key), None)


def khatmat_row(k):
    return {"id": k["id"], "type": k["type"], "title": k["title"], "total_users_in": len(k["users"]),
            "key_id": k["key_id"], "khatmat_surah_id": k.get("surah_id", ""), "user_fcm_token": k.get("fcm_token", ""),
            "flaged": k.get("completed", 0), "target_id": k.get("targets", [])}


def ward_rows(uid, status):
    """The parts a user booked (one row each, target_id a single part number), as KhatmatAdapter reads them."""
    return [dict(khatmat_row(k), id=b["id"], type=b["type"], target_id=b["target"], flaged=b["completed"])
            for k in STATE["khatmat"].values() for b in k.get("bookings", [])
            if b["user"] == uid and (status is None or str(b["completed"]) == status)]


def khatmat(rest, query, body):
    s = STATE["khatmat"]
    op = rest[0] if rest else ""
    if op == "new":
        kid = str(new_id())
        s[kid] = {"id": kid, "key_id": str(10000 + secrets.randbelow(90000)), "title": body.get("title", ""), "type": body.get("type", ""),
                  "surah_id": body.get("surah_id", ""), "visibility": body.get("visibility", "1"),
                  "owner": str(body.get("user_id", "")), "fcm_token": body.get("fcm_token", ""), "users": [],
                  "targets": [], "completed": 0, "created": int(time.time())}
        return 200, {"key_id": s[kid]["key_id"], "id": kid}
    if op == "book":
        k = s.get(str(body.get("id")))
        if not k:
            return 404, {"status": "error"}
        uid = str(body.get("user_id", ""))
        if uid not in k["users"]:
            k["users"].append(uid)
        targets = body.get("target_id[]") or body.get("target_id") or []
        targets = targets if isinstance(targets, list) else [targets]
        # KhatmahDetailsActivity sends target_id[0], target_id[1] ...
        targets += [v for _, v in sorted((int(n[10:-1]), v) for n, v in body.items()
                                         if n.startswith("target_id[") and n[10:-1].isdigit())]
        k["targets"] += targets
        # each booked part is one ward of this user: a row of the user's list (KhatmatAdapter)
        for t in targets:
            k.setdefault("bookings", []).append({"id": str(new_id()), "user": uid, "target": int(t),
                                                 "type": body.get("type", k["type"]), "completed": 0})
        return 200, {"status": "done"}
    if op == "complate":
        bid = str(body.get("id"))
        booking = next((b for k in s.values() for b in k.get("bookings", []) if b["id"] == bid), None)
        if booking:
            booking["completed"] = 1
            return 200, {"status": "done"}
        k = s.get(bid)
        if not k:
            return 404, {"status": "error"}
        k["completed"] = 1
        return 200, {"status": "done"}
    if op == "public":
        return 200, {"type": "public", "data": [khatmat_row(k) for k in s.values() if str(k["visibility"]) == "0"]}
    if op == "user" and len(rest) > 1:
        return 200, {"type": "user", "data": ward_rows(rest[1], query.get("status"))}
    if op == "all" and len(rest) > 1:
        return 200, {"type": "all", "data": ward_rows(rest[1], None)}
    if op == "info" and len(rest) > 1:
        k = s.get(rest[1]) or next((k for k in s.values() if k["key_id"] == rest[1]), None)
        # KhatmatSingleItemActivity reads the row at the top level
        return (200, khatmat_row(k)) if k else (404, {"status": "error"})
    return 404, {"status": "error"}


def apps_api(api, query, body):
    s = STATE
    if api == "AppGeneralSettings":
        return 200, s["general_settings"]
    if api.startswith("GetContent"):
        # DuaGate sends the offset of the page as "limit" (0, 12, 24 ...), 12 posts a page
        offset = int(query.get("limit", "0") or 0)
        posts = sorted(s["posts"], key=lambda p: -p["id"])[offset:offset + 12]
        # isAmend: the user of the request's token (Utiles.api) has amened the post
        token = query.get("token", "")
        return 200, {"data": [dict(p, amens=len(s["amens"].get(str(p["id"]), [])),
                                   comments=len(s["comments"].get(str(p["id"]), [])),
                                   isAmend=int(bool(token) and token in s["amens"].get(str(p["id"]), []))) for p in posts]}
    if api == "NewContent":
        if not body.get("content"):
            return 200, {"status": "error"}
        s["posts"].append({"id": new_id(), "content": body["content"], "type": body.get("type", ""),
                           "date": time.strftime("%Y-%m-%d %H:%M")})
        return 200, {"status": "done"}
    if api == "NewComment":
        sid = str(body.get("subject_id"))
        if not body.get("comment") or not any(str(p["id"]) == sid for p in s["posts"]):
            return 200, {"status": "error"}
        s["comments"].setdefault(sid, []).append({"comment": body["comment"], "date": time.strftime("%Y-%m-%d %H:%M")})
        return 200, {"status": "done"}
    if api == "DoAmenAction":
        sid, token = str(body.get("subject_id")), query.get("token", "")
        if token not in s["amens"].setdefault(sid, []):  # one amen per user
            s["amens"][sid].append(token)
        return 200, {"status": "done"}
    if api == "GetComments":
        return 200, {"status": "done", "data": s["comments"].get(str(query.get("subject_id")), [])}
    return 404, {"status": "error"}


def user_api(method, rest, body, headers):
    s = STATE
    key = "/".join(rest)
    token = (headers.get("Authorization") or "").replace("Bearer", "", 1).strip()
    if key == "user" and method == "POST":
        email = body.get("email", "")
        if not email or not body.get("password"):
            return 400, {"error_code": 118}
        if email in s["accounts"]:
            return 409, {"error_code": 115}
        s["accounts"][email] = {"full_name": body.get("full_name", ""), "password": body["password"],
                                "created_at": time.strftime("%Y-%m-%d")}
        return 201, {"result": {}}
    if key == "user/login":
        provider = body.get("provider", "")
        if provider == "email":
            acc = s["accounts"].get(body.get("email", ""))
            if not acc or acc["password"] != body.get("password"):
                return 401, {"error_code": 118}
            login = body["email"]
        elif provider == "u":
            login = "anonymous-" + body.get("device_id", secrets.token_hex(4))
        else:
            return 401, {"error_code": 115}
        access, refresh = secrets.token_hex(16), secrets.token_hex(16)
        s["tokens"][access] = login
        return 200, {"result": {"access_token": access, "refresh_token": refresh, "login_id": login,
                                "remember_me_token": refresh, "fcm_token": body.get("fcm_token", "")}}
    if key == "user/token/access":
        if token not in s["tokens"]:
            return 401, {"error_code": 115}
        access = secrets.token_hex(16)
        s["tokens"][access] = s["tokens"][token]
        return 200, {"result": {"access_token": access}}
    if key == "user/me":
        acc = s["accounts"].get(s["tokens"].get(token, ""))
        return (200, {"result": {"full_name": acc["full_name"], "created_at": acc["created_at"]}}) if acc else (401, {"error_code": 115})
    if key == "arbaein/walk/push":
        s["walks"][token or "anonymous"] = body.get("walks")
        return 200, {"result": "ok"}
    return 404, {"error_code": 404}


# --- files made when --files does not hold them ---------------------------------------------
def make(host, rest):
    """A small file for the path by its extension, or None when there is none to make."""
    name = rest[-1].lower() if rest else ""
    ext = name.rsplit(".", 1)[-1]
    if ext == "pdf" and host.startswith("imsakiah-api.example"):
        table = STATE["imsakiah"].get(name[:-4])
        return pdf(table) if table is not None else None
    if ext == "mp3":
        return mp3()
    if ext in ("png", "jpg", "jpeg"):
        return png(name)
    if ext == "zip" and "quran_pages" in name:
        # QuranScriptsDownloadController unpacks it into quran_pages_hd: page001.png ... page604.png
        return made("pages", lambda: zipped(("page%03d.png" % i, png("page")) for i in range(1, 605)))
    if ext == "zip":
        # a reciter's all.zip, unpacked into its folder: one SSSAAA.mp3 an ayah
        return made("reciter", lambda: zipped(("%03d%03d.mp3" % ayah, mp3()) for ayah in ayahs()))
    if ext == "json":
        # TafsserManager reads [{id, aid (the ayah's number in the whole Quran), title, text}]
        return made("tafseer", lambda: json.dumps([{"id": i, "aid": i, "title": "Sample", "text": "Sample tafseer %d:%d" % ayah}
                                                   for i, ayah in enumerate(ayahs(), 1)]).encode("utf-8"))
    return None


def ayahs():
    return [(s, a) for s, n in enumerate(SURAH_AYAHS, 1) for a in range(1, n + 1)]


def made(key, build):
    if key not in MADE:
        MADE[key] = build()
    return MADE[key]


def mp3():
    """A second of silence: 28 MPEG-1 Layer III frames (32 kbit/s, 32 kHz, mono) of 144 bytes."""
    return (b"\xff\xfb\x18\xc0" + bytes(140)) * 28


def png(name, w=90, h=140):
    """A PNG of one colour, taken from the name."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rgb = zlib.crc32(name.encode("utf-8")).to_bytes(4, "big")[:3]
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress((b"\0" + rgb * w) * h)) + chunk(b"IEND", b""))


def zipped(files):
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w", zipfile.ZIP_DEFLATED) as z:
        for name, data in files:
            z.writestr(name, data)
    return buf.getvalue()


def pdf(table):
    """A one-page PDF of the Imsakiah table the app posted, a text line a day (Latin-1 text only)."""
    digits = {0x660 + i: str(i) for i in range(10)}
    digits.update({0x6F0 + i: str(i) for i in range(10)})

    def text(v):
        v = "".join(c for c in str(v).translate(digits) if ord(c) < 256)
        return v.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    row = "%-4s %-7s %-9s %-9s %-9s %-9s %-9s"
    lines = ["Imsakiah " + text(table.get("city_name", "")), "",
             row % ("Day", "Date", "Imsak", "Fajr", "Sunrise", "Dhuhr", "Maghrib")]
    lines += [row % tuple(text(t.get(k, "")) for k in ("day", "julian_date", "imsak", "fajir", "sunrise", "doher", "maghrib"))
              for t in table.get("times", [])]
    stream = "BT /F1 10 Tf 14 TL 40 800 Td " + " ".join("(%s) Tj T*" % l for l in lines) + " ET"
    objs = ["<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length %d >>\nstream\n%s\nendstream" % (len(stream), stream),
            "<< /Type /Font /Subtype /Type1 /BaseFont /Courier /Encoding /WinAnsiEncoding >>"]
    out, offsets = b"%PDF-1.4\n", []
    for i, obj in enumerate(objs, 1):
        offsets.append(len(out))
        out += ("%d 0 obj\n%s\nendobj\n" % (i, obj)).encode("latin-1")
    return out + ("xref\n0 %d\n0000000000 65535 f \n%strailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n"
                  % (len(objs) + 1, "".join("%010d 00000 n \n" % o for o in offsets), len(objs) + 1, len(out))).encode("latin-1")


def main():
    global DATA_FILE, FILES_DIR
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=8080)
    ap.add_argument("--data", default="backend-data.json")
    ap.add_argument("--files")
    args = ap.parse_args()
    DATA_FILE, FILES_DIR = args.data, args.files
    load()
    ThreadingHTTPServer(("127.0.0.1", args.port), Handler).serve_forever()


if __name__ == "__main__":
    main()
