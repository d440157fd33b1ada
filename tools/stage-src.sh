#!/usr/bin/env bash
# Stages sources for the compilers: each ROOT (src/main/java and stubs/, or src/test/java) into OUT
# (hard links), less each file that the list names (leftout.txt: one path a line, relative to the
# project's root; lines starting with # are comments). tools/remake-leftout.sh remakes that list.
# Usage: stage-src.sh BASEDIR OUT LIST ROOT...
set -euo pipefail
base=${1:?basedir}; out=${2:?output dir}; list=${3:?list}; shift 3
rm -rf "$out"; mkdir -p "$out"
for root in "$@"; do
  [ -d "$base/$root" ] || continue
  cp -al "$base/$root/." "$out/"
  # stubs/server is the backend stand-in: the pom builds it with the tests, not into the app
  [ "$root" != stubs ] || rm -rf "$out/server"
  if [ -f "$list" ]; then
    sed -n "s#^$root/##p" "$list" | (cd "$out" && xargs -r rm -f --)
  fi
done
echo "stage-src: $(find "$out" -name '*.kt' -o -name '*.java' | wc -l) source files in $out"
