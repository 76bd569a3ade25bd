#!/usr/bin/env bash
# Runs before the app module compiles:
#  1. links src/main/res with the libraries' res (unpacked by android-libs) through Debian's aapt 1,
#     with the assets (src/main/assets and the databases built from src/main/db), writing R.java for brinoria.tnpsc, brinoria.jobs.career.placement and each library package, and
#     the resource package target/resources.ap_ that Robolectric loads;
#     Robolectric finds both through test-config/com/android/tools/test_config.properties;
#  2. copies the sources that build (src/main/java and stubs/ but for the replacement server in stubs/server, less tools/excluded-sources.txt) to
#     target/app-src, which the Kotlin and Java compilers read.
set -euo pipefail
root="$1"; target="$2"
aars="$root/android-libs/target/aars"
framework=/usr/share/android-framework-res/framework-res.apk

# 1. Resources. aapt 1 refuses <id name="x"/> in values files: rewrite it as <item type="id" .../>.
libres="$target/lib-res"; rm -rf "$libres"; mkdir -p "$libres"
args=(); packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  cp -r "$dir/res" "$libres/$name"
  find "$libres/$name" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  args+=(-S "$libres/$name")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
packages+=(brinoria.jobs.career.placement)
gen="$target/generated-sources/r"; rm -rf "$gen"; mkdir -p "$gen"
# Assets: src/main/assets, plus each SQLite database built from src/main/db/<name>/*.sql (applied in name order).
assets="$target/assets"; rm -rf "$assets"; mkdir -p "$assets"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$assets/"
for db in "$root"/src/main/db/*/; do
  [ -d "$db" ] || continue
  python3 - "$assets/$(basename "$db")" "$db"*.sql <<'PY'
import sqlite3, sys
con = sqlite3.connect(sys.argv[1])
for f in sys.argv[2:]:
    con.executescript(open(f, encoding="utf-8").read())
con.commit(); con.close()
PY
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -A "$assets" -I "$framework" -F "$target/resources.ap_" -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

config="$target/test-config/com/android/tools"; mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=brinoria.tnpsc
PROPS

# 2. Sources.
src="$target/app-src"; rm -rf "$src"; mkdir -p "$src"
( cd "$root/src/main/java" && cp -r --parents . "$src" )
if [ -d "$root/stubs" ]; then
  ( cd "$root/stubs" && find . -path ./server -prune -o \( -name '*.java' -o -name '*.kt' \) -exec cp --parents {} "$src" \; )
fi
# EXCLUDED_SOURCES may name another list, to try a file in one build dir without touching the shared list.
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "${EXCLUDED_SOURCES:-$root/tools/excluded-sources.txt}" | while read -r f; do
  [ -n "$f" ] && rm -f "$src/${f#src/main/java/}"
done
true
