#!/usr/bin/env bash
# Stops, by the PIDs in their folders, the hosts that stubs/start.sh started.
here=$(dirname "$0")
for pidfile in "$here/cassandra/cassandra.pid" "$here/kafka/kafka.pid"; do
  [ -f "$pidfile" ] || continue
  pid=$(cat "$pidfile")
  kill "$pid" 2>/dev/null
  for _ in $(seq 30); do kill -0 "$pid" 2>/dev/null || break; sleep 1; done
  kill -9 "$pid" 2>/dev/null
  rm -f "$pidfile"
done
exit 0
