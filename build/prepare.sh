#!/bin/bash
# The resource step of the Maven build (generate-sources): unpacks each AAR that
# maven-dependency-plugin copied into <build>/aars, puts its classes on the class path
# (<build>/classes), and makes R for the app, for every AAR package and for the code's
# other R packages, and the resource APK that Robolectric reads, with Debian's aapt.
# Usage: build/prepare.sh <build dir>
set -euo pipefail
B=$1
P=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# AARs built on the old support library: their resources don't link beside androidx
NO_RES="ucrop"
# R packages the code imports besides the app's own
OWN_EXTRA="resources:solmevan:com.tencent.qcloud.tuikit.tuichat"

mkdir -p "$B/aar" "$B/classes" "$B/gen"
res=()
pkgs=()
for f in "$B"/aars/*.aar; do
  n=$(basename "$f" .aar)
  d="$B/aar/$n"
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$B/classes" -x 'META-INF/MANIFEST.MF'; fi
    for j in "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$B/classes" -x 'META-INF/MANIFEST.MF'; fi
    done
    touch "$d/.done"
  fi
  if [[ "$n" =~ ^($NO_RES)- ]]; then continue; fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
  fi
  pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}"):$OWN_EXTRA

stamp="$B/resources.stamp"
if [ -f "$stamp" ] && [ -z "$(find "$P/src/main/res" "$P/src/main/AndroidManifest.xml" "$0" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
rm -rf "$B/gen"
mkdir -p "$B/gen"
aapt package -f -m --auto-add-overlay \
  -M "$P/src/main/AndroidManifest.xml" \
  -S "$P/src/main/res" "${res[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$extra" \
  -J "$B/gen" \
  -F "$B/resources.ap_"
cp "$P/src/main/AndroidManifest.xml" "$B/AndroidManifest.xml"
touch "$stamp"
