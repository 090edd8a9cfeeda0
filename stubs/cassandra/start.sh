#!/usr/bin/env bash
# Starts the real Apache Cassandra (cassandra-all from Maven Central) as one node on 127.0.0.1:9042,
# in the background with its own classpath; log, PID and data stay in stubs/cassandra/.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
if (exec 3<>/dev/tcp/127.0.0.1/9042) 2>/dev/null; then echo "127.0.0.1:9042 is already taken"; exit 0; fi
if [ ! -s "$here/classpath.txt" ]; then
  mvn -q -B -f "$here/pom.xml" dependency:build-classpath -Dmdep.outputFile="$here/classpath.txt"
fi
mkdir -p "$here/data"
java -Xmx1g --add-exports java.base/jdk.internal.ref=ALL-UNNAMED --add-opens java.base/sun.nio.ch=ALL-UNNAMED \
  --add-opens java.base/java.io=ALL-UNNAMED -Dcassandra.config="file://$here/cassandra.yaml" \
  -Dcassandra-foreground=yes -Dcassandra.storagedir="$here/data" -cp "$(cat "$here/classpath.txt")" \
  org.apache.cassandra.service.CassandraDaemon > "$here/cassandra.log" 2>&1 < /dev/null &
echo $! > "$here/cassandra.pid"
for _ in $(seq 120); do
  if grep -q "Starting listening for CQL clients" "$here/cassandra.log"; then echo "Cassandra ready on 127.0.0.1:9042"; exit 0; fi
  kill -0 "$(cat "$here/cassandra.pid")" 2>/dev/null || break
  sleep 1
done
echo "Cassandra did not start, see $here/cassandra.log" >&2
exit 1
