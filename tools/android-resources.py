#!/usr/bin/env python3
"""Build step run by Maven before compiling (see pom.xml).

Unpacks the resolved AARs (target/aars, copied by maven-dependency-plugin), rewrites the few values
that Debian's aapt v1 rejects, runs one `aapt package` over src/main/res and every AAR's res/, writing
R.java for the app, for each project package that uses an R and for each AAR package, plus the
resource APK and test_config.properties that Robolectric loads. Every AAR's classes.jar (and libs/*.jar)
is unzipped into target/classes. Finally protoc generates the messages of src/main/proto.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')
# packages of this project that use an R of their own
PROJECT_R = ['commoninterfaces', 'commonobjects', 'dmslib', 'downloadmanager', 'dynamicforms',
             'dynamicforms2', 'hrinterfaces', 'hrremotedatalib', 'hrobjects', 'hruilib', 'mapbinder', 'platformapis', 'zcontrolslib', 'zobjects']


def aar_name(path):
    base = os.path.basename(path)[:-4]
    return re.sub(r'-\d[^-]*(-[^-]*)?$', '', base)


def fix_values(res):
    for xml in glob.glob(os.path.join(res, 'values*', '*.xml')):
        with open(xml, encoding='utf-8') as f:
            text = f.read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
        new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
        # osmdroid: several %s in one string, and a stray opening quote
        new = new.replace('<string name="cacheManagerHandlingMessage">', '<string name="cacheManagerHandlingMessage" formatted="false">')
        new = new.replace('<string name="cacheManagerFailed">"', '<string name="cacheManagerFailed">')
        if new != text:
            with open(xml, 'w', encoding='utf-8') as f:
                f.write(new)


def fix_layouts(res):
    # aapt v1 refuses an @id/ that a later view of the same layout creates
    for xml in glob.glob(os.path.join(res, 'layout*', '*.xml')):
        with open(xml, encoding='utf-8') as f:
            text = f.read()
        if '"@id/' in text:
            with open(xml, 'w', encoding='utf-8') as f:
                f.write(text.replace('"@id/', '"@+id/'))


def unpack_aars():
    out = os.path.join(TARGET, 'aar')
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    libs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        folder = os.path.join(out, aar_name(aar))
        stamp = os.path.join(folder, '.unpacked')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(folder, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(folder)
            if os.path.isdir(os.path.join(folder, 'res')):
                fix_values(os.path.join(folder, 'res'))
                fix_layouts(os.path.join(folder, 'res'))
            open(stamp, 'w').close()
        for jar in [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.endswith('.class') and not n.startswith('META-INF/'):
                            z.extract(n, classes)
        package = re.search(r'package="([^"]+)"', open(os.path.join(folder, 'AndroidManifest.xml')).read()).group(1)
        libs.append((folder, package))
    return libs


def run_aapt(libs):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(APP_RES, exist_ok=True)
    packages = ['com.renvalor.' + p for p in PROJECT_R]
    packages += [p for folder, p in libs if os.path.isdir(os.path.join(folder, 'res'))]
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', MANIFEST, '-I', FRAMEWORK,
           '-J', gen, '-F', apk, '--extra-packages', ':'.join(sorted(set(packages))), '-S', APP_RES]
    for folder, _ in libs:
        if os.path.isdir(os.path.join(folder, 'res')):
            cmd += ['-S', os.path.join(folder, 'res')]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (apk, MANIFEST, 'com.renvalor.hr.zscheduling'))


def run_protoc():
    protos = sorted(glob.glob(os.path.join(ROOT, 'src/main/proto', '**', '*.proto'), recursive=True))
    out = os.path.join(TARGET, 'generated-sources', 'proto')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    if protos:
        # proto-imports: the .proto files of messages whose Java classes the sources already hold,
        # read by protoc for imports only
        subprocess.run(['protoc', '--java_out=' + out, '-I', os.path.join(ROOT, 'src/main/proto'),
                        '-I', os.path.join(ROOT, 'src/main/proto-imports')] + protos, check=True)


if __name__ == '__main__':
    run_aapt(unpack_aars())
    run_protoc()
    sys.exit(0)
