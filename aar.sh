#!/usr/bin/env bash
# Called by the pom (exec-maven-plugin, generate-sources) as: aar.sh <project.build.directory>
# Input : target/aar/main/*.aar (compile/runtime AARs) and target/aar/test/*.aar (test-only AARs),
#         copied there by maven-dependency-plugin copy-dependencies.
# Output: AAR classes in target/classes (main) or target/test-classes (test-only),
#         R.java files in target/generated-sources/r, target/resources.ap_ and
#         target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
command -v aapt >/dev/null || { echo "aar.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }
mkdir -p "$1"; T=$(cd "$1" && pwd)
B=$(cd "$(dirname "$0")" && pwd)
APP_PKG=$(grep -o 'package="[^"]*"' "$B/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
X=$T/aar/exploded
rm -rf "$X" "$T/generated-sources/r" "$T/merged-assets"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/merged-assets"

res=() pkgs=() jars=()
for scope in main test; do
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for a in "$T/aar/$scope"/*.aar; do
    [ -e "$a" ] || continue
    d=$X/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$out"
      jars+=("$j")
    done
    [ "$scope" = main ] || continue
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/merged-assets/"
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  done
done
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"   # jar manifests etc. from the AAR jars
[ -d "$B/src/main/assets" ] && cp -r "$B/src/main/assets/." "$T/merged-assets/"

# --extra-packages: every AAR package whose R class some AAR's bytecode references
printf '%s\n' "${pkgs[@]}" | sort -u | { grep -vxF "$APP_PKG" || true; } | sed 's#\.#/#g; s#$#/R$#' > "$X/r-patterns"
extra=$(for j in "${jars[@]}"; do unzip -p "$j" '*.class' 2>/dev/null | grep -aoF -f "$X/r-patterns" || true; done \
        | sort -u | sed 's#/R\$$##; s#/#.#g' | paste -sd: -)
echo "aar.sh: --extra-packages $extra"

aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/merged-assets
android_custom_package=$APP_PKG
EOF
