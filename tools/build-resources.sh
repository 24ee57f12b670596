#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources):
#  1. links the sources that are in the build (src/main/java and stubs/, less the
#     pom's <excluded.sources>) into BUILD/src, the one source root both compilers read,
#     and the tests (src/test/java, less the same list) into BUILD/test-src;
#  2. puts each unpacked AAR's classes.jar (and libs/*.jar) into BUILD/classes;
#  3. runs Debian's aapt over src/main/res and the AARs' res: R classes for the
#     app's packages and every AAR package, and the packed resources Robolectric loads.
set -euo pipefail
BUILD=$1; shift
ROOT=$(cd "$(dirname "$0")/.." && pwd)
EXCLUDED=" ${*:-} "
cd "$ROOT"

# 1. sources
rm -rf "$BUILD/src"; mkdir -p "$BUILD/src"
excluded() {
  local p=$1 pat
  set -f
  for pat in $EXCLUDED; do
    case "$pat" in
      */) [[ "$p" == "$pat"* ]] && { set +f; return 0; } ;;
      *) [[ "$p" == $pat ]] && { set +f; return 0; } ;;
    esac
  done
  set +f
  return 1
}
rm -rf "$BUILD/test-src"; mkdir -p "$BUILD/test-src"
for root in src/main/java stubs src/test/java; do
  [ -d "$root" ] || continue
  out=src; [ "$root" = src/test/java ] && out=test-src
  while IFS= read -r f; do
    rel=${f#$root/}
    excluded "$rel" && continue
    mkdir -p "$BUILD/$out/$(dirname "$rel")"
    ln -sf "$ROOT/$f" "$BUILD/$out/$rel"
  done < <(find "$root" -type f \( -name '*.java' -o -name '*.kt' \) | sort)
done

# 2. AAR classes
mkdir -p "$BUILD/classes"
for aar in "$BUILD"/aar-files/*.aar; do
  [ -f "$aar" ] || continue
  d="$BUILD/aar/$(basename "$aar" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$aar" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && unzip -qo "$aar" 'classes.jar' 'libs/*' 'AndroidManifest.xml' 'res/*' 2>/dev/null || true)
done
for jar in "$BUILD"/aar/*/classes.jar "$BUILD"/aar/*/libs/*.jar; do
  [ -f "$jar" ] || continue
  stamp="$BUILD/aar/.$(echo "$jar" | md5sum | cut -c1-12)"
  [ "$stamp" -nt "$jar" ] && continue
  (cd "$BUILD/classes" && unzip -qo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF') && touch "$stamp"
done

# 3. resources
packages="app.zalletix:app.draleria.umengcenter:app.draleria.bussinessutils"
for extra in $(cat tools/r-packages.txt 2>/dev/null); do packages="$packages:$extra"; done
resargs=(-S src/main/res)
for d in "$BUILD"/aar/*/; do
  m="$d/AndroidManifest.xml"
  [ -f "$m" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resargs+=(-S "$d/res")
done
mkdir -p "$BUILD/generated-sources/r"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${resargs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" \
  -J "$BUILD/generated-sources/r" -F "$BUILD/resources.ap_"

mkdir -p "$BUILD/test-classes/com/android/tools"
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$BUILD/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=app.eldatix.wanjiahui
PROPS
