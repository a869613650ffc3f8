#!/usr/bin/env bash
# Build step called by pom.xml (generate-sources): unpacks the AAR dependencies, compiles the
# resources with Debian's aapt into R.java + resources.ap_, and gathers the sources to compile.
set -euo pipefail
base=$1                      # project base dir
out=$2                       # build directory
fw=/usr/share/android-framework-res/framework-res.apk
aar_dir=$out/aars
mkdir -p "$out/aar-x" "$out/classes" "$out/gen-src" "$out/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$aar_dir"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/MANIFEST.MF' || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes" -x 'META-INF/MANIFEST.MF' || true; done
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither <id name=".."/> nor references to ids it has not seen declared.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(cat "$base/src/build/r-packages.txt" | tr -d '\n')
for p in "${packages[@]}"; do extra="$extra:$p"; done

# Sources: everything under src/main/java except the files listed in src/build/excluded-sources.txt.
rm -rf "$out/gen-src"; mkdir -p "$out/gen-src"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$out/all-sources.txt"
cat "$base"/src/build/excluded*.txt | grep -v -E '^\s*(#|$)' | sort -u > "$out/excluded.txt" || true
comm -23 "$out/all-sources.txt" "$out/excluded.txt" > "$out/included.txt"
tar -C "$base/src/main/java" -cf - -T "$out/included.txt" | tar -C "$out/gen-src" -xf -
[ -d "$base/stubs" ] && (cd "$base/stubs" && find . -type f \( -name "*.java" -o -name "*.kt" \) | tar -cf - -T - | tar -C "$out/gen-src" -xf -)


# Assets: the libraries' assets, the files under src/main/assets (symlinks followed) plus one SQLite file per
# src/main/sql/<name>.sql (schema + rows), built with python3's sqlite3 at the path named by the
# script's "-- asset: <path>" line (default <name>.db).
assets=$out/assets
rm -rf "$assets"; mkdir -p "$assets"
for d in "$out"/aar-x/*/assets; do [ -d "$d" ] && cp -r "$d/." "$assets/"; done
[ -d "$base/src/main/assets" ] && cp -rL "$base/src/main/assets/." "$assets/"
for sql in "$base"/src/main/sql/*.sql; do
  [ -f "$sql" ] || continue
  rel=$(sed -n -E '1,5s/^-- asset: *([^ ]+).*/\1/p' "$sql" | head -1)
  [ -n "$rel" ] || rel=$(basename "$sql" .sql).db
  mkdir -p "$(dirname "$assets/$rel")"; rm -f "$assets/$rel"
  python3 -c 'import sqlite3, sys
db = sqlite3.connect(sys.argv[2])
db.executescript(open(sys.argv[1], encoding="utf-8").read())
db.commit(); db.execute("VACUUM"); db.close()' "$sql" "$assets/$rel"
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$assets" \
  -I "$fw" -J "$out/gen-src" -F "$out/resources.ap_" \
  --extra-packages "$extra"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=net.ixnolio.mcb
PROPS
