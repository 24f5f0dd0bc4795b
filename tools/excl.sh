#!/usr/bin/env bash
# Developer aid: finds the largest set of sources that compiles by dropping failing files until
# javac passes; writes the dropped ones to target/excluded.txt (paths under src/main/java).
cd "$(dirname "$0")/.."
find src/main/java stubs target/generated-sources/r -name '*.java' ! -name '*.2.java' 2>/dev/null | sort > target/ok.txt
: > target/excluded.txt
for i in $(seq 1 40); do
  rm -rf target/excl-out; mkdir -p target/excl-out
  javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 100000 -d target/excl-out -cp target/classes:$(cat target/cp.txt) @target/ok.txt > target/excl.log 2>&1 && break
  grep -oE '^[^ ]*\.java(:[0-9]+: error)' target/excl.log | sed -E 's/:[0-9]+: error//' | sort -u > target/bad.txt
  [ -s target/bad.txt ] || { cat target/excl.log | head; break; }
  cat target/bad.txt >> target/excluded.txt
  comm -23 target/ok.txt target/bad.txt > target/ok2.txt; mv target/ok2.txt target/ok.txt
done
sort -u -o target/excluded.txt target/excluded.txt
echo "compiling: $(grep -c src/main/java target/ok.txt)  excluded: $(wc -l < target/excluded.txt)"
