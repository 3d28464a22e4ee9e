#!/usr/bin/env python3
"""Android step of the Maven build; exec-maven-plugin runs it in generate-sources.

usage: android-res.py BASEDIR EXTRA_PACKAGES ANDROID_ALL_JAR

Input: the AARs that maven-dependency-plugin copied (transitively) to target/aars/main and
target/aars/test; src/main/{AndroidManifest.xml,res,assets,java}; compile-sources.txt.
 1. link the sources that compile-sources.txt chooses, and every source under stubs/, into
    target/selected-src, the pom's <sourceDirectory>: kotlinc and javac compile exactly those
    (plus R.java, step 6);
 2. unpack every AAR; put the classes of classes.jar and libs/*.jar into target/classes (main
    scope) or target/test-classes (test scope): those folders are on the class path of kotlinc,
    javac and surefire, so no per-AAR <dependency> or systemPath is needed;
 3. rewrite AAPT2-only syntax in the AARs' res/ so that Debian's aapt (v1) accepts it;
 4. build a small "android" shim APK holding the framework resources newer than Debian's
    framework-res.apk (API 29) that the res/ use, with the ids of android.R in android-all;
 5. merge the AAR manifests into the app manifest (application children, by android:name);
 6. aapt package -> R.java for the app package and EXTRA_PACKAGES, an R.java per AAR package
    (its R.txt symbols, the app's values), and the resource APK target/android/app.ap_;
 7. write target/test-classes/com/android/tools/test_config.properties for Robolectric.
"""
import pathlib
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

FRAMEWORK_APK = '/usr/share/android-framework-res/framework-res.apk'  # Debian: android-framework-res
A = '{http://schemas.android.com/apk/res/android}'
T = '{http://schemas.android.com/tools}'

base = pathlib.Path(sys.argv[1]).resolve()
extra_packages = [p for p in re.split(r'[\s,:]+', sys.argv[2]) if p]
android_jar = sys.argv[3]
target, src = base / 'target', base / 'src' / 'main'
work, selected = target / 'android', target / 'selected-src'
if not shutil.which('aapt') or not pathlib.Path(FRAMEWORK_APK).exists():
    sys.exit('android-res.py needs Debian packages: apt-get install -y aapt android-framework-res')
for d in (work, selected):
    shutil.rmtree(d, ignore_errors=True)


def run(*cmd):
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if p.returncode:  # drop the shim's harmless "ResourceType W ... entry index ..." warnings
        sys.exit(f'{cmd[0]} failed ({p.returncode}):\n' + '\n'.join(
            l for l in p.stdout.splitlines() if l.strip() and 'ResourceType W' not in l))
    return p.stdout


# 1. sources: globs relative to src/main/java, applied in order; "!glob" takes files out again
rules = ['**/*']
if (base / 'compile-sources.txt').exists():  # + an untracked compile-sources.local.txt, if any
    rules = [l.strip() for f in ('compile-sources.txt', 'compile-sources.local.txt') if (base / f).exists()
             for l in (base / f).read_text().splitlines() if l.strip() and not l.lstrip().startswith('#')]
chosen = set()
for rule in rules:
    found = {p for p in (src / 'java').glob(rule.lstrip('!')) if p.suffix in ('.kt', '.java')}
    chosen = chosen - found if rule.startswith('!') else chosen | found
for p in chosen:
    link = selected / p.relative_to(src / 'java')
    link.parent.mkdir(parents=True, exist_ok=True)
    link.symlink_to(p)
for p in (base / 'stubs').rglob('*'):  # stand-ins for what the registries don't serve: all compiled
    if p.suffix in ('.kt', '.java'):
        link = selected / p.relative_to(base / 'stubs')
        link.parent.mkdir(parents=True, exist_ok=True)
        link.symlink_to(p)


# 2. unpack AARs; their classes go where the compilers and surefire already look
def unpack(scope, classes_dir):
    dirs = []
    for aar in sorted((target / 'aars' / scope).glob('*.aar')):
        d = work / 'aar' / aar.stem
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        for jar in [d / 'classes.jar', *sorted((d / 'libs').glob('*.jar'))]:
            if not jar.exists():
                continue
            with zipfile.ZipFile(jar) as z:
                for e in z.infolist():
                    if e.is_dir() or e.filename.upper() == 'META-INF/MANIFEST.MF':
                        continue
                    out = classes_dir / e.filename
                    out.parent.mkdir(parents=True, exist_ok=True)
                    data = z.read(e)
                    if e.filename.startswith('META-INF/services/') and out.exists():
                        data = out.read_bytes() + b'\n' + data  # merge service files
                    out.write_bytes(data)
        dirs.append(d)
    return dirs


