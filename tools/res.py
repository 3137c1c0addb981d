#!/usr/bin/env python3
"""Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks each AAR's classes.jar and libs/*.jar (target/aars, copied there by the dependency plugin) into
   target/classes, so the libraries are on the compile and test class paths.
2. Rewrites each AAR's res folder into a form that Debian's aapt (v1) reads.
3. Pins every resource that exists to the id that the app's R.java gives it (a generated values/public.xml)
   and declares every R.id as an id item.
4. Links everything with aapt against framework-res.apk into target/resources.ap_.
5. Writes an R class for each library package from its R.txt, with the linked ids (target/generated-sources/r).
6. Writes com/android/tools/test_config.properties, which tells Robolectric where the resources are.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PKG = 'com.drarotor.pasaj'
APP_R = os.path.join(ROOT, 'src/main/java/com/drarotor/pasaj/R.java')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29  # framework-res.apk is API 29: folders qualified above it name attributes aapt can't see


def unpack_aars(folder, classes):
    """Unzips the AARs of target/<folder> and unpacks their classes into `classes` (again after a clean of it);
    returns their unzipped folders."""
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, folder, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        if folder != 'aars' and os.path.exists(os.path.join(T, 'aars', name + '.aar')):
            continue
        out = os.path.join(T, 'aar', name)
        version = '%d %d' % (os.path.getsize(aar), os.path.getmtime(aar))
        if not os.path.exists(os.path.join(out, '.version')) or open(os.path.join(out, '.version')).read() != version:
            shutil.rmtree(out, ignore_errors=True)
            shutil.rmtree(os.path.join(T, 'aar-res', name), ignore_errors=True)
            for f in glob.glob(os.path.join(T, '*classes', '.unpacked-' + name)) + [os.path.join(T, 'aar-res', name + '.stamp')]:
                if os.path.exists(f):
                    os.remove(f)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            open(os.path.join(out, '.version'), 'w').write(version)
        stamp = os.path.join(classes, '.unpacked-' + name)
        if not os.path.exists(stamp):
            for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if n.endswith('.class') or n.endswith('.kotlin_module') or (not n.endswith('/') and not n.startswith('META-INF/')):
                                z.extract(n, classes)
            os.makedirs(classes, exist_ok=True)
            open(stamp, 'w').close()
        libs.append(out)
    return libs


def aar_package(lib):
    m = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8').read())
    return m.group(1)


def api_of(folder):
    m = re.search(r'-v(\d+)(?:$|-)', folder)
    return int(m.group(1)) if m else 0


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def expand(text, macros):
    """Expands @macro/ references; names a percent dimen (macros[name] None) as the fraction it becomes."""
    for name, value in macros.items():
        if value is None:
            text = text.replace('@dimen/%s<' % name, '@fraction/%s<' % name)
            text = text.replace('@dimen/%s"' % name, '@fraction/%s"' % name)
        else:
            text = text.replace('@macro/' + name, value)
    return text


def rewrite_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = MACRO.sub('', text)
    text = expand(text, macros)
    # percent dimens are fractions to aapt v1
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)

    def styleable(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*?\bname="([^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    if a.group(1) == 'android:lStar':
                        continue
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            lines.append(line)
        return '\n'.join(lines)
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
    return text


def prepare_aar_res(lib):
    src = os.path.join(lib, 'res')
    if not os.path.isdir(src):
        return None
    out = os.path.join(T, 'aar-res', os.path.basename(lib))
    stamp = out + '.stamp'
    if os.path.exists(stamp):
        return out
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        macros.update(dict(MACRO.findall(text)))
        for n in re.findall(r'<dimen name="([^"]+)">-?[\d.]+%</dimen>', text):
            macros[n] = None
    for folder in sorted(os.listdir(src)):
        if api_of(folder) > MAX_API:
            continue
        os.makedirs(os.path.join(out, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(out, folder, f)
            if f.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                if folder.startswith('values'):
                    text = rewrite_values(text, macros)
                else:
                    text = expand(text, macros)
                    text = text.replace('"@id/', '"@+id/')
                open(d, 'w', encoding='utf-8').write(text)
            else:
                shutil.copy(s, d)
    open(stamp, 'w').close()
    return out


def read_app_r():
    """type -> {name: id} from the app's R.java (plain int fields only)."""
    types, cur = {}, None
    for line in open(APP_R, encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            cur = m.group(1)
            types.setdefault(cur, {})
            continue
        m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and cur:
            types[cur][m.group(1)] = int(m.group(2), 0)
    return types


def defined_resources(res, found=None):
    """{(type, R field name): resource name} of every resource defined in a res folder."""
    found = {} if found is None else found
    if not os.path.isdir(res):
        return found
    for folder in os.listdir(res):
        base = folder.split('-')[0]
        for f in os.listdir(os.path.join(res, folder)):
            if base != 'values':
                found[(base, f.split('.')[0])] = f.split('.')[0]
                continue
            text = open(os.path.join(res, folder, f), encoding='utf-8').read()
            for tag, attrs in re.findall(r'<(\w[\w-]*)\s([^>]*?)/?>', text):
                n = re.search(r'\bname="([^"]+)"', attrs)
                if not n or tag in ('enum', 'flag', 'public', 'macro') or n.group(1).startswith('android:'):
                    continue
                if tag == 'item':
                    t = re.search(r'\btype="([^"]+)"', attrs)
                    if not t:
                        continue
                    tag = t.group(1)
                t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                found[(t, n.group(1).replace('.', '_'))] = n.group(1)
    return found


def prepare_app_res(app_r, lib_res):
    out = os.path.join(T, 'app-res')
    shutil.rmtree(out, ignore_errors=True)
    if os.path.isdir(APP_RES):
        shutil.copytree(APP_RES, out)
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    defined = defined_resources(out)
    ids = app_r.get('id', {})
    for r in lib_res:
        defined_resources(r, defined)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- generated by tools/res.py from R.java -->', '<resources>']
    lines += ['  <item type="id" name="%s"/>' % n for n in sorted(ids) if ('id', n) not in defined]
    lines.append('</resources>')
    open(os.path.join(out, 'values', 'gen_ids.xml'), 'w').write('\n'.join(lines) + '\n')
    pub = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for t, names in sorted(app_r.items()):
        if t == 'styleable':
            continue
        for n, v in sorted(names.items()):
            if t == 'id' or (t, n) in defined:
                pub.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, defined.get((t, n), n), v))
    pub.append('</resources>')
    open(os.path.join(out, 'values', 'public.xml'), 'w').write('\n'.join(pub) + '\n')
    return out


