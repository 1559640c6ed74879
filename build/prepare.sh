#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res for aapt) and makes R with aapt.
# Called by Maven (exec-maven-plugin, generate-sources) with the project's base dir as $1.
set -euo pipefail
base=$1; target=$base/target
unpack() { # $1: list file, $2: dir the classes go to; prints "<pkg> <resdir>" for each AAR
  local list=$1 out=$2 aar name dir
  [ -s "$list" ] || return 0
  { tr ':' '\n' <"$list"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(echo "$aar" | sed -E 's|.*/repository/||; s|/[^/]+/[^/]+/[^/]+$||; s|/|.|g').$(basename "$(dirname "$(dirname "$aar")")")
    dir=$target/aar/$name
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; touch "$dir/.done"
    fi
    mkdir -p "$out"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qqo "$jar" -d "$out" || [ $? -eq 11 ]; fi
    done
    pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    echo "$pkg $dir"
  done
}
unpack "$target/aars-compile.txt" "$target/classes" >"$target/aar-list.txt"
# test-scope AARs: those in the test list and not in the compile list
tr ':' '\n' <"$target/aars-test.txt" | grep -vxF -f <(tr ':' '\n' <"$target/aars-compile.txt") | paste -sd: >"$target/aars-testonly.txt" || true
unpack "$target/aars-testonly.txt" "$target/test-classes" >/dev/null
# aapt: app res first, then each AAR's res in resolution order
args=(-S "$base/src/main/res"); extra=()
while read -r pkg dir; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}/R\\$" >/dev/null; then extra+=("$pkg"); fi
done <"$target/aar-list.txt"
mkdir -p "$target/generated-sources/r" "$target/android"
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$2" "${args[@]}" \
  --custom-package com.norvavio.excellentclass --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -J "$target/generated-sources/r" -F "$target/android/resources.ap_"
