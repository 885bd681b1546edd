#!/usr/bin/env python3
"""Recomputes staging-excludes.txt by compiling (run from the project root; takes 10-20 minutes).

1. Compiles the whole tree with an empty list: every Kotlin error then is a real one.
2. Starts the list from the files with those errors, plus the files of the current list that have a
   twin of the same name (.kt/.java) outside it (one copy of a class is built, the other stays staged).
3. Adds, round by round, every file with an [ERROR] in a clean Kotlin + javac build until it passes.
"""
import os, re, shutil, subprocess

LIST = "staging-excludes.txt"
SRC = "src/main/java/"
ERR = re.compile(r"\[ERROR\] (?:file://)?\S*/app/target/staged-src/([^\s:\[]+\.(?:kt|java))")


def compile_once():
    shutil.rmtree("app/target/classes", ignore_errors=True)
    shutil.rmtree("app/target/maven-status", ignore_errors=True)
    r = subprocess.run(["mvn", "-B", "-o", "compile"], capture_output=True, text=True)
    return r.returncode, set(ERR.findall(r.stdout + r.stderr))


def write(files):
    open(LIST, "w").write("".join(f + "\n" for f in sorted(f for f in files if os.path.exists(SRC + f))))


def main():
    current = [l.strip() for l in open(LIST) if l.strip()]
    twins = set()
    for f in current:
        base, ext = os.path.splitext(f)
        other = base + (".java" if ext == ".kt" else ".kt")
        if os.path.exists(SRC + other) and other not in current:
            twins.add(f)
    write([])
    _, errors = compile_once()
    staged = twins | {f for f in errors
                      if os.path.splitext(f)[0] + (".java" if f.endswith(".kt") else ".kt") not in twins}
    write(staged)
    for round_ in range(40):
        rc, errors = compile_once()
        print("round", round_, "rc", rc, "new files", len(errors - staged), flush=True)
        if rc == 0 or not errors - staged:
            break
        staged |= errors
        write(staged)


if __name__ == "__main__":
    main()
