#!/usr/bin/env python3
"""Links the app's and the AARs' resources with Debian's aapt (v1) and writes the R classes.

usage: android_res.py AARS SCRATCH MANIFEST RES FRAMEWORK_APK R_SRC OUT_APK PACKAGES [ASSETS]
- Each AAR's res/ is copied to SCRATCH and only the copy is patched for aapt v1 (macros, <id>,
  fraction dimens, @id references, framework attributes newer than framework-res).
- R for the manifest package and each of PACKAGES (':'-separated) holds every symbol; each AAR
  package gets the symbols of its own R.txt, with the linked values.
"""
import os, re, shutil, subprocess, sys

aars, scratch, manifest, app_res, framework, r_src, out_apk, packages = sys.argv[1:9]
assets = sys.argv[9] if len(sys.argv) > 9 else None
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def framework_names():
    out = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    names = set()
    for m in re.finditer(r"android:(\w+)/([\w.]+):", out):
        names.add((m.group(1), m.group(2)))
    return names


FW = framework_names()


def known(kind, name):
    return (kind, name) in FW


def library_dirs():
    """(package, dir) of each exploded AAR, in alphabetical order of its path."""
    found = []
    for root, dirs, files in os.walk(aars):
        if "AndroidManifest.xml" in files and "classes.jar" in files or "R.txt" in files:
            pkg = None
            mf = os.path.join(root, "AndroidManifest.xml")
            if os.path.exists(mf):
                m = re.search(r'package="([^"]+)"', open(mf, encoding="utf-8").read())
                pkg = m.group(1) if m else None
            found.append((pkg, root))
            dirs[:] = []
    return sorted(found, key=lambda x: x[1])


def patch_values(text, macros):
    text = re.sub(r"<macro\b[^>]*?(/>|>.*?</macro>)", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([^<]*%)</dimen>", r'<item type="dimen" name="\1">\2</item>', text)
    # android: attrs declared in styleables: drop format on known ones, rename unknown ones
    def attr(m):
        body = m.group(1)
        name = re.search(r'name="android:(\w+)"', body).group(1)
        if known("attr", name):
            return "<attr" + re.sub(r'\s+format="[^"]*"', "", body) + ">"
        body = body.replace('name="android:%s"' % name, 'name="android_%s"' % name)
        if name == "lStar" and "format=" not in body:
            body = ' format="float"' + body
        return "<attr" + body + ">"
    text = re.sub(r'<attr\b([^>]*name="android:\w+"[^>]*)>', attr, text)
    # style items naming framework attributes that this framework-res lacks
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if known("attr", m.group(1)) else "", text)
    return text


def patch_refs(text, macros):
    text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"@android:color/(\w+)", lambda m: m.group(0) if known("color", m.group(1)) else "#FF808080", text)
    text = re.sub(r"\?android:attr/(\w+)", lambda m: m.group(0) if known("attr", m.group(1)) else "#FF808080", text)
    return text


def patch_other(text):
    text = re.sub(r'="@id/', '="@+id/', text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if known("attr", m.group(1)) else "", text)
    return text


def copy_res(pkg, src, dest, macros):
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        os.makedirs(os.path.join(dest, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(root, f), os.path.join(dest, rel, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            if os.path.basename(root).startswith("values"):
                text = patch_values(text, macros)
            else:
                text = patch_other(text)
            text = patch_refs(text, macros)
            open(d, "w", encoding="utf-8").write(text)


def main():
    shutil.rmtree(scratch, ignore_errors=True)
    os.makedirs(scratch)
    libs = [(p, d) for p, d in library_dirs() if os.path.isdir(os.path.join(d, "res")) or os.path.exists(os.path.join(d, "R.txt"))]
    macros = {}
    for _, d in libs:
        for root, _, files in os.walk(os.path.join(d, "res")):
            if os.path.basename(root).startswith("values"):
                for f in files:
                    for m in re.finditer(r'<macro name="(\w+)">([^<]*)</macro>', open(os.path.join(root, f), encoding="utf-8").read()):
                        macros[m.group(1)] = m.group(2).strip()
    res_dirs = []
    if os.path.isdir(app_res):
        res_dirs.append(app_res)
    for i, (pkg, d) in enumerate(libs):
        src = os.path.join(d, "res")
        if os.path.isdir(src) and os.listdir(src):
            dest = os.path.join(scratch, "res-%03d" % i)
            copy_res(pkg, src, dest, macros)
            res_dirs.append(dest)
    os.makedirs(os.path.dirname(out_apk), exist_ok=True)
    gen = os.path.join(scratch, "gen")
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest]
    for d in res_dirs:
        cmd += ["-S", d]
    # The app's assets and the AARs' (e.g. threetenabp's time-zone data) go in one folder.
    merged = os.path.join(scratch, "assets")
    for a in [assets or ""] + [os.path.join(d, "assets") for _, d in library_dirs()]:
        if os.path.isdir(a):
            shutil.copytree(a, merged, dirs_exist_ok=True)
    if os.path.isdir(merged):
        cmd += ["-A", merged]
    cmd += ["-I", framework, "-J", gen, "-F", out_apk, "--output-text-symbols", scratch]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("aapt failed")
    symbols = parse_rtxt(os.path.join(scratch, "R.txt"))
    app_pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    shutil.rmtree(r_src, ignore_errors=True)
    for pkg in [app_pkg] + [p for p in packages.split(":") if p and p != app_pkg]:
        write_r(pkg, symbols, None, True)
    done = {app_pkg} | set(packages.split(":"))
    for pkg, d in libs:
        rt = os.path.join(d, "R.txt")
        if not pkg or pkg in done or not os.path.exists(rt) or os.path.getsize(rt) == 0:
            continue
        done.add(pkg)
        wanted = {(t, n) for t, n, _ in [k[:3] for k in parse_rtxt(rt)]}
        write_r(pkg, symbols, wanted, False)


def parse_rtxt(p):
    out = []
    for line in open(p, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out.append((parts[1], parts[2], parts[0], parts[3].strip()))
    return out


def write_r(pkg, symbols, wanted, final):
    by_type = {}
    for t, n, jt, v in symbols:
        if wanted is not None and (t, n) not in wanted:
            continue
        by_type.setdefault(t, []).append((n, jt, v))
    mod = "public static final" if final else "public static"
    lines = ["/* Written by tools/android_res.py from aapt's R.txt. */", "package %s;" % pkg, "", "public final class R {"]
    for t in sorted(by_type):
        lines.append("  public static final class %s {" % t)
        for n, jt, v in by_type[t]:
            if jt == "int[]":
                v = "new int[] " + v
            lines.append("    %s %s %s = %s;" % (mod, jt, n, v))
        lines.append("  }")
    lines.append("}")
    d = os.path.join(r_src, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


main()
