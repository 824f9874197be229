#!/bin/sh
# Links src/main/res with Debian's aapt2 into the resource apk that Robolectric loads, unpacks each
# AAR's classes onto the class path and gives each AAR its own R class.
set -eu
BASE=$1; OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAR=$OUT/aar; EXPLODED=$OUT/aar-exploded; FLAT=$OUT/aapt2/flat; GEN=$OUT/generated-sources/aapt2
command -v aapt2 >/dev/null || { echo "apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$EXPLODED" "$FLAT" "$GEN"
mkdir -p "$EXPLODED" "$FLAT" "$GEN" "$OUT/classes" "$OUT/test-classes"
OVERLAYS=""; PACKAGES=""
for scope in provided compile runtime test; do
  [ -d "$AAR/$scope" ] || continue
  case $scope in test) dest=$OUT/test-classes ;; *) dest=$OUT/classes ;; esac
  for aar in "$AAR/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$EXPLODED/$name
    mkdir -p "$dir"; (cd "$dir" && jar xf "$aar")
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$dest" && jar xf "$j"); fi
    done
    if [ "$scope" = test ]; then continue; fi
    if [ -d "$dir/res" ]; then
      aapt2 compile --dir "$dir/res" -o "$FLAT/$name.zip"
      OVERLAYS="$OVERLAYS -R $FLAT/$name.zip"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then PACKAGES="$PACKAGES${PACKAGES:+:}$pkg"; fi
  done
done
aapt2 compile --dir "$BASE/src/main/res" -o "$FLAT/main.zip"
# library res first, ours last: with -R the last definition wins
aapt2 link -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" \
  $OVERLAYS -R "$FLAT/main.zip" --auto-add-overlay \
  --java "$GEN" --extra-packages "$PACKAGES" -o "$OUT/aapt2/resources.ap_"
rm -f "$GEN/vn/sytavo/R.java"      # the hand-written vn.sytavo.R is the only one compiled
