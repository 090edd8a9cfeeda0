-- Tables the Cassandra programs read: key is the MMSI, column1 the update time
-- "yyyy-MM-dd HH:mm:ss", value "lon;lat;course;speed".
CREATE KEYSPACE IF NOT EXISTS ais WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
CREATE KEYSPACE IF NOT EXISTS sjfw WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
CREATE TABLE IF NOT EXISTS ais.regional_traffic_data (key text, column1 text, value text, PRIMARY KEY (key, column1));
CREATE TABLE IF NOT EXISTS sjfw.hisdyninfo (key text, column1 text, value text, PRIMARY KEY (key, column1));
