#!/usr/bin/env bash
# Unpacks the AARs (classes into target/classes, res into target/aar-res), runs Debian's aapt to
# make R (com.ixlezo, com.tordebex and each AAR's package) and the resource package Robolectric
# reads, and makes the backend replacement's TLS keystore.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p $t/classes $t/aar-classes $t/aar-res $t/generated-sources/r src/main/assets
res_args=() pkgs=com.tordebex
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$t/aar-res/$name
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d $t/aar-classes
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$pkg" in android.support.*|android.arch.*|androidx.test.*) continue ;; esac  # Glide's support classes: no res
  if [ -d "$d/res" ]; then
    res_args+=(-S "$d/res")
    pkgs="$pkgs:$pkg"
  fi
done
cp -r $t/aar-classes/. $t/classes/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J $t/generated-sources/r -F $t/resources.ap_
if [ ! -f $t/backend.jks ]; then
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend \
    -ext "SAN=$(sed -n 's/^127\.0\.0\.1\s\+//p' stubs/hosts | tr -s ' \n' ' ' | sed 's/ *$//;s/ /,dns:/g;s/^/dns:/')" \
    -keystore $t/backend.jks -storepass changeit -keypass changeit >/dev/null 2>&1
fi
