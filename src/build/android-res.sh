#!/bin/bash
# Run by Maven in generate-sources. Unpacks the AARs that dependency:copy-dependencies put in
# target/aars-main and target/aars-test, merges their classes into target/classes (test AARs into
# target/test-classes), links the app's and the libraries' resources with Debian's aapt into
# target/resources.ap_ and R sources, and writes the config Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/gen-res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/gen-res/values" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
packages=()
resdirs=()
: > "$T/gen-res/ids.txt"
for scope in main test; do
    dest="$T/classes"
    [ "$scope" = test ] && dest="$T/test-classes"
    for aar in $(find "$T/aars-$scope" -name '*.aar' 2>/dev/null | sort); do
        dir="$T/aar/$(basename "$aar" .aar)"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
        done
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        [ -f "$dir/R.txt" ] && awk '$2 == "id" { print $3 }' "$dir/R.txt" >> "$T/gen-res/ids.txt"
        if [ -d "$dir/res" ]; then
            # aapt v1 reads neither API 31+ folders, <id name=.../>, nor a format on android: attrs.
            find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
            resdirs+=(-S "$dir/res")
        fi
    done
done
{
    echo '<resources>'
    sort -u "$T/gen-res/ids.txt" | sed 's#.*#<item type="id" name="&"/>#'
    echo '</resources>'
} > "$T/gen-res/values/ids.xml"
rm "$T/gen-res/ids.txt"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S "$T/gen-res" \
    "${resdirs[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.briritia.tv.alb
PROPS
