#!/usr/bin/env python3
"""Android steps of the Maven build (generate-sources), run from the project root.

1. Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
   target/classes, their res/ to target/aar-res (rewriting what aapt v1 can't read).
2. Links src/main/res with the AARs' resources through Debian's aapt against framework-res.apk
   into target/app.ap_ (the resource apk Robolectric loads) and the manifest package's R.
3. Writes an R class, with the app's ids, for every R package the code imports and for every AAR.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# R packages that the code imports; each gets every id of the app.
CODE_R_PACKAGES = ["app", "app.res", "res", "resources", "common", "featuremain", "reader",
                   "com.elnetra.featuremain", "com.artifex.mupdfdemo"]
TARGET = "target"
GEN = os.path.join(TARGET, "generated-sources", "r")


def rewrite_values(text):
    # aapt v1 can't read some aapt2 syntax of newer AARs.
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # An android: attr inside a styleable takes no format.
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    return text


def declare_ids(res):
    # aapt v1 wants each @id/x that a file refers to declared somewhere.
    ids = set()
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith(".xml"):
                ids.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', open(os.path.join(root, f), encoding="utf-8").read()))
    if ids:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "aapt_ids.xml"), "w", encoding="utf-8") as out:
            out.write("<resources>\n%s</resources>\n" % "".join(
                '  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))


def unpack_aars():
    """Returns [(package, res dir or None, R.txt path or None)] in the order of the aar folder."""
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    libs = []
    aar_dir = os.path.join(TARGET, "aar")
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not name.endswith(".aar"):
            continue
        base = os.path.join(TARGET, "aar-res", name[:-4])
        shutil.rmtree(base, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            aar.extractall(base)
        jar = os.path.join(base, "classes.jar")
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    # Kotlin finds top-level functions through META-INF/*.kotlin_module.
                    if entry.endswith(".class") and not entry.startswith("META-INF/") or \
                            entry.endswith(".kotlin_module"):
                        z.extract(entry, classes)
        manifest = open(os.path.join(base, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(base, "res")
        if os.path.isdir(res):
            for root, _, files in os.walk(res):
                for f in files:
                    if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                        p = os.path.join(root, f)
                        text = open(p, encoding="utf-8").read()
                        new = rewrite_values(text)
                        if new != text:
                            open(p, "w", encoding="utf-8").write(new)
            declare_ids(res)
            if not os.listdir(res):
                res = None
        else:
            res = None
        rtxt = os.path.join(base, "R.txt")
        libs.append((package, res, rtxt if os.path.exists(rtxt) else None, name))
    return libs


def link(libs):
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    # The app's resources win a clash, then material's, then appcompat's and the rest.
    order = sorted((l for l in libs if l[1]), key=lambda l: (not l[3].startswith("material"),
                                                             not l[3].startswith("appcompat"), l[3]))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", "src/main/res"]
    for l in order:
        cmd += ["-S", l[1]]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["-J", GEN, "-F", os.path.join(TARGET, "app.ap_"), "--output-text-symbols", TARGET]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, symbols, keys):
    by_type = {}
    for key in keys:
        by_type.setdefault(key[0], []).append(key[1])
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for name in sorted(by_type[rtype]):
            jtype, value = symbols[(rtype, name)]
            lines.append("    public static %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(GEN, *package.split("."))
    os.makedirs(out, exist_ok=True)
    open(os.path.join(out, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


def write_r_classes(libs):
    manifest = open("src/main/AndroidManifest.xml", encoding="utf-8").read()
    app_package = re.search(r'package="([^"]+)"', manifest).group(1)
    shutil.rmtree(os.path.join(GEN, *app_package.split(".")), ignore_errors=True)
    symbols = read_symbols(os.path.join(TARGET, "R.txt"))
    for package in CODE_R_PACKAGES:
        write_r(package, symbols, symbols.keys())
    for package, _, rtxt, _ in libs:
        if rtxt and package not in CODE_R_PACKAGES:
            write_r(package, symbols, [k for k in read_symbols(rtxt) if k in symbols])


def test_config():
    out = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    manifest = open("src/main/AndroidManifest.xml", encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    with open(os.path.join(out, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(TARGET, "app.ap_")))
        f.write("android_custom_package=%s\n" % package)


if __name__ == "__main__":
    libraries = unpack_aars()
    link(libraries)
    write_r_classes(libraries)
    test_config()
