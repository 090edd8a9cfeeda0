/*
 * Integration tests that load a fixed schema and a fixed set of rows into a live Cassandra once.
 * Each test then runs one Spark show-case program's main in-process, captures its standard output
 * through ProgramOutput and checks it for expected lines. loadRows must run first because every
 * program reads the two tables that it truncates and refills. The rows are few and chosen by hand,
 * so the expected counts, distances, quadkeys and observation-line passes are known in advance.
 */
package com.quadaro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs each Cassandra program against the Cassandra on 127.0.0.1:9042 (stubs/start.sh).
 */
public class CassandraProgramsTest {

    private static final String SHIP = "414726000";

    @BeforeClass
    public static void loadRows() throws Exception {
        // The driver connects directly, and withLocalDatacenter must name the node's datacenter or
        // no queries are routed.
        try (CqlSession session = CqlSession.builder().addContactPoint(new InetSocketAddress("127.0.0.1", 9042))
                .withLocalDatacenter("datacenter1").build();
                InputStream schema = CassandraProgramsTest.class.getResourceAsStream("/schema.cql")) {
            // The file is split at a ';' that is followed by optional blanks and a line break, so
            // a ';' inside a value on the same line survives. Each part has its '--' comment lines
            // blanked before it runs.
            for (String statement : new String(schema.readAllBytes(), StandardCharsets.UTF_8).split(";\\s*\\R")) {
                session.execute(statement.replaceAll("(?m)^--.*$", "").trim());
            }
            // Truncating first makes the run repeatable, because rows left from earlier runs would
            // change every count asserted below.
            session.execute("TRUNCATE ais.regional_traffic_data");
            session.execute("TRUNCATE sjfw.hisdyninfo");
            PreparedStatement ais = session.prepare("INSERT INTO ais.regional_traffic_data (key, column1, value) VALUES (?, ?, ?)");
            // South of the observation line, north of it, south again, a bad value, and north
            // again 18 hours after the last good position.
            session.execute(ais.bind(SHIP, "2024-01-01 00:00:00", "109.4;16.6;330;12"));
            session.execute(ais.bind(SHIP, "2024-01-01 01:00:00", "109.3;16.8;330;12"));
            session.execute(ais.bind(SHIP, "2024-01-01 02:00:00", "109.4;16.6;150;12"));
            // This row has only two fields. The map test expects 4 positions and no 03:00:00 line,
            // so this row is dropped.
            session.execute(ais.bind(SHIP, "2024-01-01 03:00:00", "109.5;16.5"));
            session.execute(ais.bind(SHIP, "2024-01-01 20:00:00", "109.3;16.8;330;12"));
            // A second ship in the same table lets the filter test show that only SHIP's rows are
            // kept.
            session.execute(ais.bind("413000001", "2024-01-01 00:30:00", "109.3;16.8;0;0"));
            PreparedStatement hisdyninfo = session.prepare("INSERT INTO sjfw.hisdyninfo (key, column1, value) VALUES (?, ?, ?)");
            // sjfw.hisdyninfo gets three rows in all, which is the total the count test expects.
            session.execute(hisdyninfo.bind(SHIP, "2024-01-01 00:00:00", "109.4;16.6;330;12"));
            session.execute(hisdyninfo.bind("413000001", "2024-01-01 00:00:00", "110.0;18.0;90;8"));
            session.execute(hisdyninfo.bind("413000001", "2024-01-01 01:00:00", "110.1;18.0;90;8"));
        }
    }

    /**
     * Lets each program's static main be passed in as a method reference.
     */
    private interface Program {
        void main(String[] args) throws Exception;
    }

    /**
     * Calls main with no arguments while System.out is captured. The text is read before close
     * restores the stream and echoes the captured output to it.
     */
    private static String run(Program program) throws Exception {
        try (ProgramOutput output = new ProgramOutput()) {
            program.main(new String[0]);
            return output.toString();
        }
    }

    @Test
    public void countsAllRows() throws Exception {
        assertTrue(run(SparkCassandraDataCountShowCaseApp::main).contains("Total data count = 3"));
    }

    @Test
    public void filtersTheRowsOfOneShip() throws Exception {
        // 5 is every ais row of SHIP, the two-field row included, and none of 413000001's.
        assertTrue(run(SparkFilterShowCaseApp::main).contains("filtered data count = 5"));
    }

    @Test
    public void printsTheDistanceBetweenNeighbouringRows() throws Exception {
        String output = run(SparkFlatMapShowCaseApp::main);
        // The first pair goes from 109.4;16.6 to 109.3;16.8, and its distance is printed to three
        // decimal places.
        assertTrue(output.contains("mmsi=414726000, time1=2024-01-01 00:00:00, time2=2024-01-01 01:00:00, distance=13.305 n miles."));
        // Exactly four distance lines are expected; split yields one more piece than there are
        // matches of the suffix.
        assertEquals(4, output.split("n miles\\.").length - 1);
    }

    @Test
    public void countsPositionsPerQuadkey() throws Exception {
        String output = run(SparkGroupByKeyShowCaseApp::main);
        // 13221301110012 is the level-14 quadkey of 109.4;16.6 (see QuadKeyUtilsTest). SHIP
        // reports that position twice, at 00:00 and 02:00.
        assertTrue(output.contains("13221301110012, 2"));
        assertTrue(output.contains("13221123323110, 2"));
    }

    @Test
    public void mapsRowsToPositionsAndDropsBadOnes() throws Exception {
        String output = run(SparkMapTransformationShowCaseApp::main);
        // 4 matches SHIP's five rows less the one that has only two fields.
        assertTrue(output.contains("数据条数：4 条。"));
        assertTrue(output.contains("ShipPosition [mmsi=414726000, updatetime=2024-01-01 02:00:00, lon=109.4, lat=16.6, course=150.0, speed=12.0]"));
        assertFalse(output.contains("03:00:00"));
    }

    @Test
    public void findsPassesWithTheirDirections() throws Exception {
        String output = run(SparkPassObservationLineShowCaseApp::main);
        // DistanceFormulaTest gives a course of 334.4 from 16.6,109.4 to 16.8,109.3 and 154.4 for
        // the way back, which matches NW here and SE below.
        assertTrue(output.contains("414726000, 通过前时间：2024-01-01 00:00:00, 通过后时间：2024-01-01 01:00:00, 以：NW 方向"));
        assertTrue(output.contains("414726000, 通过前时间：2024-01-01 01:00:00, 通过后时间：2024-01-01 02:00:00, 以：SE 方向"));
        // Exactly two passes are expected, so the south-to-north move that ends at 20:00 is not
        // counted.
        assertEquals(2, output.split("通过了观测线").length - 1);
    }
}
