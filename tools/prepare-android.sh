#!/usr/bin/env bash
# Build step run by Maven (generate-sources), after the AARs are copied into target/aar/:
#  1. copies the sources that are in the build (src/main/java less tools/excluded-sources.txt,
#     and the stand-ins' stubs/java) into target/build-src;
#  2. puts every AAR's classes into target/classes;
#  3. links src/main/res and stubs/res with every library's res/ by Debian's aapt into the R classes
#     (the app's, each library's and each stand-in's package) and the resource package that
#     Robolectric loads.
# Debian's framework-res is API 29, so library resources for newer framework versions are left
# out or rewritten in a copy (see fix_res).
set -euo pipefail
shopt -s nullglob
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
src=$target/build-src
app=in.ralmerio.mohit.english.novels.books
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res
fi

# 1. sources
rm -rf "$src" && mkdir -p "$src"
(cd "$root/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
  | grep -vxF -f <(grep -v '^#' "$root/tools/excluded-sources.txt" | sed 's/[[:space:]].*//' | grep .) \
  | (cd "$root/src/main/java" && xargs -r cp --parents -t "$src")
if [ -d "$root/stubs/java" ]; then cp -r "$root/stubs/java/." "$src/"; fi

# 2. library classes
mkdir -p "$target/classes"
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}/
  [ "$aar.done" -nt "$file" ] && [ "$aar.done" -nt "$0" ] && continue
  rm -rf "$aar" && unzip -qqo "$file" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$aar" >/dev/null || true
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    # Kotlin's module files stay: kotlinc finds a library's top-level functions (bundleOf, viewModels) through them.
    if [ -f "$jar" ]; then unzip -qqo "$jar" -x 'META-INF/*' -d "$target/classes" >/dev/null || true; fi
    # Kotlin finds a library's top-level functions (e.g. Koin's androidApplication) by its module file.
    if [ -f "$jar" ]; then unzip -qqo "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" >/dev/null 2>&1 || true; fi
  done
  touch "$aar.done"
done

# 3. resources
fix_res() { # $1 library res dir, $2 copy
  rm -rf "$2" && mkdir -p "$2"
  for d in "$1"/*/; do
    case "$(basename "$d")" in *-v3[0-9]*|*-v[4-9][0-9]*) continue ;; esac
    cp -r "$d" "$2/"
  done
  # android:lStar (API 31): the styleable keeps its field under a local attribute of that name.
  { grep -rl 'lStar' "$2" || true; } | xargs -r perl -0pi -e \
    's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|g; s|\s+android:lStar="[^"]*"||g'
  # aapt2-only forms: <id> tags, framework attributes given a format again, fractions as <dimen>,
  # ids used before they are declared, <macro> (inlined).
  { grep -rl '"@id/' "$2" || true; } | xargs -r perl -pi -e 's|"\@id/|"\@+id/|g'
  find "$2" -path '*/values*' -name '*.xml' | xargs -r perl -0pi -e \
    's|<id name=|<item type="id" name=|g; s|<attr format="[^"]*" name="(android:[^"]+)"|<attr name="$1"|g;
      s|<dimen name="([^"]+)">([0-9.]+%)</dimen>|<item name="$1" type="dimen" format="fraction">$2</item>|g'
  local macros
  macros=$(cat /dev/null "$2"/values/*.xml | perl -ne 'print "$1\t$2\n" while m|<macro name="([^"]+)">([^<]*)</macro>|g')
  if [ -n "$macros" ]; then
    printf '%s\n' "$macros" > "$2.macros"
    grep -rl '@macro/\|<macro' "$2" | xargs -r perl -0pi -e '
      BEGIN { local $/ = "\n"; open my $m, "<", shift @ARGV; while (<$m>) { chomp; my ($k, $v) = split /\t/; $macro{$k} = $v } }
      s|\s*<macro name="[^"]+">[^<]*</macro>||g; 1 while s|\@macro/(\w+)|$macro{$1}|g' "$2.macros"
  fi
}
args=()
packages=()
if [ -d "$root/stubs/res" ]; then
  args+=(-S "$root/stubs/res")
  packages+=(org.readium.r2.navigator) # the stand-ins whose code reads its own R
fi
for aar in "$target"/aar/*/; do
  [ -d "$aar/res" ] || continue
  name=$(basename "$aar")
  fix_res "$aar/res" "$target/aar-res/$name"
  args+=(-S "$target/aar-res/$name")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$app" | paste -sd: -)
mkdir -p "$root/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -A "$root/src/main/assets" -I "$framework" --extra-packages "$extra" \
  -J "$src" -F "$target/resources.ap_"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app
PROPS
