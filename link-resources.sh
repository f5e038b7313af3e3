#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied to target/aars: puts each AAR's classes
# into target/classes, links the app's resources with the AARs' through Debian's aapt into
# target/app.apk, writes R for the app and each AAR's package, and tells Robolectric where the apk is.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
package_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
rm -rf "$t/aar-res" "$t/generated-sources/r"
mkdir -p "$t/aar-res" "$t/generated-sources/r" "$t/classes/com/android/tools"
args=() packages=()
for aar in "$t"/aars/*.aar; do
    dir=$t/aar-res/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$t/classes"
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    packages+=("$(package_of "$dir/AndroidManifest.xml")")
done
manifest=$PWD/src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M "$manifest" -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    -F "$t/app.apk" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$t/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/app.apk
android_merged_manifest=$manifest
android_custom_package=$(package_of "$manifest")
EOF
