#!/usr/bin/env bash
# Run by the build before compiling: puts the classes of the AARs that Maven copied to target/aar on the
# class path, and runs Debian's aapt once for R (the app's package and each AAR's) and the resources apk
# that Robolectric reads, with the manifest, through com/android/tools/test_config.properties.
set -e
t=$PWD/target; rm -rf "$t/aarx"; mkdir -p "$t/aarx" "$t/classes" "$t/r" "$t/test-classes/com/android/tools"
pkgs=; res=
for a in "$t"/aar/*.aar; do
  d=$t/aarx/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  pkgs=$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  # androidx 1.0.0 holds the same resources as the support library 28.0.0: aapt takes them once.
  case $a in */androidx.*) ;; *) [ -d "$d/res" ] && res="$res -S $d/res" ;; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J "$t/r" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" \
  > "$t/test-classes/com/android/tools/test_config.properties"
