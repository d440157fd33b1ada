#!/usr/bin/env bash
# Remakes leftout.txt: the source files (main and test) that don't compile yet. Starts from an empty list,
# runs the build's compilers (Kotlin, then javac; main, then tests) and adds each file that they report an error in,
# until the rest compiles. Usage: bash tools/remake-leftout.sh [extra mvn args, e.g. -o]
set -uo pipefail
cd "$(dirname "$0")/.."
list=leftout.txt; log=${LEFTOUT_LOG:-/tmp/remake-leftout.log}
marker="# Files that don't compile yet (made by tools/remake-leftout.sh); the build leaves them out."
# the lines above the marker (files left out on purpose, named in the README) stay as they are
n=$(grep -nxF "$marker" "$list" 2>/dev/null | cut -d: -f1)
keep=$( [ -z "$n" ] || head -n "$((n - 1))" "$list")
{ [ -z "$keep" ] || echo "$keep"; echo "$marker"; } > "$list"
for round in $(seq 1 60); do
  mvn -B "$@" clean test-compile > "$log" 2>&1 && { echo "round $round: compiles"; break; }
  [ "$round" != 1 ] || cp "$log" "$log.round1"   # the whole error list, for reading
  new=$(python3 tools/error-files.py "$log" "$PWD") || { echo "round $round: failed with no file to leave out; see $log" >&2; exit 1; }
  echo "round $round: $(echo "$new" | wc -l) more left out"
  n=$(grep -nxF "$marker" "$list" | cut -d: -f1)
  { tail -n "+$((n + 1))" "$list"; echo "$new"; } | sort -u > "$list.tmp"
  { head -n "$n" "$list"; cat "$list.tmp"; } > "$list.new"; rm "$list.tmp"; mv "$list.new" "$list"
done
echo "left out: $(grep -vc '^#' "$list") files"
