#!/usr/bin/env bash
# Called by Maven (pom.xml, generate-sources). Maven puts no Android library (AAR) on a class path:
# this unzips the classes of each AAR that the copy-aars execution fetched into target/classes,
# which the app module has on its class paths, and makes with Debian's aapt the R classes those
# libraries use and the resource apk that Robolectric loads (app/src/test/resources names it).
set -euo pipefail
cd "$(dirname "$0")"
target=target
manifest=../app/src/main/AndroidManifest.xml
[ "$target/resources.ap_" -nt "$manifest" ] && [ "$target/resources.ap_" -nt pom.xml ] && exit 0
mkdir -p "$target/classes" "$target/r"
packages=() res=()
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
  done
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$dir/res" ]; then
    # aapt 1 reads neither aapt2's <id name="x"/> nor core's android:lStar (newer than its framework).
    find "$dir/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    res+=(-S "$dir/res")
  fi
done
if [ -d ../app/src/main/res ]; then res=(-S ../app/src/main/res "${res[@]}"); fi
aapt package -f -m --non-constant-id --auto-add-overlay -M "$manifest" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
  -J "$target/r" -F "$target/resources.ap_"
javac -nowarn -d "$target/classes" $(find "$target/r" -name R.java)
