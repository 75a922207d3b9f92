#!/usr/bin/env bash
# Does what Android's Gradle plugin would do before compiling: puts each AAR's classes on the class
# paths (test-only AARs on the test one), links the app's and the libraries' resources with aapt,
# and tells Robolectric where the manifest and the linked resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/assets"

unpack() { # aar, class output directory
    local name dir
    name=$(basename "$1" .aar)
    dir="$T/aar/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$1" -d "$dir"
        touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d "$2"
    done
    return 0
}

for aar in "$T"/aars/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars/test/*.aar; do
    [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# Debian's aapt (API 29) rejects <id name=".."/> and android:lStar (API 31): copy the
# resources and rewrite those two.
res_args=(-S src/main/res)
packages=()
rm -rf "$T/aar-res"
for dir in "$T"/aar/*/; do
    name=$(basename "$dir")
    if [ -d "$dir/res" ]; then
        cp -r "$dir/res" "$T/aar-res-$name.tmp"
        find "$T/aar-res-$name.tmp" -name '*.xml' -exec sed -i \
            -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
            -e '/<attr name="android:lStar"\s*\/>/d' {} +
        mkdir -p "$T/aar-res"
        mv "$T/aar-res-$name.tmp" "$T/aar-res/$name"
        res_args+=(-S "$T/aar-res/$name")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

rm -rf "$T/assets" && mkdir -p "$T/assets"
[ -d src/main/composeResources ] && cp -r src/main/composeResources "$T/assets/composeResources"

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$T/aapt"
# Attributes newer than API 29 stay in the manifest that Robolectric and devices read.
sed -E 's/android:(dataExtractionRules|foregroundServiceType)="[^"]*"//' src/main/AndroidManifest.xml \
    > "$T/aapt/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$T/aapt/AndroidManifest.xml" "${res_args[@]}" -A "$T/assets" -I "$FRAMEWORK" \
    ${extra:+--extra-packages "$extra"} \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

# The app's own R.java is committed, its ids pinned by res/values/public.xml.
rm -f "$T/generated-sources/r/com/zalvefen/tagactions/R.java"
# core reads ColorStateListItem_android_lStar; without the platform attribute it reads lStar.
find "$T/generated-sources/r" -name R.java -exec sed -i -E \
    's/^(\s*public static int ColorStateListItem_)lStar = ([0-9]+);/&\n\1android_lStar = \2;/' {} +

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.zalvefen.tagactions
EOF
