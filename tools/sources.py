#!/usr/bin/env python3
"""Lays out the sources that the build compiles: src/main/java and stubs/java, less the files that
build-excludes.txt names (one path a line, then its reason; '#' starts a comment line).
Usage: sources.py BASEDIR OUTDIR [CLASSES]   (OUTDIR is made to hold exactly those files; the class
files of every source package are removed from CLASSES, so that a file taken out leaves no class behind)"""
import os, shutil, sys

base, out = sys.argv[1], sys.argv[2]
classes = sys.argv[3] if len(sys.argv) > 3 else None
excluded = set()
with open(os.path.join(base, 'build-excludes.txt'), encoding='utf-8') as fh:
    for line in fh:
        line = line.strip()
        if line and not line.startswith('#'):
            excluded.add(line.split()[0])

# the project's own packages; a library's package (the copies in the tree) keeps its classes
OWN = ('nz/co/valvavio', 'com/drateza', 'com/synovo', 'com/weldevex')
wanted = {}
for root in ('src/main/java', 'stubs/java'):
    top = os.path.join(base, root)
    for dp, _, fs in os.walk(top):
        rel = os.path.relpath(dp, top)
        own = rel.startswith(OWN) or any(os.path.join(root, rel, f) not in excluded for f in fs if f.endswith(('.kt', '.java')))
        if classes and own and any(f.endswith(('.kt', '.java')) for f in fs):
            pkg = os.path.join(classes, rel)
            for c in (os.listdir(pkg) if os.path.isdir(pkg) else []):
                if c.endswith('.class'):
                    os.remove(os.path.join(pkg, c))
        for f in fs:
            if not f.endswith(('.kt', '.java')):
                continue
            rel = os.path.relpath(os.path.join(dp, f), base)
            if rel not in excluded:
                wanted[os.path.relpath(os.path.join(dp, f), top)] = os.path.join(dp, f)

for dp, _, fs in os.walk(out):
    for f in fs:
        rel = os.path.relpath(os.path.join(dp, f), out)
        if rel not in wanted:
            os.remove(os.path.join(dp, f))
for rel, src in wanted.items():
    dst = os.path.join(out, rel)
    if os.path.exists(dst) and os.path.getmtime(dst) >= os.path.getmtime(src) and os.path.getsize(dst) == os.path.getsize(src):
        continue
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    shutil.copy2(src, dst)
print(f'sources: {len(wanted)} files compiled, {len(excluded)} left out (build-excludes.txt)')
