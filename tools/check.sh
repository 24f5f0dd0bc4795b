#!/usr/bin/env bash
# Developer aid: compiles every source with javac (no Maven), errors to target/check.log,
# prints error count per file. Run after `mvn generate-sources` and the class path dump.
cd "$(dirname "$0")/.."
mkdir -p target/check-out
find src/main/java stubs target/generated-sources/r -name '*.java' ! -name '*.2.java' > target/check-srcs.txt 2>/dev/null
javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 100000 -d target/check-out -cp target/classes:$(cat target/cp.txt) @target/check-srcs.txt > target/check.log 2>&1
grep -E '^[^ ].*\.java:[0-9]+: error' target/check.log | sed -E 's/:[0-9]+: error.*//' | sort | uniq -c | sort -rn > target/check-files.txt
echo "errors: $(grep -c ': error' target/check.log)  files: $(wc -l < target/check-files.txt)"
