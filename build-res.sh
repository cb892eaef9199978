#!/usr/bin/env bash
# Resource step of the Maven build (pom.xml calls it at generate-sources): unpacks the AARs that
# maven-dependency-plugin copied into target/aar-files, puts their classes into target/classes,
# runs Debian's aapt over the app's and the libraries' res/ to make R and target/resources.ap_,
# and writes the test config through which Robolectric finds them.
set -euo pipefail
base=$1
t=$base/target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/res-ids/values"

# test-scope AARs (Robolectric's androidx.test) give classes only, to the tests
for f in "$t"/aar-test-files/*.aar; do
  [ -f "$t/aar-files/$(basename "$f")" ] && continue
  unzip -qqo "$f" classes.jar -d "$t/aar-test"
  unzip -qqo "$t/aar-test/classes.jar" -d "$t/test-classes"
done
for f in "$t"/aar-files/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  [ -d "$d" ] && continue
  unzip -qqo "$f" -d "$d"
  unzip -qqo "$d/classes.jar" -d "$t/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$t/classes"; done
  [ -d "$d/res" ] || continue
  # aapt1 reads an older resource syntax than some libraries write
  find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr[^>]*name="android:/s# format="[^"]*"##' \
    -e '/<attr name="android:lStar"\/>/d' {} +
  find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
done

pkgs=(); sdirs=()
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] || continue
  sdirs+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$p" = androidx.cardview ] || pkgs+=("$p")
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
# androidx.cardview.R comes with the sources: the table gives its resources the ids written there.
# aapt1 wants attr as the first type unless every type has a public id, so a first run lists the
# types and each gets a public id past the slots that cardview's ids take.
ids=$t/res-ids/values/public.xml
echo '<resources/>' > "$ids"
aapt_run() {
  mkdir -p "$1"
  aapt package -f -m --auto-add-overlay --no-version-vectors -J "$1" \
    -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
    -F "$t/resources.ap_" "${assets[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -S "$base/src/main/res" -S "$t/res-ids" "${sdirs[@]}"
}
rm -rf "$t/r-types"; aapt_run "$t/r-types"
{ echo '<resources>'
  awk '/class (attr|color|dimen|style) /{type=$5} /public static final int [A-Za-z_]+ = [0-9]+;/ && type {
         name=$5; if (type=="style") gsub("_", ".", name); sub(";", "", $7)
         printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, name, $7 }
       /private [a-z]+\(\)/{type=""}' "$base/src/main/java/androidx/cardview/R.java"
  awk 'BEGIN{n=2} /public static final class [a-z]+ \{/{type=$5; first=1; next}
       first && /public static final int / && type !~ /^(attr|color|dimen|style|styleable)$/ {
         while (n==3 || n==5 || n==6 || n==19) n++
         split($5, kv, "="); printf "<public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", type, kv[1], n++; first=0 }' \
    "$t/r-types/com/dorverel/emaidcrewapp/R.java"
  echo '</resources>'; } > "$ids"
aapt_run "$t/generated-sources/r"

# aapt1 knows no res/navigation: the graphs live in res/xml and R.navigation names them too
r=$t/generated-sources/r/com/dorverel/emaidcrewapp/R.java
nav=$(awk '/public static final class xml \{/{x=1} x{print} x && /^    \}/{exit}' "$r" | sed 's/class xml/class navigation/')
if [ -n "$nav" ]; then sed -i '$d' "$r"; printf '%s\n}\n' "$nav" >> "$r"; fi
# core reads this index on SDK 31+; aapt1's API 29 framework has no android:lStar
c=$t/generated-sources/r/androidx/core/R.java
sed -i 's/^\(\s*\)public static final int ColorStateListItem_lStar=\([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar=\2;/' "$c"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.dorverel.emaidcrewapp
EOF
