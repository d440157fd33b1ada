"""Prints the source files (relative to the project's root) that a Maven compile log reports
errors in; exits 1 if there is none. Usage: error-files.py LOG BASEDIR [STAGED_DIR]"""
import os, re, sys
log, base = sys.argv[1], sys.argv[2]
staged = (sys.argv[3] if len(sys.argv) > 3 else os.path.join(base, "target", "src")).rstrip("/") + "/"
found = set()
for line in open(log, errors="replace"):
    if not line.startswith("[ERROR]"):
        continue
    m = re.search(r"(?:file://)?(/\S+?\.(?:kt|java))[:\[]", line)
    if not m or not m.group(1).startswith(staged):
        continue
    rel = m.group(1)[len(staged):]
    for root in ("src/main/java", "stubs"):
        if os.path.exists(os.path.join(base, root, rel)):
            found.add(root + "/" + rel)
if not found:
    sys.exit(1)
print("\n".join(sorted(found)))
