#!/usr/bin/env bash
# Lists the compile errors of the files under the given source paths, with nothing
# left out of the build: javac over every Java file of src/main/java, stubs/ and the
# generated R classes. Kotlin classes come from KOTLIN_CLASSES (a folder of compiled Kotlin classes,
# e.g. an earlier tools/left-out.py run's DIR/kout); with KT=1, kotlinc also checks every .kt file
# against all sources and its errors for the given prefixes are printed too (log: BUILD_DIR/kotlinc.log);
# when it compiles, javac uses its classes.
# usage: [KT=1] [KOTLIN_CLASSES=DIR] tools/errors.sh BUILD_DIR PREFIX...
#   e.g. tools/errors.sh /tmp/build-base app/zalletix/common/
# Prints one line a file with its error count, then the errors; the full log is BUILD_DIR/javac.log.
set -uo pipefail
B=$1; shift
cd "$(dirname "$0")/.."
mvn -q -B -DbuildDir="$B" -Dexcluded.sources= generate-sources > "$B.gen.log" 2>&1 || { cat "$B.gen.log"; exit 1; }
mvn -q -B -DbuildDir="$B" dependency:build-classpath -Dmdep.outputFile="$B/cp.txt" > /dev/null 2>&1
mvn -q -B -DbuildDir="$B" dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile="$B/cp-main.txt" > /dev/null 2>&1
(cd "$B" && find -L src generated-sources/r -name '*.java' -type f > sources.txt)
if [ "${KT:-}" = 1 ]; then
  v=$(grep -oP '(?<=<kotlin.version>)[^<]+' pom.xml); m2=~/.m2/repository/org/jetbrains
  kcp="$m2/kotlin/kotlin-compiler/$v/kotlin-compiler-$v.jar:$m2/kotlin/kotlin-stdlib/$v/kotlin-stdlib-$v.jar"
  kcp="$kcp:$m2/kotlin/kotlin-script-runtime/$v/kotlin-script-runtime-$v.jar:$(ls $m2/intellij/deps/trove4j/*/*.jar | head -1)"
  kcp="$kcp:$(ls $m2/annotations/*/annotations-*.jar | tail -1):$(ls $m2/kotlin/kotlin-reflect/*/*.jar | head -1)"
  kcp="$kcp:$(ls $m2/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar | head -1)"
  (cd "$B" && find -L src generated-sources/r \( -name '*.java' -o -name '*.kt' \) -type f > kt-sources.txt)
  rm -rf "$B/kout-check"
  (cd "$B" && java -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
     -Xsuppress-version-warnings -nowarn -Xnullability-annotations=@android.annotation:warn \
     -cp "classes:$(cat cp-main.txt)" -d kout-check @kt-sources.txt > kotlinc.log 2>&1)
  [ -n "$(ls -A "$B/kout-check" 2>/dev/null)" ] && KOTLIN_CLASSES="$B/kout-check"
fi
rm -rf "$B/jout"; mkdir -p "$B/jout"
(cd "$B" && javac -proc:none -nowarn -XDshould-stop.ifError=FLOW -Xmaxerrs 1000000 -encoding UTF-8 -d jout \
   -cp "classes:${KOTLIN_CLASSES:-}:$(cat cp.txt)" @sources.txt > javac.log 2>&1)
total=$(grep -c ': error:' "$B/javac.log")
echo "all files: $total errors in $(grep -oE '^src/[^:]+\.java:[0-9]+: error' "$B/javac.log" | cut -d: -f1 | sort -u | wc -l) files"
for p in "$@"; do
  grep -oE "^src/$p[^:]*\.java:[0-9]+: error" "$B/javac.log" | cut -d: -f1 | sort | uniq -c | sort -rn
done
for p in "$@"; do
  awk -v p="src/$p" 'index($0, p) == 1 && /: error:/ {show=1} /: error:/ && index($0, p) != 1 {show=0} show' "$B/javac.log"
done
[ "${KT:-}" = 1 ] && for p in "$@"; do grep -E "^(e: )?(file://)?($B/)?src/$p" "$B/kotlinc.log"; done
