#!/usr/bin/env bash
# Starts the stand-in for the app's servers (stubs/server/StandInServer.java) on 127.0.0.1:80 (http)
# and 127.0.0.1:443 (https), unless it already answers. Needs root for those ports and a JDK 17+.
# First makes, if missing, a self-signed key for the hosts that take forms over https in stubs/.keys/keystore.p12
# and a trust store with its certificate, stubs/.keys/truststore.p12 (PKCS12, password changeit);
# the certificate is also left as PEM in stubs/.keys/server.pem (for curl --cacert).
# The server's output goes to stubs/.keys/server.log, its process id to stubs/.keys/server.pid.
# Tests' JVM:  -Djdk.net.hosts.file=<repo>/stubs/hosts -Djavax.net.ssl.trustStore=<repo>/stubs/.keys/truststore.p12
#              -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12
set -euo pipefail

DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
KEYS="$DIR/.keys"
PASS=changeit
tool() { if command -v "$1" >/dev/null 2>&1; then command -v "$1"; elif [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/$1" ]; then echo "$JAVA_HOME/bin/$1"; else echo "start-server.sh: $1 not found (install a JDK 17+)" >&2; exit 1; fi; }
JAVA="$(tool java)"
KEYTOOL="$(tool keytool)"

# True when something on 127.0.0.1:80 answers a request of this server with a JSON listing.
answers() {
  ( exec 3<>/dev/tcp/127.0.0.1/80 || exit 1
    printf 'GET /mobile/subcategories.php?cat=1 HTTP/1.0\r\nHost: www.cityguide.example\r\n\r\n' >&3
    timeout 5 cat <&3 | grep -q '"data"' ) 2>/dev/null
}

if answers; then
  echo "stand-in server already running on 127.0.0.1:80/443"
  exit 0
fi

mkdir -p "$KEYS"
if [ ! -s "$KEYS/keystore.p12" ] || [ ! -s "$KEYS/truststore.p12" ]; then
  rm -f "$KEYS/keystore.p12" "$KEYS/truststore.p12" "$KEYS/server.pem"
  "$KEYTOOL" -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=www.tablebooking.example, OU=stand-in server for tests" \
    -ext SAN=dns:www.tablebooking.example,dns:www.listings-portal.example,dns:www.citylistings.example \
    -keystore "$KEYS/keystore.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS" >/dev/null 2>&1
  "$KEYTOOL" -exportcert -rfc -alias standin -keystore "$KEYS/keystore.p12" -storetype PKCS12 \
    -storepass "$PASS" -file "$KEYS/server.pem" >/dev/null 2>&1
  "$KEYTOOL" -importcert -noprompt -alias standin -file "$KEYS/server.pem" \
    -keystore "$KEYS/truststore.p12" -storetype PKCS12 -storepass "$PASS" >/dev/null 2>&1
  echo "made $KEYS/keystore.p12 and $KEYS/truststore.p12"
fi

cd "$DIR"
setsid nohup "$JAVA" "$DIR/server/StandInServer.java" "$DIR" >>"$KEYS/server.log" 2>&1 </dev/null &
PID=$!
echo "$PID" >"$KEYS/server.pid"

for _ in $(seq 1 120); do
  if answers; then
    echo "stand-in server running (pid $PID), log: $KEYS/server.log"
    exit 0
  fi
  if ! kill -0 "$PID" 2>/dev/null; then
    echo "stand-in server failed to start; end of $KEYS/server.log:" >&2
    tail -n 30 "$KEYS/server.log" >&2
    exit 1
  fi
  sleep 0.5
done
echo "stand-in server (pid $PID) did not answer within 60 s; see $KEYS/server.log" >&2
exit 1
