/*
 * Consumes raw AIS text from a Kafka topic with Spark Streaming in 30-second batches and prints
 * the position fields of decoded position reports. A Kafka record value may hold several
 * newline-separated sentences. Each sentence must match a VDM/VDO pattern ending in a timestamp,
 * and is then split into its NMEA part and timestamp and parsed into a Packet. Single-fragment
 * packets are assembled into a Message, whose first payload character selects the decoder for
 * types 1–3, 18 or 19. A non-null decoded DTO is printed by the matching process overload. The
 * driver blocks in awaitTermination until the streaming context stops.
 */
package com.quadaro.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.spark.SparkConf;
import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.api.java.function.Function;
import org.apache.spark.api.java.function.VoidFunction;
import org.apache.spark.streaming.Durations;
import org.apache.spark.streaming.api.java.JavaDStream;
import org.apache.spark.streaming.api.java.JavaInputDStream;
import org.apache.spark.streaming.api.java.JavaStreamingContext;
import org.apache.spark.streaming.kafka010.ConsumerStrategies;
import org.apache.spark.streaming.kafka010.KafkaUtils;
import org.apache.spark.streaming.kafka010.LocationStrategies;

import parser.Class123PositionReportDTO;
import parser.ClassB18PositionReportDTO;
import parser.ClassB19PositionReportDTO;
import parser.Message;
import parser.Message1;
import parser.Message18;
import parser.Message19;
import parser.MessageAssembler;
import parser.Packet;
import parser.PacketParser;
import parser.Vdm;

/**
 * <p>使用 kafka 连接 spark 并流式解析原始 ais 报文文件
 *
 */
public class SparkStreamingParseRawAisApp {

    /**
     * The broker list can be overridden with the bootstrap.servers system property.
     */
    private static final String BOOTSTRAP_SERVERS = System.getProperty("bootstrap.servers", "10.81.33.59:9092");
    private static final String TOPIC = "smu_ais";
    private static final String GROUP_ID = "group_spark_streaming";
    /**
     * Batch interval: records arriving in each 30-second window form one RDD.
     */
    private static final int DURATION_SECONDS = 30;
    /**
     * 匹配末尾带时间戳的 VDM/VDO 报文
     */
    private static final String aisRegex = "^![A,B][B,I,S]VD[O,M],[0-9]+,[0-9]+,[0-9]*,[A,B,1,2]{0,1},[0-9,a-z,A-Z,\\:,\\;,\\<,\\>,\\=,\\?,\\@,\\`]{1,82},[0-9]\\*[0-9,A-F]{2}\\*\\d{4}-\\d{2}-\\d{2}\\s+\\d{2}\\:\\d{2}\\:\\d{2}$";


