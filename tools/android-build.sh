#!/usr/bin/env bash
# Unpacks the AARs onto the class paths, compiles the resources with Debian's aapt (R classes and the
# resource APK that Robolectric loads) and makes the back end stand-in's certificate and hosts file.
# Usage: android-build.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)

unpack() { # $1 = folder of AARs, $2 = class folder they go to
  local aar name dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

res_args=()
packages=()
for aar in "$target"/aars/main/*.aar; do
  dir=$target/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case "$pkg" in me.dm7.barcodescanner.*|"") ;; *) packages+=("$pkg") ;; esac
  fi
done
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

backend=$target/backend
mkdir -p "$backend"
printf '127.0.0.1 localhost api.example quickpass-api.example\n::1 localhost\n' > "$backend/hosts"
if [ ! -f "$backend/truststore.p12" ]; then
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=api.example -ext SAN=dns:api.example,dns:quickpass-api.example \
    -keystore "$backend/keystore.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias backend -keystore "$backend/keystore.p12" -storepass changeit \
    -file "$backend/backend.cer"
  keytool -importcert -noprompt -alias backend -file "$backend/backend.cer" \
    -keystore "$backend/truststore.p12" -storetype PKCS12 -storepass changeit
fi
