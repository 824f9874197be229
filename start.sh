#!/bin/sh
# The start: builds, starts the replacement server (sdkserver.SdkServer) on a free loopback port and
# runs the Unity-host example (example.UnityHost) against it with the proxy calls given as arguments.
# The server is stopped at exit. BUILD_DIR picks the build folder (default: target).
set -e
cd "$(dirname "$0")"
B=${BUILD_DIR:-$PWD/target}
mvn -B -q -Dstyle.color=never -Dbuild.dir="$B" test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$B/classpath.txt"
CP="$B/test-classes:$B/classes:$(cat "$B/classpath.txt")"
java -cp "$CP" sdkserver.SdkServer 0 > "$B/server.log" 2>&1 &
SERVER=$!
trap 'kill $SERVER; wait $SERVER || true' EXIT
until grep -q "SdkServer at" "$B/server.log"; do sleep 0.2; done
URL=$(sed -n 's/^SdkServer at \([^ ]*\) .*/\1/p' "$B/server.log")
echo "server at $URL"
java -Drobolectric.usePreinstrumentedJars=false -Dvn.sytavo.mobile.url="${URL}mobile/" \
  -Dvn.sytavo.backup.url="${URL}backup/" -cp "$CP" example.UnityHost "$@"
