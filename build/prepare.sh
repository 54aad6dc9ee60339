#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin in generate-sources:
# unpack the classes of each AAR onto the class paths, link the app's and the libraries' res/
# with Debian's aapt (v1) against framework-res.apk, generate R for the app and every library
# package, and write the test_config.properties that Robolectric's binary resource mode reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=com.alrolio.lantelor
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }

# 1. classes.jar and libs/*.jar of every AAR: main ones into target/classes, test ones into target/test-classes
unpack() { # $1 aar dir, $2 classes dir
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        local tmp; tmp=$(mktemp -d)
        unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
        for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2"
        done
        rm -rf "$tmp"
    done
}
if [ ! -e $T/aars/.unpacked ]; then
    unpack $T/aars/main $T/classes
    unpack $T/aars/test $T/test-classes
    # 2. a copy of each library's res/, rewritten into forms that aapt v1 accepts
    rm -rf $T/aar-res && mkdir -p $T/aar-res
    for aar in $T/aars/main/*.aar; do
        n=$(basename "$aar" .aar)
        unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d $T/aar-res/"$n" 2>/dev/null || true
        [ -d $T/aar-res/"$n"/res ] || rm -rf $T/aar-res/"$n"
    done
    # qualifiers from API 30 on are unknown to aapt v1
    find $T/aar-res -mindepth 3 -maxdepth 3 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    find $T/aar-res -name '*.xml' -path '*/res/*' -print0 | xargs -0 perl build/fixres.pl
    touch $T/aars/.unpacked
fi

# 3. link the resources and generate R.java for the app
GEN=$T/generated-sources/r
rm -rf $GEN && mkdir -p $GEN
LIBRES=()
for d in $T/aar-res/*/res; do LIBRES+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${LIBRES[@]}" \
    -I $FRAMEWORK -J $GEN -F $T/resources.ap_

# 4. each library's R: a class per resource type that inherits the app's ids
RJ=$GEN/${APP//.//}/R.java
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$RJ"
# android:lStar (API 31) was dropped from the styleables, but library code still reads its index:
# point it at the library's own lStar attribute
sed -i 's/^\(\s*public static final int \)\([A-Za-z_]*\)_lStar = \([0-9]*\);/&\n\1\2_android_lStar = \3;/' "$RJ"
TYPES=$(grep -o 'public static class [a-z_]*' "$RJ" | awk '{print $4}')
for m in $T/aar-res/*/AndroidManifest.xml; do
    pkg=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
    [ "$pkg" = "$APP" ] && continue
    f=$GEN/${pkg//.//}/R.java
    mkdir -p "$(dirname "$f")"
    { echo "package $pkg;"; echo "public final class R {"
      for t in $TYPES; do echo "    public static final class $t extends $APP.R.$t {}"; done
      echo "}"; } > "$f"
done

# 5. Robolectric's default (binary) resource mode reads this from the test class path
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
PROPS
