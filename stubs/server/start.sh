#!/usr/bin/env bash
# Starts the replacement server for the app's backend (backend.ReplacementServer) as its own process, in the
# foreground, on 127.0.0.1 ports 80 and 443 (needs root); Ctrl-C stops it. It prints the JVM setting
# (hosts file and trust store) that points the app at it. APP_BUILD_DIR picks the build dir (default: target).
set -euo pipefail
cd "$(dirname "$0")"
build="${APP_BUILD_DIR:-$(cd ../.. && pwd)/target}"
exec mvn -B -q -Dapp.build.dir="$build" process-classes exec:java \
  -Dexec.mainClass=backend.ReplacementServer -Dexec.args="$build/server/backend"
