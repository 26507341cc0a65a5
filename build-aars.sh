#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): unpacks the AARs that Maven copied to
# target/aars, puts their classes on the class paths (androidx.test ones on the test path), and runs
# one aapt that writes R (com.burg.protect and each AAR's package) and the resource apk.
set -euo pipefail
target=$1
cd "$(dirname "$0")"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aapt"
res=()
pkgs=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  out="$target/classes"
  case "$name" in androidx.test*) out="$target/test-classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/aapt/resources.ap_"
