#!/bin/sh
# Makes, if absent, what the API stand-in (stubs/server/apistub) needs in <outdir>:
#   server.p12  PKCS12 keystore, alias "standin", a self-signed cert whose SAN lists every host
#   trust.p12   PKCS12 truststore holding that cert (for -Djavax.net.ssl.trustStore)
#   hosts       the host names mapped to 127.0.0.1 (for -Djdk.net.hosts.file)
# Password of both stores: standin.
set -e
out=${1:?usage: certs.sh <outdir>}
pass=standin
hosts="api.example course-api.example courses.example api.courses.example edu-api.example edu.example
content-service.example edu-service.example account.courses.example drive.courses.example events.example
radio.example dynamicedu.example pay.example api.course.example course.example m.course.example
mobile.example edu-m.example privacy.example www.courses.example service.example cdn.example"
keytool=keytool
[ -n "$JAVA_HOME" ] && [ -x "$JAVA_HOME/bin/keytool" ] && keytool="$JAVA_HOME/bin/keytool"
mkdir -p "$out"
if [ ! -f "$out/hosts" ]; then
  for h in $hosts; do echo "127.0.0.1 $h"; done > "$out/hosts"
fi
if [ ! -f "$out/server.p12" ] || [ ! -f "$out/trust.p12" ]; then
  rm -f "$out/server.p12" "$out/trust.p12" "$out/standin.crt"
  san="ip:127.0.0.1,dns:localhost"
  for h in $hosts; do san="$san,dns:$h"; done
  "$keytool" -genkeypair -noprompt -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=API stand-in" -ext "SAN=$san" -storetype PKCS12 \
    -keystore "$out/server.p12" -storepass $pass -keypass $pass
  "$keytool" -exportcert -noprompt -alias standin -keystore "$out/server.p12" -storetype PKCS12 \
    -storepass $pass -file "$out/standin.crt"
  "$keytool" -importcert -noprompt -alias standin -file "$out/standin.crt" -storetype PKCS12 \
    -keystore "$out/trust.p12" -storepass $pass
  rm -f "$out/standin.crt"
fi
