"""Prints the source files (relative to the project's root) that a Maven compile log reports
errors in; exits 1 if there is none. Usage: error-files.py LOG BASEDIR [BUILD_DIR]"""
import os, re, sys
log, base = sys.argv[1], sys.argv[2]
build = sys.argv[3] if len(sys.argv) > 3 else os.path.join(base, "target")
# staged dir -> the roots that it holds (tools/stage-src.sh)
roots = {os.path.join(build, "src") + "/": ("src/main/java", "stubs"),
         os.path.join(build, "test-src") + "/": ("src/test/java",)}
found = set()
for line in open(log, errors="replace"):
    if not line.startswith("[ERROR]"):
        continue
    m = re.search(r"(?:file://)?(/\S+?\.(?:kt|java))[:\[]", line)
    for staged, under in roots.items():
        if m and m.group(1).startswith(staged):
            rel = m.group(1)[len(staged):]
            found.update(r + "/" + rel for r in under if os.path.exists(os.path.join(base, r, rel)))
if not found:
    sys.exit(1)
print("\n".join(sorted(found)))
