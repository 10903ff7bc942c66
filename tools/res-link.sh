#!/usr/bin/env bash
# Android resources without the Android SDK, with Debian's aapt2 (package "aapt"):
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aar-files/ into target/aar/<name>/
#  2. compiles the res of every AAR and of the app, links them against the framework (-I),
#     writes the resource APK target/resources.ap_ (with the app's src/main/assets) and R.java for the app package and for every AAR package
#     that has res (target/generated-sources/r), and compiles those into target/classes
#  3. writes Robolectric's com/android/tools/test_config.properties into target/test-classes
# usage: tools/res-link.sh <basedir> <framework apk or jar for -I>
set -euo pipefail
base=$1; framework=$2
aapt2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
t="$base/target"
manifest="$base/src/main/AndroidManifest.xml"
gen="$t/generated-sources/r"
flat="$t/res-flat"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)

mkdir -p "$t/aar" "$flat"
unpack() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
overlays=(); pkgs=(); todo=()
for f in "$t"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$t/aar/$n"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d" "$d.tmp" "$flat/$n.zip"; mkdir -p "$d.tmp"; unpack "$f" "$d.tmp"
    # Debian's aapt2 (Android 10) knows no <macro> (material 1.7+): expand them in the unpacked copy
    if [ -d "$d.tmp/res" ] && grep -rqs '<macro ' "$d.tmp/res"; then java "$base/tools/ExpandMacros.java" "$d.tmp/res"; fi
    # core >= 1.7 declares <attr name="android:lStar"/> (API 31), unknown to API 29's framework-res: make it a
    # local attr named android_lStar, whose R field (ColorStateListItem_android_lStar) has the same name
    if [ -d "$d.tmp/res" ] && grep -rqs '<attr name="android:lStar"/>' "$d.tmp/res"; then
      grep -rl '<attr name="android:lStar"/>' "$d.tmp/res" | xargs sed -i 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g'
    fi
    mv "$d.tmp" "$d"
  fi
  [ -d "$d/res" ] || continue
  [ -f "$flat/$n.zip" ] || todo+=("$n")
  overlays+=(-R "$flat/$n.zip")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
done
# compile each AAR's res once (in parallel); kept in target/res-flat/<name>.zip
if [ ${#todo[@]} -gt 0 ]; then
  printf '%s\n' "${todo[@]}" | xargs -P "$(nproc)" -I{} sh -c \
    '"$0" compile --dir "$1/{}/res" -o "$2/{}.zip.tmp" && mv "$2/{}.zip.tmp" "$2/{}.zip"' "$aapt2" "$t/aar" "$flat"
fi
# the app code also reads R under these packages (the flavour, companion, core and login SDK)
pkgs+=(com.att.securefamilycompanion com.dallenia.safepath.family.core com.att.astb.lib)
rm -f "$flat/app.zip"
"$aapt2" compile --dir "$base/src/main/res" -o "$flat/app.zip"
rm -rf "$gen"; mkdir -p "$gen"
# later -R overrides earlier: libraries first, the app last
"$aapt2" link -o "$t/resources.ap_" -I "$framework" --manifest "$manifest" -A "$base/src/main/assets" \
  "${overlays[@]}" -R "$flat/app.zip" --auto-add-overlay --java "$gen"

# R of the libraries: rather than a full copy of the app's R per package (--extra-packages: ~2 MB of source
# each, ~10 s of javac in all), each library R.<type> extends the app's R.<type>; the JVM finds a static
# field in a superclass, so the AARs' getstatic androidx/appcompat/R$attr.x resolves.
app_r="$gen/${app_pkg//.//}/R.java"
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$app_r"
types=$(sed -n -E 's/^  public static class ([a-z_]+) \{.*/\1/p' "$app_r")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for ty in $types; do echo "  public static final class $ty extends $app_pkg.R.$ty {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done

# compile the R classes straight into target/classes, and only when they changed
sum=$(find "$gen" -name R.java | sort | xargs cat | cksum)
if [ "$sum" != "$(cat "$t/r-classes.cksum" 2>/dev/null)" ]; then
  find "$gen" -name R.java > "$t/r-sources.txt"
  javac -nowarn -encoding UTF-8 -d "$t/classes" @"$t/r-sources.txt"
  echo "$sum" > "$t/r-classes.cksum"
fi

cfg="$t/test-classes/com/android/tools/test_config.properties"
mkdir -p "$(dirname "$cfg")"
cat > "$cfg" <<CFG
android_merged_manifest=$manifest
android_resource_apk=$t/resources.ap_
android_custom_package=$app_pkg
CFG
echo "res-link: $(( ${#overlays[@]} / 2 )) AAR res folders linked; R.java for $app_pkg and $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) library packages"
