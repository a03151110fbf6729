#!/bin/sh
# Android build step run by Maven (generate-sources):
#  1. make sure Debian's aapt + framework-res.apk exist (install them when missing)
#  2. unzip target/aar/*.aar, merge classes.jar (+ libs/*.jar) of every unpacked AAR into target/classes
#  3. compile app res + every AAR's res with aapt v1 -> R.java (app + library packages)
#     and target/android/resources.ap_ (read by Robolectric via test_config.properties)
# usage: android-res.sh <basedir> <build-dir>
set -eu
BASE=$1; OUT=$2
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FW" ]; then
  echo "[android-res] installing aapt android-framework-res"
  SUDO=; [ "$(id -u)" -ne 0 ] && SUDO=sudo
  $SUDO apt-get update -qq && DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi
AARS=$OUT/aar; CLASSES=$OUT/classes; GEN=$OUT/generated-sources/r; APK=$OUT/android/resources.ap_
mkdir -p "$CLASSES" "$GEN" "$OUT/android"
RES_ARGS=""; PKGS=""
for f in "$AARS"/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    # AAR values are written for aapt2; make them aapt v1 friendly:
    #  <id name="x"/> -> <item type="id" name="x"/> ; no format= on android: attrs inside styleables
    find "$d/res" -path '*/values*/*.xml' -type f 2>/dev/null | xargs -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g'
    #  aapt2 allows forward @id/ references in layouts etc.; aapt v1 needs @+id/
    find "$d/res" -name '*.xml' -type f ! -path '*/values*' 2>/dev/null | xargs -r sed -i -e 's#="@id/#="@+id/#g'
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$CLASSES"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS="$RES_ARGS -S $d/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS${PKGS:+:}$pkg"
  fi
done
APP_RES=""; [ -d "$BASE/src/main/res" ] && APP_RES="-S $BASE/src/main/res"
ASSETS=""; [ -d "$BASE/src/main/assets" ] && ASSETS="-A $BASE/src/main/assets"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" $APP_RES $RES_ARGS $ASSETS \
  -I "$FW" -J "$GEN" --extra-packages "$PKGS" -F "$APK"
# Kotlin needs only the app's R: a source root of its own, laid out by package
mkdir -p "$OUT/generated-sources/app-r/com/bribeno/connectplus"
cp "$GEN/com/bribeno/connectplus/R.java" "$OUT/generated-sources/app-r/com/bribeno/connectplus/"
echo "[android-res] R.java for $(find "$GEN" -name R.java | wc -l) packages; $APK"
