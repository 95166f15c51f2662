#!/usr/bin/env bash
# Does for Maven what the Android Gradle plugin would: takes each AAR's classes into the build's
# output, and runs Debian's aapt over the app's resources and the libraries' to make the R classes
# and the resource table that Robolectric reads (com/android/tools/test_config.properties).
# Called by pom.xml in generate-sources, after dependency:copy-dependencies has put the AARs of
# the app in target/aar/main and those of the tests in target/aar/test.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
package=com.superfancy.paper

work=$target/aar/unpacked
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=(-S "$base/src/main/res")
packages=()
for scope in main test; do
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-classes
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$work/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && unzip -q -o "$aar")
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ]; then
      # aapt2's <id name=".."/> is written the way aapt reads it
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name=#<item type="id" name=#g' {} +
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$package
PROPS
