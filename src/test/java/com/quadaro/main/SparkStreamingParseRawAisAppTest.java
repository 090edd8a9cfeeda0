/*
 * End-to-end test of the streaming program. It publishes four lines to the Kafka topic smu_ais and
 * starts the program on its own thread. It then polls the captured output until every expected
 * line appears or two minutes pass, stops the active streaming context, and checks the output.
 * Three lines are AIS sentences with '*' and a timestamp appended, and the fourth is not AIS text;
 * the expected data count of 4 includes it.
 */
package com.quadaro.main;

import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.apache.spark.streaming.StreamingContext;
import org.junit.Test;

/**
 * Runs the streaming program against the Kafka on 127.0.0.1:9092 (stubs/start.sh).
 */
public class SparkStreamingParseRawAisAppTest {

    /**
     * Every entry must appear. The payloads of the second and third published lines are the type
     * 18 and 19 sentences that Nmea0183ParserTest decodes to the same values.
     */
    private static final String[] EXPECTED = {
        "data count = 4",
        "MMSI=413000005, Longitude=-0.50000, Latitude=-33.75000, Speed=102.20, Course=359.9",
        "MMSI=413000002, Longitude=109.40000, Latitude=-16.60000, Speed=7.40, Course=300.1",
        "MMSI=413000003, Longitude=109.35000, Latitude=16.70000, Speed=0.50, Course=45.0",
    };

    @Test
    public void decodesTheLinesOfABatch() throws Exception {
        Properties props = new Properties();
        props.put("bootstrap.servers", "127.0.0.1:9092");
        try (KafkaProducer<String, String> producer = new KafkaProducer<>(props, new StringSerializer(), new StringSerializer())) {
            for (String line : new String[] {
                    "!AIVDM,1,1,,B,369oQA@0?vOueQ1dd2L>3wvD0000,0*56*2024-01-01 00:00:00",
                    "!AIVDM,1,1,,B,B69oQ@P0BQu<dPM`1L2sWwU00000,0*4C*2024-01-01 00:01:00",
                    "!AIVDM,1,1,,B,C69oQ@h01Au9282Hq:0L;wU00000000000000000000000000000,0*1D*2024-01-01 00:02:00",
                    "not an AIS line" }) {
                // Each send is awaited with get(), so the records are in the topic before the
                // program starts reading.
                producer.send(new ProducerRecord<>("smu_ais", line)).get();
            }
        }

        System.setProperty("bootstrap.servers", "127.0.0.1:9092");
        try (ProgramOutput output = new ProgramOutput()) {
            // The program runs on a separate thread so that this thread can poll the output and
            // then stop the streaming context.
            Thread program = new Thread(() -> {
                try {
                    SparkStreamingParseRawAisApp.main(new String[0]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
            program.start();
            long deadline = System.currentTimeMillis() + 120_000;
            // Output is checked once a second. Reaching the deadline ends the loop instead of
            // failing at once, so the asserts below can report which line is missing.
            while (!containsAll(output.toString()) && System.currentTimeMillis() < deadline) {
                Thread.sleep(1000);
            }
            // stop(true, false) also stops the SparkContext and does not wait for queued batches
            // to finish, which lets main return.
            StreamingContext.getActive().get().stop(true, false);
            // The wait is capped at one minute so that a program that does not exit cannot hang
            // the test.
            program.join(60_000);
            for (String line : EXPECTED) {
                // The expected line itself is the failure message.
                assertTrue(line, output.toString().contains(line));
            }
        }
    }

    private static boolean containsAll(String output) {
        for (String line : EXPECTED) {
            if (!output.contains(line)) {
                return false;
            }
        }
        return true;
    }
}
