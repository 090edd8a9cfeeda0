#!/usr/bin/env bash
# Starts the test and demo hosts: the real Cassandra on 127.0.0.1:9042 and the real Kafka on 127.0.0.1:9092.
set -euo pipefail
here=$(dirname "$0")
"$here/cassandra/start.sh"
"$here/kafka/start.sh"
