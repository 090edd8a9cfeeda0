/*
 * Reads table regional_traffic_data of keyspace ais as HisdyninfoBean rows in a local Spark job.
 * It keeps only rows whose key equals 414726000 and prints how many remain. The filter runs inside
 * Spark after each row has been loaded. The flatMap, groupByKey and map apps instead pass the same
 * condition to Cassandra through where.
 */
package com.quadaro.main;

import com.datastax.spark.connector.japi.CassandraJavaUtil;
import com.quadaro.beans.HisdyninfoBean;

import org.apache.spark.SparkConf;
import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.api.java.function.Function;

/**
 * A simple class to show filter transformation in spark.
 *
 */
public class SparkFilterShowCaseApp {
    private static final String LOCAL = "localhost";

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

        // This keyspace and table are shared with the flatMap, groupByKey and map apps, which read
        // the same vessel key.
        String cassandraKeyspaceName = "ais";
        String cassandraColumnFamilyName = "regional_traffic_data";
        JavaRDD<HisdyninfoBean> hisdyninfoBeanJavaRDD = CassandraJavaUtil.javaFunctions(sc).cassandraTable(cassandraKeyspaceName, cassandraColumnFamilyName, CassandraJavaUtil.mapRowTo(HisdyninfoBean.class));

        // filter is lazy; the predicate runs on the executors only when count is called below.
        JavaRDD<HisdyninfoBean> filteredRDD = hisdyninfoBeanJavaRDD.filter(new Function<HisdyninfoBean, Boolean>() {
            @Override
            public Boolean call(HisdyninfoBean v1) throws Exception {
                // compareTo returns 0 only for an identical string, so this is an exact match on
                // the whole key; for example, 4147260001 is rejected.
                return v1.getKey().compareTo("414726000") == 0 ? true : false;
            }
        });

        // count is the single action here, so the table is scanned once.
        long filteredDataCount = filteredRDD.count();
        System.out.println("filtered data count = " + filteredDataCount);

        sc.stop();
    }

}
