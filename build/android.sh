#!/usr/bin/env bash
# Build step (generate-sources; argument: the name of the source list that javac reads).
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes; AARs only the tests use go to target/test-classes), links the app's and the
# AARs' resources with Debian's aapt (R into target/generated-sources/r, the resource file that
# Robolectric loads) and writes the lists of sources: sources.txt leaves out build/not-built.txt,
# all-sources.txt holds every source of the tree.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
PKG=collage.futuredynamic.collagemaker.photoeditor.photogrid
LIST=${1:-sources.txt}
mkdir -p $T/classes $T/test-classes $T/aar $T/no-sources $T/generated-sources/r
rm -rf $T/kotlin-sources && mkdir -p $T/kotlin-sources

unpack() { # AAR, folder its classes go to
  local d=$T/aar/$(basename "$1" .aar)
  [ -d "$d" ] && return 0
  mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  # aapt 1 reads no <id name=.../> tag
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]+)">[^<]*</id>#<item type="id" name="\1"/>#g' {} +
  fi
  return 0
}

res=() pkgs=()
for a in $T/aars/*.aar; do
  unpack "$a" $T/classes
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
for a in $T/aars-test/*.aar; do
  [ -f "$T/aars/$(basename "$a")" ] || unpack "$a" $T/test-classes
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
# library packages whose R the code names, beside the AARs' own
pkgs+=(com.applovin.mediation com.applovin.mediation.adapters.adcolony com.applovin.mediation.adapters.bytedance
  com.applovin.mediation.adapters.google com.applovin.sdk com.fyber.inneractive.sdk com.wang.avi)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I $FW -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$PKG
PROPS

find src/main/java $(ls -d stubs 2>/dev/null) $T/generated-sources/r -name '*.java' | sort > $T/all-sources.txt
find src/main/kotlin -name '*.kt' | sort > $T/all-kotlin.txt
if [ "$LIST" = all-sources.txt ]; then
  cp $T/all-kotlin.txt $T/kotlin-list.txt
else
  grep -vxFf <(grep -v '^#' build/not-built.txt) $T/all-sources.txt > $T/sources.txt || true
  grep -vxFf <(grep -v '^#' build/not-built.txt) $T/all-kotlin.txt > $T/kotlin-list.txt || true
fi
while read -r k; do
  mkdir -p "$T/kotlin-sources/$(dirname "${k#src/main/kotlin/}")" && cp "$k" "$T/kotlin-sources/${k#src/main/kotlin/}"
done < $T/kotlin-list.txt
