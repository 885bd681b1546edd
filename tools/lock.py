#!/usr/bin/env python3
"""deps.txt -> the explicit, non-transitive dependency list in libs/pom.xml.

Android POMs break Maven's resolver (exact ranges clash, AARs listed without their type), so the
closure is worked out here from the POMs, and Maven is told every artifact with a *:* exclusion.
The highest requested version wins; `pin` and `align` lines win over that. POMs are fetched into
~/.m2 by Maven itself (one batch per round). Run from the project root: python3 tools/lock.py
"""
import os, re, subprocess, sys, tempfile, zipfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
SKIP_SCOPES = {"test", "provided", "system", "import"}
JUNK = {"junit", "org.mockito", "com.datadoghq", "org.hamcrest"}
FOLLOW_OPTIONAL = {("com.facebook.react", "react-android")}


def path(g, a, v, ext, cls=None):
    name = f"{a}-{v}" + (f"-{cls}" if cls else "") + f".{ext}"
    return os.path.join(M2, *g.split("."), a, v, name)


def fetch(gavs, ext="pom"):
    """Lets Maven download the given artifacts (no transitive resolution)."""
    gavs = [x for x in gavs if not os.path.exists(path(x[0], x[1], x[2], ext))]
    if not gavs:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{ext}</type>"
        f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in gavs)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write(f"<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>fetch</artifactId>"
                    f"<version>1</version><dependencies>{deps}</dependencies></project>")
        r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), "dependency:resolve",
                            "-DexcludeTransitive=true", "-Dmdep.failOnMissing=false"],
                           capture_output=True, text=True)
        if r.returncode:
            # fall back to one artifact at a time, so one missing file does not hide the rest
            for g, a, v in gavs:
                subprocess.run(["mvn", "-B", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:{ext}",
                                "-Dtransitive=false"], capture_output=True, text=True)


def strip(tag):
    return tag.split("}", 1)[-1]


def child(el, name):
    for c in el:
        if strip(c.tag) == name:
            return c
    return None


def text(el, name, default=None):
    c = child(el, name)
    return c.text.strip() if c is not None and c.text else default


_models = {}


