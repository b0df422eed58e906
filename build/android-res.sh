#!/usr/bin/env bash
# android-res.sh <basedir> <app-package> [build-dir]: unpack AARs, aapt (v1) resources, R classes, Robolectric config.
# Runs in generate-sources after dependency:copy-dependencies filled target/aar-files/{main,test}.
set -euo pipefail
B=$1; PKG=$2; T=${3:-$B/target}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}   # API 29
OUT=$T/aapt; GEN=$OUT/gen
trap 'rm -rf "$T/aar-files"' EXIT      # copy-dependencies never deletes stale AARs: start fresh every build
rm -rf "$T/aar" "$OUT"; mkdir -p "$T/aar" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
SARGS=(); PKGS=()
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in "$T"/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
    # (1) AAR classes.jar + libs/*.jar -> target/(test-)classes, which Maven already has on its class paths
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi; done
    [ $scope = main ] || continue
    PKGS+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    [ -d "$d/res" ] || continue
    # (2) rewrite AAPT2-era library res for aapt v1 + API-29 framework: drop -v30+ dirs (material's
    # color-v31/values-v31), <id name/> -> <item type="id">, no format= on android: attrs, 30% dimens ->
    # fraction items, drop android:lStar (API 31) from styleables, forward "@id/" -> "@+id/"
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
      -e '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    SARGS+=(-S "$d/res")
  done
done
ASSETS=(); if [ -d "$B/src/main/assets" ]; then ASSETS=(-A "$B/src/main/assets"); fi
# (3) one aapt run: app res first (wins), libraries as auto-added overlays; full R -> $PKG.aapt.R
CMD=(aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${SARGS[@]}"
     "${ASSETS[@]}" -I "$FW" --custom-package "$PKG.aapt" -J "$GEN" --output-text-symbols "$OUT" -F "$OUT/resources.ap_")
printf '%q ' "${CMD[@]}" > "$OUT/aapt-command.txt"
echo "[android-res] aapt: app res + $((${#SARGS[@]} / 2)) library res dirs -> $OUT/resources.ap_" >&2
"${CMD[@]}"
# (3b) the app's own R.java keeps its ids: each of its fields that aapt linked must carry the linked id
awk 'FNR == NR { if ($1 == "int") id[$2 "/" $3] = $4; next }
     /static final class/ { type = $5 }
     match($0, /int [A-Za-z0-9_]+ = 0x[0-9a-fA-F]+/) { split(substr($0, RSTART, RLENGTH), f, " ")
       k = type "/" f[2]; if ((k in id) && id[k] != f[4]) { print "R.java " k " = " f[4] ", linked " id[k]; bad = 1 } }
     END { exit bad }' "$OUT/R.txt" "$B/src/main/java/${PKG//.//}/R.java" >&2
# (4) library R classes = empty subclasses of the full R's inner classes (getstatic resolves inherited
#     static fields), plus R.styleable.ColorStateListItem_android_lStar aliased to the app:lStar index
FULL=$GEN/${PKG//.//}/aapt/R.java
sed -i -E -e 's/public static final class /public static class /' \
  -e 's/^([[:space:]]*)public static final int ColorStateListItem_lStar[[:space:]]*=[[:space:]]*([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$FULL"
TYPES=$(cut -d' ' -f2 "$OUT/R.txt" | sort -u)
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = "$PKG" ] && continue
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static class $t extends $PKG.aapt.R.$t {}"; done; echo "}"; } > "$GEN/${p//.//}/R.java"
done
"${JAVA_HOME:+$JAVA_HOME/bin/}javac" -nowarn -encoding UTF-8 -d "$T/classes" $(find "$GEN" -name R.java)
# (5) Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys
printf '%s\n' "android_merged_manifest=$B/src/main/AndroidManifest.xml" "android_resource_apk=$OUT/resources.ap_" \
  "android_custom_package=$PKG" > "$T/test-classes/com/android/tools/test_config.properties"
