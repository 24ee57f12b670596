#!/usr/bin/env python3
"""Computes the sources left out of the build: those that don't compile, and those that then
fail for want of them, round after round until what is left compiles (kotlinc, then javac).

usage: tools/left-out.py [--build DIR] [--write]
  --build DIR  work directory (default /tmp/build-leftout); the list goes to DIR/excluded.txt,
               the reasons to DIR/excluded-reasons.txt
  --start DIR  begins from the list of an earlier run in DIR (quicker when little has changed)
  --write      also puts the list into pom.xml's <excluded.sources> and the reasons into
               README.md between its "left-out" markers
"""
import glob, os, re, subprocess, sys
from collections import OrderedDict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
args = sys.argv[1:]
BUILD = args[args.index('--build') + 1] if '--build' in args else '/tmp/build-leftout'
WRITE = '--write' in args


def run(cmd, **kw):
    return subprocess.run(cmd, cwd=kw.pop('cwd', ROOT), capture_output=True, text=True, **kw)


def mvn(*goals):
    r = run(['mvn', '-q', '-B', '-DbuildDir=' + BUILD, '-Dexcluded.sources='] + list(goals))
    if r.returncode:
        sys.exit(r.stdout + r.stderr)


mvn('generate-sources')
mvn('dependency:build-classpath', '-DincludeScope=compile', '-Dmdep.outputFile=' + BUILD + '/cp.txt')
mvn('dependency:build-classpath', '-DincludeScope=test', '-Dmdep.outputFile=' + BUILD + '/cp-test.txt')
deps = open(BUILD + '/cp.txt').read().strip()
test_deps = open(BUILD + '/cp-test.txt').read().strip()
kotlin_version = re.search(r'<kotlin.version>([^<]+)<', open(ROOT + '/pom.xml').read()).group(1)
m2 = os.path.expanduser('~/.m2/repository/org/jetbrains')
kotlinc = ':'.join([m2 + '/kotlin/kotlin-compiler/%s/kotlin-compiler-%s.jar' % (kotlin_version, kotlin_version),
                    m2 + '/kotlin/kotlin-stdlib/%s/kotlin-stdlib-%s.jar' % (kotlin_version, kotlin_version),
                    m2 + '/kotlin/kotlin-script-runtime/%s/kotlin-script-runtime-%s.jar' % (kotlin_version, kotlin_version)]
                   + glob.glob(m2 + '/intellij/deps/trove4j/*/*.jar')[:1]
                   + sorted(glob.glob(m2 + '/annotations/*/annotations-*.jar'))[-1:]
                   + glob.glob(m2 + '/kotlin/kotlin-reflect/*/*.jar')[:1]
                   + glob.glob(m2 + '/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar')[:1])
src = BUILD + '/src'
files = sorted(os.path.relpath(os.path.join(d, f), src)
               for d, _, fs in os.walk(src) for f in fs
               if f.endswith(('.java', '.kt')) and os.path.exists(os.path.join(d, f)))
test_files = sorted(os.path.relpath(os.path.join(d, f), BUILD + '/test-src')
                    for d, _, fs in os.walk(BUILD + '/test-src') for f in fs if f.endswith('.java'))
generated = [os.path.join(d, f) for d, _, fs in os.walk(BUILD + '/generated-sources/r') for f in fs]
reasons = OrderedDict()  # file -> reason


def record(errors):
    for f, msg in errors:
        if (f in files or f in test_files) and f not in reasons:
            reasons[f] = msg


def kotlin_round():
    kt = [f for f in files if f.endswith('.kt') and f not in reasons and os.path.exists(os.path.join(src, f))]
    if not kt:
        return []
    java = [os.path.join(src, f) for f in files
            if f.endswith('.java') and f not in reasons and os.path.exists(os.path.join(src, f))]
    run(['rm', '-rf', BUILD + '/kout'])
    with open(BUILD + '/kotlin-args.txt', 'w') as a:
        a.write('\n'.join([os.path.join(src, f) for f in kt] + java + generated))
    r = run(['java', '-cp', kotlinc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
             '-jvm-target', '17', '-Xsuppress-version-warnings', '-nowarn',
             '-Xnullability-annotations=@android.annotation:warn',
             '-cp', BUILD + '/classes:' + deps, '-d', BUILD + '/kout', '@' + BUILD + '/kotlin-args.txt'])
    out, lines = [], (r.stdout + r.stderr).splitlines()
    for i, line in enumerate(lines):
        # "supertypes of the following classes cannot be resolved": charged to the class's file
        s = re.match(r'\s+class ([\w.]+), unresolved supertypes: (.*)', line)
        if s:
            parts = s.group(1).split('.')
            for n in range(len(parts), 0, -1):
                f = '/'.join(parts[:n]) + '.kt'
                if f in kt:
                    out.append((f, 'unresolved supertypes: ' + s.group(2)))
                    break
                if '/'.join(parts[:n]) + '.java' in files:
                    f = '/'.join(parts[:n]) + '.java'
                    if f not in reasons:
                        out.append((f, 'unresolved supertypes: ' + s.group(2)))
                    break
        m = re.match(r'(?:e: )?(?:file://)?' + re.escape(src) + r'/(\S+?\.kt):(?:\d+:\d+|\(\d+, \d+\)):? (?:error: )?(.*)', line)
        if m and not line.startswith('w:'):
            out.append((m.group(1), m.group(2).strip()))
    if r.returncode and not out:
        sys.exit('kotlinc failed:\n' + r.stdout[-3000:] + r.stderr[-3000:])
    return out


