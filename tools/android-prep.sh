#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources) after dependency:copy-dependencies put the AARs in target/aar-files.
# 1. unzip each AAR to target/aars/<name>/ and its classes.jar (+ libs/*.jar) into target/classes
# 2. compile src/main/res + the res/ of every AAR with Debian's aapt (platform 10 era).
# Out: target/generated-sources/r (R.java for the app and each library package),
#      target/app.ap_ (resources.arsc + binary manifest + res), and
#      target/generated-test-resources/robolectric/com/android/tools/test_config.properties
set -euo pipefail
BASE=${1:-$(pwd)}; TARGET=${2:-$BASE/target}
ANDROID_ALL=${3:-}   # the android-all jar: ids of framework attributes newer than framework-res.apk
AAR_FILES=$TARGET/aar-files; AARS=$TARGET/aars; CLASSES=$TARGET/classes; RES=$TARGET/aar-res; GEN=$TARGET/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$AARS" "$CLASSES"
for f in "$AAR_FILES"/*.aar; do
  n=$(basename "$f" .aar); d=$AARS/$n
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -le 11 ]; fi
  done
  touch "$d/.done"
done

stamp=$TARGET/aapt.stamp
if [ -f "$stamp" ] && [ -z "$(find "$BASE/src/main/res" "$MANIFEST" "$AARS" -newer "$stamp" -print -quit)" ]; then
  echo "aapt: up to date"; exit 0
fi

# 1. copy each AAR's res/ and make it digestible for aapt 1 / framework-res of API 29:
#    drop qualifier folders newer than API 29 (-v30 ... -v39); tools/fix-res.py fixes the rest.
rm -rf "$RES" "$GEN"; mkdir -p "$RES" "$GEN"
S_ARGS=(-S "$BASE/src/main/res"); PKGS=()
for d in "$AARS"/*/; do
  n=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$RES/$n"
    find "$RES/$n" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
    S_ARGS+=(-S "$RES/$n")
  fi
  # an R class for every library package that has resources
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
done
python3 "$BASE/tools/fix-res.py" "$RES"
# the AARs' assets (threetenabp's time-zone data) go into the .ap_ as the app's assets
ASSETS=$TARGET/aar-assets; rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for a in "$AARS"/*/assets; do [ -d "$a" ] && cp -r "$a"/. "$ASSETS"/; done

# 1b. framework attributes newer than API 29 that the libraries use (android:lStar, API 31):
#     a stub 'android' package (id 0x01, built with aapt -x) defines them at their real ids,
#     read from android.R$attr in android-all; linked with a second -I after framework-res.apk.
STUB=$TARGET/framework-stub; rm -rf "$STUB"; mkdir -p "$STUB/res/values"
aapt dump resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z_]*\).*/\1/p' | sort -u > "$STUB/known.txt"
grep -rhoE '(name="android:[A-Za-z_]+"|[[:space:]]android:[A-Za-z_]+=)' "$RES" "$BASE/src/main/res" \
  | sed -E 's/^name="android:([A-Za-z_]+)"$/\1/; s/^[[:space:]]*android:([A-Za-z_]+)=$/\1/' | sort -u > "$STUB/used.txt"
comm -23 "$STUB/used.txt" "$STUB/known.txt" > "$STUB/missing.txt"
I_ARGS=(-I "$FRAMEWORK")
if [ -s "$STUB/missing.txt" ]; then
  [ -f "$ANDROID_ALL" ] || { echo "android-all jar needed for: $(tr '\n' ' ' < "$STUB/missing.txt")" >&2; exit 1; }
  javap -constants -cp "$ANDROID_ALL" 'android.R$attr' > "$STUB/ids.txt"
  { echo '<resources>'
    while read -r a; do
      id=$(sed -n "s/.* int $a = \([0-9]*\);/\1/p" "$STUB/ids.txt")
      [ -n "$id" ] || { echo "no id for android:$a in android-all" >&2; exit 1; }
      printf '  <attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' "$a" "$a" "$id"
    done < "$STUB/missing.txt"
    echo '</resources>'; } > "$STUB/res/values/attrs.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STUB/AndroidManifest.xml"
  aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/stub.apk"
  I_ARGS+=(-I "$STUB/stub.apk")
  echo "aapt: framework stub for $(tr '\n' ' ' < "$STUB/missing.txt")"
fi
# the R packages of the maker's own modules in the tree: they share the app's resources
PKGS+=(com.drateza.coreui com.drateza.analytics com.drateza.livechat com.drateza.feature.addresses
       com.drateza.feature.authui com.drateza.savedcardmanagement com.weldevex.dyapi)
EXTRA=$(IFS=:; echo "${PKGS[*]}")

rm -f "$TARGET/app.ap_"
rc=0; aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${S_ARGS[@]}" "${I_ARGS[@]}" \
  -J "$GEN" --extra-packages "$EXTRA" -A "$ASSETS" \
  -F "$TARGET/app.ap_" > "$TARGET/aapt.log" 2>&1 || rc=$?
grep -v 'ResourceType W .*entry' "$TARGET/aapt.log" || true   # stub-related noise
[ "$rc" -eq 0 ] && [ -f "$TARGET/app.ap_" ] || { echo "aapt failed ($rc)" >&2; exit 1; }

# 2. Robolectric (binary resources mode) finds the app's resources through this file
CFG=$TARGET/generated-test-resources/robolectric/com/android/tools
mkdir -p "$CFG"
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/app.ap_
android_custom_package=$pkg
PROPS
touch "$stamp"
echo "aapt: R.java for $pkg + ${#PKGS[@]} library packages; $(unzip -l "$TARGET/app.ap_" | tail -1 | awk '{print $2}') files in app.ap_"
