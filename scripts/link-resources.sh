#!/usr/bin/env bash
# Run by the build in target/: unpacks the AARs Maven copied, puts their classes on the class path,
# links the app's and their resources with Debian's aapt (R sources into r/, the resource table into
# resources.ap_) and makes the content server's certificate (stubs.p12).
set -e
rm -rf aar-x r; mkdir -p aar-x r classes; res=''; pkgs=''
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d classes -x 'META-INF/*'; fi; done
  if [ -d "$d/res" ]; then
    # aapt v1 refuses <id name="…"/> in values
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' {} +
    res="$res -S $d/res"
  fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
# The SDK's classes a, h and l of com.applovin.exoplayer2 bear the names of its packages, where javac
# takes the class: they stay off the compile class path and reach the tests and the start from sdk-runtime/.
mkdir -p sdk-runtime/com/applovin/exoplayer2
mv classes/com/applovin/exoplayer2/[ahl].class sdk-runtime/com/applovin/exoplayer2/
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J r -F resources.ap_
if [ ! -f stubs.p12 ]; then
  keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 -dname CN=content.example \
    -ext SAN=dns:config.example,dns:content.example -keystore stubs.p12 -storetype PKCS12 \
    -storepass changeit -keypass changeit
fi
