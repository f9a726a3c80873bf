#!/usr/bin/env python3
"""The Android part of the Maven build, run at generate-sources (pom.xml, antrun).

1. Copies src/main/java, less the files named in tools/excluded-sources.txt, to
   target/generated-sources/app: the source root both compilers read.
2. Unpacks each AAR that maven-dependency-plugin copied to target/aars/{main,test}: its classes.jar
   and libs/*.jar go into target/classes (main) or target/test-classes (test).
3. Compiles the AARs' res/ and src/main/res with aapt2 and links them with the manifest against the
   framework's resource table into target/resources.ap_ (what Robolectric loads), and writes one R
   class with the same ids for the manifest package, the packages in EXTRA_PACKAGES and every AAR's package.
4. Generates, as the Android build does, from the layouts that the compiled sources (and stubs/) name:
   the view binding classes (com.quaronia.finevideo.databinding.*Binding) and the
   kotlinx.android.synthetic.main.<layout> properties, into target/generated-sources/android.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main")
GEN = os.path.join(TARGET, "generated-sources")
EXTRA_PACKAGES = ["com.quaronia.finevideo", "com.quaronia.base"]
BINDING_PACKAGE = "com.quaronia.finevideo.databinding"
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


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
    main = set(os.listdir(os.path.join(TARGET, "aars", "main"))) if kind == "test" else set()
    for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        if not name.endswith(".aar") or name in main:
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


def camel(name, first_upper=False):
    s = "".join(p[:1].upper() + p[1:] for p in name.split("_") if p)
    return s if first_upper else s[:1].lower() + s[1:]


def view_class(tag):
    if "." in tag:
        return tag
    if tag in ("View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView"):
        return "android.view." + tag
    return ("android.webkit." if tag == "WebView" else "android.widget.") + tag


def layout_views(path):
    """(root class, is merge, [(id, class or None, included layout or None)], root id) of one layout."""
    root = ET.parse(path).getroot()
    views, seen = [], set()
    for el in root.iter():
        ref = el.get(ANDROID_NS + "id", "")
        if not re.match(r"@\+?id/", ref):
            continue
        name = ref.split("/", 1)[1]
        if name in seen:
            continue
        seen.add(name)
        if el.tag == "include":
            views.append((name, None, el.get("layout").split("/", 1)[1]))
        elif el.tag not in ("merge", "fragment"):
            views.append((name, view_class(el.tag), None))
    root_id = root.get(ANDROID_NS + "id", "").split("/")[-1]
    return (view_class("View" if root.tag == "merge" else root.tag), root.tag == "merge", views, root_id)


def write_binding(java, layout, info):
    root, merge, views, root_id = info
    cls = camel(layout, True) + "Binding"
    fields, assigns = [], []
    for name, vc, inc in views:
        t = vc or camel(inc, True) + "Binding"
        # the root is the view itself (an <include> may have given it another id)
        find = "rootView" if name == root_id else "rootView.findViewById(R.id.%s)" % name
        fields.append("    public final %s %s;" % (t, camel(name)))
        assigns.append("        this.%s = %s;" % (camel(name), ("%s.bind(%s)" if inc else "(%s) %s") % (t, find)))
    if merge:
        inflate = """    public static {c} inflate(LayoutInflater inflater, ViewGroup parent) {{
        inflater.inflate(R.layout.{l}, parent);
        return bind(parent);
    }}"""
    else:
        inflate = """    public static {c} inflate(LayoutInflater inflater) {{
        return inflate(inflater, null, false);
    }}

    public static {c} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{
        View root = inflater.inflate(R.layout.{l}, parent, false);
        if (attachToParent) {{
            parent.addView(root);
        }}
        return bind(root);
    }}"""
    text = """// Generated by tools/android_build.py from res/layout/{l}.xml
package {p};

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.high.texiao.R;

public final class {c} implements androidx.viewbinding.ViewBinding {{
    private final {r} rootView;
{f}

    private {c}(View rootView) {{
        this.rootView = ({r}) rootView;
{a}
    }}

    @Override
    public {r} getRoot() {{
        return rootView;
    }}

{i}

    public static {c} bind(View rootView) {{
        return new {c}(rootView);
    }}
}}
""".format(l=layout, p=BINDING_PACKAGE, c=cls, r=root, f="\n".join(fields), a="\n".join(assigns),
           i=inflate.format(c=cls, l=layout))
    folder = os.path.join(java, *BINDING_PACKAGE.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, cls + ".java"), "w") as f:
        f.write(text)


def write_synthetic(java, layout, info):
    lines = ["// Generated by tools/android_build.py from res/layout/%s.xml" % layout,
             "package kotlinx.android.synthetic.main." + layout, "", "import com.high.texiao.R", ""]
    for name, vc, inc in info[2]:
        if vc:
            for receiver, find in (("android.app.Activity", "findViewById"), ("android.view.View", "findViewById"),
                                   ("androidx.fragment.app.Fragment", "requireView().findViewById")):
                lines.append("val %s.%s: %s get() = %s<%s>(R.id.%s)!!" % (receiver, name, vc, find, vc, name))
    folder = os.path.join(java, "kotlinx", "android", "synthetic", "main", layout)
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, layout + ".kt"), "w") as f:
        f.write("\n".join(lines) + "\n")


def generate_bindings():
    """View bindings and synthetic properties of the layouts that the compiled sources name."""
    text = []
    for top in (os.path.join(GEN, "app"), os.path.join(ROOT, "stubs")):
        for d, _, files in os.walk(top):
            for name in files:
                if name.endswith((".java", ".kt")):
                    with open(os.path.join(d, name), encoding="utf-8") as f:
                        text.append(f.read())
    text = "\n".join(text)
    folder = os.path.join(SRC, "res", "layout")
    layouts = {n[:-4]: os.path.join(folder, n) for n in os.listdir(folder) if n.endswith(".xml")}
    named = set(re.findall(r"\b([A-Z]\w*)Binding\b", text))
    java = os.path.join(GEN, "android")
    wanted, done = {l for l in layouts if camel(l, True) in named}, set()
    while wanted:
        layout = wanted.pop()
        done.add(layout)
        info = layout_views(layouts[layout])
        write_binding(java, layout, info)
        wanted |= {inc for _, _, inc in info[2] if inc} - done
    for layout in set(re.findall(r"kotlinx\.android\.synthetic\.main\.(\w+)", text)):
        write_synthetic(java, layout, layout_views(layouts[layout]))


def main():
    framework = sys.argv[1]
    copy_sources()
    aars = unpack_aars("main", os.path.join(TARGET, "classes"))
    unpack_aars("test", os.path.join(TARGET, "test-classes"))
    link_resources(framework, aars)
    generate_bindings()


if __name__ == "__main__":
    main()
