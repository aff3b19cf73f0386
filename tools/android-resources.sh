#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): makes the resource APK and R for the app and
# for every library package with Debian's aapt, and points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p "$t"
t=$(cd "$t" && pwd)
lib=$t/aar-res
gen=$t/generated-sources/r
cfg=$t/test-classes/com/android/tools
rm -rf "$lib" "$gen"
mkdir -p "$lib" "$gen" "$cfg"
res=(-S src/main/res)
pkgs=()
for d in target/aar/*/; do
  n=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$lib/$n"
    # Library resources written for aapt2, rewritten for aapt v1.
    find "$lib/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$lib/$n" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$lib/$n")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.norrito.android | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$t/resources.ap_" --extra-packages "$extra"
root=$(pwd)
{
  echo "android_merged_manifest=$root/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$t/resources.ap_"
  echo "android_custom_package=com.norrito.android"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$root/src/main/assets"; fi
} > "$cfg/test_config.properties"
