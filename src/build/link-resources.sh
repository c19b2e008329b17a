#!/usr/bin/env bash
# Unpacks the AARs copied by maven-dependency-plugin (target/aar-main, target/aar-test),
# puts their classes on the class paths (target/classes, resp. target/test-classes),
# and links all resources with aapt v1 into target/resources.ap_.
# Library R.java files go to target/generated-sources/aapt; the app's own R.java
# and androidx.recyclerview's R from aapt are dropped (the committed ones under src/main/java are used).
#   $1 = ${project.basedir}   $2 = ${project.build.directory}
set -euo pipefail
base=$1; out=$2
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
gen=$out/generated-sources/aapt
rm -rf "$out/aars" "$gen" "$out/aapt-r"
mkdir -p "$out/aars" "$gen" "$out/classes" "$out/test-classes" "$out/aapt-r"

unpack() { # $1 = aar file, $2 = class output dir
  local n d j; n=$(basename "$1" .aar); d=$out/aars/$n
  mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]  # 11: nothing matched the -x
  done
}
shopt -s nullglob
for f in "$out"/aar-main/*.aar; do unpack "$f" "$out/classes"; done
for f in "$out"/aar-test/*.aar; do unpack "$f" "$out/test-classes"; done

# aapt v1 does not know the aapt2 shorthand <id name="x"/> (lifecycle-runtime,
# lifecycle-viewmodel, savedstate use it): rewrite it as <item type="id" name="x"/>.
grep -rlE '<id[[:space:]]+name=' "$out"/aars/*/res/values* 2>/dev/null | while read -r x; do
  sed -i -E 's#<id([[:space:]]+name="[^"]*")[[:space:]]*/>#<item type="id"\1/>#g' "$x"
done

# -S: the app's res first, then every AAR that has resources; each such AAR's
# manifest package gets an R class (--extra-packages).
res=(-S "$base/src/main/res"); pkgs=()
for d in "$out"/aars/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")

set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res[@]}" \
  --extra-packages "$extra" \
  -J "$out/aapt-r" \
  -F "$out/resources.ap_"
{ set +x; } 2>/dev/null

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
(cd "$out/aapt-r" && find . -name R.java) | while read -r r; do
  p=$(dirname "${r#./}")
  case "${p//\//.}" in "$app_pkg"|androidx.recyclerview) continue;; esac
  mkdir -p "$gen/$p"; cp "$out/aapt-r/$r" "$gen/$p/"
done
echo "aapt: linked app + ${#pkgs[@]} library packages: $extra"
