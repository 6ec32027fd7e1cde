#!/usr/bin/env bash
# Prepares the build: the sources less the files left out, the AARs' classes, and R plus the
# resource APK made by aapt from src/main/res and the AARs' resources (with an overlay res dir before
# them when a second argument names one: the coaching build's).
set -euo pipefail
app_package="$1"
overlay=()
[ -d "${2:-}" ] && overlay=(-S "$2")
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: src/main/java less the files that left-out.txt names.
rm -rf "$target/src-main"
mkdir -p "$target/src-main"
# Their times are kept, so that javac compiles nothing anew when only the resources changed.
cp -rp src/main/java/. "$target/src-main/"
{ grep -v '^\s*\(#\|$\)' left-out.txt || true; } | while read -r f _; do rm -f "$target/src-main/$f"; done

# 2. AARs: classes into target/classes, resources kept for aapt.
mkdir -p "$target/classes" "$target/aar"
res_dirs=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    # Kotlin finds a library's top-level functions through its module file.
    [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'; done
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=(-S "$dir/res"); fi
done

# The AARs that only the tests use (androidx.test): classes into target/test-classes.
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$target/aars/$(basename "$aar")" ] && continue
  unzip -q -o -p "$aar" classes.jar > "$target/test-aar.jar" && unzip -q -o "$target/test-aar.jar" -d "$target/test-classes" -x 'META-INF/*' || true
done
rm -f "$target/test-aar.jar"

# 3. R for the app's package, for every other package that the code imports an R from, and for
# each AAR; and the resource APK that Robolectric loads.
code_packages=$(grep -rhoE '^import ([a-z0-9_]+\.)+R;?\s*$' src/main/java src/test/java stubs 2>/dev/null \
  | sed -E 's/^import //; s/\.R;?\s*$//' | grep -v -e '^android$' -e "^$app_package\$" | sort -u || true)
extra=$(printf '%s\n' "${packages[@]}" $code_packages | grep -v "^$app_package\$" | sort -u | paste -sd: -)
rm -rf "$target/r-new"
mkdir -p "$target/r-new"
# The app's resources, with values/public.xml pinning the numbers that the ids classes give.
rm -rf "$target/res"
cp -r src/main/res "$target/res"
python3 tools/public.py "$target/res"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${overlay[@]}" -S "$target/res" "${res_dirs[@]}" -A src/main/assets \
  -I "$framework" -J "$target/r-new" --extra-packages "$extra" \
  -F "$target/resources.ap_"
# Incremental Kotlin keeps R's numbers that unchanged files inlined: when R changes, compile anew.
# An unchanged R is kept as it was (an overlay that changes only values leaves it so).
r_sum=$(cat $(find "$target/r-new" -name R.java | sort) | md5sum | cut -d' ' -f1)
if [ "$(cat "$target/r.md5" 2>/dev/null)" != "$r_sum" ] || [ ! -d "$target/generated-sources/r" ]; then
  rm -rf "$target/generated-sources/r"
  mkdir -p "$target/generated-sources"
  mv "$target/r-new" "$target/generated-sources/r"
  rm -rf "$target/kotlin-ic" "$target/kotlin-classes"
  echo "$r_sum" > "$target/r.md5"
fi
mkdir -p "$target/classes/com/android/tools"
cat > "$target/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=$app_package
PROPS
cmp -s "$target/test_config.properties" "$target/classes/com/android/tools/test_config.properties" \
  || cp "$target/test_config.properties" "$target/classes/com/android/tools/test_config.properties"
