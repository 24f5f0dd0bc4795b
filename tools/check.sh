#!/usr/bin/env bash
# Developer aid: compiles every source (src/main/java, stubs) with javac, without Maven and without
# the exclude list, against R classes made afresh by aapt. Several may run at once.
#   tools/check.sh [path prefix...]   prints the error count, then the errors of files under the prefixes
# Needs one `mvn -q generate-sources` and `mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt
# -Dmdep.includeScope=test` beforehand (AAR classes in target/classes, jar class path in target/cp.txt).
cd "$(dirname "$0")/.."
T=$(mktemp -d /tmp/check.XXXXXX)
RES=(-S src/main/res); for d in target/aar/*/res; do RES+=(-S "$d"); done
XP=$(grep -o '<argument>com\.evtator[.a-z]*</argument>' pom.xml | sed 's/<[^>]*>//g' | sort -u | paste -sd: -)
mkdir -p $T/r $T/out
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$XP" -J $T/r > $T/aapt.log 2>&1 ||
  { echo "aapt failed:"; head -20 $T/aapt.log; }
find src/main/java stubs $T/r -name '*.java' ! -name '*.2.java' > $T/srcs.txt 2>/dev/null
# library R classes (androidx etc.) come from target/generated-sources/r of the last Maven run
find target/generated-sources/r -name R.java | grep -v '/com/evtator/' >> $T/srcs.txt
javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 100000 -d $T/out -cp target/classes:$(cat target/cp.txt) @$T/srcs.txt > $T/log 2>&1
echo "errors: $(grep -c ': error' $T/log)  files with errors: $(grep -oE '^[^ ]*\.java:[0-9]+: error' $T/log | sed -E 's/:[0-9]+: error//' | sort -u | wc -l)  (full log: $T/log)"
for p in "$@"; do awk -v p="$p" 'index($0,p)==1{show=1} /^[^ ]/ && index($0,p)!=1 && /\.java:[0-9]+: /{show=0} show' $T/log; done
