#!/usr/bin/env bash
# Compiles src/main/res with the res of every AAR (copied to target/aars, see pom.xml) into
# target/resources.ap_, generates R for the app, com.welbera.recording and each library package,
# puts the AARs' classes on the class path (target/classes) and tells Robolectric where all is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res)
pkgs=com.welbera.recording
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for a in "$T"/aars/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  rm -rf "$d" && mkdir -p "$d" && (unzip -qqo "$a" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true)
  # aapt v1 reads ids declared as <item type="id">, not as the newer <id> tag
  [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/g' {} +
  [ -f "$d/classes.jar" ] && (cd "$T/classes" && unzip -qqo "../../$d/classes.jar" -x "META-INF/*" 2>/dev/null)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$pkgs" -F "$T/resources.ap_"
B=$(pwd)/$T
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_merged_assets=$B/assets
android_custom_package=com.q4uthreeltq2.ltq
PROPS
