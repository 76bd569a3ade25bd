#!/usr/bin/env bash
# Unpacks every AAR that android-libs depends on (copied to target/aar-files by the build) into
# target/aars/<name>/, and merges each one's classes.jar and libs/*.jar into target/classes.
set -euo pipefail
target="$1"
mkdir -p "$target/aars" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
  done
  touch "$dir/.done"
done
