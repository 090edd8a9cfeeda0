/*
 * Reads historical ship position rows from a Cassandra table into Spark and turns them into
 * per-vessel trajectories. It then reports which trajectory segments cross one fixed observation
 * line, and in which direction. Rows become ShipPosition objects, are grouped by MMSI and sorted
 * by update time. They are cut into separate trajectories wherever consecutive fixes are more than
 * 12 whole hours apart. Each pair of consecutive fixes forms a two-point line that JTS tests
 * against the observation line, and each crossing yields a PassObservationLineResult labelled with
 * one of the line's two directions. Only the first 20 results are pulled back to the driver and
 * printed before the context stops.
 */
package com.quadaro.main;

import com.datastax.spark.connector.japi.CassandraJavaUtil;
import com.quadaro.beans.HisdyninfoBean;
import com.quadaro.beans.ObservationLine;
import com.quadaro.beans.PassLineDirection;
import com.quadaro.beans.PassObservationLineResult;
import com.quadaro.beans.ShipPosition;
import com.quadaro.tools.navigation.DistanceFormula;
import com.quadaro.transformations.MapTransformationExample;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.spark.SparkConf;
import org.apache.spark.api.java.JavaPairRDD;
import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.api.java.function.Function;
import org.apache.spark.api.java.function.PairFunction;

import scala.Tuple2;

/**
 *任务目标：使用 spark 从大数据平台中获取数据并判断哪些轨迹通过了观测线
 *
 */
public class SparkPassObservationLineShowCaseApp {

    private static final String LOCAL = "localhost";

    /**
     * Used both to sort fixes and to measure gaps, so every updatetime must have exactly this form
     * or LocalDateTime.parse throws and fails the task.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Compared against a truncated whole-hour count, so a gap of 12 h 59 min still stays in the
     * same trajectory.
     */
    private static final int TRAJECTORY_BREAK_INTERVAL_HOURS = 12;

    /**
     * Shared by the driver and the task closures; only its rhumb-line course method is used here.
     */
    private static final DistanceFormula distanceFormula = new DistanceFormula(0.00000001);


