#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied and makes them usable by a plain Maven build:
# classes.jar of each into target/classes (androidx.test* into target/test-classes), then every res/
# linked once with aapt2 so that the R classes of the app and of each library package share their ids.
#   $1 = aars dir (holds files/*.aar), $2 = target dir
set -euo pipefail
AARS="$1"; TARGET="$2"
CLASSES="$TARGET/classes"; TEST_CLASSES="$TARGET/test-classes"
mkdir -p "$CLASSES" "$TEST_CLASSES" "$AARS/x"
xzip() { # xzip archive destdir: unzip if installed, else the JDK's jar tool
  local a d; a="$(cd "$(dirname "$1")" && pwd)/$(basename "$1")"; d="$2"
  mkdir -p "$d"
  if command -v unzip >/dev/null; then unzip -q -o "$a" -d "$d"
  else (cd "$d" && jar xf "$a"); fi
}
stamp="$AARS/x/.stamp"; changed=
for aar in "$AARS"/files/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "$stamp" ] && [ "$stamp" -nt "$aar" ] && [ -d "$AARS/x/$name" ] && continue
  rm -rf "$AARS/x/$name"; xzip "$aar" "$AARS/x/$name"; changed=1
  case "$name" in androidx.test*) dest="$TEST_CLASSES";; *) dest="$CLASSES";; esac
  for j in "$AARS/x/$name"/classes.jar "$AARS/x/$name"/libs/*.jar; do
    [ -f "$j" ] && xzip "$j" "$dest"
  done
done
if [ -n "$changed" ] || [ ! -f "$stamp" ]; then touch "$stamp"; fi

# Resources: the app's res/ over every AAR's, linked against Debian's framework-res.apk (API 29);
# R.java for the app package and each AAR package; test_config.properties names the linked apk
# for Robolectric's binary resources mode.
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
BASE="$(dirname "$TARGET")"
MANIFEST="$BASE/src/main/AndroidManifest.xml"; APP_RES="$BASE/src/main/res"
NEWER_ATTRS='android:(lStar)\b'
RES_OUT="$TARGET/aapt"; GEN="$TARGET/generated-sources/aapt"; TRES="$TARGET/generated-test-resources/aapt"
newest=$(find "$APP_RES" "$MANIFEST" "$stamp" -newer "$RES_OUT/resources.ap_" 2>/dev/null | head -1 || true)
if [ ! -f "$RES_OUT/resources.ap_" ] || [ -n "$newest" ]; then
  rm -rf "$RES_OUT" "$GEN"; mkdir -p "$RES_OUT/compiled" "$GEN" "$TRES/com/android/tools"
  overlays=(); pkgs=()
  for d in "$AARS"/x/*/; do
    name=$(basename "$d")
    case "$name" in androidx.test*) continue;; esac
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
    if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
      grep -rlE "$NEWER_ATTRS" "$d/res" 2>/dev/null | xargs -r sed -i -E "/$NEWER_ATTRS/d" || true
      aapt2 compile --dir "$d/res" -o "$RES_OUT/compiled/$name.zip"
      overlays+=(-R "$RES_OUT/compiled/$name.zip")
    fi
  done
  aapt2 compile --dir "$APP_RES" -o "$RES_OUT/compiled/app.zip"
  extra=$(IFS=:; echo "${pkgs[*]}")
  aapt2 link -o "$RES_OUT/resources.ap_" -I "$FRAMEWORK" --manifest "$MANIFEST" \
    --auto-add-overlay "${overlays[@]}" -R "$RES_OUT/compiled/app.zip" --java "$GEN" --extra-packages "$extra" --no-version-vectors
  cat > "$TRES/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$RES_OUT/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=com.evdetia.selvedex
PROPS
  echo "aars.sh: linked the app's resources with those of ${#pkgs[@]} library packages"
fi
