#!/usr/bin/env bash
# Builds the Android side that Maven can't: unpacks the AARs that maven-dependency-plugin copied to
# target/aars (and the test-only ones to target/test-aars), merges their classes into
# target/aar-classes.jar (and target/test-aar-classes.jar), runs Debian's aapt over the app's and the
# AARs' resources (R.java for every package, target/resources.ap_), and writes the properties that
# tell Robolectric where the resources, manifest and assets are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/merge $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/test-classes/com/android/tools
res=() pkgs=(com.norbeno.frameworklib)

# merge <out.jar> <aar>...: unpacks each AAR under target/aar and puts its classes into one jar
merge() {
  local out=$1; shift
  rm -rf $T/merge && mkdir -p $T/merge
  for a in "$@"; do
    local d=$T/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd $T/merge && unzip -qo "../../$j"); done
  done
  rm -rf $T/merge/META-INF "$out"
  (cd $T/merge && jar cf "../$(basename "$out")" .)
}

for a in $T/aars/refresh-*.aar; do # built against the old support library
  java -cp "$T/jetifier/*" scripts/Jetify.java "$a" "$a.jetified" && mv "$a.jetified" "$a"
done
merge $T/aar-classes.jar $T/aars/*.aar
tests=()
for a in $T/test-aars/*.aar; do [ -f "$T/aars/$(basename "$a")" ] || tests+=("$a"); done
merge $T/test-aar-classes.jar "${tests[@]}"

for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -f "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.norbeno.nglreand
PROPS
