#!/usr/bin/env bash
# Android resources and AAR classes for a plain Maven build. Maven runs it (exec-maven-plugin,
# phase generate-sources) after maven-dependency-plugin has copied every AAR, transitive ones too,
# into target/aar/ (test-scope ones into target/aar-test/). It
#  1. unzips each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes
#     (test-scope AARs: target/test-classes), so javac and the tests see them;
#  2. runs Debian's aapt over src/main/res (+ src/main/assets) and every AAR's res: R.java for the
#     app and for each AAR package into target/generated-sources/r, the compiled resources into
#     target/resources.ap_;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where those are.
# Usage: bash tools/android-res.sh <app package> [<package that also gets an R>...]
#        (env ANDROID_FRAMEWORK_RES: the -I apk; BUILD_DIR: the build folder, default target)
set -euo pipefail
PKG=${1:?app package}
T=${BUILD_DIR:-target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "android-res.sh: needs aapt, unzip, $FRAMEWORK (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

# 1. AAR classes onto the class path
explode() { # <aar> <classes dir>
  local d=${1%.aar}
  if [ "$1" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$1" -d "$d"
    # aapt2-only syntax that newer AARs use, rewritten for aapt (v1); no-ops on older AARs
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#"@id/#"@+id/#g' {} +
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}
for a in $T/aar/*.aar; do explode "$a" $T/classes; done
for a in $T/aar-test/*.aar; do [ -f "$a" ] && explode "$a" $T/test-classes; done

# 2. aapt: the app's res first (it wins), then each AAR's res as an overlay
RES=(-S src/main/res) PKGS=("${@:2}")
for a in $T/aar/*.aar; do
  d=${a%.aar}
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  # no R for a package whose R classes the sources already hold (hand-kept R$id.java etc.)
  if [ -n "$p" ] && [ "$p" != "$PKG" ] && ! compgen -G "src/main/java/${p//.//}/R[.\$]*java" >/dev/null; then PKGS+=("$p"); fi
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)" \
  -J $T/generated-sources/r -F $T/resources.ap_

# 3. Robolectric's build-system properties (4.18.1 reads only these three), on the test class path
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
EOF
