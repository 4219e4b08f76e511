#!/usr/bin/env bash
# Debian's aapt compiles the app's resources with every AAR's res/ against the framework's
# resources: R.java for com.obmemex.finance and each AAR package, and the resource package that
# Robolectric reads through com/android/tools/test_config.properties.
# Usage: aapt.sh AAR_DIR R_DIR TARGET_DIR TEST_CLASSES_DIR
set -e
res=(); pk=()
for d in "$1"/x/*; do
  [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] || continue
  res+=(-S "$d/res")
  pk+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p "$2" "$4/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$2" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -F "$3/resources.ap_"
cat > "$4/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$3/resources.ap_
android_custom_package=com.obmemex.finance
PROPS
