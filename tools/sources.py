#!/usr/bin/env python3
"""Lays out the sources that the build compiles: src/main/java and stubs/java, less the files that
build-excludes.txt names (one path a line, then its reason; '#' starts a comment line).
Usage: sources.py BASEDIR OUTDIR   (OUTDIR is made to hold exactly those files)"""
import os, shutil, sys

base, out = sys.argv[1], sys.argv[2]
excluded = set()
with open(os.path.join(base, 'build-excludes.txt'), encoding='utf-8') as fh:
    for line in fh:
        line = line.strip()
        if line and not line.startswith('#'):
            excluded.add(line.split()[0])

wanted = {}
for root in ('src/main/java', 'stubs/java'):
    top = os.path.join(base, root)
    for dp, _, fs in os.walk(top):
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
