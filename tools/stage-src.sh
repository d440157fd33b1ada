#!/usr/bin/env bash
# Stages the main sources for the compilers: src/main/java and stubs/ into target/src (hard links),
# less each file that leftout.txt (or the list given) names (one path a line, relative to the project's root; lines
# starting with # are comments). tools/remake-leftout.sh remakes that list.
set -euo pipefail
base=${1:?basedir}; out=${2:?output dir}; list=${3:-$base/leftout.txt}
rm -rf "$out"; mkdir -p "$out"
cp -al "$base/src/main/java/." "$out/"
[ -d "$base/stubs" ] && cp -al "$base/stubs/." "$out/"
if [ -f "$list" ]; then
  sed -e '/^#/d' -e 's#^src/main/java/##' -e 's#^stubs/##' "$list" | (cd "$out" && xargs -r rm -f --)
fi
echo "stage-src: $(find "$out" -name '*.kt' -o -name '*.java' | wc -l) source files in $out"
