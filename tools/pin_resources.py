#!/usr/bin/env python3
"""Keeps the hand-kept R.java and src/main/res in step for Debian's aapt.

Without an argument (phase generate-resources, before aapt): writes res/values/public.xml, which pins
every resource that res/ defines and R.java names at R's id, and res/values/ids.xml, which defines each
id that a layout or menu uses and R names. It fails when the built sources use an R.type.name that res/
does not define. With --verify APK (after aapt): fails when a resource of R sits at another id in APK.
Run from the project root; the compiler plugin's <exclude> patterns in pom.xml say which sources are
not built yet.
"""
import os, re, subprocess, sys

RES = 'src/main/res'
R_JAVA = 'src/main/java/com/dradeno/yygk/app/post/R.java'
SOURCES = ['src/main/java', 'stubs/java']
GENERATED = ('public.xml', 'ids.xml')
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
              'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'attr': 'attr',
              'bool': 'bool', 'integer': 'integer', 'drawable': 'drawable'}


def read_r():
    r, kind = {}, None
    for line in open(R_JAVA, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+) = (0x[0-9a-f]+);', line)
        if m and kind != 'styleable':
            r[(kind, m.group(1))] = int(m.group(2), 16)
    return r


def defined_resources():
    found, ids = set(), set()
    for folder in sorted(os.listdir(RES)):
        kind = folder.split('-')[0]
        for name in sorted(os.listdir(os.path.join(RES, folder))):
            path = os.path.join(RES, folder, name)
            if kind == 'values':
                if name in GENERATED:
                    continue
                text = open(path, encoding='utf-8').read()
                for tag, name_ in re.findall(r'<([\w-]+)\s+[^>]*?name="([^"]+)"', text):
                    if tag == 'item':
                        continue
                    if tag in VALUE_TAGS:
                        found.add((VALUE_TAGS[tag], name_))
                for type_, name_ in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                    found.add((type_, name_))
                for type_, name_ in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text):
                    found.add((name_, type_))
            else:
                found.add((kind, name.split('.')[0]))
                if name.endswith('.xml'):
                    text = open(path, encoding='utf-8').read()
                    ids.update(re.findall(r'@\+?id/(\w+)', text))
    return found, ids


def excluded_patterns():
    pom = open('pom.xml', encoding='utf-8').read()
    block = pom[pom.index('<artifactId>maven-compiler-plugin</artifactId>'):]
    block = block[:block.index('</plugin>')]
    patterns = []
    for pattern in re.findall(r'<exclude>\s*([^<]*?)\s*</exclude>', block):
        if pattern:
            rx = re.escape(pattern).replace(r'\*\*/', '(.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*')
            patterns.append(re.compile(rx + '$'))
    return patterns


def used_resources(patterns):
    used = {}
    for root in SOURCES:
        for folder, _, names in os.walk(root):
            for name in names:
                if not name.endswith('.java') or name == 'R.java':
                    continue
                path = os.path.join(folder, name)
                relative = os.path.relpath(path, root).replace(os.sep, '/')
                if any(p.match(relative) for p in patterns):
                    continue
                text = open(path, encoding='utf-8').read()
                for kind, name_ in re.findall(r'(?<![\w.])R\.(\w+)\.(\w+)', text):
                    if kind != 'styleable':
                        used.setdefault((kind, name_), path)
    return used


def write(path, lines):
    text = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Made by tools/pin_resources.py from R.java and res/: do not edit. -->\n<resources>\n' \
        + ''.join('    %s\n' % l for l in lines) + '</resources>\n'
    old = open(path, encoding='utf-8').read() if os.path.exists(path) else None
    if old != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)


def pin():
    r = read_r()
    found, layout_ids = defined_resources()
    ids = sorted(i for i in layout_ids if ('id', i) in r)
    found.update(('id', i) for i in ids)
    write(os.path.join(RES, 'values', 'ids.xml'), ['<item type="id" name="%s"/>' % i for i in ids])
    publics = sorted((r[key], key) for key in found if key in r)
    write(os.path.join(RES, 'values', 'public.xml'),
          ['<public type="%s" name="%s" id="0x%08x"/>' % (k, n, v) for v, (k, n) in publics])
    missing = sorted((k, n, p) for (k, n), p in used_resources(excluded_patterns()).items() if (k, n) not in found)
    for kind, name, path in missing:
        print('missing resource R.%s.%s (used in %s)' % (kind, name, path), file=sys.stderr)
    return 1 if missing else 0


def verify(apk):
    r = read_r()
    dump = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True, check=True).stdout
    wrong = 0
    for value, kind, name in re.findall(r'spec resource (0x[0-9a-f]+) [\w.]+:(\w+)/(\w+):', dump):
        expected = r.get((kind, name))
        if expected is not None and expected != int(value, 16):
            print('R.%s.%s is 0x%08x in R.java but %s in %s' % (kind, name, expected, value, apk), file=sys.stderr)
            wrong += 1
    return 1 if wrong else 0


if __name__ == '__main__':
    sys.exit(verify(sys.argv[2]) if len(sys.argv) > 2 and sys.argv[1] == '--verify' else pin())
