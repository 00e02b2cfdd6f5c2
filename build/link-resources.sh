#!/usr/bin/env bash
# Links the app's resources with the libraries' (Debian's aapt 1): writes R for com.jalrivio,
# an R class for each library package (its names from the AAR's R.txt, values from the app's),
# and the resources APK that Robolectric loads.
set -euo pipefail
framework=$1 target=$2 rsrc=$3 apk=$4
top=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$rsrc" "$target/r-txt"; mkdir -p "$rsrc" "$target/r-txt"
args=(-S "$top/src/main/res")
for res in "$target"/lib-res/*/res; do args+=(-S "$res"); done
[ -d "$top/src/main/assets" ] && args+=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" -I "$framework" \
  "${args[@]}" -J "$rsrc" --output-text-symbols "$target/r-txt" -F "$apk"
declare -A txts
for dir in "$target"/aar/*/; do
  [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$pkg" = com.jalrivio ] && continue
  txts[$pkg]+=" $dir/R.txt"
done
for pkg in "${!txts[@]}"; do
  out="$rsrc/${pkg//.//}"; mkdir -p "$out"
  cat ${txts[$pkg]} | awk '{print $2, $3}' | sort -u | awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $4; for (i = 5; i <= NF; i++) v = v " " $i; val[k] = v; arr[k] = ($1 == "int[]"); next }
    { k = $1 " " $2; if (!(k in val)) next; by[$1] = by[$1] "    public static " (arr[k] ? "int[] " : "int ") $2 " = " val[k] ";\n" }
    END {
      print "package " pkg ";\npublic final class R {"
      for (t in by) print "  public static final class " t " {\n" by[t] "  }"
      print "}"
    }' "$target/r-txt/R.txt" - > "$out/R.java"
done
