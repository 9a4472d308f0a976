#!/bin/bash
# Unpacks the androidx/Picasso aars that Maven fetched (it puts no aar on a classpath), then
# compiles the app's resources with Debian's aapt into R (target/gen) and target/resources.ap_,
# and tells Robolectric where they are (com/android/tools/test_config.properties).
set -e
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/gen
app=" $(tr ':' ' ' < $T/aars-app.txt) "
res_args=()
packages=()
for aar in $(tr ':' ' ' < $T/aars-all.txt); do
    name=$(basename "$aar" .aar)
    dir=$T/aars/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt1 rejects <id name="x"/> in some androidx values files.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*values*' -name '*.xml' -exec \
                sed -i 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
        fi
    fi
    if [[ "$app" == *" $aar "* ]]; then
        out=$T/classes
        [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
        if [ -f "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    else
        out=$T/test-classes
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I $FRAMEWORK -J $T/gen --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer
EOF
