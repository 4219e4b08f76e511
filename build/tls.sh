#!/usr/bin/env bash
# A certificate for the stand-in server, valid for every host that stubs/server/hosts maps to this
# machine, and a trust store holding it for the JVM that runs the app.
# Usage: tls.sh DIR
set -e
t=$1
[ -f "$t/truststore.p12" ] && [ "$t/truststore.p12" -nt stubs/server/hosts ] && exit 0
rm -rf "$t"; mkdir -p "$t"
san=$(grep -v '^#' stubs/server/hosts | tr -s ' \t' '\n' | grep -v '^127\.' | grep . | sort -u | sed 's/^/dns:/' | paste -sd, -)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
  -ext "SAN=$san,ip:127.0.0.1" -keystore "$t/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias stub -keystore "$t/server.p12" -storepass changeit -file "$t/stub.crt"
keytool -importcert -noprompt -alias stub -file "$t/stub.crt" -keystore "$t/truststore.p12" \
  -storetype PKCS12 -storepass changeit
