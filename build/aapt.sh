#!/bin/bash
# Unpacks the AARs that Maven copied to $1/aars: their classes go to $1/aar-classes, their res/ is linked
# with the app's by Debian's aapt into $1/app.ap_ (read by Robolectric) and the R classes into $1/r.
set -e
T=$1
rm -rf "$T/aar" "$T/aar-classes" "$T/r"
mkdir -p "$T/aar" "$T/aar-classes" "$T/r"
res=""; pkgs="com.evdavia.tw"
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/aar-classes"
  if [ -d "$d/res" ]; then
    # aapt v1 rejects the short form <id name="x"/>
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/r" -F "$T/app.ap_" \
  --auto-add-overlay --extra-packages "$pkgs"
