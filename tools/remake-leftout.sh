#!/usr/bin/env bash
# Remakes leftout.txt: the source files (main and test) that don't compile yet. Starts from an empty list,
# runs the build's compilers (Kotlin, then javac; main, then tests) and adds each file that they report an error in,
# until the rest compiles. Usage: bash tools/remake-leftout.sh [extra mvn args, e.g. -o]
set -uo pipefail
cd "$(dirname "$0")/.."
list=leftout.txt; log=${LEFTOUT_LOG:-/tmp/remake-leftout.log}
echo "# Files that don't compile yet (made by tools/remake-leftout.sh); the build leaves them out." > "$list"
for round in $(seq 1 60); do
  mvn -B "$@" clean test-compile > "$log" 2>&1 && { echo "round $round: compiles"; break; }
  new=$(python3 tools/error-files.py "$log" "$PWD") || { echo "round $round: failed with no file to leave out; see $log" >&2; exit 1; }
  echo "round $round: $(echo "$new" | wc -l) more left out"
  { echo "$new"; grep -v '^#' "$list"; } | sort -u > "$list.tmp"
  { head -1 "$list"; cat "$list.tmp"; } > "$list.new"; rm "$list.tmp"; mv "$list.new" "$list"
done
echo "left out: $(grep -vc '^#' "$list") files"
