/*
 * Counts track points per map tile for vessel key 414726000 and prints up to 20 tile counts. Rows
 * come from Cassandra already narrowed by key, and MapTransformationExample turns them into
 * ShipPosition values. Null positions are dropped, and each remaining position becomes a Quadkey
 * at zoom 14 with count 1. reduceByKey then sums the counts per quadkey string.
 */
package com.quadaro.main;

import com.datastax.spark.connector.japi.CassandraJavaUtil;
import com.quadaro.beans.HisdyninfoBean;
import com.quadaro.beans.Quadkey;
import com.quadaro.beans.ShipPosition;
import com.quadaro.tools.quadkey.QuadKeyUtils;
import com.quadaro.transformations.MapTransformationExample;

import java.util.List;

import org.apache.spark.SparkConf;
import org.apache.spark.api.java.JavaPairRDD;
import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.api.java.function.Function;
import org.apache.spark.api.java.function.Function2;
import org.apache.spark.api.java.function.PairFunction;

import scala.Tuple2;

/**
 * A simple class to show counting per key (reduceByKey) in spark.
 */
public class SparkGroupByKeyShowCaseApp {
    private static final String LOCAL = "localhost";
    /**
     * Every position is bucketed into tiles of this single level, so all keys in the result share
     * one tile size.
     */
    private static final int ZOOM = 14;

    public static void main(String[] args) throws Exception {
        SparkConf conf = new SparkConf();

        conf.setMaster("local[*]");
        conf.set("spark.cassandra.connection.host", LOCAL);
        conf.set("spark.task.maxFailures", "9999999");
        conf.set("spark.cassandra.connection.timeout_ms", "300000");
        conf.set("spark.cassandra.query.retry.count", "-1");
        conf.set("spark.executor.heartbeatInterval", "300s");
        conf.set("spark.network.timeout", "3000s");

        String appName = "SparkMapTransformationShowCaseApp ";//showcase app name
        conf.setAppName(appName);

        //JavaSparkContext
        JavaSparkContext sc = new JavaSparkContext(conf);

        String cassandraKeyspaceName = "ais";
        String cassandraColumnFamilyName = "regional_traffic_data";
        JavaRDD<HisdyninfoBean> hisdyninfoBeanJavaRDD = CassandraJavaUtil.javaFunctions(sc).cassandraTable(cassandraKeyspaceName, cassandraColumnFamilyName, CassandraJavaUtil.mapRowTo(HisdyninfoBean.class))
                .where("key=?", "414726000");

        // Positions this mapping yields as null are removed by the filter below, so the quadkey
        // step never receives null.
        JavaRDD<ShipPosition> shipPositionJavaRDD = hisdyninfoBeanJavaRDD.map(new MapTransformationExample());
        JavaRDD<ShipPosition> filteredShipPositionJavaRDD =  shipPositionJavaRDD.filter(new Function<ShipPosition, Boolean>() {
            @Override
            public Boolean call(ShipPosition v1) throws Exception {
                // Returning false drops the element, so only non-null positions reach the quadkey
                // map.
                if(null == v1){
                    return false;
                }else {
                    return true;
                }
            }
        });

        JavaRDD<Quadkey> quadkeyJavaRDD = filteredShipPositionJavaRDD.map(new Function<ShipPosition, Quadkey>() {
            @Override
            public Quadkey call(ShipPosition arg0) throws Exception {
                // A new QuadKeyUtils is created for each record inside the task, so no instance
                // has to be shipped with the closure.
                QuadKeyUtils qk = new QuadKeyUtils();
                double lon = arg0.getLon();
                double lat = arg0.getLat();
                // Longitude is passed before latitude, after the zoom.
                String quadkey = qk.calculateQuadkey(ZOOM, lon, lat);
                // Each position counts once, so the sums below equal the number of points in each
                // tile.
                return new Quadkey(quadkey, 1);
            }
        });

        JavaPairRDD<String, Integer> pairRDD = quadkeyJavaRDD.mapToPair(new PairFunction<Quadkey, String, Integer>() {
            @Override
            public Tuple2<String, Integer> call(Quadkey quadkey) throws Exception {
                // The quadkey string becomes the key that reduceByKey groups on, and the count
                // becomes the value to add.
                return new Tuple2<String, Integer>(quadkey.getQuadkey(), quadkey.getCount());
            }
        });

        // reduceByKey adds counts within and across partitions. Addition gives the same total in
        // any order, so three points in one tile sum to 1 + 1 + 1 = 3.
        JavaPairRDD<String, Integer> reducedByKeyRDD = pairRDD.reduceByKey(new Function2<Integer, Integer, Integer>() {
            @Override
            public Integer call(Integer v1, Integer v2) throws Exception {
                return v1 + v2;
            }
        });

        // take(20) brings at most 20 pairs back to the driver, in no sorted order. It shows a
        // sample of tiles, not necessarily the busiest ones.
        List<Tuple2<String, Integer>> first20Rdd = reducedByKeyRDD.take(20);
        first20Rdd.forEach(it->{
            // Each line prints the quadkey, a comma and its point count.
            System.out.println(it._1() + ", " + it._2());
        });

        sc.stop();
    }

}
