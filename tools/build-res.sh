#!/bin/bash
# Run by Maven (maven-antrun-plugin, phase generate-sources) after maven-dependency-plugin
# wrote target/aars.txt (the AARs, in Maven's resolution order).
# Argument 1: a class path holding jetifier-processor (the antrun plugin's own class path).
#  1. unpacks every AAR into target/aar/; one that still uses android.support.* is first jetified
#     (tools/Jetify.java, as Gradle's android.enableJetifier=true does)
#  2. puts each AAR's classes.jar and libs/*.jar into target/classes (javac and surefire both have
#     target/classes on their class path)
#  3. makes the AAR res acceptable to aapt 1 (tools/SanitizeRes.java)
#  4. aapt (Debian's, v1): app res + every AAR's res -> R.java for the app package, target/resources.ap_
#  5. a thin R class for every AAR package (and extra-r-packages.txt) extending the app's R
#  6. writes com/android/tools/test_config.properties for Robolectric's binary resources
set -euo pipefail
JETIFIER_CP="${1:-}"
BASE=$(cd "$(dirname "$0")/.." && pwd)
T="$BASE/target"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
MANIFEST="$BASE/src/main/AndroidManifest.xml"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$T/aar" "$T/jetified" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/jetified" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

IFS=: read -r -a aars < "$T/aars.txt" || true  # the file has no final newline

# 1. unpack; find the AARs that still use the old support library
dirs=(); jetify_args=()
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  dirs+=("$d")
  # (androidx itself keeps a few android.support.* names, e.g. core's INotificationSideChannel: skip it;
  #  grep -c, not -q: with pipefail, -q quitting early would fail the pipeline with SIGPIPE)
  case "$aar" in */repository/androidx/*|*/repository/com/google/android/material/*) continue ;; esac
  if { [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -ca 'android/support/' >/dev/null; } \
     || grep -rqs 'android\.support\.' "$d/AndroidManifest.xml" "$d/res"; then
    jetify_args+=("$aar" "$T/jetified/$(basename "$aar")")
  fi
done
if [ ${#jetify_args[@]} -gt 0 ]; then
  [ -n "$JETIFIER_CP" ] || { echo "jetifier class path not given" >&2; exit 1; }
  java -cp "$JETIFIER_CP" "$BASE/tools/Jetify.java" "${jetify_args[@]}"
  for ((i = 1; i < ${#jetify_args[@]}; i += 2)); do
    out="${jetify_args[$i]}"; d="$T/aar/$(basename "$out" .aar)"
    rm -rf "$d"; unzip -q -o "$out" -d "$d"
    echo "jetified $(basename "$out")"
  done
fi

# 2. classes on the class path; res dirs and R packages
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
lib_res=(); pkgs=()
for d in "${dirs[@]}"; do
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$T/classes"; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then lib_res+=("$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then pkgs+=("$pkg"); fi
done
# R packages that the app code reads although no AAR here provides them (com.just.agentweb.filechooser: AgentWeb is a stand-in)
if [ -f "$BASE/tools/extra-r-packages.txt" ]; then
  while read -r p; do if [ -n "$p" ]; then pkgs+=("$p"); fi; done < "$BASE/tools/extra-r-packages.txt"
fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# 3. AAR res were compiled for aapt2: make them acceptable to aapt 1
java "$BASE/tools/SanitizeRes.java" "${lib_res[@]}"

# 4. aapt: app res first (on a clash the first -S wins, as the app's res win in Gradle)
res_args=(-S "$BASE/src/main/res")
for r in "${lib_res[@]}"; do res_args+=(-S "$r"); done
assets=()
if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  "${res_args[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

# 5. an R class for every library package (library code reads its own R, e.g. R.styleable, and the
#    app code reads the stand-in AgentWeb's layout through its R). aapt --extra-packages would copy the whole R
#    (3 MB) into each package; instead each library R.<type> extends the app's R.<type>: the same
#    fields, constants included, reached through inheritance.
app_r="$T/generated-sources/r/${app_pkg//.//}/R.java"
types=$(sed -n 's/^    public static final class \([a-z_]*\) {$/\1/p' "$app_r")
sed -i 's/^    public static final class \([a-z_]*\) {$/    public static class \1 {/' "$app_r"
for p in ${extra//:/ }; do
  mkdir -p "$T/generated-sources/r/${p//.//}"
  {
    echo "package $p;"
    echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends $app_pkg.R.$t {}"; done
    echo "}"
  } > "$T/generated-sources/r/${p//.//}/R.java"
done

# 6. Robolectric (binary resources) reads this from the test class path
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$app_pkg
EOF
echo "build-res: ${#dirs[@]} AARs, ${#lib_res[@]} res dirs, R for $app_pkg + $(echo "$extra" | tr ':' '\n' | wc -l) packages"