    public static void main(String[] args) throws Exception {

        SparkConf conf = new SparkConf();
        // Runs Spark in-process with one worker thread per available core.
        conf.setMaster("local[*]");
        conf.set("spark.cassandra.connection.host", LOCAL);
        conf.set("spark.task.maxFailures","9999999");
        conf.set("spark.cassandra.connection.timeout_ms","300000");
        /**
         * 设置失败重试次数
         */
        conf.set("spark.cassandra.query.retry.count","-1");
        // The heartbeat interval is kept below spark.network.timeout, which Spark requires.
        conf.set("spark.executor.heartbeatInterval","300s");
        conf.set("spark.network.timeout","3000s");
        String appName = "SparkMapTransformationShowCaseApp ";
        conf.setAppName(appName);


        JavaSparkContext sc = new JavaSparkContext(conf);
        String cassandraKeyspaceName = "ais";
        String cassandraColumnFamilyName = "regional_traffic_data";

        //构造观测线数据
        ObservationLine observationLine = new ObservationLine();
        observationLine.setId("01");
        observationLine.setLineName("observation-line-01");
        // WKT coordinates are longitude then latitude, the same x y order used when building
        // trajectory segments below.
        String lineWktStr= "linestring(109.076000 16.628333,109.631667 16.791667)";
        Geometry lineGeom = getGeo(lineWktStr);
        observationLine.setGeom(lineGeom);

        /**
         * 观测线的两个通过方向：NW 与 SE
         */
        PassLineDirection direction1 = new PassLineDirection();
        direction1.setDirectionName("NW");
        // The two headings are exactly opposite, which lets the 90-degree test below assign every
        // course to one of them.
        direction1.setTowards(315d);

        PassLineDirection direction2 = new PassLineDirection();
        direction2.setDirectionName("SE");
        direction2.setTowards(135d);
        observationLine.setDirection1(direction1);
        observationLine.setDirection2(direction2);


        /**
         * 从 cassandra 读取船舶历史动态数据
         */
        JavaRDD<HisdyninfoBean> hisdyninfoBeanJavaRDD = CassandraJavaUtil.javaFunctions(sc)
                .cassandraTable(cassandraKeyspaceName, cassandraColumnFamilyName, CassandraJavaUtil.mapRowTo(HisdyninfoBean.class));
        // Converts each Cassandra row into a ShipPosition; the following filter discards any null
        // result so getMmsi is never called on null.
        JavaRDD<ShipPosition> shipPositionJavaRDD = hisdyninfoBeanJavaRDD.map(new MapTransformationExample());
        JavaRDD<ShipPosition> filteredShipPositionJavaRDD = shipPositionJavaRDD.filter(new Function<ShipPosition, Boolean>() {
            @Override
            public Boolean call(ShipPosition v1) throws Exception {
               if(null == v1) {
                   return false;
               }
               return true;
            }
        });
        // Keying by MMSI lets groupByKey gather every fix of one vessel into one Iterable, in no
        // guaranteed order, which is why each group is sorted next.
        JavaPairRDD<Integer, ShipPosition> pairRDD = filteredShipPositionJavaRDD.mapToPair(new PairFunction<ShipPosition, Integer, ShipPosition>() {
            @Override
            public Tuple2<Integer, ShipPosition> call(ShipPosition shipPosition) throws Exception {
                return new Tuple2<>(shipPosition.getMmsi(), shipPosition);
            }
        });
        /**
         * 根据 mmsi 对 位置信息进行分组
         * 为后续计算轨迹线做准备
         */
        JavaPairRDD<Integer, Iterable<ShipPosition>> groupedRdd = pairRDD.groupByKey();
        /**
         * 设置轨迹线分割逻辑
         * 相邻点时间间隔超过12小时则分割轨迹
         */
        JavaRDD<Iterable<Iterable<ShipPosition>>> splitedTrajectoryRdd = groupedRdd.map(new Function<Tuple2<Integer, Iterable<ShipPosition>>, Iterable<Iterable<ShipPosition>>>() {
            @Override
            public Iterable<Iterable<ShipPosition>> call(Tuple2<Integer, Iterable<ShipPosition>> entry) throws Exception {
                // The grouped values are copied into a list because they must be sorted and then
                // read by index.
                Iterator<ShipPosition> iterator = entry._2().iterator();
                List<ShipPosition> positions = new ArrayList<>();
                while (iterator.hasNext()) {
                    positions.add(iterator.next());
                }
                // An empty group yields null, which the filter after this map removes.
                if (positions.isEmpty()) {
                    return null;
                }
                // Parses both timestamps on every comparison; equal timestamps keep their relative
                // order because stream sorting on an ordered list is stable.
                List<ShipPosition> sortedPositions = positions.stream().sorted((p1, p2) -> {
                    LocalDateTime t1 = LocalDateTime.parse(p1.getUpdatetime(), FORMATTER);
                    LocalDateTime t2 = LocalDateTime.parse(p2.getUpdatetime(), FORMATTER);
                    return t1.compareTo(t2);
                }).collect(Collectors.toList());
                List<Iterable<ShipPosition>> result = new ArrayList<>();

                // The segment is added to result before it is filled; later appends still show up
                // in result because it is the same list object.
                List<ShipPosition> currentSegment = new ArrayList<>();
                currentSegment.add(sortedPositions.get(0));
                result.add(currentSegment);

                for (int i = 1; i < sortedPositions.size(); i++) {
                    ShipPosition prev = sortedPositions.get(i - 1);
                    ShipPosition current = sortedPositions.get(i);


                    LocalDateTime prevTime = LocalDateTime.parse(prev.getUpdatetime(), FORMATTER);
                    LocalDateTime currentTime = LocalDateTime.parse(current.getUpdatetime(), FORMATTER);


                    // toHours truncates, so fixes at 08:00:00 and 20:59:59 give 12 and stay
                    // together, while 08:00:00 to 21:00:00 gives 13 and starts a new segment.
                    long hoursDiff = Duration.between(prevTime, currentTime).toHours();


                    if (hoursDiff <= TRAJECTORY_BREAK_INTERVAL_HOURS) {
                        currentSegment.add(current);
                    } else {
                        currentSegment = new ArrayList<>();
                        currentSegment.add(current);
                        result.add(currentSegment);
                    }
                }

                return result;
            }
        });
        // Removes the null produced for empty groups.
        JavaRDD<Iterable<Iterable<ShipPosition>>> filteredSplitedTrajectoryRdd = splitedTrajectoryRdd.filter(new Function<Iterable<Iterable<ShipPosition>>, Boolean>() {
            @Override
            public Boolean call(Iterable<Iterable<ShipPosition>> segments) throws Exception {
                if(null == segments) {
                    return false;
                }
                return true;
            }
        });
        /**
         * 将处理好的轨迹进行展平
         */
        JavaRDD<Iterable<ShipPosition>> trajectorysRdd = filteredSplitedTrajectoryRdd.flatMap(given -> given.iterator());
        /**
         * 找到所有通过了 观测线的轨迹点
         */
        //获取了和观测线相交的轨迹点
        JavaRDD<Iterable<PassObservationLineResult>> passObservationLineRecordsRdd = trajectorysRdd.map(new Function<Iterable<ShipPosition>, Iterable<PassObservationLineResult>>() {
            @Override
            public Iterable<PassObservationLineResult> call(Iterable<ShipPosition> positions) throws Exception {
                ArrayList<PassObservationLineResult> list = new ArrayList<>();
                Iterator<ShipPosition> it = positions.iterator();
                // Holds the earlier fix of each consecutive pair; the first fix only seeds it, so
                // a single-fix trajectory yields an empty list.
                ShipPosition previous = null;
                while (it.hasNext()) {
                    if (null == previous) {
                        previous = it.next();
                        continue;
                    }
                    ShipPosition current = it.next();
                    // Two-point WKT line in lon lat order; a fresh reader parses it for every
                    // pair.
                    String lineWktStr = "LineString(" + previous.getLon() + " " + previous.getLat() + "," + current.getLon() + " " + current.getLat() + ")";
                    Geometry trajectoryLine = getGeo(lineWktStr);
                    // For two lines, JTS crosses is true only when their interiors meet at a
                    // point, so a segment that merely ends on the observation line or runs along
                    // it is not counted.
                    if (trajectoryLine.crosses(observationLine.getGeom())) {
                        /**
                         * 根据航向判断通过方向
                         */
                        double passDirectionDegrees = distanceFormula.getRhumbLineCourseDegrees(previous.getLat(), previous.getLon(), current.getLat(), current.getLon());
                        String passDirectionName = "";
                        // 航向与方向1的夹角，折算到 0~180 度
                        double angleDiff = Math.abs(passDirectionDegrees - observationLine.getDirection1().getTowards()) % 360;
                        if (angleDiff > 180) {
                            angleDiff = 360 - angleDiff;
                        }
                        if (angleDiff < 90) {
                            passDirectionName = observationLine.getDirection1().getDirectionName();
                        } else {
                            passDirectionName = observationLine.getDirection2().getDirectionName();
                        }

                        PassObservationLineResult pass = new PassObservationLineResult();
                        pass.setBeforePass(previous);
                        pass.setAfterPass(current);
                        pass.setObservationLine(observationLine);
                        pass.setPassDirectionName(passDirectionName);
                        list.add(pass);
                    }
                    // The current fix becomes the start of the next pair, so consecutive segments
                    // share endpoints.
                    previous = current;
                }
                return list;
            }
        });
        // Merges the per-trajectory crossing lists into one RDD of individual results.
        JavaRDD<PassObservationLineResult> flattedPassObservationLineRecordsRdd = passObservationLineRecordsRdd.flatMap(given -> given.iterator());
        /**
         * 输出前 20 条通过记录
         */
        List<PassObservationLineResult> first20Records = flattedPassObservationLineRecordsRdd.take(20);
        first20Records.forEach(it -> {
            ShipPosition beforePass = it.getBeforePass();
            ShipPosition afterPass = it.getAfterPass();
            String passDirectionName = it.getPassDirectionName();
            ObservationLine passedObservationLine = it.getObservationLine();

            System.out.println(beforePass.getMmsi() + ", 通过前时间：" + beforePass.getUpdatetime() + ", 通过后时间：" + afterPass.getUpdatetime() + ", 以：" + passDirectionName + " 方向 通过了观测线：" + passedObservationLine.getLineName());

        });

        sc.stop();

    }

    /**
     * Builds a new GeometryFactory and WKTReader on each call; malformed WKT throws
     * ParseException, which propagates and fails the calling task.
     */
    public static Geometry getGeo(String geo) throws ParseException {
        GeometryFactory geometryFactory = new GeometryFactory();
        WKTReader reader = new WKTReader(geometryFactory);
        return reader.read(geo);
    }
}