def model(g, a, v):
    """Effective properties, dependencyManagement and dependencies of one POM (parents merged)."""
    key = (g, a, v)
    if key in _models:
        return _models[key]
    p = path(g, a, v, "pom")
    if not os.path.exists(p):
        fetch([key])
    if not os.path.exists(p):
        _models[key] = None
        return None
    root = ET.parse(p).getroot()
    props, mgmt = {}, {}
    parent = child(root, "parent")
    if parent is not None:
        pm = model(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
        if pm:
            props.update(pm["props"])
            mgmt.update(pm["mgmt"])
    pg = text(root, "groupId") or (text(parent, "groupId") if parent is not None else g)
    pv = text(root, "version") or (text(parent, "version") if parent is not None else v)
    props.update({"project.groupId": pg, "project.version": pv, "pom.version": pv, "version": pv,
                  "project.artifactId": a})
    pr = child(root, "properties")
    if pr is not None:
        for c in pr:
            props[strip(c.tag)] = (c.text or "").strip()

    def interp(s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s

    dm = child(root, "dependencyManagement")
    if dm is not None and child(dm, "dependencies") is not None:
        for d in child(dm, "dependencies"):
            dg, da, dv = (interp(text(d, k, "")) for k in ("groupId", "artifactId", "version"))
            if text(d, "scope") == "import":
                bm = model(dg, da, clean(dv))
                if bm:
                    for k, val in bm["mgmt"].items():
                        mgmt.setdefault(k, val)
            else:
                mgmt[(dg, da)] = clean(dv)
    deps = []
    ds = child(root, "dependencies")
    if ds is not None:
        for d in ds:
            dg, da = interp(text(d, "groupId", "")), interp(text(d, "artifactId", ""))
            dv = interp(text(d, "version", "")) or mgmt.get((dg, da), "")
            deps.append(dict(g=dg, a=da, v=clean(dv), scope=text(d, "scope", "compile"),
                             optional=text(d, "optional", "false") == "true", type=text(d, "type", ""),
                             cls=text(d, "classifier")))
    packaging = interp(text(root, "packaging", "jar"))
    m = dict(props=props, mgmt=mgmt, deps=deps, packaging=packaging)
    _models[key] = m
    return m


def clean(v):
    v = (v or "").strip()
    m = re.match(r"^[\[(]\s*([^,\])]*)", v)
    return m.group(1).strip() if m else v


def vkey(v):
    return [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r"[.\-]", v)]


def main():
    direct, pins, aligns = [], {}, {}
    for line in open("deps.txt"):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        kind, _, rest = line.partition(" ") if line.split(" ")[0] in ("pin", "bom", "align") else ("", "", line)
        if kind == "align":
            grp, ver = rest.rsplit(":", 1)
            aligns[grp] = ver
        elif kind == "pin":
            g, a, v = rest.split(":")
            pins[(g, a)] = v
        elif kind == "bom":
            g, a, v = rest.split(":")
            bm = model(g, a, v)
            for k, val in bm["mgmt"].items():
                pins.setdefault(k, val)
        else:
            parts = rest.split(":")
            direct.append((parts[0], parts[1], parts[2], parts[3] if len(parts) > 3 else None))

    def chosen(g, a, v, seen):
        if (g, a) in pins:
            return pins[(g, a)]
        if g in aligns:
            return aligns[g]
        old = seen.get((g, a))
        return v if old is None or vkey(v) > vkey(old) else old

    def walk(fixed):
        seen, classifiers, queue = {}, {}, [(g, a, v, c) for g, a, v, c in direct]
        while queue:
            g, a, v, c = queue.pop()
            if not v:
                continue
            v = fixed.get((g, a)) or chosen(g, a, v, seen)
            if seen.get((g, a)) == v:
                continue
            seen[(g, a)] = v
            classifiers.setdefault((g, a), c)
            m = model(g, a, v)
            if not m:
                continue
            for d in m["deps"]:
                if d["scope"] in SKIP_SCOPES or d["g"] in JUNK:
                    continue
                if d["optional"] and (g, a) not in FOLLOW_OPTIONAL:
                    continue
                queue.append((d["g"], d["a"], d["v"], d["cls"]))
        return seen, classifiers

    highest, _ = walk({})
    versions, classifiers = walk(highest)
    out, missing = [], []
    for (g, a), v in sorted(versions.items()):
        m = model(g, a, v)
        if not m:
            missing.append(f"{g}:{a}:{v}")
            continue
        c = classifiers.get((g, a))
        t = "aar" if m["packaging"] == "aar" or c and m["packaging"] == "pom" else "jar"
        if m["packaging"] == "pom" and not c:
            continue
        out.append((g, a, v, t, classifiers.get((g, a))))
    for g, a, v, t, c in out:
        if t == "jar":
            fetch([(g, a, v)], "jar")
    final = []
    for g, a, v, t, c in out:
        if t == "jar" and c is None:
            p = path(g, a, v, "jar")
            if not os.path.exists(p):
                missing.append(f"{g}:{a}:{v}:jar")
                continue
            with zipfile.ZipFile(p) as z:
                if not any(n.endswith(".class") for n in z.namelist()):
                    continue
        final.append((g, a, v, t, c))
    for x in missing:
        print("NOT SERVED", x)
    body = "".join(
        f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        + (f"<classifier>{c}</classifier>" if c else "") + f"<type>{t}</type>\n"
        "      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n"
        for g, a, v, t, c in final)
    pom = open("libs/pom.xml").read()
    pom = re.sub(r"(<!-- LOCK:BEGIN -->\n).*?(\s*<!-- LOCK:END -->)", lambda m: m.group(1) + body.rstrip("\n") + m.group(2),
                 pom, flags=re.S)
    open("libs/pom.xml", "w").write(pom)
    print(len(final), "entries,", sum(1 for x in final if x[3] == "aar"), "AARs")


if __name__ == "__main__":
    main()