aars = unpack('main', target / 'classes')
unpack('test', target / 'test-classes')

# 3. AAPT2-only syntax -> aapt v1, in the AARs' res/ and in a copy of the app's (aapt reports
# errors in app resources under target/android/app-res/, same relative paths as src/main/res/)
(shutil.copytree(src / 'res', work / 'app-res') if (src / 'res').is_dir() else (work / 'app-res').mkdir())
res_dirs = [work / 'app-res'] + [d / 'res' for d in aars if (d / 'res').is_dir()]
xmls = [p for r in res_dirs for p in r.glob('*/*.xml') if not p.parent.name.startswith('raw')]
macros = {}
for p in xmls:
    for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', p.read_text('utf-8'), re.S):
        macros[name] = value.strip()
for p in xmls:
    t = o = p.read_text('utf-8')
    t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)     # <macro>: inline it
    t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
    t = t.replace('<id name=', '<item type="id" name=')                      # <id/> -> <item type="id"/>
    t = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', t)     # no format on android: attrs
    t = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%p?)</dimen>',               # fraction dimens
               r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    if t != o:
        p.write_text(t, 'utf-8')

# aapt v1 wants an id declared before "@id/x" is used (aapt2 collects them first): declare them all
ids = sorted({i for p in xmls for i in re.findall(r'"@\+?id/([\w.]+)"', p.read_text('utf-8'))})
(work / 'ids/values').mkdir(parents=True)
(work / 'ids/values/ids.xml').write_text(
    '<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in ids) + '</resources>\n')

# 4. shim for framework resources newer than API 29 (android:lStar, @android:color/system_*, ...)
have = set(re.findall(r'spec resource 0x\w+ android:(\w+/[\w.]+):', run('aapt', 'dump', 'resources', FRAMEWORK_APK)))
used = set()
for p in xmls + [src / 'AndroidManifest.xml']:
    t = p.read_text('utf-8')
    used.update(re.findall(r'[@?]android:(\w+/[\w.]+)', t))
    used.update('attr/' + a for a in re.findall(r'\?android:([\w.]+)\b(?!/)', t))
    used.update('attr/' + a for a in re.findall(r'(?:\s|<attr name="|<item name=")android:(\w+)', t))
missing = sorted(u for u in used - have if not u.startswith('id/'))
shim_args = []
if missing:
    types = sorted({m.split('/')[0] for m in missing})
    ids_by_name, cls = {}, None
    for line in run('javap', '-constants', '-cp', android_jar, *[f'android.R${t}' for t in types]).splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        cls = m.group(1) if m else cls
        m = re.search(r'static final int (\w+) = (-?\d+);', line)
        if m:
            ids_by_name[f'{cls}/{m.group(1)}'] = int(m.group(2))
    body = []
    for m in missing:
        typ, name = m.split('/')
        rid = ids_by_name.get(f'{typ}/{name.replace(".", "_")}')
        if rid is None:
            continue  # not in android.R: let aapt report it
        if typ == 'attr':
            body.append(f'<attr name="{name}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>')
        elif typ == 'style':
            body.append(f'<style name="{name}"/>')
        else:
            value = {'color': '#0000', 'drawable': '#0000', 'dimen': '0dp', 'integer': '0', 'bool': 'false'}.get(typ, '')
            body.append(f'<item type="{typ}" name="{name}">{value}</item>')
        body.append(f'<public type="{typ}" name="{name}" id="0x{rid & 0xffffffff:08x}"/>')
    (work / 'shim/res/values').mkdir(parents=True)
    (work / 'shim/res/values/values.xml').write_text('<resources>\n' + '\n'.join(body) + '\n</resources>\n')
    (work / 'shim/AndroidManifest.xml').write_text('<manifest package="android"/>\n')
    run('aapt', 'package', '-f', '-x', '-M', str(work / 'shim/AndroidManifest.xml'),
        '-S', str(work / 'shim/res'), '-F', str(work / 'shim.apk'))
    shim_args = ['-I', str(work / 'shim.apk')]

# 5. manifest merge (what AGP does, much reduced): the AARs' <application> children (providers such
# as androidx.startup's InitializationProvider, activities, ...), <permission>s, <uses-permission>s
for prefix, uri in (('android', A[1:-1]), ('tools', T[1:-1])):
    ET.register_namespace(prefix, uri)
manifest = ET.parse(src / 'AndroidManifest.xml')
root = manifest.getroot()
app_package = root.get('package')
application = root.find('application')
top_level = ('uses-permission', 'permission')
by_name = {(e.tag, e.get(A + 'name')): e for e in [*application, *[e for t in top_level for e in root.findall(t)]]}
for d in aars:
    lib = ET.parse(d / 'AndroidManifest.xml').getroot()
    lib_application = lib.find('application')
    for parent, children in ((application, [] if lib_application is None else list(lib_application)),
                             (root, [e for t in top_level for e in lib.findall(t)])):
        for e in children:
            for k, v in e.attrib.items():
                e.set(k, v.replace('${applicationId}', app_package))
            key = (e.tag, e.get(A + 'name'))
            if key not in by_name:
                parent.append(e)
                by_name[key] = e
            else:  # same component from another AAR: merge its children (e.g. startup meta-data)
                known = {(c.tag, c.get(A + 'name')) for c in by_name[key]}
                by_name[key].extend(c for c in e if (c.tag, c.get(A + 'name')) not in known)
for parent in root.iter():  # tools:node="remove" in the app manifest removes the element
    for e in list(parent):
        if e.get(T + 'node') == 'remove':
            parent.remove(e)
merged_manifest = work / 'AndroidManifest.xml'
manifest.write(merged_manifest, encoding='utf-8', xml_declaration=True)

# 6. aapt package: R.java for the app package and EXTRA_PACKAGES (all symbols), resource APK and
# R.txt. The first -S wins, so the app's res comes first. Like AGP, each AAR package gets an R
# holding only its R.txt symbols (app values): ~10x less Java than --extra-packages copies.
assets = src / 'assets'
run('aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
    '-M', str(merged_manifest), '-I', FRAMEWORK_APK, *shim_args,
    *[a for r in [res_dirs[0], work / 'ids', *res_dirs[1:]] for a in ('-S', str(r))],
    *(['-A', str(assets)] if assets.is_dir() else []),
    '-J', str(selected), '-F', str(work / 'app.ap_'), '--output-text-symbols', str(work),
    *(['--extra-packages', ':'.join(extra_packages)] if extra_packages else []))
symbols = {}  # (type, name) -> (java type, value)
for line in (work / 'R.txt').read_text().splitlines():
    jtype, typ, name, value = line.split(' ', 3)
    symbols[(typ, name)] = (jtype, value)
lib_symbols = {}
for d in aars:
    if (d / 'R.txt').exists() and (d / 'R.txt').stat().st_size:
        wanted = lib_symbols.setdefault(ET.parse(d / 'AndroidManifest.xml').getroot().get('package'), set())
        wanted.update(tuple(l.split(' ', 3)[1:3]) for l in (d / 'R.txt').read_text().splitlines() if l)
for pkg, wanted in lib_symbols.items():
    if pkg == app_package or pkg in extra_packages:
        continue
    classes = {}
    for typ, name in sorted(wanted & symbols.keys()):
        jtype, value = symbols[(typ, name)]
        classes.setdefault(typ, []).append(f'    public static final {jtype} {name} = {value};\n')
    out = selected / pkg.replace('.', '/') / 'R.java'
    out.parent.mkdir(parents=True, exist_ok=True)
    out.write_text(f'package {pkg};\n\npublic final class R {{\n' + ''.join(
        f'  public static final class {typ} {{\n' + ''.join(f) + '  }\n' for typ, f in classes.items()) + '}\n')

# 7. Robolectric's binary-resources configuration (what AGP writes for unit tests)
config = target / 'test-classes/com/android/tools/test_config.properties'
config.parent.mkdir(parents=True, exist_ok=True)
config.write_text(f'android_merged_manifest={merged_manifest}\n'
                  f'android_resource_apk={work / "app.ap_"}\n'
                  f'android_merged_assets={assets}\n'
                  f'android_custom_package={app_package}\n')
print(f'android-res: {len(chosen)} sources chosen, {len(aars)} AARs, {len(missing)} framework'
      f' refs shimmed, R for {1 + len(set(extra_packages) | set(lib_symbols))} packages')
