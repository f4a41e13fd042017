#!/usr/bin/env bash
# Puts the classes of every AAR into target/classes, then makes R (app, com.selvenor, each AAR package),
# ButterKnife's R2 and the resource apk that Robolectric reads.
set -e; shopt -s nullglob
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools $t/test-libs
res=(-S src/main/res) pk=(com.selvenor)
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qqo "$j" -d $t/classes -x 'META-INF/*' || [ $? = 11 ]; }; done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
for a in $t/test-aar/*.aar; do unzip -p "$a" classes.jar > $t/test-libs/monitor.jar; done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/resources.ap_
r=$t/generated-sources/r/com/calratec/hshc/sales
sed 's/public final class R {/public final class R2 {/' $r/R.java > $r/R2.java
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.calratec.hshc.sales
P
