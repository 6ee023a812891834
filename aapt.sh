#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and links the app's resources with aapt,
# which writes R for the app and for each library package. Called by Maven with the build folder.
# (unzip exits 11 for a classes.jar that holds nothing but META-INF, as support-v4's does.)
set -e
T=$1; mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
S=; P=
for a in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' || [ $? = 11 ]; }
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res $S --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -F "$T/resources.ap_"
