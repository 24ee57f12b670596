#!/usr/bin/env bash
# Lists the compile errors of the files under the given source paths, with nothing
# left out of the build: javac over every Java file of src/main/java, stubs/ and the
# generated R classes (Kotlin classes are not compiled here: uses of them show as errors).
# usage: tools/errors.sh BUILD_DIR PREFIX...   e.g. tools/errors.sh /tmp/build-base app/zalletix/common/
# Prints one line a file with its error count, then the errors; the full log is BUILD_DIR/javac.log.
set -uo pipefail
B=$1; shift
cd "$(dirname "$0")/.."
mvn -q -B -DbuildDir="$B" -Dexcluded.sources= generate-sources > "$B.gen.log" 2>&1 || { cat "$B.gen.log"; exit 1; }
mvn -q -B -DbuildDir="$B" dependency:build-classpath -Dmdep.outputFile="$B/cp.txt" > /dev/null 2>&1
(cd "$B" && find -L src generated-sources/r -name '*.java' -type f > sources.txt)
rm -rf "$B/jout"; mkdir -p "$B/jout"
(cd "$B" && javac -proc:none -nowarn -Xmaxerrs 1000000 -encoding UTF-8 -d jout \
   -cp "classes:$(cat cp.txt)" @sources.txt > javac.log 2>&1)
total=$(grep -c ': error:' "$B/javac.log")
echo "all files: $total errors in $(grep -oE '^src/[^:]+\.java:[0-9]+: error' "$B/javac.log" | cut -d: -f1 | sort -u | wc -l) files"
for p in "$@"; do
  grep -oE "^src/$p[^:]*\.java:[0-9]+: error" "$B/javac.log" | cut -d: -f1 | sort | uniq -c | sort -rn
done
for p in "$@"; do
  awk -v p="src/$p" 'index($0, p) == 1 && /: error:/ {show=1} /: error:/ && index($0, p) != 1 {show=0} show' "$B/javac.log"
done
