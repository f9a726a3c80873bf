#!/usr/bin/env python3
"""The Android part of the Maven build, run at generate-sources (pom.xml, antrun).

1. Copies src/main/java, less the files named in tools/excluded-sources.txt, to
   target/generated-sources/app: the source root both compilers read.
2. Unpacks each AAR that maven-dependency-plugin copied to target/aars/{main,test}: its classes.jar
   and libs/*.jar go into target/classes (main) or target/test-classes (test).
3. Compiles the AARs' res/ and src/main/res with aapt2 and links them with the manifest against the
   framework's resource table into target/resources.ap_ (what Robolectric loads), and writes one R
   class with the same ids for the manifest package, the packages in EXTRA_PACKAGES and every AAR's package.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main")
GEN = os.path.join(TARGET, "generated-sources")
EXTRA_PACKAGES = ["com.quaronia.finevideo", "com.quaronia.base"]


def copy_sources():
    excluded = set()
    with open(os.path.join(ROOT, "tools", "excluded-sources.txt")) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                excluded.add(line)
    src = os.path.join(SRC, "java")
    out = os.path.join(GEN, "app")
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for name in files:
            path = os.path.join(d, name)
            rel = os.path.relpath(path, src)
            if rel in excluded:
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(path, os.path.join(out, rel))


def unpack_aars(kind, classes):
    folder = os.path.join(TARGET, "aars", kind)
    aars = []
    for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        if not name.endswith(".aar"):
            continue
        out = os.path.join(TARGET, "aar", name[:-4])
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(folder, name)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if not entry.upper().startswith("META-INF/MANIFEST"):
                                z.extract(entry, classes)
            open(stamp, "w").close()
        aars.append(out)
    return aars


def aar_package(aar):
    with open(os.path.join(aar, "AndroidManifest.xml")) as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def link_resources(framework, aars):
    flat = os.path.join(TARGET, "res-flat")
    os.makedirs(flat, exist_ok=True)
    inputs = []
    for res in [os.path.join(a, "res") for a in aars] + [os.path.join(SRC, "res")]:
        if not os.path.isdir(res):
            continue
        out = os.path.join(flat, os.path.basename(os.path.dirname(res)) + ".zip")
        if res.startswith(SRC) or not os.path.exists(out):
            subprocess.run(["aapt2", "compile", "--dir", res, "-o", out], check=True)
        inputs.append(out)
    packages = EXTRA_PACKAGES + sorted({aar_package(a) for a in aars} - {"com.high.texiao"})
    java = os.path.join(GEN, "android")
    shutil.rmtree(java, ignore_errors=True)
    os.makedirs(java)
    cmd = ["aapt2", "link", "-o", os.path.join(TARGET, "resources.ap_"), "-I", framework,
           "--manifest", os.path.join(SRC, "AndroidManifest.xml"), "--java", java,
           "--extra-packages", ":".join(packages), "--auto-add-overlay",
           "--output-text-symbols", os.path.join(TARGET, "R.txt")]
    assets = os.path.join(SRC, "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for i in inputs:
        cmd += ["-R", i]
    subprocess.run(cmd, check=True)


def main():
    framework = sys.argv[1]
    copy_sources()
    aars = unpack_aars("main", os.path.join(TARGET, "classes"))
    unpack_aars("test", os.path.join(TARGET, "test-classes"))
    link_resources(framework, aars)


if __name__ == "__main__":
    main()
