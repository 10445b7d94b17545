#!/usr/bin/env bash
# The Android part of the Maven build (generate-sources), run from the project root:
# unpacks every AAR that Maven resolved (target/aars.txt) into target/classes, and builds the
# resources with Debian's aapt2: R for the app and for each library package, and the resource APK
# that Robolectric loads (target/resources.ap_).
# Argument: framework-res.apk.
set -euo pipefail
framework=$1
t=target
aar=$t/aar
gen=$t/generated-sources/r
rm -rf "$aar" "$gen" "$t/assets"
mkdir -p "$aar" "$gen" "$t/classes" "$t/assets"

links=()
libs=()
IFS=: read -ra paths < "$t/aars.txt" || true
for path in "${paths[@]}"; do
  name=$(basename "$path" .aar)
  d=$aar/$name
  unzip -qo "$path" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
  done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/assets/"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$aar/$name.zip"
    links+=(-R "$aar/$name.zip")
  fi
  if [ -s "$d/R.txt" ]; then
    libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"):$d/R.txt")
  fi
done

aapt2 compile --dir src/main/res -o "$aar/app.zip"
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --java "$gen" \
  --auto-add-overlay -A "$t/assets" "${links[@]}" -R "$aar/app.zip" \
  --output-text-symbols "$aar/R.txt" -o "$t/resources.ap_"

# Each library's R holds its own symbols with the ids the app's link gave them.
for lib in "${libs[@]}"; do
  pkg=${lib%%:*}
  dir=$gen/${pkg//.//}
  mkdir -p "$dir"
  sort -s -k2,2 "${lib#*:}" | awk -v pkg="$pkg" '
    NR == FNR { key = $2 " " $3; $1 = $2 = $3 = ""; ids[key] = substr($0, 4); next }
    FNR == 1 { print "package " pkg ";\n\npublic final class R {" }
    ($2 " " $3) in ids {
      if ($2 != type) { if (type != "") print "  }"; type = $2; print "  public static final class " type " {" }
      if ($1 == "int[]") print "    public static int[] " $3 " = " ids[$2 " " $3] ";"
      else print "    public static int " $3 " = " ids[$2 " " $3] ";"
    }
    END { if (type != "") print "  }"; print "}" }
  ' "$aar/R.txt" - > "$dir/R.java"
done
