#!/usr/bin/env bash
# Starts the real Apache Kafka broker (kafka_2.13 from Maven Central) as one KRaft node on
# 127.0.0.1:9092, in the background with its own classpath; log, PID and data stay in stubs/kafka/.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
if (exec 3<>/dev/tcp/127.0.0.1/9092) 2>/dev/null; then echo "127.0.0.1:9092 is already taken"; exit 0; fi
if [ ! -s "$here/classpath.txt" ]; then
  mvn -q -B -f "$here/pom.xml" dependency:build-classpath -Dmdep.outputFile="$here/classpath.txt"
fi
cp="$(cat "$here/classpath.txt")"
cd "$here" # server.properties names the data folder relative to here
if [ ! -f data/meta.properties ]; then
  java -cp "$cp" kafka.tools.StorageTool format -t "$(java -cp "$cp" kafka.tools.StorageTool random-uuid 2>/dev/null)" \
    -c server.properties > /dev/null 2>&1
fi
java -Xmx512m -Dlog4j.configuration="file:$here/log4j.properties" -cp "$cp" kafka.Kafka server.properties \
  > kafka.log 2>&1 < /dev/null &
echo $! > kafka.pid
for _ in $(seq 60); do
  if (exec 3<>/dev/tcp/127.0.0.1/9092) 2>/dev/null; then echo "Kafka ready on 127.0.0.1:9092"; exit 0; fi
  kill -0 "$(cat "$here/kafka.pid")" 2>/dev/null || break
  sleep 1
done
echo "Kafka did not start, see $here/kafka.log" >&2
exit 1
