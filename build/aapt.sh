#!/bin/bash
# Unpacks the aars, compiles src/main/res with Debian's aapt into R.java and target/resources.ap_,
# builds the empty NativeImageProcessor stand-in and writes Robolectric's test_config.properties.
set -e
FRAMEWORK="$1"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/native $T/tmp
if [ ! -f $T/aar/.done ]; then
    rm -rf $T/aar; mkdir -p $T/aar
    for a in $T/aars/*.aar; do
        d=$T/aar/$(basename "$a" .aar)
        unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/classes; done
        if [ -d "$d/res" ]; then
            # aapt1 does not take some aapt2-era values
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
            find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
        fi
    done
    touch $T/aar/.done
fi
RES=""; PKGS=""
for d in $T/aar/*/; do
    [ -d "$d/res" ] && RES="$RES -S $d/res"
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ] && [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aq "${p//.//}/R\\$"; then
        PKGS="$PKGS:$p"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res $RES -A src/main/assets --extra-packages "${PKGS#:}" \
    -J $T/generated-sources/r -F $T/resources.ap_
[ -f $T/native/libNativeImageProcessor.so ] || \
    echo 'void native_image_processor_stand_in(void) {}' | gcc -shared -fPIC -x c - -o $T/native/libNativeImageProcessor.so
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.draronor.bikiniphotosuit.vq1
PROPS