def java_round(tests=False):
    root = BUILD + ('/test-src' if tests else '/src')
    pool = test_files if tests else files
    java = [f for f in pool if f.endswith('.java') and f not in reasons and os.path.exists(os.path.join(root, f))]
    with open(BUILD + '/javac-args.txt', 'w') as a:
        a.write('\n'.join(java + ([] if tests else [os.path.relpath(g, src) for g in generated])))
    out_dir = BUILD + ('/ltout' if tests else '/lout')
    run(['rm', '-rf', out_dir])
    cp = BUILD + '/classes:' + BUILD + '/kout:' + (BUILD + '/lout:' + test_deps if tests else deps)
    lombok = [j for j in deps.split(':') if '/lombok/' in j]
    proc = ['-processorpath', lombok[0]] if lombok and not tests else ['-proc:none']
    r = run(['javac'] + proc + ['-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '-d', out_dir,
             '-cp', cp, '@' + BUILD + '/javac-args.txt'], cwd=root)
    out, lines = [], r.stdout.splitlines() + r.stderr.splitlines()
    for i, line in enumerate(lines):
        m = re.match(r'(\S+?\.java):\d+: error: (.*)', line)
        if m:
            msg = m.group(2)
            for extra in lines[i + 1:i + 5]:
                s = re.match(r'\s+symbol:\s+(.*)', extra)
                if s:
                    msg += ': ' + s.group(1)
                    break
            out.append((m.group(1), msg))
    if r.returncode and not out:
        sys.exit('javac failed:\n' + r.stdout[-3000:] + r.stderr[-3000:])
    return out


if '--start' in args:  # begin from an earlier run's list (its folder), keeping its reasons
    prev = args[args.index('--start') + 1]
    old = {}
    for line in open(prev + '/excluded-reasons.txt'):
        m = re.match(r'- `([^`]+)`(?: \(\d+ files\))?: (?:e\.g\. )?(.*)', line.strip())
        if m:
            old[m.group(1)] = m.group(2)
    for f in files + test_files:
        for e, why in old.items():
            if f == e or (e.endswith('/') and f.startswith(e)):
                reasons[f] = why
                break

rounds = 0
while True:
    rounds += 1
    before = len(reasons)
    while True:
        k = kotlin_round()
        record(k)
        if not k:
            break
    while True:  # Java alone until it compiles against this Kotlin output
        j = java_round()
        record(j)
        if not j:
            break
    print('round %d: %d left out' % (rounds, len(reasons)), file=sys.stderr)
    if len(reasons) == before:
        break

while True:  # then the tests, against what is left
    t = java_round(tests=True)
    record(t)
    if not t:
        break

left = sorted(reasons)
# a folder whose every file is left out is named once
dirs = {}
for f in files + test_files:
    d = os.path.dirname(f)
    while d:
        dirs.setdefault(d, []).append(f in reasons)
        d = os.path.dirname(d)
whole = sorted(d for d, v in dirs.items() if all(v))
top = [d for d in whole if not any(d.startswith(o + '/') for o in whole)]
entries = top + [f for f in left if not any(f.startswith(d + '/') for d in top)]
entries.sort()
with open(BUILD + '/excluded.txt', 'w') as o:
    o.write('\n'.join(e + '/' if e in top else e for e in entries) + '\n')
lines = []
for e in entries:
    if e in top:
        inner = [reasons[f] for f in left if f.startswith(e + '/')]
        common = max(set(inner), key=inner.count)
        lines.append('- `%s/` (%d files): e.g. %s' % (e, len(inner), common))
    else:
        lines.append('- `%s`: %s' % (e, reasons[e]))
with open(BUILD + '/excluded-reasons.txt', 'w') as o:
    o.write('\n'.join(lines) + '\n')
print('%d of %d files left out (%d entries)' % (len(left), len(files) + len(test_files), len(entries)), file=sys.stderr)

if WRITE:
    pom = open(ROOT + '/pom.xml').read()
    body = ''.join('      %s\n' % (e + '/' if e in top else e) for e in entries)
    pom = re.sub(r'(<excluded.sources>\n).*?(    </excluded.sources>)', lambda m: m.group(1) + body + m.group(2),
                 pom, flags=re.S)
    open(ROOT + '/pom.xml', 'w').write(pom)
    readme = open(ROOT + '/README.md').read()
    readme = re.sub(r'(<!-- left-out: start -->\n).*?(<!-- left-out: end -->)',
                    lambda m: m.group(1) + '\n'.join(lines) + '\n' + m.group(2), readme, flags=re.S)
    open(ROOT + '/README.md', 'w').write(readme)
