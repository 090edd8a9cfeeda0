-- Sample rows for the README's example: ship 414726000 crosses the observation line north-westwards
-- between 00:00 and 01:00; ship 413000001 is another ship.
INSERT INTO ais.regional_traffic_data (key, column1, value) VALUES ('414726000', '2024-01-01 00:00:00', '109.4;16.6;330;12');
INSERT INTO ais.regional_traffic_data (key, column1, value) VALUES ('414726000', '2024-01-01 01:00:00', '109.3;16.8;330;12');
INSERT INTO ais.regional_traffic_data (key, column1, value) VALUES ('414726000', '2024-01-01 02:00:00', '109.25;16.9;335;11');
INSERT INTO ais.regional_traffic_data (key, column1, value) VALUES ('414726000', '2024-01-01 03:00:00', '109.2;17.0;335;11');
INSERT INTO ais.regional_traffic_data (key, column1, value) VALUES ('413000001', '2024-01-01 00:00:00', '110.0;18.0;90;8');
INSERT INTO sjfw.hisdyninfo (key, column1, value) VALUES ('414726000', '2024-01-01 00:00:00', '109.4;16.6;330;12');
INSERT INTO sjfw.hisdyninfo (key, column1, value) VALUES ('413000001', '2024-01-01 00:00:00', '110.0;18.0;90;8');
