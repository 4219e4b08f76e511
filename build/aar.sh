#!/usr/bin/env bash
# Unpacks the AARs that Maven copied: their classes (classes.jar, libs/*.jar) go into the class
# output folder, their res/ folders stay for aapt. Some res folders use forms that Debian's aapt
# rejects; they are adapted here, in target/: the aapt2 short form <id name=.../>, and
# declare-styleables that give android: attributes a format again.
# Usage: aar.sh AAR_DIR CLASSES_DIR
set -e
cd "$1"
for f in *.aar; do
  d=x/${f%.aar}
  [ -d "$d" ] && continue
  mkdir -p "$d" && unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF'
  done
  if [ -f "$d/res/values/values.xml" ]; then
    sed -i -E -e 's#<id name=#<item type="id" name=#' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' "$d/res/values/values.xml"
  fi
done
