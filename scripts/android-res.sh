#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX/Material AARs, compiles the app's
# resources together with theirs with Debian's aapt into the resource package that Robolectric
# loads, keeps every id that the committed R.java names, writes each library's R class, and makes
# the certificate of the test stand-in in stubs/servers.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
aars="$t/aar-unpacked"
rm -rf "$aars" "$t/res-gen" "$t/generated-sources/r"
mkdir -p "$aars" "$t/classes" "$t/test-classes/com/android/tools" "$t/res-gen/values" "$t/generated-sources/r"

# Library classes onto the compile and test class paths.
for aar in "$t"/aar/compile/*.aar "$t"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$aars/$name"
  case "$aar" in */test/*) out="$t/test-classes" ;; *) out="$t/classes" ;; esac
  for jar in "$aars/$name"/classes.jar "$aars/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
  done
done

# aapt v1 rejects some aapt2-era forms in the libraries' values and layouts.
res_args=()
for dir in "$aars"/*/res; do
  [ -d "$dir" ] || continue
  case "$dir" in "$aars"/monitor-*|"$aars"/espresso-*) continue ;; esac
  find "$dir" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]+)"( ?/>|></id>)#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  # Ids that a library's layouts name with @id before any @+id declares them.
  ids=$(grep -rhoE '@id/[A-Za-z0-9_]+' "$dir"/layout* 2>/dev/null | sed 's#@id/##' | sort -u || true)
  if [ -n "$ids" ]; then
    { echo '<resources>'; for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } \
      > "$dir/values/aapt-ids.xml"
  fi
  res_args+=(-S "$dir")
done

aapt_run() {
  aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" -S "$t/res-gen" "${res_args[@]}" -I "$fw" \
    -F "$t/resources.ap_" -J "$t/res-gen-java" --output-text-symbols "$t"
}

# Pass 1 lists every resource; pass 2 pins R.java's ids (and a type id for each library-only type,
# so that type 0x01 stays empty) through a public.xml.
rm -rf "$t/res-gen-java"; mkdir -p "$t/res-gen-java"
aapt_run > /dev/null
awk -v rtxt="$t/R.txt" '
  function pin(type, name, id) { if (type == "style") gsub("_", ".", name); printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id }
  BEGIN {
    while ((getline line < rtxt) > 0) {
      split(line, f, " ")
      if (f[1] != "int" || f[2] == "styleable") continue
      have[f[2] " " f[3]] = 1
      if (!(f[2] in first)) { first[f[2]] = f[3]; order[++n] = f[2] }
    }
  }
  /public static final class [a-z]+ \{/ { type = $5 }
  /public static int [A-Za-z0-9_]+ = [0-9]+;/ {
    id = $6; sub(";", "", id); id += 0
    typeid[type] = int(id / 65536) % 256
    if (id % 65536 > last[type]) last[type] = id % 65536
    if (have[type " " $4]) { pin(type, $4, id); pinned[type] = 1 }
  }
  END {
    for (ty in typeid) taken[typeid[ty]] = 1
    free = 2
    for (i = 1; i <= n; i++) {
      ty = order[i]
      if (ty in pinned) continue
      if (ty in typeid) { pin(ty, first[ty], 2130706432 + typeid[ty] * 65536 + last[ty] + 1); continue }
      while (free in taken) free++
      taken[free] = 1
      pin(ty, first[ty], 2130706432 + free * 65536)
    }
  }
' "$base/src/main/java/com/example/operaproxy/R.java" > "$t/public.tmp"
{ echo '<resources>'; cat "$t/public.tmp"; echo '</resources>'; } > "$t/res-gen/values/public.xml"
rm -rf "$t/res-gen-java"; mkdir -p "$t/res-gen-java"
aapt_run > /dev/null

# Each library reads its own R class: its R.txt names with the final table's values.
for lib in "$aars"/*; do
  [ -f "$lib/R.txt" ] && [ -s "$lib/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  out="$t/generated-sources/r/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -v final="$t/R.txt" '
    BEGIN {
      while ((getline line < final) > 0) { split(line, f, " "); key = f[2] " " f[3]; val[key] = line }
    }
    {
      key = $2 " " $3
      if (!(key in val)) next
      if (!($2 in body)) order[++n] = $2
      split(val[key], f, " ")
      v = val[key]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      body[$2] = body[$2] "    public static " f[1] " " f[3] " = " v ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
    }
  ' "$lib/R.txt" > "$out"
done

# Robolectric finds the manifest and the compiled resources through this file.
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.example.operaproxy
EOF

# Certificate of the TLS stand-in (stubs/servers), trusted by the tests' JVM through surefire.
if [ ! -f "$t/stub-tls/keystore.p12" ]; then
  mkdir -p "$t/stub-tls"
  keytool -genkeypair -keystore "$t/stub-tls/keystore.p12" -storetype PKCS12 -storepass changeit \
    -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-tls \
    -ext SAN=dns:cdn.jsdelivr.net,dns:raw.githubusercontent.com,dns:api2.sec-tunnel.com,dns:api.sec-tunnel.com \
    > /dev/null 2>&1
fi
