#!/usr/bin/env bash
# Makes R.java and the resource package with Debian's aapt, from the app's res/assets and the res of
# every unpacked AAR, and writes the file through which Robolectric finds them.
# Arguments: <folder of the AARs> <R source folder> <build folder> <class folder>
set -euo pipefail
aars=$1; rdir=$2; out=$3; classes=$4
mkdir -p "$rdir" "$out/robolectric/com/android/tools" "$classes"
# Each AAR is unpacked beside itself once; its classes.jar goes onto the class path (the class folder).
for aar in $(find "$aars" -name '*.aar'); do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$classes" && jar xf "$dir/classes.jar")
  fi
done
res=(); pkgs=()
for aar in $(find "$aars" -name '*.aar' | sort); do
  dir=${aar%.aar}
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$rdir" -F "$out/resources.ap_"
cat > "$out/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.alishroot.couplephotoframes
PROPS