def run_aapt(app_res, lib_res):
    rdir = os.path.join(T, 'aapt-r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-S', app_res]
    for r in lib_res:
        cmd += ['-S', r]
    cmd += ['-I', FRAMEWORK, '-F', os.path.join(T, 'resources.ap_'), '-J', rdir,
            '--output-text-symbols', T]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stderr)
        sys.exit('aapt failed')
    return os.path.join(T, 'R.txt')


def read_rtxt(path):
    ints, arrays = {}, {}
    for line in open(path, encoding='utf-8'):
        p = line.split(None, 3)
        if len(p) < 4:
            continue
        if p[0] == 'int[]':
            arrays[p[2]] = p[3].strip()
        else:
            ints[(p[1], p[2])] = p[3].strip()
    return ints, arrays


def write_library_r(libs, final):
    ints, arrays = final
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    for lib in libs:
        rtxt = os.path.join(lib, 'R.txt')
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        pkg = aar_package(lib)
        types = {}
        for line in open(rtxt, encoding='utf-8'):
            p = line.split(None, 3)
            if len(p) < 4:
                continue
            t, n = p[1], p[2]
            if p[0] == 'int[]':
                if n in arrays:
                    types.setdefault(t, []).append('public static int[] %s = %s;' % (n, arrays[n]))
            elif (t, n) in ints or (t == 'dimen' and ('fraction', n) in ints):
                v = ints.get((t, n)) or ints[('fraction', n)]
                types.setdefault(t, []).append('public static int %s = %s;' % (n, v))
            elif t == 'styleable':
                types.setdefault(t, []).append('public static int %s = %s;' % (n, p[3].strip()))
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        body = ['package %s;' % pkg, '', 'public final class R {']
        for t, fields in sorted(types.items()):
            body.append('  public static final class %s {' % t)
            body += ['    ' + f for f in fields]
            body.append('  }')
        body.append('}')
        open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(body) + '\n')


def check_app_r(app_r, final):
    ints = final[0]
    bad = []
    for t, names in app_r.items():
        for n, v in names.items():
            got = ints.get((t, n))
            if got is not None and int(got, 0) != v:
                bad.append('%s/%s R.java 0x%08x, linked %s' % (t, n, v, got))
    if bad:
        sys.exit('R.java and the linked resources disagree:\n  ' + '\n  '.join(bad[:50]))


def write_test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_custom_package=%s\n' % APP_PKG)


def main():
    libs = unpack_aars('aars', os.path.join(T, 'classes'))
    unpack_aars('test-aars', os.path.join(T, 'test-classes'))
    lib_res = [r for r in (prepare_aar_res(l) for l in libs) if r]
    app_r = read_app_r()
    app_res = prepare_app_res(app_r, lib_res)
    final = read_rtxt(run_aapt(app_res, lib_res))
    check_app_r(app_r, final)
    write_library_r(libs, final)
    write_test_config()


if __name__ == '__main__':
    main()
