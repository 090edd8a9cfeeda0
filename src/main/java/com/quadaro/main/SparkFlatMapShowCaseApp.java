/*
 * Computes the rhumb-line distance in nautical miles between each pair of consecutive track points
 * of one vessel and prints them. Rows for key 414726000 are read from Cassandra with a server-side
 * where and keyed by that value. They are then grouped, so each key yields one Iterable of rows. A
 * map walks each group pairwise into a list of ShipNaviDistanceBean, and flatMap turns those
 * per-key lists back into single records. foreach then prints each record. A group of n rows gives
 * n-1 distances.
 */
package com.quadaro.main;

import com.datastax.spark.connector.japi.CassandraJavaUtil;
import com.quadaro.beans.HisdyninfoBean;
import com.quadaro.beans.ShipNaviDistanceBean;
import com.quadaro.tools.navigation.DistanceFormula;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.spark.SparkConf;
import org.apache.spark.api.java.JavaPairRDD;
import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.api.java.function.FlatMapFunction;
import org.apache.spark.api.java.function.Function;
import org.apache.spark.api.java.function.PairFunction;
import org.apache.spark.api.java.function.VoidFunction;

import scala.Tuple2;

/**
 * A simple class to show flatMap transformation in spark.
 *
 */
public class SparkFlatMapShowCaseApp {
    private static final String LOCAL = "localhost";
    /**
     * A static field is set up once per JVM, and the anonymous functions reach it through the
     * class rather than carrying it in their serialized closures.
     */
    private static final DistanceFormula distanceFormula = new DistanceFormula(0.0000001);

    public static void main(String[] args) throws Exception {
        SparkConf conf = new SparkConf();

        conf.setMaster("local[*]");
        conf.set("spark.cassandra.connection.host", LOCAL);
        conf.set("spark.task.maxFailures", "9999999");
        conf.set("spark.cassandra.connection.timeout_ms", "300000");
        conf.set("spark.cassandra.query.retry.count", "-1");
        conf.set("spark.executor.heartbeatInterval", "300s");
        conf.set("spark.network.timeout", "3000s");

        String appName = "SparkFilterShowCaseApp ";//showcase app name
        conf.setAppName(appName);

        //JavaSparkContext
        JavaSparkContext sc = new JavaSparkContext(conf);

        String cassandraKeyspaceName = "ais";
        String cassandraColumnFamilyName = "regional_traffic_data";
        // where sends the key condition to Cassandra, so only this vessel's rows are read into
        // Spark.
        JavaRDD<HisdyninfoBean> hisdyninfoBeanJavaRDD = CassandraJavaUtil.javaFunctions(sc).cassandraTable(cassandraKeyspaceName, cassandraColumnFamilyName, CassandraJavaUtil.mapRowTo(HisdyninfoBean.class))
                .where("key=?", "414726000");

        // Pairs each row with its key so that groupByKey can collect all rows of one key into a
        // single Iterable for the pairwise loop below.
        JavaPairRDD<String, Iterable<HisdyninfoBean>> groupRDD = hisdyninfoBeanJavaRDD.mapToPair(new PairFunction<HisdyninfoBean, String, HisdyninfoBean>() {
            @Override
            public Tuple2<String, HisdyninfoBean> call(HisdyninfoBean hisdyninfoBean) throws Exception {
                return new Tuple2<String, HisdyninfoBean>(hisdyninfoBean.getKey(), hisdyninfoBean);
            }
        }).groupByKey();

        JavaRDD<Iterable<ShipNaviDistanceBean>> shipNaviDistanceRDD = groupRDD.map(new Function<Tuple2<String, Iterable<HisdyninfoBean>>, Iterable<ShipNaviDistanceBean>>() {
            @Override
            public Iterable<ShipNaviDistanceBean> call(Tuple2<String, Iterable<HisdyninfoBean>> v1) throws Exception {
                // The group key is copied into every output record as its mmsi.
                String mmsi = v1._1();
                Iterator<HisdyninfoBean> it = v1._2().iterator();
                // data1 holds the previous row and data2 the current one. The first row of a group
                // only primes data1.
                HisdyninfoBean data1 = null, data2 = null;
                List<ShipNaviDistanceBean> list = new ArrayList<>();

                while (it.hasNext()) {
                    data2 = it.next();
                    /**data1为空，直接赋值为data2，然后略过**/
                    if(null == data1){
                        data1 = data2;
                        continue;
                    }

                    /**data1不为空则计算两条数据的轨迹距离**/
                    String t1 = data1.getColumn1();
                    String t2 = data2.getColumn1();
                    String value1 = data1.getValue();
                    String value2 = data2.getValue();
                    // value is split on ';', with longitude in field 0 and latitude in field 1.
                    // Nothing here catches exceptions, so a row with fewer fields or a non-numeric
                    // field throws and fails the task.
                    String values1[] = value1.split(";");
                    double lon1 = Double.parseDouble(values1[0]);
                    double lat1 = Double.parseDouble(values1[1]);
                    String values2[] = value2.split(";");
                    double lon2 = Double.parseDouble(values2[0]);
                    double lat2 = Double.parseDouble(values2[1]);

                    // Both points are passed latitude first, then longitude.
                    double distance = distanceFormula.getRhumbLineDistanceNm(lat1, lon1, lat2, lon2);

                    ShipNaviDistanceBean b = new ShipNaviDistanceBean();
                    b.setMmsi(mmsi);
                    b.setDistance(distance);
                    // time1 and time2 are the column1 values of the earlier and later row of the
                    // pair, so each record spans one step of the track.
                    b.setTime1(t1);
                    b.setTime2(t2);

                    list.add(b);
                    // Shifting the current row into data1 makes the next distance start where this
                    // one ended. Rows A, B and C yield A to B and then B to C.
                    data1 = data2;
                }

                // A group with a single row returns an empty list, because the loop only primes
                // data1.
                return list;
            }
        });

        // flatMap expands each per-key list into its elements; an empty list contributes no
        // records.
        JavaRDD<ShipNaviDistanceBean> flatMapRDD = shipNaviDistanceRDD.flatMap(new FlatMapFunction<Iterable<ShipNaviDistanceBean>, ShipNaviDistanceBean>() {
            @Override
            public Iterator<ShipNaviDistanceBean> call(Iterable<ShipNaviDistanceBean> shipNaviDistanceBeans) throws Exception {
                return shipNaviDistanceBeans.iterator();
            }
        });

        // foreach runs on the executors, so the lines go to their standard output, which with
        // local[*] is this process's console.
        flatMapRDD.foreach(new VoidFunction<ShipNaviDistanceBean>() {
            @Override
            public void call(ShipNaviDistanceBean shipNaviDistanceBean) throws Exception {
                // %.3f rounds the distance to three decimals, so 1.23456 prints as 1.235.
                System.out.println(String.format("mmsi=%s, time1=%s, time2=%s, distance=%.3f n miles.", shipNaviDistanceBean.getMmsi(), shipNaviDistanceBean.getTime1(), shipNaviDistanceBean.getTime2(), shipNaviDistanceBean.getDistance()));
            }
        });

        sc.stop();
    }

}