    public static void main(String[] args) throws Exception {
        List<String> subscribedTopics = new ArrayList<String>();
        subscribedTopics.add(TOPIC);

        Map<String, Object> props = new HashMap<>();
        props.put("bootstrap.servers", BOOTSTRAP_SERVERS);
        props.put("group.id", GROUP_ID);
        // Offsets are committed by the Kafka client itself every 1000 ms, not by the streaming
        // job.
        props.put("enable.auto.commit", "true");
        props.put("auto.commit.interval.ms", "1000");
        props.put("key.deserializer", StringDeserializer.class.getName());
        props.put("value.deserializer", StringDeserializer.class.getName());
        // When the group has no committed offset, reading starts at the earliest retained record.
        props.put("auto.offset.reset", "earliest");


        SparkConf sparkConf = new SparkConf();
        sparkConf.setAppName("ParseRawAis");
        sparkConf.set("spark.task.maxFailures", "9999999");
        sparkConf.setMaster("local[*]");

        JavaSparkContext sc = new JavaSparkContext(sparkConf);
        // Reuses the existing SparkContext instead of creating a second one.
        JavaStreamingContext streamingContext = new JavaStreamingContext(sc, Durations.seconds(DURATION_SECONDS));


        // With a direct stream, Kafka partitions map one-to-one onto RDD partitions;
        // PreferConsistent spreads them evenly across executors.
        JavaInputDStream<ConsumerRecord<String, String>> messages = KafkaUtils.createDirectStream(streamingContext,
                LocationStrategies.PreferConsistent(), ConsumerStrategies.<String, String>Subscribe(subscribedTopics, props));

        // Keeps only the record value; keys are ignored.
        JavaDStream<String> stringRdd = messages.map(new Function<ConsumerRecord<String, String>, String>() {
            private static final long serialVersionUID = 1L;

            @Override
            public String call(ConsumerRecord<String, String> rec) throws Exception {
                return rec.value();
            }
        });
        stringRdd.foreachRDD(new VoidFunction<JavaRDD<String>>() {

            @Override
            public void call(JavaRDD<String> stringJavaRDD) throws Exception {

                // count is one Spark job and foreachPartition below is a second one, so each
                // batch's records are read twice.
                long dataCount = stringJavaRDD.count();
                System.out.println("data count = " + dataCount);

                stringJavaRDD.foreachPartition(new VoidFunction<Iterator<String>>() {

                    @Override
                    public void call(Iterator<String> stringIterator) throws Exception {

                        while (stringIterator.hasNext()) {

                            String rawAisMessage = stringIterator.next();

                            //一条消息中可能以换行分隔多个报文
                            String[] rawAisMessages = rawAisMessage.split("\\R", -1);
                            // \R matches any line break, including \r\n. Limit -1 keeps trailing
                            // empty strings, which fail the pattern below and are skipped. The
                            // pattern requires the AIS sentence, then its *hh checksum, then '*'
                            // and a yyyy-MM-dd HH:mm:ss stamp.
                            for (String raw : rawAisMessages) {
                                /**
                                 * 只处理符合格式的报文
                                 */
                                if(raw.matches(aisRegex)) {
                                    // The pattern puts the stamp after the last '*', so cutting
                                    // there leaves data as the NMEA sentence still carrying its
                                    // own *hh checksum.
                                    int lastStarIndex = raw.lastIndexOf('*');
                                    if(-1 == lastStarIndex) {
                                        System.out.println("wrong => " + raw);
                                        continue;
                                    }
                                    String data = raw.substring(0, lastStarIndex); // nmea数据
                                    String timestamp = raw.substring(lastStarIndex + 1); // yyyy-MM-dd HH:mm:ss
                                    System.out.println(data + " & " + timestamp);
                                    PacketParser packetParser = new PacketParser();
                                    Packet packet = packetParser.parse(data, timestamp);
                                    // Only single-fragment messages are decoded; a fresh assembler
                                    // per sentence never holds other fragments, so sentences
                                    // belonging to multi-fragment messages are skipped.
                                    if(packet.getTotalPackets() == 1) {
                                        //组包
                                        MessageAssembler assembler = new MessageAssembler();
                                        assembler.addPacket(packet);
                                        Message message = assembler.assemble();


                                        // 判断报文类型  1 2 3, B=18, C=19
                                        char type = message.getEncryptedContent().charAt(0);
                                        // Any type other than these three branches only prints a
                                        // marker line.
                                        if ((type == '1') || (type == '2') || (type == '3')) {
                                            // Each branch wraps the trimmed payload in a Vdm,
                                            // converts it to six-bit form and hands it to the
                                            // type-specific parser; a null DTO is not printed.
                                            Vdm vdm = new Vdm();
                                            vdm.add(message.getEncryptedContent().trim());
                                            Message1 msg = new Message1();
                                            Class123PositionReportDTO class123PositionReportDTO = msg.parse(vdm.sixbit());
                                            if(null != class123PositionReportDTO) {
                                                process(class123PositionReportDTO);
                                            }

                                        } else if (type == 'B') {
                                            Vdm vdm = new Vdm();
                                            vdm.add(message.getEncryptedContent().trim());
                                            Message18 msg = new Message18();
                                            ClassB18PositionReportDTO classB18PositionReportDTO = msg.parse(vdm.sixbit());
                                            if(null != classB18PositionReportDTO) {
                                                process(classB18PositionReportDTO);
                                            }

                                        } else if (type == 'C') {
                                            Vdm vdm = new Vdm();
                                            vdm.add(message.getEncryptedContent().trim());
                                            Message19 msg = new Message19();
                                            ClassB19PositionReportDTO classB19PositionReportDTO = msg.parse(vdm.sixbit());
                                            if(null != classB19PositionReportDTO) {
                                                process(classB19PositionReportDTO);
                                            }
                                        } else {
                                            System.out.println("other======");
                                        }
                                    }
                                }

                            }


                        }
                    }

                    // Prints position to five decimals, speed to two and course to one; the three
                    // overloads differ only in DTO type, chosen at compile time from the argument.
                    private void process(Class123PositionReportDTO class123PositionReportDTO) {
                        long mmsi = class123PositionReportDTO.getMmsi();
                        double lon = class123PositionReportDTO.getLongitude();
                        double lat = class123PositionReportDTO.getLatitude();
                        double speed = class123PositionReportDTO.getSpeedOverGround();
                        double course = class123PositionReportDTO.getCourseOverGround();
                        System.out.println(String.format("MMSI=%s, Longitude=%.5f, Latitude=%.5f, Speed=%.2f, Course=%.1f",
                                mmsi, lon, lat, speed, course));
                    }

                    private void process(ClassB18PositionReportDTO classB18PositionReportDTO) {
                        long mmsi = classB18PositionReportDTO.getMmsi();
                        double lon = classB18PositionReportDTO.getLongitude();
                        double lat = classB18PositionReportDTO.getLatitude();
                        double speed = classB18PositionReportDTO.getSpeedOverGround();
                        double course = classB18PositionReportDTO.getCourseOverGround();
                        System.out.println(String.format("MMSI=%s, Longitude=%.5f, Latitude=%.5f, Speed=%.2f, Course=%.1f",
                                mmsi, lon, lat, speed, course));
                    }

                    private void process(ClassB19PositionReportDTO classB19PositionReportDTO) {
                        long mmsi = classB19PositionReportDTO.getMmsi();
                        double lon = classB19PositionReportDTO.getLongitude();
                        double lat = classB19PositionReportDTO.getLatitude();
                        double speed = classB19PositionReportDTO.getSpeedOverGround();
                        double course = classB19PositionReportDTO.getCourseOverGround();
                        System.out.println(String.format("MMSI=%s, Longitude=%.5f, Latitude=%.5f, Speed=%.2f, Course=%.1f",
                                mmsi, lon, lat, speed, course));
                    }
                });


            }
        });
        // start begins pulling batches; awaitTermination blocks main until the context stops or
        // fails, and close runs only after that.
        streamingContext.start();
        streamingContext.awaitTermination();
        streamingContext.close();

    }

}
