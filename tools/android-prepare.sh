#!/usr/bin/env bash
# Build step (Maven's generate-sources): puts the androidx AARs' classes on the class path and makes R with
# Debian's aapt, linking the app's resources with the libraries' into the resource apk Robolectric loads.
#   $1 = target dir (holds aars.txt from dependency:list), $2 = framework-res.apk
set -euo pipefail
target=$1 framework=$2
app=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar
mkdir -p "$target/classes" "$target/test-classes" "$work"

# Each line of aars.txt: group:artifact:aar:version:scope:/path/to.aar
res_dirs=() packages=()
while IFS=: read -r group artifact _ version scope path; do
  path=${path%% *}
  dir=$work/$artifact-$version
  if [ ! -d "$dir" ]; then
    unzip -q -o "$path" -d "$dir"
    out=$target/classes; [ "$scope" = test ] && out=$target/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 (Android 10) knows no <id/> element, nor attributes and resources newer than its framework.
      find "$dir/res" -name '*.xml' -exec perl -0pi -e '
        s/<id name=/<item type="id" name=/g;
        s/\s*<item name="android:(lStar|clipToOutline)">[^<]*<\/item>//g;
        s/\s+android:(lStar|clipToOutline)="[^"]*"//g;
        s/\s*<attr name="android:lStar"\s*\/>//g;
        s/\@android:dimen\/system_app_widget_background_radius/16dp/g;
        s/\@android:dimen\/system_app_widget_inner_radius/8dp/g;
        s/\@android:color\/system_(accent|neutral)\w*/#FF808080/g' {} +
    fi
  fi
  [ "$scope" = test ] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < <(grep -E '^ *[a-z].*:aar:' "$target/aars.txt" | sed 's/^ *//')

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$app/src/main/AndroidManifest.xml" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  -S "$app/src/main/res" "${res_dirs[@]}" --extra-packages "$extra"
