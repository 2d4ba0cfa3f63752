#!/usr/bin/env python3
"""Rewrites build/not-built.txt from the sources that compile together.

Compiles every source (mvn -Pall-sources, which prints every error), then runs javac on the
sources without errors, drops the ones that fail, and repeats until the rest compiles. The AARs'
classes and Kotlin's DataHelper (when it compiles) are on the class path; app classes from earlier
builds are not. Run from anywhere: python3 build/restage.py
"""
import glob, os, re, shutil, subprocess, zipfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
T = "target/restage"
shutil.rmtree(T, ignore_errors=True)
os.makedirs(T + "/lib")
subprocess.run("mvn -q -o compile", shell=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
log = subprocess.run("mvn -q -o -Pall-sources compile", shell=True, capture_output=True, text=True).stdout
open(T + "/all.log", "w").write(log)
subprocess.run(f"mvn -q -o dependency:build-classpath -Dmdep.outputFile={T}/cp.txt -Dmdep.includeScope=compile",
               shell=True, check=True, stdout=subprocess.DEVNULL)
for jar in glob.glob("target/aar/*/classes.jar") + glob.glob("target/aar/*/libs/*.jar"):
    zipfile.ZipFile(jar).extractall(T + "/lib")
kotlin_ok = "DataHelper.kt" not in log and glob.glob("target/classes/app/helper/DataHelper*.class")
if kotlin_ok:
    os.makedirs(T + "/lib/app/helper", exist_ok=True)
    for c in glob.glob("target/classes/app/helper/DataHelper*.class"):
        shutil.copy(c, T + "/lib/app/helper/")
cp = open(T + "/cp.txt").read().strip() + ":" + T + "/lib"
os.makedirs(T + "/none", exist_ok=True)
sources = [l.strip() for l in open("target/all-sources.txt") if l.strip()]
current = [s for s in sources if s not in set(re.findall(r"^(\S+\.java):\d+: error", log, re.M))]
while True:
    open(T + "/list.txt", "w").write("\n".join(current) + "\n")
    r = subprocess.run(["javac", "-encoding", "UTF-8", "--release", "17", "-nowarn", "-proc:none",
                        "-Xmaxerrs", "100000", "-J-Xmx6g", "-d", T + "/out", "-sourcepath", T + "/none",
                        "-classpath", cp, "@" + T + "/list.txt"], capture_output=True, text=True)
    bad = set(re.findall(r"^(\S+\.java):\d+: error", r.stdout + r.stderr, re.M))
    print(len(current), "sources,", len(bad), "with errors")
    if not bad:
        break
    current = [s for s in current if s not in bad]
good = {s for s in current if not s.startswith("target/")}
if kotlin_ok:
    good.add("src/main/kotlin/app/helper/DataHelper.kt")
everything = sorted(glob.glob("src/main/java/**/*.java", recursive=True) + glob.glob("stubs/**/*.java", recursive=True)
                    + glob.glob("src/main/kotlin/**/*.kt", recursive=True))
with open("build/not-built.txt", "w") as f:
    f.write("# Sources that javac and Kotlin don't compile yet (one path a line, from the project's root). The list only shrinks.\n")
    f.write("".join(p + "\n" for p in everything if p not in good))
print("not built:", sum(1 for p in everything if p not in good))
